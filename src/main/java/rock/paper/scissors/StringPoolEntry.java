/*
 * Pairs an attribute key with its text value for lookup by key.
 */
package rock.paper.scissors;

public final class StringPoolEntry {
    public String key;
    public String value;
}

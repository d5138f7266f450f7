/*
 * Object whose toString returns null, so string concatenation prints "null".
 */
package rock.paper.scissors;

public final class NullLabel {
    @Override
    final public String toString() {
        return null;
    }
}

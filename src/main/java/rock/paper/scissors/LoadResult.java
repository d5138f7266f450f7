/*
 * Holds a name and value whose text form depends on a fixed kind: kinds 0 and 1 print as
 * name=value, and any other kind prints as a tag-like string.
 */
package rock.paper.scissors;

public final class LoadResult {
    public LoadResult(int kind) {
        this.kind = kind;
    }

    public final int kind;
    public String name;
    public String value;

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
            case 1:
                return name + "=" + value;
            default:
                // For example, name "a" with value "b" gives "</a:b>", and a null name gives
                // "</b>".
                StringBuilder append = new StringBuilder("</");
                if (name != null) {
                    append.append(name);
                    append.append(":");
                }
                return append.append(value).append('>').toString();
        }
    }
}

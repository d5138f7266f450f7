/*
 * Holds one array used in one of three ways, chosen by the constructor: key/value entries looked
 * up by key, plain strings read by position, or child visitors that each callback is forwarded to
 * in array order. Every method casts the array to the kind it needs, so calling a method that
 * doesn't match the constructor used throws ClassCastException.
 */
package rock.paper.scissors;

public final class StringPool implements ChunkVisitor {
    public final Object[] values;

    public StringPool(int strCount, int flags) {
        // Flag value 2 selects an entry array for key lookups, and any other flag gives a string
        // array for positional reads; every slot starts out null.
        this.values = (flags == 2) ? new StringPoolEntry[strCount] : new String[strCount];
    }

    /**
     * The varargs array is stored directly, turning this instance into a visitor that fans each
     * callback out to its children.
     */
    public StringPool(ChunkVisitor... values) {
        this.values = values;
    }

    public Long getLong(String name) {
        String value = this.getString(name);
        // A "0x" prefix is stripped and the rest is read as hex, so "0x1F" yields 31; other text
        // is parsed as decimal, and non-numeric text throws NumberFormatException.
        return value == null ? null : (value.startsWith("0x") ? Long.valueOf(value.substring(2), 16) : Long.valueOf(value));
    }

    public boolean getBoolean(String name) {
        String value = this.getString(name);
        // A missing key gives false; otherwise only "true", in any letter case, gives true.
        return value == null ? false : Boolean.parseBoolean(value);
    }

    public String getString(String s) {
        StringPoolEntry[] entries;
        int length = (entries = (StringPoolEntry[])this.values).length;
        int i = 0;

        StringPoolEntry found;
        // Linear scan that stops at the first entry whose key equals the argument and returns its
        // value, or null when nothing matches. A null argument simply never matches, because
        // equals is called on the entry key.
        while(true) {
            if (i < length) {
                StringPoolEntry entry = entries[i];
                if (!entry.key.equals(s)) {
                    ++i;
                    continue;
                }

                found = entry;
                break;
            }

            found = null;
            break;
        }

        return found == null ? null : found.value;
    }

    public String getStringAt(int pos) {
        return ((String[])this.values)[pos];
    }

    @Override
    final public void onStartNamespace(LoadResult context) {
        ChunkVisitor[] visitors;
        int length = (visitors = (ChunkVisitor[])this.values).length;

        for(int i = 0; i < length; ++i) {
            ChunkVisitor visitor = visitors[i];
            visitor.onStartNamespace(context);
        }

    }

    @Override
    final public void onEndNamespace(LoadResult context) {
        ChunkVisitor[] visitors;
        int length = (visitors = (ChunkVisitor[])this.values).length;

        for(int i = 0; i < length; ++i) {
            ChunkVisitor visitor = visitors[i];
            visitor.onEndNamespace(context);
        }

    }

    @Override
    final public void onText(TextChunk chunk) {
        ChunkVisitor[] visitors;
        int length = (visitors = (ChunkVisitor[])this.values).length;

        for(int i = 0; i < length; ++i) {
            ChunkVisitor visitor = visitors[i];
            visitor.onText(chunk);
        }

    }

    @Override
    final public void onEndTag(LoadResult context) {
        ChunkVisitor[] visitors;
        int length = (visitors = (ChunkVisitor[])this.values).length;

        for(int i = 0; i < length; ++i) {
            ChunkVisitor visitor = visitors[i];
            visitor.onEndTag(context);
        }

    }
}

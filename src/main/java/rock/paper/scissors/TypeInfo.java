/*
 * Describes one resource type built from a ResourceChunk: its id, locale and entry count come from
 * the chunk. Offsets, data, the key and value pools, and the name are mutable fields the
 * constructor leaves unset.
 */
package rock.paper.scissors;

import java.nio.ByteBuffer;
import java.util.Locale;

public final class TypeInfo {
    public final Locale locale;
    public final int entryCount;
    public long[] offsets;
    public ByteBuffer data;
    public StringPool keys;
    public StringPool values;
    public String name;
    public final short typeId;

    public TypeInfo(ResourceChunk chunk) {
        // Masking reads the byte as unsigned, so -1 becomes 255.
        this.typeId = (short)(chunk.typeId & 255);
        TypeRecord record = chunk.type;
        this.locale = new Locale(record.descriptor, record.name);
        // Only the low 16 bits of the id count.
        this.entryCount = record.id & 0xffff;
    }

    @Override
    final public String toString() {
        return "Type{name='" + this.name + "', id=" + this.typeId + ", locale=" + this.locale + "}";
    }
}

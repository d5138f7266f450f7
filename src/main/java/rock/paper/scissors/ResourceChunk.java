/*
 * Chunk with fixed type code 513; its type id and type record are left for callers to set after
 * construction.
 */
package rock.paper.scissors;

public final class ResourceChunk extends Chunk {
    public byte typeId;
    public TypeRecord type;
    public int headerSize;
    public int chunkSize;

    public ResourceChunk(int headerSize, long size) {
        super(513, headerSize, size);
    }
}

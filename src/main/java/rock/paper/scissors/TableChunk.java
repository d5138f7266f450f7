/*
 * Chunk subclass that always passes type code 0 to its parent.
 */
package rock.paper.scissors;

public final class TableChunk extends Chunk {
    public TableChunk(int headerSize, int size) {
        super(0, headerSize, size);
    }
}

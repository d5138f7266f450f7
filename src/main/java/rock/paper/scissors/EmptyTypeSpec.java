/*
 * Final Chunk subclass whose constructor passes two zero ints and a zero long to Chunk.
 */
package rock.paper.scissors;

public final class EmptyTypeSpec extends Chunk {

    protected EmptyTypeSpec() {
        super(0, 0, 0L);
    }
}

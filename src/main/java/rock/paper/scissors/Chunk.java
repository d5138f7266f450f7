/*
 * Base chunk that narrows size and type to short, and converts data via CharTranslator.toInt.
 */
package rock.paper.scissors;

public abstract class Chunk {
  public final short size, type;
  public final int data;

  public Chunk(int size, int type, long data) {
    this.size = (short) size;
    this.type = (short) type;
    this.data = CharTranslator.toInt(data);
  }
}

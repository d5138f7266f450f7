/*
 * A chunk of size 2 whose data is the given number.
 */
package rock.paper.scissors;

public final class IntValue extends Chunk {
  public int number;

  public IntValue(int subtype, int number) {
    super(2, subtype, number);
  }
}

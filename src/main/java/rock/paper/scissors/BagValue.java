/*
 * A chunk of fixed size 512 whose data is the parent id.
 */
package rock.paper.scissors;

public final class BagValue extends Chunk {
  public int parentId;
  public int keyCount;
  public int dataOffset;

  public BagValue(int subtype, long parentId) {
    super(512, subtype, parentId);
  }
}

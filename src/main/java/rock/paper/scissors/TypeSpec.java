package rock.paper.scissors;

/**
 * Holds a type spec's name, id and its long values.
 */
public final class TypeSpec  {

  /**
   * A canonical name for this type specification
   */
  public String name;

  public long[] bitmasks;

  /** The low byte of the source's id. */
  public final short id;

  public TypeSpec(TypeRecord record) {
    // Masking keeps the value in 0 to 255, so a source id of 0x1F2 gives 0xF2.
    id = (short) (record.id & 0xff);
  }

  @Override
  public final String toString() {
    return "TypeSpec{name='" + this.name + "', id=" + this.id + "}";
  }
}

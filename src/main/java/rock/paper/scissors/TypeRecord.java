package rock.paper.scissors;

/**
 * Holds a type's name, descriptor and id.
 */
public final class TypeRecord {

  /** The name of this type. **/
  public String name;

  /**
   * Unlike name and id, the descriptor carries no comment of its own and is set by callers.
   */
  public String descriptor;

  /** The ID of this type. */
  public short id;
}

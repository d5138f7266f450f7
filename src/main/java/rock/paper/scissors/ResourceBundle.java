/*
 * Immutable grouping of a type spec, its type info and the entry table, kept together as one unit.
 */
package rock.paper.scissors;

public final class ResourceBundle {
    public final TypeSpec pool;
    public final TypeInfo type;
    public final EntryTable entries;

    public ResourceBundle(TypeSpec pool, TypeInfo type, EntryTable entries) {
        this.pool = pool;
        this.type = type;
        this.entries = entries;
    }
}

/*
 * Callbacks for namespace start and end, text chunks and end tags.
 */
package rock.paper.scissors;

public interface ChunkVisitor {
    void onStartNamespace(LoadResult context);

    void onEndNamespace(LoadResult context);

    void onText(TextChunk chunk);

    void onEndTag(LoadResult context);
}

package rock.paper.scissors;

/**
 * The text event handed to {@link ChunkVisitor#onText}.
 */
public final class TextChunk {
}

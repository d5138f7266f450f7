package rock.paper.scissors;

import java.io.StringWriter;

/**
 * Consumes the single code point at the index when {@link #test} accepts it.
 */
public abstract class CharFilter extends CharTranslator {

    public abstract boolean test(int codePoint, StringWriter out);

    @Override
    public final int translate(String input, int index, StringWriter out) {
        // One code point counts as 1, even when a surrogate pair spans two chars.
        return test(Character.codePointAt(input, index), out) ? 1 : 0;
    }
}

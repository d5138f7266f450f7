/*
 * Character filter that matches UTF-16 surrogate code units, 0xD800 through 0xDFFF; the writer is
 * not used.
 */
package rock.paper.scissors;

import java.io.StringWriter;

public final class SurrogateFilter extends CharFilter {
    @Override
    public final boolean test(int ch, StringWriter writer) {
        return ch >= Character.MIN_SURROGATE && ch <= Character.MAX_SURROGATE;
    }
}

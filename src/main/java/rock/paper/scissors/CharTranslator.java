package rock.paper.scissors;

import android.content.Context;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Translates the text at an index into a writer, one step at a time.
 */
public abstract class CharTranslator {

    /**
     * @return the count of code points consumed at the index, 0 when nothing is consumed
     */
    public abstract int translate(String input, int index, StringWriter out) throws IOException;

    /**
     * A value that does not fit in an int throws {@link ParseFailure}.
     */
    public static int toInt(long value) {
        // The cast keeps the low 32 bits, so only out-of-range values change: 2147483648L casts to
        // -2147483648.
        if ((int) value != value) {
            throw new ParseFailure();
        }
        return (int) value;
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}

/*
 * Base for formatters that carry an int code and render state for a locale.
 */
package rock.paper.scissors;

import java.util.Locale;

public abstract class LocalizedFormatter {
    public final int code;

    public LocalizedFormatter(int code) {
        this.code = code;
    }

    public abstract String format(FormatState state, Locale locale);
}

package rock.paper.scissors;

import java.util.Locale;

/**
 * One entry of a resource type: its name and its value.
 */
public final class EntryTable {
    public String resourceName;
    public LocalizedFormatter value;

    public String format(FormatState state, Locale locale) {
        // Throws NullPointerException while value is unset.
        return value.format(state, locale);
    }
}

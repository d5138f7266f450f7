package rock.paper.scissors;

import java.util.Locale;

/**
 * Constants for commonly used localizations.
 */
public abstract class LocaleConstants {

    /**
     * {@link Locale} representing no specific locale.
     */
    public static final Locale ROOT = new Locale("", "");
}

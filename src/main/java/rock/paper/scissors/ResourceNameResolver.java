/*
 * Turns a resource id into text. Ids strictly inside the framework style range map straight to an
 * android style name. Other ids are looked up among the bundles that hold them, and the bundle
 * whose locale best fits the requested one is picked. With no state or no bundle found, the result
 * is a hex label. With a null locale the result is an @type/name reference; otherwise the picked
 * entry formats itself.
 */
package rock.paper.scissors;

import java.util.Locale;

public final class ResourceNameResolver extends LocalizedFormatter {
    public ResourceNameResolver(int code) {
        super(code);
    }

    @Override
    public final String format(FormatState formatState, Locale locale) {
        // Masking widens the code as unsigned, so 0x80000000 becomes 2147483648 rather than a
        // negative number.
        long resourceId = ((long) this.code) & 0xffffffffL;
        // Ids in the framework style range (0x01030000..0x01031000) map to known style names
        if (resourceId <= 16973824 || resourceId >= 16977920) {
            String fallback = "resourceId:0x" + Long.toHexString(resourceId);
            if (formatState == null) {
                return fallback;
            }
            TypeSpec typeSpec = null;
            EntryTable bestEntry = null;
            int bestLocaleScore = -1;
            int bestEntryScore = -1;
            for (ResourceBundle resourceBundle : formatState.findBundles(resourceId)) {
                TypeInfo typeInfo = resourceBundle.type;
                Locale entryLocale = typeInfo.locale;
                int localeScore = -1;
                // Scores are 3 for the same language and country, and 2 for the same language with
                // a country-less entry. The same language with another country scores 0. Another
                // language scores 0 when the entry has both language and country, and 1 otherwise.
                // A null locale scores -1 for every bundle.
                if (locale == null) {
                    localeScore = -1;
                } else if (locale.getLanguage().equals(entryLocale.getLanguage())) {
                    if (!locale.getCountry().equals(entryLocale.getCountry())) {
                        localeScore = !entryLocale.getCountry().isEmpty() ? 0 : 2;
                    } else {
                        localeScore = 3;
                    }
                } else if (!entryLocale.getCountry().isEmpty() && !entryLocale.getLanguage().isEmpty()) {
                    localeScore = 0;
                } else {
                    localeScore = 1;
                }
                int entryScore = typeInfo.entryCount;
                // Entry counts 65534 and 65535 score -1, below any non-negative count.
                if (entryScore == 65534 || entryScore == 65535) {
                    entryScore = -1;
                }
                // A higher locale score replaces the pick and resets the entry score it must beat;
                // an equal locale score replaces it only with a higher entry score.
                if (localeScore > bestLocaleScore) {
                    bestEntry = resourceBundle.entries;
                    bestEntryScore = entryScore;
                    bestLocaleScore = localeScore;
                } else if (localeScore == bestLocaleScore && entryScore > bestEntryScore) {
                    bestEntryScore = entryScore;
                    bestEntry = resourceBundle.entries;
                }
                // typeSpec follows the last bundle visited, not necessarily the chosen one.
                typeSpec = resourceBundle.pool;
            }
            if (bestEntry == null) {
                return fallback;
            }
            if (locale == null) {
                return "@" + typeSpec.name + "/" + bestEntry.resourceName;
            }
            return bestEntry.format(formatState, locale);
        }
        // The cast back to int is lossless here because the id lies below 2^31.
        return "@android:style/" + FormatState.styleNames.get((int) resourceId);
    }
}

package rock.paper.scissors;

import java.io.IOException;
import java.io.StringWriter;

/**
 * {@link CharTranslator} implementation that chains a group of {@link CharTranslator}s together.
 * Each {@link CharTranslator} is tried in order; the first one that consumes input decides the
 * result. If none consumes anything, 0 is returned.
 */
public final class CompositeTranslator extends CharTranslator {
    /**
     * The array is kept as passed, so its order is the order of priority.
     */
    public final CharTranslator[] parts;

    /**
     * Constructs a {@link CharTranslator} pipeline from a list of {@link CharTranslator}s.
     * @param translators {@link CharTranslator}s to chain together
     */
    public CompositeTranslator(final CharTranslator... translators) {
        this.parts = translators;
    }

    /**
     * Translates the input at the given index using the first translator that consumes anything.
     *
     * @param input     text that is being translated
     * @param index     int representing the current point of translation
     * @param out       writer to translate the text to
     * @return int count of codepoints consumed, or 0 if no translator handled the input
     * @throws java.io.IOException if an I/O error occurs
     */
    @Override
    public final int translate(final String input, final int index, final StringWriter out) throws IOException {
        for (final CharTranslator translator : parts) {
            // Each translator writes to the same writer, so a translator that returns 0 must leave
            // out untouched.
            final int consumed = translator.translate(input, index, out);
            // Only a nonzero count stops the loop; a translator that returns a negative count also
            // wins.
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}

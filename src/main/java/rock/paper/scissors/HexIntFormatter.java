package rock.paper.scissors;

import java.util.Locale;

/**
 * Prints the lowest width / 2 bytes of the value in hex, most significant byte first. Each byte
 * is printed as two digits.
 */
public final class HexIntFormatter extends LocalizedFormatter {

    public HexIntFormatter(int code, int width) {
        super(code);
        this.width = width;
    }

    public final int width;

    @Override
    public final String format(FormatState state, Locale locale) {
        StringBuilder result = new StringBuilder();
        int numBytes = this.width / 2;
        // With width 8, numBytes is 4 and the shift runs 24, 16, 8, 0; an odd width drops its last
        // half byte.
        for (int i = (numBytes - 1) * 8; i >= 0; i -= 8) {
            int octet = code >> i & 255;
            // Bytes are zero padded, so 0x0A05 prints "0a05".
            result.append(String.format(Locale.ROOT, "%02x", octet));
        }
        return result.toString();
    }
}

/*
 * Formats a reference as refType and code inside braces.
 */
package rock.paper.scissors;

import java.util.Locale;

public final class ReferenceValue extends LocalizedFormatter {
  public final short refType;

  public ReferenceValue(int code, short refType) {
    super(code);
    this.refType = refType;
  }

  @Override public final String format(FormatState state, Locale locale) {
    // Masking reads code as unsigned, so code -1 with refType 1 prints {1:4294967295}.
    return "{" + refType + ":" + (((long) code) & 0xffffffffL) + "}";
  }
}

/*
 * Renders an empty string for any state or locale; EMPTY is a shared instance.
 */
package rock.paper.scissors;

import java.util.Locale;

public final class EmptyValue extends LocalizedFormatter {
  public EmptyValue() { super(-1); }

  public static final EmptyValue EMPTY = new EmptyValue();

  @Override public final String format(FormatState state, Locale locale) { return ""; }
}

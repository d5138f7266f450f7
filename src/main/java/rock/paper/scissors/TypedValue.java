/*
 * Renders a code as text by a type selector: boolean, integer, a dimension with a unit, a fraction
 * with a suffix, or hex for any other type.
 */
package rock.paper.scissors;

import java.util.Locale;

public final class TypedValue extends LocalizedFormatter {
  public int type;

  public TypedValue(int code, int type) {
    super(code);
    this.type = type;
  }

  @Override public final String format(FormatState state, Locale locale) {
    switch (type) {
      case 0: return String.valueOf(code != 0);
      case 1: return String.valueOf(code);
      case 2: {
        short unit = (short) (code & 255);
        // The low 8 bits pick the unit and the arithmetic shift keeps the sign of the rest, so
        // 0x0501 gives 5dp.
        int integral = code >> 8;
        String name;
        switch (unit) {
          case 0: name = "px"; break;
          case 1: name = "dp"; break;
          case 2: name = "sp"; break;
          case 3: name = "pt"; break;
          case 4: name = "in"; break;
          case 5: name = "mm"; break;
          default: name = "unknown unit:0x" + Integer.toHexString(unit);
        }
        return integral + name;
      }
      case 3: {
        short type = (short) (code & 15);
        // The low 4 bits pick the suffix, and the remaining bits are read as raw float bits
        // without scaling.
        String number = String.valueOf(Float.intBitsToFloat(code >> 4));
        switch (type) {
          case 0: return number + '%';
          case 1: return number + "%p";
          default: return number + "unknown type:0x" + Integer.toHexString(type);
        }
      }
      default: {
        // Negative codes print in two's complement, so -1 gives 0xffffffff.
        return "0x" + Integer.toHexString(code);
      }
    }
  }

  // Subtypes 1 to 4 are kept, any other falls back to 0.
  public TypedValue(int code, int subtype, int type) {
    this(code, subtype == 1 ?
        1 :
        subtype == 2 ?
        2 :
        subtype == 3 ?
        3 :
        subtype == 4 ?
        4 :
        0);
  }
}

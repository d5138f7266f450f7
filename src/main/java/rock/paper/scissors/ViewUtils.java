/*
 * Converts a value in the given TypedValue unit to pixels using the dialog's display metrics.
 */
package rock.paper.scissors;

import android.util.TypedValue;

public abstract class ViewUtils {
    public static float toPixels(PrivacyPolicyDialog dialog, int unitDimension, float value) {
        return TypedValue.applyDimension(unitDimension, value, dialog.getContext().getResources().getDisplayMetrics());
    }
}

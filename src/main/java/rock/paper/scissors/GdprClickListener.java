/*
 * Click handler that closes the activity's dialog, then sets the show_gdpr preference to true
 * whichever button was pressed. Last, it hands the accepted value fixed at construction to the
 * activity's onPolicyAccepted callback.
 */
package rock.paper.scissors;

import android.content.SharedPreferences;
import android.view.View;

import com.solvoza.mod.loader.ui.MainActivity;

public final class GdprClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final SharedPreferences prefs;
    public final boolean accepted;

    public GdprClickListener(MainActivity activity, SharedPreferences prefs, boolean accepted) {
        this.activity = activity;
        this.prefs = prefs;
        this.accepted = accepted;
    }

    @Override
    final public void onClick(View view) {
        activity.dialog.dismiss();
        // apply() writes the preference asynchronously, so the callback below does not wait for
        // the disk write.
        prefs.edit().putBoolean("show_gdpr", true).apply();
        activity.onPolicyAccepted(this.accepted);
    }
}

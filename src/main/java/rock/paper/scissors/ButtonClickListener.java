/*
 * Routes a button click by mode: modes 0 and 1 log a privacy popup choice and then forward the
 * click to the dialog's reject or agree listener. Any other mode closes the activity and dismisses
 * its dialog.
 */
package rock.paper.scissors;

import android.view.View;

import com.solvoza.mod.core.statistics.SlsLogBridge;
import com.solvoza.mod.loader.ui.MainActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * The target's type must match the mode: a PrivacyPolicyDialog for 0 or 1, a MainActivity
     * otherwise. A mismatch makes the cast in onClick throw ClassCastException.
     */
    public ButtonClickListener(final Object target, final int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0://若拒绝，则执行回调
            {
                PrivacyPolicyDialog privacyPolicyDialog = (PrivacyPolicyDialog) target;
                SlsLogBridge.logClickPrivacyPolicyPopup("拒绝", true);
                // The listener is optional; when it is null the click is only logged.
                if (privacyPolicyDialog.rejectClickListener != null) {
                    privacyPolicyDialog.rejectClickListener.onClick(view);
                }
            }
            break;
            case 1://若同意，则执行回调
            {
                PrivacyPolicyDialog privacyPolicyDialog = (PrivacyPolicyDialog) target;
                SlsLogBridge.logClickPrivacyPolicyPopup("同意", false);
                if (privacyPolicyDialog.agreeClickListener != null) {
                    privacyPolicyDialog.agreeClickListener.onClick(view);
                }
            }
            break;
            default: {
                MainActivity mainActivity = (MainActivity) target;
                int UNLOCK_VALUE = MainActivity.flag;
                // The activity is finished before its dialog is dismissed, so the dialog field
                // must be non-null at this point.
                mainActivity.finish();
                mainActivity.dialog.dismiss();
                break;
            }
        }
    }
}

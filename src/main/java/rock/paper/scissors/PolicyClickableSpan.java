/*
 * Clickable text span that, when tapped, opens one of two policy web pages through an ACTION_VIEW
 * intent started from the owning dialog's context. The page is chosen by kind, and the game id is
 * appended as a query parameter.
 */
package rock.paper.scissors;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solvoza.mod.core.PluginCoreBridge;

/**
 * Link span that opens a policy page: kind 0 is the privacy policy, any other kind the
 * children's privacy policy.
 */
public final class PolicyClickableSpan extends ClickableSpan {
    public final int kind;
    public final PrivacyPolicyDialog dialog;

    public PolicyClickableSpan(PrivacyPolicyDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The PrivacyPolicyDialog field is used only as a Dialog, for the context that starts the
        // activity.
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                Intent intent;
                // The game id is read at click time, not at construction, so each click uses its
                // current value.
                String url = "https://portal.example/agreement/privacy/privacy_policies?game=" + PluginCoreBridge.getGameId();
                Uri uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                dialog.getContext().startActivity(intent);
                break;
            // Any kind other than 0, not only 1, falls through to the children's policy page.
            default:
                Intent childIntent;
                String childUrl = "https://portal.example/agreement/privacy/child_privacy_policies?game=" + PluginCoreBridge.getGameId();
                Uri childUri = Uri.parse(childUrl);
                childIntent = new Intent(Intent.ACTION_VIEW, childUri);
                dialog.getContext().startActivity(childIntent);
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Both branches set the same underline and color, so kind does not change how the link is
        // drawn.
        switch (kind) {
            case 0:
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#1383EB"));
                break;
            default:
                ds.setUnderlineText(true);
                ds.setColor(Color.parseColor("#1383EB"));
                break;
        }
    }
}

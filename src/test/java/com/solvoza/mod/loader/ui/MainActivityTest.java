/*
 * Robolectric tests that launch MainActivity and check the policy dialog. They check its texts,
 * what agree and reject store and do, the two policy link spans, and the exit button. Each launch
 * runs onCreate, so the dialog is built and shown, or skipped once show_gdpr is stored. Events are
 * checked through logcat lines under the SlsLogBridge tag, which the stub bridge writes.
 */
package com.solvoza.mod.loader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String LINKS = "点击查看《游戏隐私保护协议》、《儿童隐私保护协议》";

    /**
     * setup() drives the activity through create, start and resume, so the dialog already exists
     * and is shown when a test gets the activity.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the string.
     * Children are tried in index order, and null comes back when nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches only the dialog window, not the activity's content, and fails with the text as
     * message when no view matches.
     */
    private static TextView dialogText(MainActivity activity, String text) {
        TextView view = findText(activity.dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        return view;
    }

    /**
     * Substring match on messages logged under the stub bridge's tag. A click line holds the
     * button string, so logged("同意") holds only if that string contains the button text.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("SlsLogBridge").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void launchShowsPolicyDialog() {
        MainActivity activity = launch();
        // The dialog on screen must be the very object kept in the field, since later tests
        // dismiss and inspect it through that field.
        assertSame(activity.dialog, ShadowDialog.getLatestDialog());
        assertTrue(activity.dialog.isShowing());
        for (String text : new String[]{"隐私政策指引", LINKS, "拒绝", "同意"}) {
            dialogText(activity, text);
        }
        // Matches the stub's "privacy policy popup displayed" line.
        assertTrue(logged("displayed"));
    }

    @Test
    public void agreeStoresChoiceAndKeepsActivity() {
        MainActivity activity = launch();
        dialogText(activity, "同意").performClick();
        assertTrue(logged("同意"));
        assertFalse(activity.dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Agreeing stores true under show_gdpr.
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("show_gdpr", false));
        // A second launch reads the same activity preferences, finds the key and so leaves the
        // dialog hidden.
        assertFalse(launch().dialog.isShowing());
    }

    @Test
    public void rejectStoresChoiceAndFinishes() {
        MainActivity activity = launch();
        dialogText(activity, "拒绝").performClick();
        assertTrue(logged("拒绝"));
        assertFalse(activity.dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Only presence is checked, because presence of the key is what onCreate uses to skip the
        // dialog.
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).contains("show_gdpr"));
    }

    @Test
    public void policyLinksOpenTheirPages() {
        TextView links = dialogText(launch(), LINKS);
        Spanned text = (Spanned) links.getText();
        String[][] cases = {
                {"《游戏隐私保护协议》", "/privacy_policies?game="},
                {"《儿童隐私保护协议》", "/child_privacy_policies?game="}};
        for (String[] link : cases) {
            // Locates each bracketed title in LINKS and takes the first clickable span covering
            // its first character.
            int start = LINKS.indexOf(link[0]);
            ClickableSpan span = text.getSpans(start, start + 1, ClickableSpan.class)[0];
            // The span must cover exactly the bracketed title, no more and no less.
            assertEquals(link[0], text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            span.onClick(links);
            // getNextStartedActivity removes the intent it returns, so each loop round reads the
            // intent its own click started.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The URL must end with the page path and the gameId system property, which the stub
            // PluginCoreBridge returns.
            assertTrue(intent.getDataString().endsWith(link[1] + System.getProperty("gameId")));
            TextPaint paint = new TextPaint();
            span.updateDrawState(paint);
            assertTrue(paint.isUnderlineText());
            // The link must be drawn underlined in the opaque colour 0xFF1383EB.
            assertEquals(0xFF1383EB, paint.getColor());
        }
    }

    @Test
    public void exitButtonFinishesAndDismissesDialog() {
        MainActivity activity = launch();
        // The exit button is the activity's content view, so it is searched in the activity window
        // rather than the dialog.
        findText(activity.getWindow().getDecorView(), "退出").performClick();
        assertTrue(activity.isFinishing());
        // Exiting must also dismiss the dialog, not only finish the activity.
        assertFalse(activity.dialog.isShowing());
    }
}

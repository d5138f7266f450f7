/*
 * Builds a modal, full-screen, transparent dialog that asks the player to accept or reject the
 * game and child privacy agreements before playing. onCreate runs on the first show and assembles
 * the whole view tree in code. That tree is a white rounded card with a tinted band over its top,
 * a bold title, and a scroll area holding the notice, two tappable agreement titles and the reject
 * and agree buttons. Taps are handed to PolicyClickableSpan and ButtonClickListener with index 0
 * or 1. Neither the back key nor an outside tap dismisses the dialog, and each call to show logs a
 * display event through SlsLogBridge.
 */
package rock.paper.scissors;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvoza.mod.core.statistics.SlsLogBridge;

import java.util.Objects;

public final class PrivacyPolicyDialog
        extends Dialog
{
    /**
     * Tinted band laid over the top of the card; assigned in onCreate, so it is null until the
     * dialog has been created.
     */
    public View shadowView;

    public View.OnClickListener agreeClickListener;
    public View.OnClickListener rejectClickListener;
    /**
     * White rounded card holding the title and the scroll area; like shadowView, it is set only in
     * onCreate.
     */
    public LinearLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With both flags off, neither an outside tap nor the back key closes the dialog, so
        // leaving it depends on the button listeners.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // Must come before the setContentView call at the end of this method; the framework
        // rejects window features requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Screen size picks the card width below: width less than height gives 300, otherwise 400.
        // For example, 1080 by 2340 gives 300 and 2340 by 1080 gives 400; a square screen also
        // gets 400.
        int widthPixels = this.getContext().getResources().getDisplayMetrics().widthPixels;
        int heightPixels = this.getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        // getWindow can return null for a dialog without a window; requireNonNull turns that into
        // an immediate NullPointerException.
        Objects.requireNonNull(window);
        // Hide the system bars and keep the layout stable in immersive mode
        window.getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window = this.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Both MATCH_PARENT values fill the screen, and dimAmount 0 removes the dim behind
        // it. The card is centred inside rootLayout instead of the window being sized to the card.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.dimAmount = 0.0F;
        this.getWindow().setAttributes(attributes);
        // Clearing the decor background leaves only the card visible over whatever is underneath.
        this.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        FrameLayout rootLayout = new FrameLayout(this.getContext());
        rootLayout.setBackgroundColor(CharTranslator.getColor(this.getContext(), android.R.color.transparent));
        // These params centre the root FrameLayout, which wraps its children, inside the
        // full-screen window.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootParams.gravity = Gravity.CENTER;
        this.contentLayout = new LinearLayout(this.getContext());
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable contentBackground = new GradientDrawable();
        // 8 dp corners converted to pixels for the current density; the band below uses the same
        // radius so their top corners match.
        contentBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, this.getContext().getResources().getDisplayMetrics()));
        contentBackground.setStroke((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, this.getContext().getResources().getDisplayMetrics()), Color.parseColor("#F5F5F5"));
        contentBackground.setColor(CharTranslator.getColor(this.getContext(), android.R.color.white));
        this.contentLayout.setBackground(contentBackground);
        // Card width comes from the orientation check and is converted by ViewUtils.toPixels with
        // unit code 1; the height wraps the title and scroll area.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((int)ViewUtils.toPixels(this, 1, (float)(widthPixels < heightPixels ? 300 : 400)), ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER;
        rootLayout.addView(this.contentLayout, frameParams);
        // Gradient band over the top of the card
        this.shadowView = new View(this.getContext());
        GradientDrawable shadowBackground = new GradientDrawable();
        shadowBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, this.getContext().getResources().getDisplayMetrics()));
        // GradientDrawable defaults to a top-to-bottom gradient, so this fades from a translucent
        // tint with alpha 0x33 to fully transparent.
        shadowBackground.setColors(new int[]{Color.parseColor("#332496FF"), Color.parseColor("#002496FF")});
        this.shadowView.setBackground(shadowBackground);
        frameParams = new FrameLayout.LayoutParams((int)ViewUtils.toPixels(this, 1, (float)(widthPixels < heightPixels ? 300 : 400)), (int)ViewUtils.toPixels(this, 1, 64.0F));
        frameParams.gravity = Gravity.TOP;
        // Added after the card, so the FrameLayout draws the band over the card's top edge rather
        // than beside it.
        rootLayout.addView(this.shadowView, frameParams);
        ScrollView scrollView = new ScrollView(this.getContext());
        // Keeps the scrollbar visible instead of fading it out after scrolling stops.
        scrollView.setScrollbarFadingEnabled(false);
        LinearLayout scrollContent = new LinearLayout(this.getContext());
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollContent.setGravity(Gravity.CENTER_HORIZONTAL);
        // ScrollView accepts a single child, so this column holds the notice, the links and the
        // buttons. As a result, the buttons scroll with the text when the card runs short of room.
        scrollView.addView(scrollContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView titleView = new TextView(this.getContext());
        // Text sizes here are in sp, the TextView default unit.
        titleView.setTextSize(18.0F);
        titleView.setText("隐私政策指引");
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setTextColor(Color.parseColor("#333333"));
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.leftMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        itemParams.rightMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        itemParams.topMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        // The title is a direct child of the card, outside the scroll area, so it stays put while
        // the text scrolls.
        this.contentLayout.addView(titleView, itemParams);
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.contentLayout.addView(scrollView, itemParams);
        TextView messageView = new TextView(this.getContext());
        messageView.setText("在您使用我们服务前，请您务必审慎阅读，充分理解游戏隐私保护协议、儿童隐私保护协议的相关条款。同时，您应特别注意前述协议中免除或者限制我们责任的条款、对您权利进行限制的条款、约定争议解决方式和司法管辖的条款。如您已详细阅读并同意上述文件，请点击“同意”开始使用我们的服务。如您拒绝，将无法进入游戏。");
        messageView.setTextSize(14.0F);
        // Adds 22 pixels between lines on top of the normal line height, since the multiplier is
        // 1.0.
        messageView.setLineSpacing(22.0F, 1.0F);
        messageView.setTextColor(Color.parseColor("#666666"));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        textParams.rightMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        textParams.topMargin = (int)ViewUtils.toPixels(this, 1, 16.0F);
        scrollContent.addView(messageView, textParams);
        TextView linksView = new TextView(this.getContext());
        SpannableStringBuilder sb = new SpannableStringBuilder("点击查看《游戏隐私保护协议》、《儿童隐私保护协议》");
        // Span ranges are character offsets with an exclusive end. In this 25-character string, 4
        // to 14 covers the first bracketed title including both brackets, and 15 to 25 covers the
        // second, leaving the comma at 14 plain. Any edit to the text means recounting these
        // offsets.
        sb.setSpan(new PolicyClickableSpan(this, 0), 4, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new PolicyClickableSpan(this, 1), 15, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linksView.setText(sb);
        linksView.setTextSize(14.0F);
        linksView.setLineSpacing(22.0F, 1.0F);
        linksView.setTextColor(Color.parseColor("#666666"));
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan text.
        linksView.setMovementMethod(new LinkMovementMethod());
        // A transparent highlight hides the coloured box normally drawn over a span while it is
        // pressed.
        linksView.setHighlightColor(CharTranslator.getColor(this.getContext(), android.R.color.transparent));
        textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        textParams.rightMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        textParams.topMargin = (int)ViewUtils.toPixels(this, 1, 16.0F);
        scrollContent.addView(linksView, textParams);
        LinearLayout buttonRow = new LinearLayout(this.getContext());
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER_HORIZONTAL);
        scrollContent.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView rejectButton = new TextView(this.getContext());
        rejectButton.setTextSize(14.0F);
        rejectButton.setText("拒绝");
        rejectButton.setTextColor(Color.parseColor("#666666"));
        rejectButton.setGravity(Gravity.CENTER);
        // Index 0 marks the reject button; the agree button below passes 1 to the same listener
        // class.
        rejectButton.setOnClickListener(new ButtonClickListener(this, 0));
        GradientDrawable buttonBackground = new GradientDrawable();
        // A 100 dp radius is more than half the 40-unit button height, which gives the button
        // fully rounded ends.
        buttonBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, this.getContext().getResources().getDisplayMetrics()));
        buttonBackground.setColor(Color.parseColor("#F5F5F5"));
        rejectButton.setBackground(buttonBackground);
        // Width 0 with weight 1 on both buttons splits the row's free width equally between them.
        itemParams = new LinearLayout.LayoutParams(0, (int)ViewUtils.toPixels(this, 1, 40.0F));
        itemParams.weight = 1.0F;
        itemParams.leftMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        itemParams.bottomMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        itemParams.topMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        buttonRow.addView(rejectButton, itemParams);
        TextView agreeButton = new TextView(this.getContext());
        agreeButton.setTextSize(14.0F);
        agreeButton.setText("同意");
        agreeButton.setTextColor(CharTranslator.getColor(this.getContext(), android.R.color.white));
        agreeButton.setGravity(Gravity.CENTER);
        agreeButton.setOnClickListener(new ButtonClickListener(this, 1));
        StateListDrawable agreeBackground = new StateListDrawable();
        GradientDrawable stateDrawable = new GradientDrawable();
        stateDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, this.getContext().getResources().getDisplayMetrics()));
        stateDrawable.setColor(Color.parseColor("#0376D3"));
        // StateListDrawable uses the first entry whose states match, so order matters: pressed is
        // tested first, then disabled, and WILD_CARD last catches every other state. A pressed,
        // enabled button matches this entry and shows the darker blue.
        agreeBackground.addState(new int[]{android.R.attr.state_pressed}, stateDrawable);
        buttonBackground = new GradientDrawable();
        buttonBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, this.getContext().getResources().getDisplayMetrics()));
        buttonBackground.setColor(Color.parseColor("#A7D5FF"));
        // The minus sign means state_enabled must be absent, so this entry applies while the
        // button is disabled.
        agreeBackground.addState(new int[]{-android.R.attr.state_enabled}, buttonBackground);
        stateDrawable = new GradientDrawable();
        stateDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, this.getContext().getResources().getDisplayMetrics()));
        stateDrawable.setColor(Color.parseColor("#219BFD"));
        agreeBackground.addState(StateSet.WILD_CARD, stateDrawable);
        agreeButton.setBackground(agreeBackground);
        itemParams = new LinearLayout.LayoutParams(0, (int)ViewUtils.toPixels(this, 1, 40.0F));
        itemParams.weight = 1.0F;
        // The reject button has no right margin, so this 12 is the whole gap between the buttons,
        // with 24 at each outer edge.
        itemParams.leftMargin = (int)ViewUtils.toPixels(this, 1, 12.0F);
        itemParams.rightMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        itemParams.topMargin = (int)ViewUtils.toPixels(this, 1, 24.0F);
        itemParams.bottomMargin = (int)ViewUtils.toPixels(this, 1, 8.0F);
        buttonRow.addView(agreeButton, itemParams);
        // Installs the tree in the window, which the attributes set above already stretch to fill
        // the screen.
        this.setContentView(rootLayout, rootParams);
    }

    @Override
    public final void show()
    {
        // The first super.show runs onCreate, and the log call follows the window being shown; it
        // fires on every call, including repeat shows of the same dialog.
        super.show();
        SlsLogBridge.logPrivacyDisplayPolicyPopup();
    }

    public PrivacyPolicyDialog(Context context)
    {
        // Uses the Context's default dialog theme; all view building waits for onCreate.
        super(context);
    }
}

/*
 * Builds the NFC "waiting for ID card" screen, alongside the error and progress views inherited
 * from ReadStatusView. The constructor adds the three state views as full-size children.
 * getWaitingView assembles a relative layout: an animated logo at the top and, below it, a text
 * column from getProgressBottom, which ends with the tip row from getTrickTip. The waiting layout
 * is cached in waitingLayout, so the constructor's call creates it and later calls return the same
 * view. Tapping the tip label asks the SDK to show reading tips.
 */
package app.idcard.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.cm10085.Sdk;
import com.taltavik.agent.android.instrumentation.EventTrace;
import util.DrawableFactory;

/**
 * Shows the NFC read hint page.
 */
public final class NfcReadIntroPage extends ReadStatusView {

    private View waitingLayout;
    private Context context;

    /**
     * Holds only error, waiting and progress; this page has no device-search view.
     */
    public NfcReadIntroPage(Context context) {
        super(context);
        // Must be assigned before the addView calls below, because getWaitingView and its helpers
        // build every child from this field.
        this.context = context;

        // Each getter creates its view on first call. The order of these calls sets the child
        // order: error, waiting, then progress.
        this.addView(getErrorView(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(getWaitingView(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.addView(getProgressView(), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public final View getWaitingView() {
        // Built once and cached.
        if (waitingLayout == null) {
            RelativeLayout mainlayout = new RelativeLayout(context);
            mainlayout.setPadding(dp(20), 0, dp(20), 0);

            ImageView logo = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(90),
                    dp(90));
            lp.setMargins(0, dp(6), 0, 0);

            mainlayout.addView(logo, lp);

            // Cycles through four asset frames. The background is set after the logo is added, and
            // the animation starts as soon as the layout is built.
            DrawableFactory.setViewBackground(logo, DrawableFactory.createFrameAnimation(context, new String[]{"cmcc/ic_waiting_00.png",
                    "cmcc/ic_waiting_01.png", "cmcc/ic_waiting_02.png", "cmcc/ic_waiting_03.png"}));

            ((AnimationDrawable) logo.getBackground()).start();

            // Holds the whole text column (title, rule, hint and tip row), not only the tip.
            LinearLayout trick = getProgressBottom();

            RelativeLayout.LayoutParams rlLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The text block has no rule tying it to the logo. A fixed 118dp top margin keeps it
            // below the 90dp logo.
            rlLP.topMargin = dp(118);

            mainlayout.addView(trick, rlLP);

            waitingLayout = mainlayout;
        }

        return waitingLayout;
    }

    /**
     * Stacks the title, a thin rule, the hint and the tip row vertically. The 12dp bottom margin
     * on the title and the 12dp top margin on the hint leave equal space around the rule.
     */
    private LinearLayout getProgressBottom() {

        LinearLayout container = new LinearLayout(context);

        container.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText("等待读取身份证");
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setId(DrawableFactory.nextRequestCode());

        LinearLayout.LayoutParams llLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llLP.setMargins(0, 0, 0, dp(12));

        container.addView(title, llLP);

        View v = new View(context);
        v.setBackgroundColor(Color.parseColor("#33ffffff"));
        // A 4-pixel line (raw pixels, not dp) between the title and the hint.
        container.addView(v, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 4));

        TextView hint = new TextView(context);
        hint.setText("请将身份证贴于手机NFC识别区域");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(14);

        llLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llLP.setMargins(0, dp(12), 0, 0);

        container.addView(hint, llLP);

        llLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Indents the tip row 3dp from the left and places it 10dp below the hint.
        llLP.setMargins(dp(3), dp(10), 0, 0);

        container.addView(getTrickTip(), llLP);

        return container;
    }

    /**
     * Builds a horizontal row: a 5×10dp indicator image, then the tip label 10dp to its right,
     * with both centred vertically.
     */
    private LinearLayout getTrickTip() {
        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setOrientation(LinearLayout.HORIZONTAL);

        ImageView trickIndicaotr = new ImageView(context);
        // Uses the INDICATOR_ID constant inherited from ReadStatusView rather than a freshly drawn
        // id.
        trickIndicaotr.setId(INDICATOR_ID);
        DrawableFactory.setViewBackground(trickIndicaotr, DrawableFactory.loadDrawableFromAssets(context, "cmcc/ic_indicator_white.png"));
        container.addView(trickIndicaotr, new ViewGroup.LayoutParams(dp(5), dp(10)));

        TextView trickLabel = new TextView(context);
        trickLabel.setText("读取窍门");
        trickLabel.setTextColor(Color.WHITE);
        trickLabel.setTextSize(14);
        // Only the label is clickable; the indicator next to it is not.
        trickLabel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                Sdk.showReadTips(context);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(10), 0, 0, 0);
        container.addView(trickLabel, lp);
        return container;
    }
}

/*
 * Builds one notice list row in code: a white rounded card 80dp high holding a thin colored strip,
 * a thumbnail, a title of up to two lines and a single-line time under it. RelativeLayout rules
 * chain the children left to right by id, strip then icon then title, with the time anchored below
 * the title and flush with its left edge. The public static ids let code holding the row find the
 * icon, title and time to fill them.
 */
package app.identity;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.DrawableFactory;

public final class NoticeItemView2 extends LinearLayout {
    /**
     * Shared by every row instance, so lookups by these ids work on any row.
     */
    public static final int iconId = DrawableFactory.nextRequestCode(),
            titleId = DrawableFactory.nextRequestCode(),
            timeId = DrawableFactory.nextRequestCode();
    private Activity activity;

    public NoticeItemView2(Activity activity) {
        super(activity);
        // Assigned first because dp() below reads it.
        this.activity = activity;
        setOrientation(VERTICAL);
        DrawableFactory.setViewBackground(this, DrawableFactory.createStateDrawable("#00000000", "#f4f4f4", null));

        // There is no bottom padding, so stacked rows are spaced only by each row's 10dp top
        // padding.
        setPadding(dp(12), dp(10), dp(12), 0);

        RelativeLayout layout = new RelativeLayout(this.activity);
        DrawableFactory.setViewBackground(layout, DrawableFactory.createRoundedBox(Color.WHITE, 0xffd6d6d6, 1, null));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(80)));

        View hr = new View(this.activity);
        hr.setBackgroundColor(Color.parseColor("#35d7cc"));
        // The strip needs an id because the icon's RIGHT_OF rule refers to it.
        hr.setId(DrawableFactory.nextRequestCode());
        RelativeLayout.LayoutParams hrParams = new RelativeLayout.LayoutParams(dp(2), LayoutParams.MATCH_PARENT);
        layout.addView(hr, hrParams);

        ImageView icon = new ImageView(this.activity);
        icon.setId(iconId);
        // Keeps the icon from taking taps, so clicks reach the row.
        icon.setClickable(false);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp(90), dp(70));
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.addRule(RelativeLayout.RIGHT_OF, hr.getId());
        iconParams.leftMargin = dp(5);
        layout.addView(icon, iconParams);

        TextView title = new TextView(this.activity);
        title.setId(titleId);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#4a5562"));
        // Long titles are cut after two lines, with an ellipsis at the end.
        title.setMaxLines(2);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(10);
        titleParams.leftMargin = dp(9);
        titleParams.rightMargin = dp(10);
        titleParams.addRule(RelativeLayout.RIGHT_OF, iconId);
        layout.addView(title, titleParams);

        TextView time = new TextView(this.activity);
        time.setId(timeId);
        time.setTextSize(11);
        time.setTextColor(Color.parseColor("#8b8b8b"));
        time.setSingleLine(true);
        RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both rules point at the title, so the time moves down when the title wraps to two lines
        // and always stays 12dp below it.
        timeParams.addRule(RelativeLayout.ALIGN_LEFT, titleId);
        timeParams.addRule(RelativeLayout.BELOW, titleId);
        timeParams.topMargin = dp(12);
        layout.addView(time, timeParams);
        // Replaces the background set at the top of the constructor; this is the one the row
        // keeps.
        DrawableFactory.setViewBackground(this, DrawableFactory.createStateDrawable("#ffffff", "#f4f4f4", null));

    }

    private int dp(int i) {
        return DrawableFactory.dpToPx(i, this.activity);
    }
}

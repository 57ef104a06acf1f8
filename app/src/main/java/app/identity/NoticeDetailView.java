/*
 * Builds, entirely in code, the notice detail screen as a vertical stack. At the top is a header
 * with the title bar and a 198dp image area. Below it a scroll area holds the title, date, divider
 * and body text, and a branding image sits under that. Children get ids from the public static
 * constants, so code holding this view looks them up with findViewById to fill in data after
 * construction. The title bar is created lazily by getTitleBar, and that one instance is both
 * added to the header and given its heading. showImage switches the image area from the banner to
 * the centered logo.
 */
package app.identity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import util.DrawableFactory;

public final class NoticeDetailView extends LinearLayout {
    /**
     * Ids are drawn once when the class loads and are shared by every instance. They are public so
     * code holding this view can find and fill each child by id.
     */
    public static final int
            titleId = DrawableFactory.nextRequestCode(),
            imageId = DrawableFactory.nextRequestCode(),
            bannerId = DrawableFactory.nextRequestCode(),
            iconId = DrawableFactory.nextRequestCode(),
            dateId = DrawableFactory.nextRequestCode(),
            contentId = DrawableFactory.nextRequestCode(),
            containerId = DrawableFactory.nextRequestCode();
    public Context context;
    private TitleBar titleBar;

    public NoticeDetailView(final Activity activity) {
        super(activity);
        // Must run before any dp() call below, since dp reads this field; assigning it later would
        // hand a null context to the conversion.
        this.context = activity;

        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setId(containerId);

        // getTitleBar creates the bar on its first call, so this is the same instance that gets
        // its title at the end of the constructor.
        header.addView(getTitleBar(), LayoutParams.MATCH_PARENT, dp(48));

        RelativeLayout headerImageLayout = new RelativeLayout(context);
        ImageView headerLogo = new ImageView(context);
        headerLogo.setId(imageId);
        headerLogo.setScaleType(ImageView.ScaleType.FIT_XY);

        // The logo is fixed at 120dp square and centered over the banner, which fills the whole
        // 198dp-high area behind it. The banner is added first so the logo draws on top.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(dp(120), dp(120));
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        ImageView headerImage = new ImageView(context);
        headerImage.setId(bannerId);
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);

        headerImageLayout.addView(headerImage, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerImageLayout.addView(headerLogo, imageParams);

        header.addView(headerImageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(198)));

        addView(header, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ScrollView mainScrollView = new ScrollView(context);
        mainScrollView.setHorizontalScrollBarEnabled(false);
        mainScrollView.setVerticalScrollBarEnabled(false);

        // Height 0 with weight 1 makes the scroll area take whatever height is left once the
        // header and the branding image are measured. This keeps the branding on screen instead of
        // letting long content push it off.
        addView(mainScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainScrollView.addView(mainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView title = new TextView(context);
        title.setId(titleId);
        title.setTextColor(Color.parseColor("#32abdc"));
        title.setTextSize(16);
        title.setPadding(dp(20), dp(13), dp(20), dp(0));
        // Each line gets 1.2 times the font's normal spacing plus 5 extra pixels.
        title.setLineSpacing(5, 1.2f);
        title.setText("昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江");
        mainLayout.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView date = new TextView(context);
        date.setId(dateId);
        date.setText("2012-02-01 12:12");
        date.setTextSize(11);
        date.setTextColor(Color.parseColor("#4a5562"));
        LayoutParams dateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dateParams.topMargin = dp(14);
        dateParams.leftMargin = dp(20);
        mainLayout.addView(date, dateParams);

        View hr = new View(context);
        hr.setBackgroundColor(Color.parseColor("#e2e2e2"));
        // The divider height is rounded to whole pixels from the half-dp value, and its 20dp side
        // insets line it up with the text.
        LayoutParams hrParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(DrawableFactory.getHalfDp(context)));
        hrParams.leftMargin = dp(20);
        hrParams.topMargin = dp(14);
        hrParams.rightMargin = dp(20);
        mainLayout.addView(hr, hrParams);

        TextView content = new TextView(context);
        content.setId(contentId);
        content.setText("昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江舟山昨日浙江");
        content.setTextSize(14);
        content.setTextColor(Color.parseColor("#4a5562"));
        content.setLineSpacing(5, 1.2f);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.leftMargin = dp(20);
        contentParams.topMargin = dp(11);
        contentParams.rightMargin = dp(20);
        mainLayout.addView(content, contentParams);

        ImageView branding = new ImageView(context);
        branding.setId(iconId);
        LayoutParams brandingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        brandingParams.topMargin = dp(10);
        brandingParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Added to this view rather than to the scroll content, so it sits below the scroll area
        // and does not scroll.
        addView(branding, brandingParams);

        setBackgroundColor(Color.parseColor("#ffffff"));
        getTitleBar().setTitle("通知详情");
    }

    private int dp(int i) {
        return DrawableFactory.dpToPx(i, context);
    }

    /**
     * Shows the centered logo and removes the banner from layout; nothing in this class switches
     * back.
     */
    public final void showImage() {
        findViewById(imageId).setVisibility(VISIBLE);
        findViewById(bannerId).setVisibility(GONE);
    }

    /**
     * Lazily creates the bar and gives it a fresh id; repeat calls return the same instance.
     */
    public final TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(context);
            titleBar.setId(DrawableFactory.nextRequestCode());
        }
        return titleBar;
    }
}

/*
 * Builds the notice list screen: a 48dp title bar on top, a ListView filling the rest below it,
 * and a hidden empty-state block with an icon and a message. The list and the empty block expose
 * fixed ids, so callers can reach the list and show the block when there are no notices. The title
 * bar comes from getTitleBar, which creates it once with its own id, and the list's BELOW rule
 * depends on that id.
 */
package app.identity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.DrawableFactory;

public final class NoticeListView extends RelativeLayout {
    public static final int emptyViewId = DrawableFactory.nextRequestCode(), listId = DrawableFactory.nextRequestCode();
    private TitleBar titleBar;

    public NoticeListView(Activity activity) {
        super(activity);

        addView(getTitleBar(), ViewGroup.LayoutParams.MATCH_PARENT, DrawableFactory.dpToPx(48.0F, getContext()));

        ListView mainListView = new ListView(getContext());
        mainListView.setId(listId);
        mainListView.setHorizontalScrollBarEnabled(false);
        mainListView.setVerticalScrollBarEnabled(false);
        RelativeLayout.LayoutParams mainListParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // This works because getTitleBar gave the bar an id when it was first created in the
        // addView call above. A view without an id could not be referenced by this rule.
        mainListParams.addRule(BELOW, getTitleBar().getId());
        addView(mainListView, mainListParams);

        //empty view
        LinearLayout emptyLayout = new LinearLayout(getContext());
        emptyLayout.setId(emptyViewId);
        emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams emptyViewLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        emptyViewLayout.addRule(CENTER_HORIZONTAL);
        // The margin is measured from the top of this whole view, not from the bar. The block
        // therefore starts 98dp down, which is 50dp below the 48dp bar, and is drawn over the list
        // area.
        emptyViewLayout.topMargin = dp(98);
        addView(emptyLayout, emptyViewLayout);

        ImageView emptyIcon = new ImageView(getContext());
        LinearLayout.LayoutParams iconSize = new LinearLayout.LayoutParams(dp(60), dp(60));
        emptyIcon.setImageDrawable(DrawableFactory.loadDrawableFromAssets(getContext(), "cmcc/no_message.png"));
        iconSize.bottomMargin = dp(12);
        emptyLayout.addView(emptyIcon, iconSize);

        TextView title = new TextView(getContext());
        title.setText("暂无通知");
        title.setTextSize(15);
        title.setTextColor(Color.parseColor("#8b8b8b"));
        emptyLayout.addView(title);

        // Starts hidden; only code outside this constructor makes it visible.
        emptyLayout.setVisibility(GONE);

        setBackgroundColor(Color.parseColor("#f8f8f8"));
        getTitleBar().setTitle("消息通知");
        getTitleBar().setBackgroundColor(Color.parseColor("#4dd0c8"));
    }

    /**
     * Int overload used for the inner views; the title bar height above calls the float overload
     * directly.
     */
    private int dp(int i) {
        return DrawableFactory.dpToPx(i, getContext());
    }

    public final TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(getContext());
            titleBar.setId(DrawableFactory.nextRequestCode());
        }
        return titleBar;
    }
}

/*
 * Builds a black notification card in code: a title at the top left, the time below it, a
 * description of at most two lines below that, and a 28dp close button in the top-right corner.
 * The constructor stacks the text views with BELOW rules, which is why the title and time views
 * get ids and the description does not. The listener passed in is attached only to the close
 * button. The public text getters cache their views, so callers can change the texts after
 * construction.
 */
package app.identity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import util.DrawableFactory;

/**
 * @classname：NoticeItemView
 * @describe 消息通知，含标题、时间、内容和关闭按钮
 */

public final class NoticeItemView extends RelativeLayout {

    private TextView titleView, timeView, descView;
    /**
     * Kept for dp() and the close button; the text getters use getContext() instead.
     */
    private Context context;
    private View.OnClickListener clickListener;

    public NoticeItemView(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        this.clickListener = onClickListener;
        setBackgroundColor(Color.BLACK);
        // Left padding only; top and right spacing come from each child's margins.
        setPadding(dp(8), 0, 0, 0);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dp(12);
        // 36dp equals the close button's 28dp width plus its 8dp right margin, so the title never
        // runs under the button.
        layoutParams.rightMargin = dp(36);
        addView(getNoticeTitleTextView(), layoutParams);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dp(4);
        layoutParams.addRule(BELOW, getNoticeTitleTextView().getId());
        addView(getNoticeTimeTextView(), layoutParams);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dp(8);
        layoutParams.rightMargin = dp(23);
        layoutParams.bottomMargin = dp(20);
        layoutParams.addRule(BELOW, getNoticeTimeTextView().getId());
        addView(getNoticeDescTextView(), layoutParams);
        // 28dp square button placed 6dp from the top and 8dp from the right edge.
        layoutParams = new LayoutParams(dp(28), dp(28));
        layoutParams.topMargin = dp(6);
        layoutParams.rightMargin = dp(8);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        addView(getNoticeCloseButton(), layoutParams);
    }

    private int dp(int value) {
        return DrawableFactory.dpToPx(value, context);
    }

    /**
     * Not cached, so each call builds a new ImageView; it is called only once, from the
     * constructor.
     */
    private ImageView getNoticeCloseButton() {
        ImageView button = new ImageView(context);
        button.setImageDrawable(DrawableFactory.createSelectorFromAssets(context,
                "cmcc/btn_close_normal.png", "cmcc/btn_close_pressed.png", null));
        button.setOnClickListener(clickListener);
        return button;
    }

    public final TextView getNoticeDescTextView() {
        if (descView == null) {
            descView = new TextView(getContext());
            descView.setTextColor(Color.parseColor("#ffffff"));
            descView.setTextSize(12);
            descView.setText("中华人民共和国中华人民共和国");
            // Capped at two lines, with an ellipsis at the end when the text is longer.
            descView.setMaxLines(2);
            descView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return descView;
    }

    public final TextView getNoticeTimeTextView() {
        if (timeView == null) {
            timeView = new TextView(getContext());
            // The same white as the title at alpha 0x99, so the time shows dimmer.
            timeView.setTextColor(Color.parseColor("#99ffffff"));
            timeView.setTextSize(12);
            timeView.setText("2015-09-09 09:30");
            timeView.setId(DrawableFactory.nextRequestCode());
        }
        return timeView;
    }

    public final TextView getNoticeTitleTextView() {
        if (titleView == null) {
            titleView = new TextView(this.getContext());
            titleView.setId(DrawableFactory.nextRequestCode());
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(14);
            titleView.setText("消息通知");
        }
        return titleView;
    }

}

/*
 * Builds a vertical, centered loading panel with a spinning icon, a message of up to two lines and
 * a confirm button. The public static ids let code that holds the panel find the text and button,
 * so it can set the message and the click behavior.
 */
package app.ui.loading;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.DrawableFactory;

public final class LoadingView extends LinearLayout {
    /**
     * Each id is taken from DrawableFactory once at class load, so every LoadingView instance uses
     * the same three ids.
     */
    public static final int buttonId = DrawableFactory.nextRequestCode();
    public static final int textId = DrawableFactory.nextRequestCode();
    public static final int iconId = DrawableFactory.nextRequestCode();

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView icon = new ImageView(getContext());
        icon.setId(iconId);

        icon.setImageDrawable(DrawableFactory.loadDrawableFromAssets(this.getContext(), "cmcc/loading.png"));
        // The icon turns from 0 to 360 degrees around its own center at a constant speed, one turn
        // per 1000 ms, repeating without end. startAnimation starts it at once.
        RotateAnimation anim = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);
        icon.setAnimation(anim);
        icon.startAnimation(anim);

        LayoutParams lp = new LayoutParams(dpToPx(40), dpToPx(40));
        lp.topMargin = dpToPx(30);
        this.addView(icon, lp);

        TextView text = new TextView(getContext());
        text.setId(textId);
        text.setGravity(Gravity.CENTER);
        // A long message stops at two lines and ends with an ellipsis; the extra line spacing of
        // 10 is raw pixels, not dp.
        text.setMaxLines(2);
        text.setLineSpacing(10, 1);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextSize(16);
        text.setTextColor(Color.parseColor("#4a5562"));

        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dpToPx(15);
        lp.rightMargin = dpToPx(15);
        lp.bottomMargin = dpToPx(15);
        lp.topMargin = dpToPx(15);
        this.addView(text, lp);

        Button button = new Button(getContext());
        button.setId(buttonId);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#ffffff"));
        button.setText("确定");
        // The three state colors are the same teal: one fully opaque and two with cc alpha, about
        // 80 percent.
        DrawableFactory.setViewBackground(button,
                DrawableFactory.createStateDrawable("#ff00b2ca", "#cc00b2ca",
                        "#cc00b2ca"));

        // Full width and 50dp tall.
        this.addView(button, LayoutParams.MATCH_PARENT, dpToPx(50));

    }

    private int dpToPx(int dp) {
        return DrawableFactory.dpToPx(dp, getContext());
    }

}

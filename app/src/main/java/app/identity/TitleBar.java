/*
 * Draws a title bar with a centered title and, at the left, either a back arrow or a text close
 * button, with the arrow showing by default. Both default click handlers record the click with
 * EventTrace and finish the hosting activity. The close handler then calls Sdk.onClosed. The back
 * handler, when the host is an SMRZActivity, also finishes SMRZInitActivity.instance and reports
 * Sdk.onFinished(false). setBackText swaps the arrow for text, and setOnBackPressed replaces both
 * handlers.
 */
package app.identity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.cm10085.SMRZActivity;
import com.jalnovia.cm10085.SMRZInitActivity;
import com.jalnovia.cm10085.Sdk;
import com.taltavik.agent.android.instrumentation.EventTrace;

import util.DrawableFactory;

public final class TitleBar extends RelativeLayout {

    /**
     * Created in a field initializer, which runs after super(context), so getContext() already
     * returns the passed context.
     */
    TextView closeButton = new TextView(getContext());
    ImageView backButton;
    TextView titleView;

    public TitleBar(Context context) {
        super(context);
        closeButton.setTextSize(15);
        closeButton.setText("关闭");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setGravity(Gravity.CENTER);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(CENTER_VERTICAL);
        closeParams.leftMargin = DrawableFactory.dpToPx(10.0F, getContext());
        addView(closeButton, closeParams);
        closeButton.setVisibility(GONE);

        backButton = new ImageView(getContext());
        backButton.setImageDrawable(DrawableFactory.createSelectorFromAssets(getContext(),"cmcc/ic_back_normal.png","cmcc/ic_back_press.png",null));
        LayoutParams backParams = new LayoutParams(DrawableFactory.dpToPx(32.0F,getContext()),DrawableFactory.dpToPx(32.0F,getContext()));
        backParams.addRule(CENTER_VERTICAL);
        backParams.leftMargin = DrawableFactory.dpToPx(10.0F,getContext());
        addView(backButton,backParams);

        titleView = new TextView(getContext());

        titleView.setTextSize(20);
        titleView.setTextColor(Color.WHITE);

        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        // Both handlers cast getContext() to Activity. The bar must therefore be built from an
        // Activity context, or a tap throws ClassCastException.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                ((Activity) getContext()).finish();
                getContext();
                Sdk.onClosed();
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                ((Activity) getContext()).finish();
                // Only an SMRZActivity host triggers the extra finish and the result callback.
                if ( getContext() instanceof SMRZActivity) {
                    SMRZInitActivity.instance.finish();
                    Sdk.onFinished(false);
                }
            }
        });
    }

    /**
     * Shows the given text as the close button and removes the arrow from layout; calling it again
     * only changes the text.
     */
    public final void setBackText(String string) {
        closeButton.setText(string);
        closeButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(GONE);
    }

    /**
     * Replaces the default handlers on both buttons, so the finish and Sdk callbacks above no
     * longer run unless the new listener does them itself.
     */
    public final void setOnBackPressed(OnClickListener click) {
        closeButton.setOnClickListener(click);
        backButton.setOnClickListener(click);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

}

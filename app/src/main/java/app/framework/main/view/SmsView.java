/*
 * Text button for requesting an SMS code that counts down and stays disabled while counting. XML
 * attributes set the background, text color and countdown length, and the text present at
 * inflation is restored when counting ends. While counting, setEnabled only records the request,
 * so outside enable calls cannot cut the wait short. resume() starts a countdown only when
 * enabling was last requested and none is running.
 */
package app.framework.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.Attrs;
import com.jalnovia.app.R;

/**
 * 点击获取验证码效果
 */

public class SmsView extends AppCompatTextView {
    private final int defaultSeconds = 60;
    private int seconds = defaultSeconds;
    private boolean counting = false;
    /**
     * Last value passed to setEnabled, kept even while counting blocks it; onTick's
     * setEnabled(false) also updates it.
     */
    boolean enabledRequested = false;
    /**
     * Created lazily and reused; set to null on detach, and by setSeconds when idle, so the next
     * start builds one with the current length.
     */
    private CountDownTimer countDownTimer;
    private String originalText;

    public SmsView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public SmsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public SmsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Styleable index 0 is the background, 1 the countdown seconds (default 60) and 2 the text
        // color state list.
        TypedArray ta = context.obtainStyledAttributes(attrs, Attrs.Styleable._SmsView);
        int secs = ta.getInt(1, 60);
        seconds = secs;
        setBackgroundResource(ta.getResourceId(0, R.drawable.ec));
        setTextColor(context.getResources().getColorStateList(ta.getResourceId(2, R.color.hj)));
        ta.recycle();
        // Captures the XML text used on finish; text set later is not captured.
        originalText = getText().toString();
        setGravity(Gravity.CENTER);
        setPadding(ScreenUtils.dpToPx(12.0F), ScreenUtils.dpToPx(7.0F), ScreenUtils.dpToPx(12.0F),
                ScreenUtils.dpToPx(7.0F));
    }

    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onFinish() {
                    // counting is cleared first so the following setEnabled(true) reaches the
                    // superclass.
                    counting = false;
                    setText(originalText);
                    setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    setEnabled(false);
                    // Whole seconds are truncated: a tick with 42500 ms left shows 42s.
                    setText("重新获取（" + ((int) (millisUntilFinished / 1000)) + "s）");
                }
            };
        }
        // setEnabled(false) runs before counting becomes true, so it still reaches the superclass
        // and disables the view.
        setEnabled(false);
        countDownTimer.start();
        counting = true;
    }

    public void resume() {
        if (!this.counting && enabledRequested) {
            startCountDown();
        }
    }

    /**
     * Calls onFinish directly to restore the text and re-enable at once, then cancels so the
     * timer's own finish does not follow.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setEnabled(boolean enabled) {
        enabledRequested = enabled;
        if (!counting) {
            super.setEnabled(enabled);
        }
    }

    /**
     * The new length takes effect at the next start, because only an idle view drops its timer.
     */
    public void setSeconds(int seconds) {
        this.seconds = seconds;
        if (!counting) {
            countDownTimer = null;
        }
    }
}

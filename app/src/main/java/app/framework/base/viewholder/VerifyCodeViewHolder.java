/*
 * Drives a verification-code row made of a left label, an edit field for the code and a send
 * button that is disabled during a countdown. resetState puts the row into its ready state and
 * attaches a watcher that reports whether the input has the full code length. startCountdown greys
 * out the button and runs a CountDownTimer. Each tick and the finish either update the button
 * itself or, when a CountdownListener is present, are handed to that listener. onCancel stops the
 * timer, and setContext has to come first because both resetState and startCountdown resolve
 * colors through the context.
 */
package app.framework.base.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.R;

public class VerifyCodeViewHolder extends ItemViewHolder {


    private View rootView;
    private CountdownListener countdownListener;
    private Context context;
    private TextView leftText;
    private EditText codeEdit;
    private TextView sendCodeButton;
    /**
     * Button text shown while a code can be requested; resetState restores it, and so does the
     * timer's finish when no countdown listener is present.
     */
    private String sendText = "获取验证码";
    private String resendText = "再次点击";
    private String verifyHint = "验证码";
    private String hintText = "请输入验证码";
    /**
     * The timer runs 60000 ms in total and ticks every 1000 ms, so the default button text shows
     * roughly whole seconds left.
     */
    private long totalMillis = 60 * 1000;
    private long tickMillis = 1000;
    private CountDownTimer countdownTimer;
    private int clickableBackground = R.drawable.bg_get_code_clickable;
    private int unclickableBackground = R.drawable.bg_get_code_unclickable;
    private int clickableColor = R.color.color_0085d0;
    private int unclickableColor = R.color.color_999999;
    /**
     * Serves both as the input length cap and as the exact length that counts as valid.
     */
    private int maxCodeLength = 6;
    private InputValidListener validListener;
    private boolean codeWatcherAdded;


    public VerifyCodeViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        // Paints the whole row white as soon as the holder is created.
        itemView.setBackgroundColor(Color.WHITE);
    }


    public TextView getLeftText() {
        if (leftText == null)
            leftText = (TextView) rootView.findViewById(R.id._item_get_codo_left_tv);
        return leftText;
    }

    /**
     * Must be called before startCountdown or resetState, since both read colors through
     * context.getResources().
     */
    public VerifyCodeViewHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    public VerifyCodeViewHolder setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public EditText getCodeEdit() {
        if (codeEdit == null)
            codeEdit = (EditText) rootView.findViewById(R.id._item_get_code_et);
        return codeEdit;
    }

    public TextView getSendCodeButton() {
        if (sendCodeButton == null) {
            sendCodeButton = (TextView) rootView.findViewById(R.id._item_get_code_button_tv);
            // The text is set only on the first lookup; later calls return the button unchanged,
            // whatever its current text is.
            sendCodeButton.setText(sendText);
        }
        return sendCodeButton;
    }


    /**
     * Disables and greys the button before the timer starts; the new timer is stored so that
     * onCancel can stop it.
     */
    public void startCountdown() {
        getSendCodeButton().setBackgroundResource(unclickableBackground);
        getSendCodeButton().setTextColor(context.getResources().getColor(unclickableColor));
        getSendCodeButton().setClickable(false);
        countdownTimer = new CountDownTimer(totalMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Without a listener, a tick with 42300 ms left shows resendText followed by
                // (42秒), because integer division drops the remainder.
                if (countdownListener != null) {
                    countdownListener.onTick2(millisUntilFinished);
                } else
                    getSendCodeButton().setText(resendText + "(" + millisUntilFinished / 1000 + "秒)");
            }

            @Override
            public void onFinish() {
                // With a listener, the holder itself makes no change on finish, so re-enabling and
                // restyling the button is left to onFinish2.
                if (countdownListener != null) {
                    countdownListener.onFinish2();
                } else {
                    getSendCodeButton().setClickable(true);
                    getSendCodeButton().setText(sendText);
                    getSendCodeButton().setBackgroundResource(clickableBackground);
                    getSendCodeButton().setTextColor(context.getResources().getColor(clickableColor));
                }

            }
        }.start();
    }


    /**
     * Reapplies the texts, colors, hint and length filter on every call, but attaches the text
     * watcher only once, as tracked by codeWatcherAdded, so repeated resets do not stack watchers.
     */
    public void resetState() {

        getSendCodeButton().setText(sendText);
        getSendCodeButton().setBackgroundResource(clickableBackground);
        getSendCodeButton().setTextColor(context.getResources().getColor(clickableColor));
        getLeftText().setText(verifyHint);
        getCodeEdit().setHint(hintText);
        // setFilters replaces any filters the edit already had with this single length cap.
        getCodeEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCodeLength)});
        if (codeWatcherAdded) {
            return;
        }
        codeWatcherAdded = true;
        getCodeEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (validListener != null) {
                    // Reports true only at exactly maxCodeLength characters. With the default of
                    // 6, five digits report false and six report true, and the filter blocks a
                    // seventh.
                    validListener.onValidityChanged(s.length() == maxCodeLength);
                }
            }
        });
    }

    /**
     * Stops the most recently started timer, and does nothing if startCountdown has never run.
     */
    public void onCancel() {
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    /**
     * Notified after every text change with whether the code has reached the full length.
     */
    public interface InputValidListener {
        void onValidityChanged(boolean isValid);
    }

    /**
     * When one is present, it takes over tick and finish handling from the holder's default button
     * updates.
     */
    public interface CountdownListener {

        void onTick2(long millisUntilFinished);

        void onFinish2();

    }
}

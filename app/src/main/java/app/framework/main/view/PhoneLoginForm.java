/*
 * Binds a phone login form inside a root view and reports clicks to a Callback2. Every text change
 * in the three inputs re-reads all of them into cached strings and recomputes the clear icon and
 * the enabled state of both buttons. Clicks then pass those cached values to the callback. Setters
 * let the host show or hide the two optional rows and change hints and labels.
 */
package app.framework.main.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;

/**
 * 手机登陆后通用控制
 */

public class PhoneLoginForm {
    private View rootView;
    private EditText phoneInput;
    private TextView submitButton;
    private TextView sendCodeButton;
    private ImageView clearButton;
    private EditText firstInput;
    private EditText secondInput;
    private RelativeLayout firstRow;
    private RelativeLayout secondRow;
    private TextView titleView;
    /**
     * Receives send-code and submit clicks with the cached values.
     */
    private Callback2 callback;

    /**
     * Refreshed by the watcher on each text change in any input; all three stay null until it
     * first runs.
     */
    private String phone;
    private String firstValue;
    private String secondValue;

    public PhoneLoginForm(View rootView, Callback2 callback) {
        super();
        this.rootView = rootView;
        this.callback = callback;
        // Views are looked up here, so the setters below work only after construction.
        bindViews();
    }

    // callback
    public interface Callback2 {
        /**
         * onSubmit receives the two row values even when a row is hidden, in which case they may
         * be empty.
         */
        void onSendCode(String phone);

        void onSubmit(String phone, String firstPassword, String secondPassword);
    }

    /**
     * Both buttons start disabled until the watcher sees acceptable input.
     */
    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.qo);
        firstRow = (RelativeLayout) rootView.findViewById(R.id.qs);
        secondRow = (RelativeLayout) rootView.findViewById(R.id.qu);
        phoneInput = (EditText) rootView.findViewById(R.id.qr);
        phoneInput.addTextChangedListener(inputWatcher);
        firstInput = (EditText) rootView.findViewById(R.id.j4);
        firstInput.addTextChangedListener(inputWatcher);
        secondInput = (EditText) rootView.findViewById(R.id.qw);
        secondInput.addTextChangedListener(inputWatcher);
        sendCodeButton = (TextView) rootView.findViewById(R.id.j5);
        sendCodeButton.setOnClickListener(clickListener);
        sendCodeButton.setEnabled(false);
        submitButton = (TextView) rootView.findViewById(R.id.qx);
        submitButton.setOnClickListener(clickListener);
        submitButton.setEnabled(false);
        clearButton = (ImageView) rootView.findViewById(R.id.hq);
        clearButton.setOnClickListener(clickListener);
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.j5:
                    callback.onSendCode(phone);
                    break;
                case R.id.qx:
                    callback.onSubmit(phone, firstValue, secondValue);
                    break;
                case R.id.hq:
                    // Clearing fires the watcher, which hides the clear icon and disables both
                    // buttons.
                    phoneInput.setText(null);
                    break;
            }
        }
    };

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The shared watcher does not know which field changed, so all three are re-read.
            phone = phoneInput.getText().toString();
            firstValue = firstInput.getText().toString();
            secondValue = secondInput.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
            }
            // Send-code needs exactly 11 characters; a 10-character entry keeps it disabled.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                sendCodeButton.setEnabled(false);
            } else {
                sendCodeButton.setEnabled(true);
            }
            // Submit needs a non-empty phone of any length, plus a value in each row that isShown;
            // a hidden row is ignored. isShown is also false when the root itself is not visible.
            if (TextUtils.isEmpty(phone) || (firstRow.isShown() &&
                    TextUtils.isEmpty(firstValue)) || (secondRow.isShown()
                    && TextUtils.isEmpty(secondValue))) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }

        }
    };

    public void setPhone(String phone) {
        // setText fires the watcher, so button states follow the new phone.
        phoneInput.setText(phone);
    }

    public void setSecondRow(String value, String hint) {
        // Hides the row only when value and hint are both empty; otherwise shows it, and an empty
        // value leaves submit disabled.
        if (TextUtils.isEmpty(value) && TextUtils.isEmpty(hint)) {
            secondRow.setVisibility(View.GONE);
        } else {
            secondRow.setVisibility(View.VISIBLE);
            secondInput.setText(value);
            secondInput.setHint(hint);
            if (TextUtils.isEmpty(value)) {
                submitButton.setEnabled(false);
            }
        }
    }

    public void setPhoneHint(String hint) {
        phoneInput.setHint(hint);
    }

    public void setFirstRow(String hint) {
        // Changing visibility does not run the watcher, so submit's state reflects the row change
        // only after the next text edit.
        if (TextUtils.isEmpty(hint)) {
            firstRow.setVisibility(View.GONE);
        } else {
            firstRow.setVisibility(View.VISIBLE);
            firstInput.setHint(hint);
        }
    }

    public void setSubmitText(String text) {
        submitButton.setText(text);
    }
}

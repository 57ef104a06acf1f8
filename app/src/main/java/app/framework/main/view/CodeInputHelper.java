/*
 * Drives a row of code boxes. Typing one character in the focused box moves focus to the next box,
 * and delete on an empty box clears the previous box and focuses it. bindListeners must be called
 * after construction to attach the shared watcher and key listener to every box. getCode joins the
 * box contents and recomputes the filled count.
 */
package app.framework.main.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

/**
 * 验证码输入控制帮助类
 */

public class CodeInputHelper {
    /**
     * Boxes in input order; both listeners skip null entries.
     */
    private LastFocusEditText[] editTexts;
    // 记录已填写的位数
    private int filledCount;

    public CodeInputHelper(LastFocusEditText[] editTexts) {
        this.editTexts = editTexts;
    }

    public void bindListeners() {
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].addTextChangedListener(textWatcher);
            editTexts[i].setOnKeyListener(keyListener);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The one watcher is shared by all boxes, so it finds the focused box instead of using
            // s; focus advances only when that box holds exactly one character, and the last box
            // keeps focus.
            for (int i = 0; i < editTexts.length; i++) {
                if (editTexts[i] == null)
                    continue;
                if (editTexts[i].isFocused()) {
                    if (editTexts[i].getText().toString().length() == 1) {
                        if (i < editTexts.length - 1 && editTexts[i + 1] != null)
                            editTexts[i + 1].requestFocus();
                    }
                    break;
                }
            }
        }
    };

    public int getFilledCount() {
        return filledCount;
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of delete is handled; a non-empty focused box is cleared in place,
            // while an empty one sends focus back and clears the previous box. Returning true
            // consumes the key, so the default deletion does not also run.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                for (int i = 0; i < editTexts.length; i++) {
                    if (editTexts[i] == null)
                        continue;
                    if (editTexts[i].isFocused()) {
                        if (TextUtils.isEmpty(editTexts[i].getText().toString())) {
                            if (i > 0 && editTexts[i - 1] != null) {
                                editTexts[i - 1].requestFocus();
                                editTexts[i - 1].setText(null);
                            }
                        } else {
                            editTexts[i].setText("");
                        }
                        break;
                    }
                }
                return true;
            }
            return false;
        }
    };

    //获取验证码
    public String getCode() {
        // Each empty box adds an underscore; boxes holding "1", "" and "3" give "1_3" with a
        // filled count of 2.
        String code = "";
        filledCount = 0;
        for (int i = 0; i < editTexts.length; i++) {
            String value = editTexts[i].getText().toString();
            if (TextUtils.isEmpty(value)) {
                code += "_";
            } else {
                code += value;
                filledCount++;
            }

        }
        // A result equal to this all-underscore string is returned as empty, with the count set to
        // zero.
        if (code.equals("___________")) {
            code = "";
            filledCount = 0;
        }
        return code;
    }
}

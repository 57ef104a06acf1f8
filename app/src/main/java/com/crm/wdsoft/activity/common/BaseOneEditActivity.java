/*
 * Builds a single EditText in code and places it in the layout's container. It is prefilled from
 * KEY_OLD_TEXT with the cursor at the end, and KEY_TIP_TEXT is its hint. The title bar's right
 * action sets the result and closes the screen. The result returns the same KEY_TITLE it got, plus
 * the trimmed text under KEY_RESULT_TEXT, which the two static getters read back. Backing out sets
 * no result.
 */
package com.crm.wdsoft.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * Edits one text value: the caller passes KEY_TITLE, KEY_OLD_TEXT and KEY_TIP_TEXT; saving returns
 * RESULT_OK with the title and the typed text.
 */
public class BaseOneEditActivity extends SimpleBaseActivity {
    private EditText editText;

    /** The title the screen was opened with, so one caller can tell several fields apart. */
    public static String getTitle(Intent data) {
        // Both getters return null for a null intent, such as a cancelled result.
        return data == null ? null : data.getStringExtra("KEY_TITLE");
    }

    public static String getResultText(Intent data) {
        return data == null ? null : data.getStringExtra("KEY_RESULT_TEXT");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        // Final, so the save listener can echo it back unchanged in the result.
        final String title = getIntent().getStringExtra("KEY_TITLE");
        FragmentNavigator.setTitleWithRightAction(this, title, "保存", 0,
                new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        setResult(RESULT_OK, new Intent()
                                .putExtra("KEY_TITLE", title)
                                .putExtra("KEY_RESULT_TEXT", editText.getText().toString().trim()));
                        finish();
                    }
                });
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(this);
        String oldText = getIntent().getStringExtra("KEY_OLD_TEXT");
        // An empty or missing old value leaves the field blank, so the hint shows.
        if (!TextUtils.isEmpty(oldText)) {
            editText.setText(oldText);
            editText.setSelection(oldText.length());
        }
        editText.setHint(getIntent().getStringExtra("KEY_TIP_TEXT"));
        content.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) findViewById(R.id.hm)).addView(content);
    }
}

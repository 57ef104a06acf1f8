package com.crm.wdsoft.activity.common;

import android.os.Handler;

import app.framework.base.ui.SupperAppActivity;

import com.app.jaf.dialog.InputDialog;
import com.app.jaf.nohttp.MessageUtils;
import com.jalnovia.app.R;

/**
 * Base of the crm screens: a message line and a two-button confirm dialog that reports its
 * buttons to a handler.
 */
public class BaseActivity extends SupperAppActivity {

    public void showMessage(String message) {
        MessageUtils.showMessage(this, message);
    }

    /**
     * Confirming sends message 4 and cancelling message 3 to the handler; as in the app's other
     * two-button dialogs, cancel is the left button. The dialog stays up until hideLoading.
     */
    public void showConfirmDialog(final Handler handler, String message, String confirmText, String cancelText) {
        InputDialog.getInstance().showDialog(this, (which, text) -> handler.sendEmptyMessage(which),
                message, cancelText, confirmText, getResources().getColor(R.color.bn));
    }

    public void hideLoading() {
        InputDialog.getInstance().dismissDialog();
    }
}

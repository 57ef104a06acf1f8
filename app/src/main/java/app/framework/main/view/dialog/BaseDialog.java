package app.framework.main.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;

import com.app.widget.alert.AlertDialogView;

/**
 * 弹窗处理类
 */
public class BaseDialog {
    protected String title = "提示";
    protected String message = null;
    protected String cancelText = null;
    protected String confirmText = "确定";
    protected String subtitle;
    protected String hintText;
    protected String resultText;
    protected InputFilter[] inputFilters;
    protected ItemListener itemListener;
    protected AlertDialogView dialog;
    protected String requestId;
    protected String[] items;
    protected Drawable[] icons;
    protected Context context;
    protected View customView;
    protected DismissCallback dismissCallback;
    protected int style = 1;

    private boolean cancelable = true;

    /**
     * Restores the same defaults as the field initializers. Every dismiss calls this, so each
     * dialog shown through a shared instance starts from these values. The dialog field itself is
     * kept.
     */
    private void reset() {
        context = null;
        title = "提示";
        message = null;
        cancelText = null;
        confirmText = "确定";
        itemListener = null;
        icons = null;
        items = null;
        subtitle = null;
        hintText = null;
        resultText = null;
        inputFilters = null;
        style = 1;
        customView = null;
        requestId = null;
        dismissCallback = null;
        // Goes through the setter so the current dialog, if any, becomes cancelable too.
        setCancelable(true);
    }

    public String getResultText() {
        // Never returns null: with no input this is "".
        return resultText == null ? "" : resultText;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        // Replaces any earlier listener on the current dialog, so dialog must already be created.
        // Fields are reset before the callback runs, so getResultText() inside the callback
        // returns "". The listener runs later, on the main looper: a dialog set up and shown since
        // then (a picker opened from this dialog's button) keeps its settings.
        final AlertDialogView closing = dialog;
        dialog.setOnDismissListener(dismissed -> {
            if (dialog == closing)
                reset();
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
            }
        });
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;

        if (dialog != null)
            dialog.setCancelable(cancelable);
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();

        // Runs even when no dialog exists, so dismiss() also clears leftover settings.
        reset();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public interface ItemListener {
        void onItemClick(int index);
    }
}

/*
 * Builds and shows alert, list and input dialogs through AlertDialogView, keeping every setting in
 * the fields inherited from BaseDialog. Callers usually take the shared builder from getInstance,
 * chain setters, then call show, showSimple or showBuilt. Each of these creates a new view with
 * this builder as its click listener and installs the dismiss listener that clears the fields.
 * Because the shared builder keeps its fields until a dismissal resets them, a caller inherits
 * leftovers unless it sets everything it relies on or uses newInstance. The setters near the end
 * are aliases that forward to the same fields.
 */
package app.framework.main.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.widget.alert.AlertDialogView;
import com.app.widget.alert.OnItemClickListener;
import com.jalnovia.app.mvp.util.ErrorReportDialog;

/**
 * 提示对话框Builder
 */
public class AlertDialogBuilder extends BaseDialog implements OnItemClickListener {

    /**
     * Returns the one shared builder, created when InstanceHolder is first initialized.
     */
    public static AlertDialogBuilder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The shared builder, as getInstance(); its settings are the ones left since the last dismiss.
     */
    public static AlertDialogBuilder reset() {
        return getInstance();
    }

    /**
     * A builder of its own, not shared with other callers.
     */
    public static AlertDialogBuilder newInstance() {
        // Its fields start from BaseDialog's defaults and are reset on dismissal in the same way
        // as the shared one.
        return new AlertDialogBuilder();
    }

    /**
     * 设置弹窗样式
     */
    public AlertDialogBuilder setStyle(int style) {
        // Only showBuilt passes this style to the view; 1 is the value after a reset.
        this.style = style;
        return this;
    }


    /**
     * Must be an AppActivity if index -2 can be reported, because onItemClick casts it.
     */
    public AlertDialogBuilder setContext(Context _context) {
        this.context = _context;
        return this;
    }

    public AlertDialogBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public AlertDialogBuilder setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }


    public AlertDialogBuilder setTitle(String _title) {
        this.title = _title;
        return this;
    }


    public AlertDialogBuilder setIcons(Drawable[] icons) {
        this.icons = icons;
        return this;
    }

    public AlertDialogBuilder setInputFilters(InputFilter[] filters) {
        this.inputFilters = filters;
        return this;
    }

    /**
     * 设置选项列表
     */
    public AlertDialogBuilder setItems(String[] items) {
        this.items = items;
        return this;
    }

    /**
     * 展示错误信息
     */
    public void showResponseError(HttpResponse result) {
        // A non-empty request id makes show pass true as the view's sixth argument, and
        // onItemClick's -2 branch reports this same id.
        this.setTitle("错误提示").setMessage(result.getRetmsg()).setRequestId(result.getErrRegLogId()).show();
    }

    @Override
    public void onItemClick(Object obj, final int index) {
        // Captured before any branch, so a listener can read getInputText; it must read it before
        // calling dismiss, which resets the text to empty.
        resultText = dialog.getInputText();
        // 错误上报 (index -2) opens the error report, with or without a listener. Otherwise, with no
        // listener, any button just closes the dialog; with a listener, the listener must call
        // dismiss() itself.
        if (index == -2) {
            // The dialog stays open in this branch, because neither dismiss nor the listener is
            // called.
            new ErrorReportDialog().report((AppActivity) context, this.requestId);
        } else if (this.itemListener == null)
            dismiss();
        else
            itemListener.onItemClick(index);
    }

    public AlertDialogBuilder setMessage(String _message) {
        this.message = _message;
        return this;
    }

    public AlertDialogBuilder setCancelText(String _cancelText) {
        this.cancelText = _cancelText;
        return this;
    }

    public AlertDialogBuilder setConfirmText(String _confirmText) {
        this.confirmText = _confirmText;
        return this;
    }

    public AlertDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }


    public AlertDialogBuilder setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public void show() {
        // With a listener, an empty cancel text defaults to "取消". An empty confirm text defaults to "确定". "-1" removes the cancel button.
        if (TextUtils.isEmpty(this.cancelText) && this.itemListener != null)
            this.cancelText = "取消";
        if (TextUtils.isEmpty(this.confirmText) && this.itemListener != null)
            this.confirmText = "确定";

        if (!TextUtils.isEmpty(this.cancelText) && cancelText.equals("-1"))
            this.cancelText = null;

        // The confirm text is the only extra button, so the view gets a one-element array.
        String[] otherBtnTexts = {this.confirmText};

        // No icons are passed, the context must already be set, and this builder receives every
        // button click.
        dialog = new AlertDialogView(this.title, this.message, this.cancelText, otherBtnTexts, null,
                !TextUtils.isEmpty(this.requestId), context, AlertDialogView.Style.Alert, this);
        if (customView != null) {
            dialog.addExtView(customView);
        }
        dialog.setCancelable(isCancelable());
        // Installs the listener on the dialog just created, so its dismissal resets this builder's
        // fields; the stored callback is kept as it is.
        setDismissCallback(dismissCallback);
        dialog.show();
    }

    public AlertDialogBuilder setResultText(String resultText) {
        this.resultText = resultText;
        return this;
    }

    public void showSimple() {
        // List dialog: tapping the entry at position i reaches onItemClick with i, which the
        // listener receives unchanged.
        dialog = new AlertDialogView(title, cancelText, icons, items, context, AlertDialogBuilder.this);
        dialog.setCancelable(this.isCancelable());
        this.setDismissCallback(dismissCallback);
        dialog.show();
    }

    public AlertDialogBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }


    public void showBuilt() {
        // Same cancel defaults as show, but the confirm text gets no default here beyond its
        // field's initial value.
        if (TextUtils.isEmpty(this.cancelText) && this.itemListener != null)
            this.cancelText = "取消";

        if (!TextUtils.isEmpty(this.cancelText) && cancelText.equals("-1"))
            this.cancelText = null;

        AlertDialogView.Builder builder = new AlertDialogView.Builder();

        // resultText pre-fills the input box, hintText is shown as its hint, and inputFilters
        // restrict what can be typed.
        builder.setContext(context).setStyle(AlertDialogView.Style.Alert)
                .setCancel(this.cancelText).setOthers(new String[]{this.confirmText})
                .setContext(context).setTitle(this.title)
                .setSubtitle(subtitle)
                .setInputText(this.resultText).setStyleType(this.style)
                .setHint(this.hintText)
                .setInputFilters(inputFilters)
                .setOnItemClickListener(AlertDialogBuilder.this);

        dialog = builder.build();
        dialog.setCancelable(isCancelable());
        this.setDismissCallback(dismissCallback);
        dialog.showInputDialog();

        if (customView != null) {
            dialog.addExtView(customView);
        }
    }

    // The same settings under the names the screens use. The left (cancel) button reports -1,
    // the right (confirm) button 0.

    public AlertDialogBuilder setContentView(View view) {
        return setCustomView(view);
    }

    public AlertDialogBuilder setLeftButton(String text) {
        return setCancelText(text);
    }

    public AlertDialogBuilder setNegativeButton(String text) {
        return setCancelText(text);
    }

    public AlertDialogBuilder setNegativeText(String text) {
        return setCancelText(text);
    }

    public AlertDialogBuilder setFirstButtonText(String text) {
        return setCancelText(text);
    }

    public AlertDialogBuilder setLeftButtonText(String text) {
        return setCancelText(text);
    }

    public AlertDialogBuilder setView(View view) {
        return setCustomView(view);
    }

    public AlertDialogBuilder setHint(String hint) {
        return setHintText(hint);
    }

    public AlertDialogBuilder setRightButton(String text) {
        return setConfirmText(text);
    }

    public AlertDialogBuilder setPositiveButton(String text) {
        return setConfirmText(text);
    }

    public AlertDialogBuilder setPositiveText(String text) {
        return setConfirmText(text);
    }

    public AlertDialogBuilder setSecondButtonText(String text) {
        return setConfirmText(text);
    }

    public AlertDialogBuilder setButtonText(String text) {
        return setConfirmText(text);
    }

    public AlertDialogBuilder setOnButtonClickListener(ItemListener listener) {
        return setItemListener(listener);
    }

    public AlertDialogBuilder setOnResult(ItemListener listener) {
        return setItemListener(listener);
    }

    public AlertDialogBuilder setErrorLogId(String errorLogId) {
        return setRequestId(errorLogId);
    }

    /**
     * Sets the message of a confirm dialog; show() opens it.
     */
    public AlertDialogBuilder showConfirm(String message) {
        return setMessage(message);
    }

    public void showError(HttpResponse result) {
        showResponseError(result);
    }

    public void showWithInput() {
        showBuilt();
    }

    /**
     * Returns the text captured at the last button press; it is empty once the fields have been
     * reset.
     */
    public String getInputText() {
        return getResultText();
    }

    /**
     * Holder idiom: INSTANCE is created only when the holder class is first used, and class
     * initialization makes that happen once across threads.
     */
    public static class InstanceHolder {
        private final static AlertDialogBuilder INSTANCE = new AlertDialogBuilder();
    }
}

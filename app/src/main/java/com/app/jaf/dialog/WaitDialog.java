/*
 * Spinner progress dialogs with no title that stay open on outside taps. They show either the
 * default wait text from Resources2 or the text of a given resource id.
 */
package com.app.jaf.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.app.jaf.Resources2;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        // Requested in the constructor, before the dialog is shown, because window features must
        // be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setMessage(context.getText(Resources2.ResourceIds.jaf_wait_dialog_title));
    }

    public WaitDialog(Context context, int resourceId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setMessage(context.getText(resourceId));
    }
}

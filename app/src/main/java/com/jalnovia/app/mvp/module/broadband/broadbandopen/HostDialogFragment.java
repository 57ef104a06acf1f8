package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dialog of a broadband order that hosts one content fragment listening to it (the IMS and the
 * smart-networking dialogs): it closes on the content's choice or cancel and calls closed() when
 * it closed without a choice.
 */
public abstract class HostDialogFragment extends DialogFragment {

    private boolean chosen;

    /** The hosted content, already listening to this dialog. */
    protected abstract Fragment content();

    /** The dialog closed without a choice. */
    protected abstract void closed();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        chosen = false;
        getChildFragmentManager().beginTransaction().add(frame.getId(), content()).commit();
        return frame;
    }

    /** The content chose: the dialog closes without calling closed(). */
    protected void chose() {
        chosen = true;
        dismiss();
    }

    public void onCancel() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!chosen) {
            closed();
        }
    }
}

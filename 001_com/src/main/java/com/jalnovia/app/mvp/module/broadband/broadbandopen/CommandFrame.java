package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;

/**
 * The smart-networking dialog of a broadband order: hosts ZwPackageDialogView and reports the
 * package it chose, or that it closed.
 */
public class CommandFrame extends DialogFragment implements ZwPackageDialogView.DialogListener {

    public interface ZwListener {
        void onZwChosen(AddTvImsBean bean);

        void onZwDismissed();
    }

    private ZwListener listener;
    private boolean chosen;

    public void setListener(ZwListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        ZwPackageDialogView content = new ZwPackageDialogView();
        content.setListener(this);
        chosen = false;
        getChildFragmentManager().beginTransaction().add(frame.getId(), content).commit();
        return frame;
    }

    @Override
    public void onPackageChosen(AddTvImsBean bean) {
        chosen = true;
        if (listener != null) {
            listener.onZwChosen(bean);
        }
        dismiss();
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!chosen && listener != null) {
            listener.onZwDismissed();
        }
    }
}

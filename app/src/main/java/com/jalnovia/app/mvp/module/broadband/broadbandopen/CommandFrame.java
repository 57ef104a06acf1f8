/*
 * Wraps ZwPackageDialogView in the host dialog and relays its outcome to a ZwListener: a chosen
 * package goes to onZwChosen, and a close without a choice goes to onZwDismissed through closed().
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.v4.app.Fragment;

import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;

/**
 * The smart-networking dialog of a broadband order: hosts ZwPackageDialogView and reports the
 * package it chose, or that it closed.
 */
public class CommandFrame extends HostDialogFragment implements ZwPackageDialogView.DialogListener {

    public interface ZwListener {
        void onZwChosen(AddTvImsBean bean);

        void onZwDismissed();
    }

    /**
     * May stay null, in which case both outcomes are dropped.
     */
    private ZwListener listener;

    public void setListener(ZwListener listener) {
        this.listener = listener;
    }

    @Override
    protected Fragment content() {
        ZwPackageDialogView content = new ZwPackageDialogView();
        content.setListener(this);
        return content;
    }

    @Override
    public void onPackageChosen(AddTvImsBean bean) {
        if (listener != null) {
            listener.onZwChosen(bean);
        }
        // chose() marks the dialog as chosen before dismissing it, so onDismiss skips closed() and
        // onZwDismissed does not follow onZwChosen.
        chose();
    }

    @Override
    protected void closed() {
        if (listener != null) {
            listener.onZwDismissed();
        }
    }
}

package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.v4.app.Fragment;

import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;

/**
 * The IMS landline dialog of a broadband order: hosts TvImsChooseTelnumDialogView with this
 * dialog's arguments ("BEAN") and reports the number and package it saved, or that it closed
 * (the IMS step of opening broadband and of the He-family IMS order).
 */
public class ImsDialogFragment extends HostDialogFragment implements TvImsChooseTelnumDialogView.TvImsChooseListener {

    public interface Callback {
        void showImsSolution(AddTvImsBean bean);

        void enableButtons();
    }

    private Callback listener;

    public void setCallback(Callback listener) {
        this.listener = listener;
    }

    @Override
    protected Fragment content() {
        TvImsChooseTelnumDialogView content = new TvImsChooseTelnumDialogView();
        content.setArguments(getArguments());
        content.setListener(this);
        return content;
    }

    @Override
    public void onSave(AddTvImsBean bean) {
        if (listener != null) {
            listener.showImsSolution(bean);
        }
        chose();
    }

    @Override
    protected void closed() {
        if (listener != null) {
            listener.enableButtons();
        }
    }
}

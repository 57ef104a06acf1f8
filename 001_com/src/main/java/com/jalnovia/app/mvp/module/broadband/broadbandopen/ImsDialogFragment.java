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
 * The IMS landline dialog of a broadband order: hosts TvImsChooseTelnumDialogView with this
 * dialog's arguments ("BEAN") and reports the number and package it saved, or that it closed
 * (the IMS step of opening broadband and of the He-family IMS order).
 */
public class ImsDialogFragment extends DialogFragment implements TvImsChooseTelnumDialogView.TvImsChooseListener {

    public interface Callback {
        void showImsSolution(AddTvImsBean bean);

        void enableButtons();
    }

    private Callback listener;
    private boolean chosen;

    public void setCallback(Callback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        TvImsChooseTelnumDialogView content = new TvImsChooseTelnumDialogView();
        content.setArguments(getArguments());
        content.setListener(this);
        chosen = false;
        getChildFragmentManager().beginTransaction().add(frame.getId(), content).commit();
        return frame;
    }

    @Override
    public void onSave(AddTvImsBean bean) {
        chosen = true;
        if (listener != null) {
            listener.showImsSolution(bean);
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
            listener.enableButtons();
        }
    }
}

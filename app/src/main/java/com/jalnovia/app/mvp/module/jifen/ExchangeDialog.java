/*
 * Shows a full-width, centered popup holding one line of text and a confirm image, built from the
 * activity, anchor view and text held in fields. The setters fill those fields and return this for
 * chaining, and show builds the popup from them. Both the confirm tap and the popup's dismiss
 * callback notify the optional ConfirmListener.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.framework.main.view.PopupHelper;

import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * Popup with one line of text and a confirm image. buildPopup reads activity, anchor and content
 * when show runs, so set them first.
 */
public class ExchangeDialog {
    private Activity activity;
    private View anchorView;
    private String content;
    private ConfirmListener listener;

    private void buildPopup() {
        new PopupHelper(activity)
                .setLayoutRes(R.layout.df)
                .setAnchorView(anchorView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setDismissCallback(new PopupHelper.DismissCallback() {
                    @Override
                    public void onDismiss2() {
                        // The listener field is read when this callback runs, not when the popup
                        // is built, so a listener set after show is still used.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setInitializer(new PopupHelper.PopupInitializer() {
                    @Override
                    public void initView(View contentView, final PopupWindow popupWindow) {
                        // The layout must have an ImageView under this id, since a view of another
                        // type makes this cast throw ClassCastException.
                        ImageView confirmView = (ImageView) contentView.findViewById(R.id.u5);
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click is recorded for tracing before it is handled.
                                EventTrace.onClickEvent(v);
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                                // The listener is notified before the window is dismissed, so it
                                // runs while the popup is still open.
                                popupWindow.dismiss();
                            }
                        });

                        TextView contentText = (TextView) contentView.findViewById(R.id.u6);
                        // Content is read when the popup is built, so calling setContent after
                        // show does not change the shown text.
                        contentText.setText(getContent());
                    }
                })
                .show();
    }

    public ExchangeDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ExchangeDialog setAnchor(View anchorView){
        this.anchorView = anchorView;
        return this;
    }

    public ExchangeDialog setContent(String content){
        this.content = content;
        return this;
    }

    public void show(){
        // Nothing is cached between calls, so each call builds a new PopupHelper from the current
        // field values.
        buildPopup();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Not chainable, unlike the other setters. A null listener is allowed and just skips the
     * callbacks.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Builds a non-cancelable prompt in code: a message above a row with an optional negative button
 * and a positive one, both forwarding clicks to the ButtonListener. The public fields are read
 * only in onCreate, so they must be set before the dialog is first shown; later changes show up
 * only through messageView. Neither button closes the dialog, so the listener has to dismiss it.
 */
package net.lanvevan.videocall.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：一条信息，确定按钮，可隐藏的取消按钮
 */
public class CommonDialog extends Dialog {
    public boolean hideNegative;
    public String message;
    public String positiveText = "确定";
    public String negativeText = "取消";
    public ButtonListener listener;
    public TextView messageView;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside touches do not close it, leaving the buttons as the only way out.
        setCancelable(false);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Turns 16 density-independent pixels into pixels, e.g. 32 on a screen of density 2.0; the
        // cast drops any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        messageView = new TextView(context);
        messageView.setText(message);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        Button negative = new Button(context);
        negative.setText(negativeText);
        negative.setVisibility(hideNegative ? View.GONE : View.VISIBLE);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNegative();
            }
        });
        Button positive = new Button(context);
        positive.setText(positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPositive();
            }
        });
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(buttons);
        setContentView(root);
    }

    public interface ButtonListener {
        void onPositive();

        void onNegative();
    }
}

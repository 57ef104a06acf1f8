/*
 * Shows a centered, focusable PopupWindow over the calling activity, built from an image string
 * and optional texts in one of two layouts. The setters store values and listeners and return this
 * so they chain, and they must run before show or showDetail, which read them once while building
 * the views. Both show methods dim the activity window and register a dismiss listener that
 * restores it. The activity is reached only through a WeakReference.
 */
package com.jalnovia.app.mvp.module.substore;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;

import java.lang.ref.WeakReference;

/**
 * 二维码弹出窗口
 */
public class ImagePopup {

    private String imageUrl;            // 图片
    private String text;                // 图片下方文字
    private PopupWindow popupWindow;
    private WeakReference<AppActivity> activityRef; // 调用者activity

    private View.OnClickListener imageClickListener; // 图片点击监听器
    private View.OnClickListener textClickListener;  // 文字点击监听器


    /**
     * The field starts null on a new instance, so this check always passes and the activity is
     * wrapped here.
     */
    public ImagePopup(AppActivity activity) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Changes the activity window, not the popup: 0.5f makes the window half transparent and adds
     * FLAG_DIM_BEHIND, while exactly 1 restores opacity and clears the flag. The exact float
     * comparison holds because callers pass only the literals 0.5f and 1f.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activityRef.get().getWindow().getAttributes();
        lp.alpha = alpha;
        activityRef.get().getWindow().setAttributes(lp);
        if (alpha == 1) {
            activityRef.get().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activityRef.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * 设置图片点击监听器
     *
     * @param onClickListener 点击监听器
     */
    public ImagePopup setImageClickListener(View.OnClickListener onClickListener) {
        imageClickListener = onClickListener;
        return this;
    }

    /**
     * Attached only by showDetail; show ignores it.
     */
    private View.OnLongClickListener imageLongClickListener;

    public ImagePopup setImageLongClickListener(View.OnLongClickListener onLongClickListener) {
        imageLongClickListener = onLongClickListener;
        return this;
    }

    /**
     * 设置图片URL地址
     *
     * @param imageUrl 图片地址
     */
    public ImagePopup setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * 显示PopupWindow
     */
    public void show() {
        // The throwaway LinearLayout parent lets the root's layout params be resolved, and
        // attachToRoot false keeps the view detached for the PopupWindow to host.
        View rootView = activityRef.get().getLayoutInflater().inflate(R.layout.se, new LinearLayout(activityRef.get()), false);

        //访问View
        ImageView imageView = (ImageView) rootView.findViewById(R.id.bdx);
        TextView desc = (TextView) rootView.findViewById(R.id.bdy);

        //设置数据
        if (!TextUtils.isEmpty(imageUrl)) {
            // The string goes to ImageUtils.decodeBase64Bitmap rather than being loaded as a URL;
            // a null bitmap leaves the layout's own image.
            Bitmap bitmap = ImageUtils.decodeBase64Bitmap(imageUrl);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        // With text empty, the view keeps its layout text.
        if (!TextUtils.isEmpty(text)) {
            desc.setText(text);
        }
        imageView.setOnClickListener(imageClickListener);
        desc.setOnClickListener(textClickListener);
        // The text view stays only when a click listener exists; showQrcodePopup passes a save
        // listener, so there the text is the save action.
        if (textClickListener == null) {
            desc.setVisibility(View.GONE);
        }
        // True makes the popup focusable so it receives key events such as back; the field is
        // replaced on each call and refers to the last popup shown.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background keeps the layout's own look and, with setOutsideTouchable, lets
        // a touch outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Any dismissal, including an outside touch, restores full alpha and clears the dim flag
        // set on the next line.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        setWindowAlpha(0.5f); // 设置背景透明度
        // Anchored to the content view with CENTER and zero offsets, so the popup sits in the
        // middle of the window.
        popupWindow.showAtLocation((View) activityRef.get().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }


    /**
     * 设置文字点击监听器
     *
     * @param onClickListener 点击监听器
     */
    public ImagePopup setTextClickListener(View.OnClickListener onClickListener) {
        textClickListener = onClickListener;
        return this;
    }

    /**
     * 设置二维码下方文字内容
     *
     * @param text 文字内容
     */
    public ImagePopup setText(String text) {
        // Stores text, which show displays, and detailText, which showDetail displays.
        this.text = text;
        this.detailText = text;
        return this;
    }

    private String detailText; // 图片下方文字描述
    private String secondaryText; // 图片下方次级文字描述

    /**
     * 显示PopupWindow
     */
    public void showDetail() {
        // Uses a different layout from show, and only the long-click listener is attached, so
        // image and text click listeners have no effect here.
        View rootView = activityRef.get().getLayoutInflater().inflate(R.layout.sf, new LinearLayout(activityRef.get()), false);

        //访问View
        ImageView imageView = (ImageView) rootView.findViewById(R.id.bdx);
        TextView detailTextView = (TextView) rootView.findViewById(R.id.qo);
        TextView secondaryTextView = (TextView) rootView.findViewById(R.id.azy);

        //设置数据
        if (!TextUtils.isEmpty(imageUrl)) {
            Bitmap bitmap = ImageUtils.decodeBase64Bitmap(imageUrl);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        // Each text view becomes VISIBLE only when its text is non-empty; otherwise it keeps the
        // visibility from the layout.
        if (!TextUtils.isEmpty(detailText)) {
            detailTextView.setText(detailText);
            detailTextView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(secondaryText)) {
            secondaryTextView.setText(secondaryText);
            secondaryTextView.setVisibility(View.VISIBLE);
        }

        imageView.setOnLongClickListener(imageLongClickListener);

        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        setWindowAlpha(0.5f); // 设置背景透明度
        popupWindow.showAtLocation((View) activityRef.get().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    /**
     * 设置二维码下方次级文字内容
     *
     * @param secondaryText 文字内容
     */
    public ImagePopup setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        return this;
    }
}

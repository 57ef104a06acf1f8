/*
 * Shows a PopupWindow built from a layout resource and anchored to a view in the given activity.
 * Callers set the layout, anchor, gravity, initializer and an optional size through chained
 * setters, then call one of the show methods. The first show inflates the layout and creates the
 * window; later calls reuse it, so size or layout changes made after that have no effect. While
 * the popup shows, the activity window is dimmed to half alpha unless dimming is turned off. The
 * dismiss listener restores full alpha before passing control to the optional DismissCallback.
 */
package app.framework.main.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗帮助类
 */
public class PopupHelper {
    /**
     * Window that gets dimmed and restored; also the context for inflation and resources.
     */
    private Activity activity;
    /**
     * Null until the first show call creates it, then kept and reused.
     */
    private PopupWindow popupWindow;
    /**
     * Must be set before the first show, since window creation calls it without a null check.
     */
    private PopupInitializer initializer;
    private View anchorView;
    private int gravity;
    private DismissCallback dismissCallback;
    private int layoutRes;
    /**
     * 0 means WRAP_CONTENT; setWidth and setHeight only take effect before the window is created.
     */
    private int popupWidth = 0;
    private int popupHeight = 0;
    private int extraOffset = 0;
    private boolean dimBackground = true;


    public PopupHelper(Activity activity) {
        this.activity = activity;
    }


    public PopupHelper(Activity activity, final View anchorView, int gravity,
                       final int layoutRes, final PopupInitializer initializer) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.gravity = gravity;
        this.layoutRes = layoutRes;
        this.initializer = initializer;

    }


    /**
     * Changes the alpha of the whole activity window, not only the popup: 1 clears the dim-behind
     * flag, any other value sets it, and setAttributes applies the change.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    private void createPopupWindow() {
        // Inflated without a parent, so the root's own layout params are dropped and the window
        // size chosen below decides the size.
        final View windowView = LayoutInflater.from(activity).inflate(layoutRes, null);
        // Each zero dimension becomes WRAP_CONTENT; for example setWidth(600) alone gives a window
        // 600 pixels wide whose height wraps its content.
        if (popupWidth == 0 && popupHeight == 0) {
            popupWindow = new PopupWindow(windowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow = new PopupWindow(windowView, popupWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : popupWidth,
                    popupHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : popupHeight);
        }
        // The initializer runs before the defaults below, so those defaults, including the dismiss
        // listener, override any of the same settings it makes.
        initializer.initView(windowView, popupWindow);
        //点击外部可消失
        popupWindow.setOutsideTouchable(true);
        //设置可以动画
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setTouchable(true);
        // Focusable lets the popup take key and text input, such as an edit field in the layout.
        popupWindow.setFocusable(true);
        //软键盘弹出时调整布局大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Gives the window a non-null, empty background; PopupWindow relies on a background to
        // handle outside touches and the back key on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimBackground) {
                    setBackgroundAlpha(1f);
                }
                if (dismissCallback != null) {
                    dismissCallback.onDismiss2();
                }

            }
        });


    }

    public PopupHelper setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupHelper setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    /**
     * 设置弹窗关闭的回调方法
     */
    public PopupHelper setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
        return this;
    }

    public PopupHelper setInitializer(PopupInitializer initializer) {
        this.initializer = initializer;
        return this;
    }

    /**
     * 设置是否需要背景变暗
     */
    public PopupHelper setDimBackground(Boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    /**
     * 显示到底部
     */
    public void showAtBottom() {
        if (popupWindow == null) {
            createPopupWindow();
        }
        // Calls made while the popup is already visible do nothing, so the dim is not applied
        // twice.
        if (!popupWindow.isShowing()) {
            if (dimBackground) {
                setBackgroundAlpha(0.5f);
            }
            // The y offset lifts the popup by the navigation bar height, which is 0 on devices
            // with a hardware menu or back key; with a bottom gravity this keeps it above the bar.
            popupWindow.showAtLocation(anchorView, gravity, 0, getNavigationBarHeight());
        }
    }

    /**
     * 设置X，Y偏移量显示
     */
    public void showAtOffset(int x, int y) {
        if (popupWindow == null) {
            createPopupWindow();
        }
        if (!popupWindow.isShowing()) {
            if (dimBackground) {
                setBackgroundAlpha(0.5f);
            }
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int xPos = location[0];
            int yPos = location[1];
            // The offsets are added to the anchor's screen position: an anchor at (100, 400) and
            // showAtOffset(10, 20) give (110, 420), read relative to the gravity.
            popupWindow.showAtLocation(anchorView, gravity, xPos + x, yPos + y);
        }
    }

    public PopupHelper setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }


    /**
     * 显示（设置gravity显示位置）
     */
    public void show() {
        if (popupWindow == null) {
            createPopupWindow();
        }
        if (!popupWindow.isShowing()) {
            if (dimBackground) {
                setBackgroundAlpha(0.5f);
            }
            popupWindow.showAtLocation(anchorView, gravity, 0, 0);
        }
    }

    /** Shows the popup, as show(). */
    public void display() {
        show();
    }

    public PopupHelper setWidth(int width) {
        this.popupWidth = width;
        return this;
    }

    /**
     * 显示在锚点View的下方
     */
    public void showBelowAnchor() {
        if (popupWindow == null) {
            createPopupWindow();
        }
        if (!popupWindow.isShowing()) {
            if (dimBackground) {
                setBackgroundAlpha(0.5f);
            }
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            int xPos = location[0];
            int yPos = location[1];
            // Only y uses the anchor: an anchor at screen y 300 and 80 pixels high gives 300 + 80
            // + 5 = 385, while x stays 0, so horizontal placement comes from the gravity.
            popupWindow.showAtLocation(anchorView, gravity, 0, yPos + anchorView.getHeight() + 5);

        }
    }


    /*
 * 获得虚拟按键的高度
 */
    public int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        // Returns 0 when the device has a permanent menu key or a hardware back key; otherwise
        // returns the platform's navigation_bar_height dimension in pixels.
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            // 获取NavigationBar的高度
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    public PopupHelper setHeight(int popupHeight) {
        this.popupHeight = popupHeight;
        return this;
    }

    public PopupHelper setExtraOffset(int extraOffset) {
        this.extraOffset = extraOffset;
        return this;
    }

    /**
     * Called once per helper, when the window is first created, because the window is cached
     * afterwards.
     */
    public interface PopupInitializer {
        /**
         * 初始化PopupWindow 的回调
         *
         * @param view   PopupWindow的视图
         * @param window 这里向使用者暴露出PopupWindow 的指定可以让使用者设置一些属性
         */
        void initView(View view, PopupWindow window);
    }

    /**
     * A PopupInitializer under the name some screens use.
     */
    public interface OnViewCreatedListener extends PopupInitializer {
        void onViewCreated(View view, PopupWindow window);

        /**
         * Lets an OnViewCreatedListener be passed to setInitializer: window creation calls
         * initView, which forwards here.
         */
        @Override
        default void initView(View view, PopupWindow window) {
            onViewCreated(view, window);
        }
    }

    /**
     * Runs on every dismissal, after the activity alpha has been restored.
     */
    public interface DismissCallback {
        /**
         * 弹窗关闭的回调方法
         */
        void onDismiss2();
    }
}

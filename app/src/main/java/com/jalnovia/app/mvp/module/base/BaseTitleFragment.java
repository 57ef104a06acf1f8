/*
 * Base fragment for a title bar with left, middle and right text views, each of which can have its
 * own click callback. A constructor stores the title, side texts, icons and callbacks. initViews
 * runs once the views are bound: it applies those values and registers this fragment as click
 * handler only for sides that have a callback. onClick sends a tap to the callback for the tapped
 * view's id, and onDestroy drops every callback.
 */
package com.jalnovia.app.mvp.module.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class BaseTitleFragment extends SimpleBaseFragment implements View.OnClickListener {
    /**
     * The three empty subinterfaces only mark which side a callback belongs to; the
     * single-callback constructor picks the side by checking the callback's type.
     */
    public interface TitleClickListener {

        void onTitleClick();

    }

    public interface LeftTitleListener extends TitleClickListener {

    }

    public interface RightTitleListener extends TitleClickListener {

    }

    public interface MiddleTitleListener extends TitleClickListener {

    }


    private LeftTitleListener leftListener;

    private RightTitleListener rightListener;

    private MiddleTitleListener middleListener;

    private String title;

    private String leftText, rightText;

    private int leftIcon, rightIcon;

    @BindView(R.id.pc)
    TextView tv_title_left;
    @BindView(R.id.n5)
    TextView tv_title_middle;
    @BindView(R.id.y1)
    TextView tv_title_right;


    /**
     * The public no-argument constructor lets the system recreate the fragment, but a recreated
     * instance has no title, texts or callbacks, since only the other constructors set them.
     */
    public BaseTitleFragment() {

    }

    /**
     * @param title 标题
     * @param text  左边标题文字/右边标题文字
     * @param icon  左边标题图片/右边标题图片
     * @param s     左边标题监听/右边标题监听
     */
    @SuppressLint("ValidFragment")
    public BaseTitleFragment(String title, String text, int icon, TitleClickListener s) {
        // The checks run left, then right, then middle, so an object that implements several
        // markers is treated as left. A middle callback ignores text and icon, and a plain
        // TitleClickListener sets only the title.
        if (s instanceof LeftTitleListener) {
            leftText = text;
            leftIcon = icon;
            leftListener = (LeftTitleListener) s;
        } else if (s instanceof RightTitleListener) {
            rightText = text;
            rightIcon = icon;
            rightListener = (RightTitleListener) s;
        } else if (s instanceof MiddleTitleListener) {
            middleListener = (MiddleTitleListener) s;

        }
        this.title = title;


    }

    @SuppressLint("ValidFragment")
    public BaseTitleFragment(String title, String leftText, int leftIcon, String rightText, int rightIcon, LeftTitleListener leftListener, RightTitleListener rightListener) {
        this.rightListener = rightListener;
        this.leftListener = leftListener;
        this.title = title;
        this.leftText = leftText;
        this.leftIcon = leftIcon;
        this.rightText = rightText;
        this.rightIcon = rightIcon;
    }

    @Override
    public void initViews() {

        tv_title_middle.setText(title);
        if (middleListener != null)
            tv_title_middle.setOnClickListener(this);
        if (leftListener != null) {
            // With a left callback but neither text nor a positive icon id, the view keeps what
            // its layout shows and still becomes clickable.
            if (!TextUtils.isEmpty(leftText) || leftIcon > 0)
                setLeftTitle(leftText, leftIcon);
            tv_title_left.setOnClickListener(this);

        } else {
            // With no callback the side is blanked: null text and drawable id 0, which removes any
            // drawable.
            setLeftTitle(null, 0);
        }
        if (rightListener != null) {
            if (!TextUtils.isEmpty(rightText) || rightIcon > 0)
                setRightTitle(rightText, rightIcon);
            tv_title_right.setOnClickListener(this);
        } else {
            setRightTitle(null, 0);
        }
    }

    public void setLeftTitle(String title, int res) {
        tv_title_left.setText(title);
        // The icon goes in the left drawable slot here and in the right slot in setRightTitle, so
        // each icon sits on the outer edge of its side.
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ea;
    }

    public void setRightTitle(String title, int res) {
        tv_title_right.setText(title);
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    @Override
    public void onClick(View v) {
        // The tap is reported to EventTrace before dispatch; the case ids match the ids the three
        // views are bound to.
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.pc:
                if (leftListener != null)
                    leftListener.onTitleClick();
                break;
            case R.id.n5:
                if (middleListener != null)
                    middleListener.onTitleClick();
                break;
            case R.id.y1:
                if (rightListener != null)
                    rightListener.onTitleClick();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (leftListener != null) leftListener = null;
        if (middleListener != null) middleListener = null;
        if (rightListener != null) rightListener = null;
    }
}

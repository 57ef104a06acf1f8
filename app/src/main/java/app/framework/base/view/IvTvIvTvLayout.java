/*
 * Builds a horizontal bar of up to two clickable sides from XML attributes. Each side is a
 * LinearLayout holding one TextView, whose left compound drawable is the side's icon. init creates
 * both side containers and texts, reads the styled attributes once and passes them to initSide for
 * the left side and then the right, so the left side is added first when both exist. Both sides
 * share one debounced click listener, which tells them apart by identity and forwards to the
 * OnSideClickListener set later. The setters act on the fields, so a side that initSide skipped
 * still accepts text or state but shows nothing.
 */
package app.framework.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.app.R;

import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ScreenUtils;

/**
 * Horizontal bar with up to two equal-width sides, each a text with an optional left icon. Sides
 * are added from XML attributes, so a view built with only a context shows none.
 */
public class IvTvIvTvLayout extends LinearLayout {

    /**
     * clickListener compares the clicked view against these two containers by reference to pick
     * the callback.
     */
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;

    /**
     * Receives side clicks; while it is null, clicks are dropped.
     */
    private OnSideClickListener sideClickListener;

    private TextView leftText;

    private TextView rightText;

    /**
     * Each margin is 10 dp converted to pixels once per instance and applied around each side's
     * container.
     */
    private final int marginTop = ScreenUtils.dpToPx(10.0F);
    private final int marginRight = ScreenUtils.dpToPx(10.0F);
    private final int marginBottom = ScreenUtils.dpToPx(10.0F);
    private final int marginLeft = ScreenUtils.dpToPx(10.0F);

    public interface OnSideClickListener {

        /**
         * 左侧点击回调
         */
        void onLeftClick();

        /**
         * 右侧点击回调
         */
        void onRightClick();
    }

    /**
     * One listener is attached to both side containers; DebouncedClickListener hands filtered
     * clicks to onDebouncedClick, and a view other than the two containers does nothing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            if (v == leftLayout) {
                if (sideClickListener != null) {
                    sideClickListener.onLeftClick();
                }
            } else if (v == rightLayout) {
                if (sideClickListener != null) {
                    sideClickListener.onRightClick();
                }
            }
        }
    };

    public IvTvIvTvLayout(Context context) {
        super(context);
        init(context, null);
    }

    public IvTvIvTvLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IvTvIvTvLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads this side's text, color, size, icon and background from the typed array, choosing the
     * left or right attribute index by isLeft. The side is added only if it has text or an icon.
     */
    private void initSide(Context context, TypedArray typeA, LinearLayout sideLayout, boolean isLeft,
                          TextView sideText) {
        String text = typeA.getString(isLeft ? R.styleable._IvTvIvTvLayout_leftText : R.styleable._IvTvIvTvLayout_rightText);
        ColorStateList colorStateList = typeA.getColorStateList(isLeft ? R.styleable._IvTvIvTvLayout_leftTextColor : R.styleable._IvTvIvTvLayout_rightTextColor);
        // Text size defaults to 16 dp in pixels when the attribute is absent and is applied in
        // pixel units below, so it is not scaled twice.
        float textSize = typeA.getDimension(isLeft ? R.styleable._IvTvIvTvLayout_leftTextSize : R.styleable._IvTvIvTvLayout_rightTextSize, ScreenUtils.dpToPx(16.0F));

        Drawable leftImage = typeA.getDrawable(isLeft ? R.styleable._IvTvIvTvLayout_leftImage : R.styleable._IvTvIvTvLayout_rightImage);
        Drawable leftBackground = typeA.getDrawable(isLeft ? R.styleable._IvTvIvTvLayout_leftBackground : R.styleable._IvTvIvTvLayout_rightBackground);
        // 没有文字也没有图标时不添加该侧
        if (TextUtils.isEmpty(text) && leftImage == null) {
            return;
        }
        // Zero width with weight 1 gives every added side an equal share of the width; when only
        // one side is present it takes the full width minus its margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (0, LayoutParams.MATCH_PARENT, 1.0F);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        // The MATCH_PARENT height is replaced here by a fixed 44 dp, so the side's height does not
        // follow the bar.
        layoutParams.height = ScreenUtils.dpToPx(44.0F);
        LinearLayout.LayoutParams textViewParams =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        sideText.setText(text);
        sideText.setTextColor(colorStateList);
        sideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The gap between icon and text is 30 raw pixels, not converted from dp.
        sideText.setCompoundDrawablePadding(30);
        sideText.setCompoundDrawablesWithIntrinsicBounds(leftImage, null, null, null);
        sideText.setGravity(Gravity.CENTER);
        sideText.setLayoutParams(textViewParams);

        sideLayout.addView(sideText);
        sideLayout.setBackgroundDrawable(leftBackground);
        sideLayout.setGravity(Gravity.CENTER);
        // Clicks go to the side container rather than the TextView, so the whole area of the side
        // is clickable.
        sideLayout.setOnClickListener(clickListener);
        addView(sideLayout, layoutParams);
    }

    private void init(Context context, AttributeSet attrs) {
        leftLayout = new LinearLayout(context);
        rightLayout = new LinearLayout(context);

        // attrs is null for the context-only constructor, so every lookup returns its default, no
        // side has text or an icon, and nothing is added.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable._IvTvIvTvLayout);
        leftText = new TextView(context);
        rightText = new TextView(context);

        initSide(context, typedArray, leftLayout, true, leftText);
        initSide(context, typedArray, rightLayout, false, rightText);

        // The typed array may be recycled only after both initSide calls have read from it.
        typedArray.recycle();
    }

    /**
     * 设置左侧是否可用
     *
     * @param enable 是否可用状态
     */
    public void setLeftEnable(boolean enable) {
        // Children are disabled along with the container so the text can show its disabled color
        // from a ColorStateList; a disabled container receives no clicks.
        for (int i = 0; i < leftLayout.getChildCount(); i++) {
            leftLayout.getChildAt(i).setEnabled(enable);
        }
        leftLayout.setEnabled(enable);
    }

    /**
     * 设置左侧text
     *
     * @param text 要设置的text
     */
    public void setLeftText(String text) {
        leftText.setText(text);
    }

    /**
     * 设置左侧可见性
     *
     * @param visibility 可见性状态
     */
    public void setLeftVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    /**
     * 设置点击回调
     *
     * @param sideClickListener 回调listener
     */
    public void setOnClickListener(OnSideClickListener sideClickListener) {
        // This overload takes OnSideClickListener, not View.OnClickListener, so it only sets the
        // side callback and leaves the bar's own click handling alone.
        this.sideClickListener = sideClickListener;
    }

    /**
     * 设置右侧可用状态
     *
     * @param enable 可用状态
     */
    public void setRightEnable(boolean enable) {
        for (int i = 0; i < rightLayout.getChildCount(); i++) {
            rightLayout.getChildAt(i).setEnabled(enable);
        }
        rightLayout.setEnabled(enable);
    }

    /**
     * 设置右侧text
     *
     * @param text 要设置的text
     */
    public void setRightText(String text) {
        rightText.setText(text);
    }

    /**
     * 设置右侧可见性
     *
     * @param visibility 可见性
     */
    public void setRightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }
}

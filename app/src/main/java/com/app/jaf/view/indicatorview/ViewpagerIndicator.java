/*
 * Draws tab titles in equal-width columns and a short bar under the current tab. Tapping a title
 * selects that page on the attached ViewPager. The pager's scroll callbacks move the bar, and its
 * selection callback recolours the titles. setViewPager and setTabTitles can be called in either
 * order, because each one recolours from the stored position.
 */
package com.app.jaf.view.indicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab titles over a ViewPager, with a bar under the current tab that follows the
 * swipe. Tapping a title shows its page.
 */
public class ViewpagerIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#0085d0");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * The page on the left edge during a swipe, and how far (0 to 1) the swipe has moved toward
     * the next page; together they place the bar.
     */
    private int position;
    private float offset;

    public ViewpagerIndicator(Context context) {
        this(context, null);
    }

    public ViewpagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        barPaint.setColor(COLOR_SELECTED);
    }

    public void setTabTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Each click listener keeps its own copy of the loop index, so tab i always selects
            // page i.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                }
            });
            // Width 0 with weight 1 gives every title the same share of the row, which the bar's
            // maths in dispatchDraw depends on.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Titles replaced after a page is already selected take the current highlight again.
        highlight(position);
    }

    public void setViewPager(ViewPager pager, int start) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int pixels) {
                // The bar follows the finger continuously, while title colours only change once a
                // page is selected.
                position = pos;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                highlight(pos);
            }
        });
        pager.setCurrentItem(start);
        // Set by hand as well, because setCurrentItem might not report a scroll to this listener.
        // offset keeps its old value.
        position = start;
        highlight(start);
    }

    private void highlight(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // Example: 400 px wide with 4 tabs gives width 100. Page 1 half-swiped (offset 0.5) gives
        // left = 100 × 1.5 + 25 = 175, so the bar spans 175 to 225, half a tab and centred, and it
        // is 2 dp tall at the bottom.
        float width = getWidth() / (float) getChildCount();
        float left = width * (position + offset) + width / 4;
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, left + width / 2, getHeight(), barPaint);
    }
}

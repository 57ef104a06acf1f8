/*
 * ListView that measures itself tall enough for all of its rows, so it can sit inside a scrolling
 * parent.
 */
package app.framework.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * listview 适应scroll.
 */
public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE shifted right by 2 is the largest size a MeasureSpec's 30-bit size field
        // holds; with AT_MOST this lets ListView measure every item.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the page-flipping view. It shows the
// adapter's view for the displayed page and reports page moves through onMoveToChild.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ReaderView extends FrameLayout {
    private Adapter adapter;
    private int current;
    private View displayed;

    public interface ViewMapper {
        void applyToView(View view);
    }

    public ReaderView(Context context) {
        super(context);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        resetupChildren();
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    public void setDisplayedViewIndex(int index) {
        if (adapter != null && index >= 0 && index < adapter.getCount()) {
            current = index;
            resetupChildren();
            onMoveToChild(index);
        }
    }

    public View getDisplayedView() {
        return displayed;
    }

    public void applyToChildren(ViewMapper mapper) {
        if (displayed != null) {
            mapper.applyToView(displayed);
        }
    }

    public void refresh(boolean reflow) {
        resetupChildren();
    }

    public void resetupChildren() {
        removeAllViews();
        displayed = null;
        if (adapter != null && current < adapter.getCount()) {
            displayed = adapter.getView(current, null, this);
            addView(displayed);
        }
    }

    protected void onMoveToChild(int i) {
    }

    protected void onTapMainDocArea() {
    }

    protected void onDocMotion() {
    }
}

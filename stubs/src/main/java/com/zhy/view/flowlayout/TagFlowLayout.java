// Stand-in for TagFlowLayout (com.zhy.view.flowlayout, not served): a FlowLayout of the tags of a
// TagAdapter, each in a checkable frame; a tap selects or deselects a tag, keeping at most
// max_select tags selected (1: a tap moves the selection; -1, the default: no limit). The
// selected state reaches the tag view (duplicateParentState), so selectors in its background show
// it. A layout may set the count with an integer attribute named max_select.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private int selectedMax = -1;
    private final Set<Integer> selected = new HashSet<>();
    /**
     * This stub has no tag-click listener and keeps no selection in saved instance state, so the
     * selection is lost when the view is recreated; the real TagFlowLayout offers both.
     */
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // The attribute is matched by its name in any namespace here, while the real view
                // reads max_select through its own styleable attributes.
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    selectedMax = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        selected.clear();
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    /** Clears the selection when more tags than the new count are selected. */
    public void setMaxSelectCount(int count) {
        if (selected.size() > count) {
            selected.clear();
        }
        selectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    void onChanged() {
        selected.clear();
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        @SuppressWarnings("unchecked")
        TagAdapter<Object> tags = (TagAdapter<Object>) adapter;
        Set<Integer> preChecked = tags.getPreCheckedList();
        for (int i = 0; i < tags.getCount(); i++) {
            View tagView = tags.getView(this, i, tags.getItem(i));
            final TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            } else {
                int margin = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
                MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            if (preChecked.contains(i) || tags.setSelected(i, tags.getItem(i))) {
                setChildChecked(i, container);
                selected.add(i);
            }
            tagView.setClickable(false);
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(container, position);
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (selectedMax == 1 && selected.size() == 1) {
                Integer previous = selected.iterator().next();
                setChildUnChecked(previous, (TagView) getChildAt(previous));
                selected.remove(previous);
            } else if (selectedMax > 0 && selected.size() >= selectedMax) {
                return;
            }
            setChildChecked(position, child);
            selected.add(position);
        } else {
            setChildUnChecked(position, child);
            selected.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        adapter.onSelected(position, view.getChildAt(0));
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        adapter.unSelected(position, view.getChildAt(0));
    }

    /** The checkable frame around each tag. */
    static final class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(states, CHECKED_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}

package com.app.jaf.recyclerview.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.jaf.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * ItemAdapter whose rows also report taps on their own clickable child views (buttons, views
 * marked clickable in the layout and left without a listener by bindItem) to an
 * OnHeaderFooterClickListener, with the row's list position; a tap on the row itself goes to it
 * too, with the row view.
 */
public abstract class HeaderFooterAdapter<T> extends ItemAdapter<T> {

    public interface OnItemClickListener<T> extends ItemAdapter.OnItemClickListener<T> {
    }

    public interface OnHeaderFooterClickListener {
        void onHeaderFooterClick(HeaderFooterAdapter adapter, View view, int position);
    }

    private OnHeaderFooterClickListener onHeaderFooterClickListener;
    private final Map<BaseViewHolder, Integer> boundPositions = new WeakHashMap<>();
    private final List<View> headers = new ArrayList<>();
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE / 2;

    public HeaderFooterAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public void setOnHeaderFooterClickListener(OnHeaderFooterClickListener listener) {
        this.onHeaderFooterClickListener = listener;
    }

    /** A view shown above the rows; rows keep their list positions. */
    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? TYPE_HEADER_BASE + position : super.getItemViewType(position - headers.size());
    }

    // Subclasses name the row layout under one of these names; the chain ends at 0 (no layout).
    @Override
    protected int getItemType(int position, T item) {
        return getLayoutId(position, item);
    }

    protected int getLayoutId(int position, T item) {
        return getLayoutIdForItem(position, item);
    }

    protected int getLayoutIdForItem(int position, T item) {
        return getItemLayout(position, item);
    }

    protected int getItemLayout(int position, T item) {
        return getItemLayoutId(position, item);
    }

    protected int getItemLayoutId(int position, T item) {
        return 0;
    }

    // Subclasses fill rows in bindItem or, under its other name, convert.
    @Override
    protected void bindItem(BaseViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    protected void convert(BaseViewHolder holder, T item, int position) {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
            return new BaseViewHolder(headers.get(viewType - TYPE_HEADER_BASE), context);
        }
        final BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder.itemView instanceof ViewGroup) {
            wireChildren(holder, (ViewGroup) holder.itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (position < headers.size()) {
            return;
        }
        boundPositions.put(holder, position - headers.size());
        super.onBindViewHolder(holder, position - headers.size());
    }

    // Runs before any bindItem, so listeners that bindItem sets later replace these.
    private void wireChildren(final BaseViewHolder holder, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.isClickable() && child.getId() != View.NO_ID && !child.hasOnClickListeners()) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer position = boundPositions.get(holder);
                        if (onHeaderFooterClickListener != null && position != null) {
                            onHeaderFooterClickListener.onHeaderFooterClick(HeaderFooterAdapter.this, v, position);
                        }
                    }
                });
            }
            if (child instanceof ViewGroup) {
                wireChildren(holder, (ViewGroup) child);
            }
        }
    }

    @Override
    protected void onRowClick(View view, T item, int position) {
        super.onRowClick(view, item, position);
        if (onHeaderFooterClickListener != null) {
            onHeaderFooterClickListener.onHeaderFooterClick(this, view, position);
        }
    }
}

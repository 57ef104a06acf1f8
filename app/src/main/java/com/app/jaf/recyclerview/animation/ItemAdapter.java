package com.app.jaf.recyclerview.animation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jaf.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * List adapter over a caller-owned list: each row's view type is the layout id that getItemType
 * names, bindItem fills the row, and a tap on a row reports the row's item and list position.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    protected final Context context;
    protected final List<T> items;
    private OnItemClickListener<? super T> onItemClickListener;

    public ItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /** The layout of the row at position; it is also the row's view type. */
    protected abstract int getItemType(int position, T item);

    protected abstract void bindItem(BaseViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener<? super T> listener) {
        this.onItemClickListener = listener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position, items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BaseViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final T item = items.get(position);
        // Set before bindItem, so a row listener that bindItem sets wins.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(v, item, position);
            }
        });
        bindItem(holder, item, position);
    }

    /** A tap on the row at position. */
    protected void onRowClick(View view, T item, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, item, position);
        }
    }
}

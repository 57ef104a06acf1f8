package com.app.jaf.recyclerview.irecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of items that reports taps on rows: subclasses create and bind the rows and
 * hand each new holder to initHolder (or setupClickListener) to have its taps reported.
 */
public abstract class RecyclerViewCallbacks extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    private final List<Object> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /** Replaces the items and redraws the list. */
    public void setItems(Collection<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setData(Collection<?> newItems) {
        setItems(newItems);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnHeaderFooterClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** Reports taps on the holder's row to the item click listener. */
    @SuppressWarnings("unchecked")
    public void initHolder(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION
                        && position < items.size()) {
                    onItemClickListener.onItemClick(v, items.get(position), position);
                }
            }
        });
    }

    public void setupClickListener(RecyclerView.ViewHolder holder) {
        initHolder(holder);
    }
}

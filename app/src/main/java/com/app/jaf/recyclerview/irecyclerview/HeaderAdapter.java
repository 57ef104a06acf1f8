/*
 * Lets an adapter meet the sticky-header contract by writing onCreateHeaderViewHolder and
 * onBindHeaderViewHolder; the default methods forward createHeaderViewHolder and
 * bindHeaderViewHolder to them, so SectionDecoration reaches them unchanged.
 */
package com.app.jaf.recyclerview.irecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/** StickyHeaderAdapter under the method names some adapters use. */
public interface HeaderAdapter<VH extends RecyclerView.ViewHolder> extends StickyHeaderAdapter<VH> {
    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    @Override
    default VH createHeaderViewHolder(ViewGroup parent) {
        return onCreateHeaderViewHolder(parent);
    }

    @Override
    default void bindHeaderViewHolder(VH holder, int position) {
        onBindHeaderViewHolder(holder, position);
    }
}

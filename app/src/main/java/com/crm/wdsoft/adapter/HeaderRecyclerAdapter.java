/*
 * Adapts a list to a RecyclerView, with a factory creating and binding rows. View types are
 * derived from selectedPosition: when a HeaderProvider is set, the selected row is created from
 * its holder. Any change of selection, through setSelectedPosition or a tap, calls
 * notifyDataSetChanged so every row's type is worked out again. Binding always goes through the
 * factory, even for the provider's holder.
 */
package com.crm.wdsoft.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.framework.main.holder.BaseHolder;

import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

/**
 * RecyclerView adapter over a plain list whose rows come from a ViewHolderFactory. The selected
 * row is drawn with the holder from the HeaderProvider (when one is set); a tap selects the row
 * and reports it to the click listener.
 */
public class HeaderRecyclerAdapter extends RecyclerView.Adapter<BaseHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public interface ViewHolderFactory {
        BaseHolder createHolder(int viewType);

        void bindHolder(BaseHolder holder, Object data);
    }

    public interface HeaderProvider {
        BaseHolder getHeaderHolder();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseHolder holder, Object data, int position);
    }

    private final List<?> items;
    private final ViewHolderFactory factory;
    private HeaderProvider headerProvider;
    private OnItemClickListener clickListener;
    /**
     * -1 means no selection and matches no row.
     */
    private int selectedPosition = -1;

    public HeaderRecyclerAdapter(List<?> items, ViewHolderFactory factory) {
        this.items = items;
        this.factory = factory;
    }

    public void setHeaderProvider(HeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: selectedPosition 2 with a provider gives type 1 at position 2 and 0 elsewhere.
        // With no provider every row is type 0.
        return headerProvider != null && position == selectedPosition ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory is only ever asked for TYPE_ITEM (0); the provider supplies every type-1
        // holder RecyclerView creates.
        return viewType == TYPE_HEADER ? headerProvider.getHeaderHolder() : factory.createHolder(viewType);
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {
        final Object data = items.get(position);
        // The provider's holder is bound here too, so bindHolder must accept it.
        factory.bindHolder(holder, data);
        // The listener is replaced on each bind and reads the position at tap time; a holder being
        // removed (NO_POSITION) ignores the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection is updated and the list refreshed before the listener runs, so the
                // tapped row is already redrawn as the selected type.
                setSelectedPosition(current);
                if (clickListener != null) {
                    clickListener.onItemClick(holder, items.get(current), current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return items == null ? 0 : items.size();
    }
}

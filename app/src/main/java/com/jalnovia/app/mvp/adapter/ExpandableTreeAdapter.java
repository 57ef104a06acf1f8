/*
 * Shows a flat list of `ProductDetail.Option` rows in which rank-2 rows are collapsible headers
 * and rank-3 rows are details. Tapping a header calls `expand` or `collapse`, which insert or
 * remove that header's children directly after it in `options` and flip the header's enabled flag.
 * The enabled flag also drives the arrow rotation on rebind. An optional `CountView` listener is
 * told a row index after each change.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.ProductDetail;
import com.jalnovia.app.mvp.presenter.flowmanager.ProductContract;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class ExpandableTreeAdapter extends HeaderFooterAdapter<ProductDetail.Option>{

    private Context context;
    private ProductContract.CountView listener;
    /**
     * Set to the list given to the constructor, so the inserts and removals here change that
     * caller-supplied list.
     */
    private List<ProductDetail.Option> options = new ArrayList<>();

    public ExpandableTreeAdapter(Context context, List<ProductDetail.Option> items) {
        super(context, items);
        this.context = context;
        this.options = items;
    }

    @Override
    protected int getItemType(int position, ProductDetail.Option item) {
        // Rank 3 uses layout ci, and every other rank, not only 2, uses cj. `bindItem` fills only
        // ranks 2 and 3, so rows of other ranks stay unbound.
        if(item.getRank() == 2) {
            return R.layout.cj;
        } else if(item.getRank() == 3) {
            return R.layout.ci;
        } else {
            return R.layout.cj;
        }
    }



    /**
     * Removing at the same index each time works because every removal shifts the next row down
     * into `positionStart`. For example, start 4 with count 2 removes the rows that began at 4 and
     * 5.
     */
    protected void removeItemRange(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            options.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final ProductDetail.Option option, int position) {

        if(option.getRank() == 2) {
            holder.setText(R.id.s9, option.getValue());
            holder.getView(R.id.s_).setVisibility(View.VISIBLE);
            final RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.s7);
            ImageView imageView = (ImageView) holder.getView(R.id.s8);
            // An enabled header is expanded, and its arrow is turned 180 degrees to show that
            // state.
            if (option.isEnabled()) {
                imageView.setRotation(180);
            } else {
                imageView.setRotation(0);
            }
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);

                    // The click reads the option's flag at tap time, not at bind time, so repeated
                    // taps alternate between collapse and expand.
                    if (option.isEnabled()) {
                        collapse(option);
                    } else {
                        expand(option);
                    }
                }
            });
        } else if(option.getRank() == 3) {
            holder.setText(R.id.s0, option.getIcon());
            // The rank-3 fields go through the my format string, except the note, which uses mx.
            holder.setText(R.id.s3, String.format(context.getResources().getString(R.string.my), option.getColor()));
            holder.setText(R.id.s4, String.format(context.getResources().getString(R.string.my), option.getImage()));
            holder.setText(R.id.s5, String.format(context.getResources().getString(R.string.my), option.getBadge()));
            holder.setText(R.id.s6, String.format(context.getResources().getString(R.string.mx), option.getNote()));
        }
    }

    /**
     * The header is located by label, its children are inserted right after it, and the header is
     * marked enabled. An option with no children changes nothing.
     */
    public void expand(ProductDetail.Option item) {
        int position = findPosition(item);
        List<ProductDetail.Option> pool = item.getChildren();
        if (pool != null && pool.size() > 0) {
            item.setEnabled(true);

            // `swippedCount` is the number of rows that followed the header before the insert.
            int swippedCount = options.size() - 1 - position;

            int oldSize = options.size();
            insertItems(pool, position +1);

            int newSize = options.size();
            int nowEndPos = position + pool.size();
            int oldEndPos = oldSize - 1;

            // Because newSize equals oldSize + pool.size(), the second test simplifies to position
            // == position, so only the first test decides. The first test is true when the new
            // children reach past the old last index. With 5 rows, a header at 3 and 2 children, 5
            // > 4, so the listener gets 5, the last inserted index.
            if (nowEndPos > oldEndPos && position == newSize - pool.size() - 1 - swippedCount) {

                if (null != listener) {
                    listener.onCountChanged(position + pool.size());
                }

            }
        }
    }

    public void setListener(ProductContract.CountView listener) {
        this.listener = listener;
    }

    /**
     * `notifyDataSetChanged` rebinds every row, including the header whose arrow must turn.
     */
    public void insertItems(List<ProductDetail.Option> pool, int position) {
        options.addAll(position, pool);
        notifyDataSetChanged();
    }

    /**
     * Assumes the header's children sit directly after it, as `expand` left them. It removes
     * exactly `pool.size()` rows and then reports the header's own index.
     */
    public void collapse(ProductDetail.Option item) {
        if (item.getChildren() == null || item.getChildren().size() == 0) {
            return;
        }

        int position = findPosition(item);
        List<ProductDetail.Option> pool = item.getChildren();
        if (pool != null && pool.size() > 0) {
            item.setEnabled(false);
            // The range is based on the child count, not on label matching, so the same number of
            // rows is removed that `expand` inserted.
            removeItemRange(position + 1, pool.size());
            // Rebinds the row itself so its arrow turns back.
            notifyItemChanged(position);
            if (null != listener) {
                listener.onCountChanged(position);
            }
        }
    }

    /**
     * Returns the first row whose label matches ignoring case, or -1 if none does. Two options
     * with the same label therefore resolve to the earlier one.
     */
    protected int findPosition(ProductDetail.Option option) {
        for (int ii = 0; ii < options.size(); ii++) {
            if (option.getLabel().equalsIgnoreCase(options.get(ii).getLabel())) {
                return ii;
            }
        }
        return -1;
    }
}

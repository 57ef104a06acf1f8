/*
 * Displays a flattened tree of SubItem rows whose getPosition value acts as the level: 1 is a
 * header with a progress bar, 2 is a group, 3 is a detail row. Expanding a level-1 row inserts its
 * children, plus the siblings of children already marked expanded, right after it; expanding a
 * level-2 row inserts its siblings. Collapsing removes that many rows from the next index, so the
 * visible and expanded flags on the beans must agree with what is on screen. Collapses notify the
 * CountView listener whenever one is set; expands notify it only when the inserted rows reach the
 * old end of the list.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.ProductDetail;
import com.jalnovia.app.mvp.presenter.flowmanager.ProductContract;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapter extends HeaderFooterAdapter<ProductDetail.SubItem> {

    /**
     * Optional; every use checks for null, so the adapter works without setListener.
     */
    private ProductContract.CountView listener;
    /**
     * The constructor replaces this with the caller's list, so expand and collapse edit the list
     * passed in, not a copy.
     */
    private List<ProductDetail.SubItem> items = new ArrayList<>();
    private Context context;

    public ExpandableAdapter(Context context, List<ProductDetail.SubItem> items) {
        super(context, items);
        this.context = context;
        this.items = items;
    }

    @Override
    protected int getLayoutId(int i, ProductDetail.SubItem item) {
        int layoutId;
        // Values other than 1 to 3 fall through to the level-1 layout, but bindItem sets nothing
        // on such rows.
        if (item.getPosition() == 1) {
            layoutId = R.layout.s6;
        } else if (item.getPosition() == 2) {
            layoutId = R.layout.cj;
        } else if (item.getPosition() == 3) {
            layoutId = R.layout.ci;
        } else {
            layoutId = R.layout.s6;
        }
        return layoutId;
    }

    /**
     * Removing at the same index each time works because the list shifts left after each removal;
     * with position 3 and itemCount 2 the rows first at 3 and 4 go. Fewer than itemCount rows
     * after position throws IndexOutOfBoundsException.
     */
    protected void removeItems(int position, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            items.remove(position);
        }
        notifyItemRangeRemoved(position, itemCount);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ProductDetail.SubItem item, int i) {
        if (item.getPosition() == 1) {
            holder.setText(R.id.bd8, item.getImage());
            holder.setText(R.id.bd6, String.format(context.getResources().getString(R.string.my), item.getColor()));
            holder.setText(R.id.bdb, String.format(context.getResources().getString(R.string.mv), item.getBadge(), item.getIcon()));
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.bd9);
            // The bar fills with color as a percentage of icon: color "3" and icon "20" give 15,
            // which is above 10 and gets the f_ drawable; color "1" gives 5 and the fa drawable.
            // Non-numeric text makes parseFloat throw NumberFormatException.
            if (!TextUtils.isEmpty(item.getIcon()) && !TextUtils.isEmpty(item.getColor())) {
                float percent = ((Float.parseFloat(item.getColor())) / (Float.parseFloat(item.getIcon()))) * 100.0f;
                if (percent <= 10) {
                    progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.fa));
                } else {
                    progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.f_));
                }
                // The cast drops the fraction, so 14.9 shows as 14.
                progressBar.setProgress((int) percent);
            } else {
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.fa));
                progressBar.setProgress(0);
            }

            RelativeLayout containBtn = (RelativeLayout) holder.getView(R.id.bd5);
            ImageView ivArrow = (ImageView) holder.getView(R.id.bda);
            // Rotated 180 degrees while the children are shown, matching the visible flag that the
            // click handler reads again.
            if (item.isVisible()) {
                ivArrow.setRotation(180);
            } else {
                ivArrow.setRotation(0);
            }
            // A new listener per bind captures this row's item, so a recycled view toggles the
            // bean it currently shows.
            containBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EventTrace.onClickEvent(view);
                    if (item.isVisible()) {
                        collapseItem(item);
                    } else {
                        expandItem(item);
                    }
                }

            });
        } else if (item.getPosition() == 2) {
            holder.setText(R.id.s9, item.getNote());
            RelativeLayout containBtn = (RelativeLayout) holder.getView(R.id.s7);
            ImageView ivArrow = (ImageView) holder.getView(R.id.s8);
            // Level-2 rows track their own siblings with the expanded flag, not the visible flag.
            if (item.isExpanded()) {
                ivArrow.setRotation(180);
            } else {
                ivArrow.setRotation(0);
            }
            containBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EventTrace.onClickEvent(view);
                    if (item.isExpanded()) {
                        collapseChildren(item);
                    } else {
                        expandChildren(item);
                    }
                }

            });

        } else if (item.getPosition() == 3) {
            holder.setText(R.id.s0, item.getValue());
            holder.setText(R.id.s3, String.format(context.getResources().getString(R.string.my), item.getLabel()));
            holder.setText(R.id.s4, String.format(context.getResources().getString(R.string.my), item.getHint()));
            holder.setText(R.id.s5, String.format(context.getResources().getString(R.string.my), item.getText()));
            // The extra line is hidden when the detail text is null or empty and made visible
            // again otherwise, so a recycled view does not keep an old state.
            if (!TextUtils.isEmpty(item.getDetail())) {
                holder.setText(R.id.s6, String.format(context.getResources().getString(R.string.mx), item.getDetail()));
                holder.getView(R.id.s6).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.s6).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inserts the rows from getVisibleChildren right after the item and marks it visible; with no
     * rows to insert nothing changes. If findPosition returns -1 the rows go in at index 0.
     */
    public void expandItem(ProductDetail.SubItem item) {
        int position = findPosition(item);
        List<ProductDetail.SubItem> children = getVisibleChildren(item);
        if (children != null && children.size() > 0) {
            item.setVisible(true);
            int lastItemIndex = items.size() - 1;
            int tempLastIndex = lastItemIndex - position;
            int oldSize = items.size();
            insertItems(children, position + 1);
            // After the insert the right-hand side works out to position again, so the test rests
            // on the first clause: notify when position plus inserted count is at least the old
            // size. With old size 5, position 4 and 2 rows, 6 > 4 and the listener gets 6; with
            // position 1, 3 > 4 fails and nothing is sent.
            if (children.size() + position > oldSize - 1 && position == items.size() - children.size() - 1 - tempLastIndex) {
                if (listener != null) {
                    listener.onCountChanged(position + children.size());
                }
            }
        }
    }


    public   void setListener(ProductContract.CountView listener) {
        this.listener = listener;
    }


   /**
    * Inserts at index i and refreshes every row, which also rebinds the expanded row so its arrow
    * turns.
    */
   public  void insertItems(List<ProductDetail.SubItem> newItems, int i) {
       items.addAll(i, newItems);
       notifyDataSetChanged();
    }

    /**
     * Collapses a position-1 row. Rows are removed by count from position + 1, not by identity, so
     * the count must match what expandItem inserted.
     */
    public void collapseItem(ProductDetail.SubItem item) {
        if (item.getChildren() == null || item.getChildren().size() == 0) {
            return;
        }

        // The index is read before any rows are removed, since removal starts right after it.
        int position = findPosition(item);
        // Rebuilds the same flat list as getVisibleChildren, so the removed count equals what
        // expandItem inserted only if no child's expanded flag changed in between.
        List<ProductDetail.SubItem> children = new ArrayList<ProductDetail.SubItem>();
        for (int i = 0; i < item.getChildren().size(); i++) {
            children.add(item.getChildren().get(i));
            if (item.getChildren().get(i).isExpanded() && item.getChildren().get(i).getSiblings() != null && item.getChildren().get(i).getSiblings().size() > 0) {
                children.addAll(children.size(), item.getChildren().get(i).getSiblings());
            }
        }
        if (children != null && children.size() > 0) {
            item.setVisible(false);
            removeItems(position + 1, children.size());
            // Rebinds the row itself so its arrow turns back.
            notifyItemChanged(position);
            if (listener != null) {
                // Sends the collapsed row's own index, whereas expand sends position plus the
                // inserted count.
                listener.onCountChanged(position);
            }
        }
    }

    /**
     * Same flow as expandItem, but inserts only this level-2 row's siblings and sets its expanded
     * flag.
     */
    public void expandChildren(ProductDetail.SubItem item) {
        int position = findPosition(item);
        List<ProductDetail.SubItem> siblings = item.getSiblings();
        if (siblings != null && siblings.size() > 0) {
            item.setExpanded(true);
            int lastItemIndex = items.size() - 1;
            int tempLastIndex = lastItemIndex - position;
            int oldSize = items.size();
            insertItems(siblings, position + 1);
            // Reduces like the test in expandItem: notify only when position plus the siblings
            // count reaches the old size.
            if (siblings.size() + position > oldSize - 1 && position == items.size() - siblings.size() - 1 - tempLastIndex) {
                if (listener != null) {
                    listener.onCountChanged(position + siblings.size());
                }
            }
        }
    }

    public void collapseChildren(ProductDetail.SubItem item) {
        if (item.getSiblings() == null || item.getSiblings().size() == 0) {
            return;
        }
        int position = findPosition(item);
        List<ProductDetail.SubItem> siblings = item.getSiblings();
        if (siblings != null && siblings.size() > 0) {
            item.setExpanded(false);
            // Removes siblings.size() rows from the next index, so the siblings list must not have
            // changed since expandChildren inserted it.
            removeItems(position + 1, siblings.size());
            // Rebinds the row itself so its arrow turns back.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onCountChanged(position);
            }
        }
    }

    /**
     * Matches level-1 rows by title alone, ignoring case, and level-2 rows by title and tag; the
     * first match wins, and any other level or no match gives -1. A null title or tag on the
     * searched item throws NullPointerException.
     */
    protected int findPosition(ProductDetail.SubItem item) {
        if (item.getPosition() == 1) {
            for (int i = 0; i < items.size(); i++) {
                if (item.getPosition() == 1 && item.getTitle().equalsIgnoreCase(items.get(i).getTitle())) {
                    return i;
                }
            }
        } else if (item.getPosition() == 2) {
            for (int i = 0; i < items.size(); i++) {
                if (item.getTitle().equalsIgnoreCase(items.get(i).getTitle()) && item.getTag().equalsIgnoreCase(items.get(i).getTag())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the children list itself when it is null or empty, so callers must check for null;
     * otherwise builds a new list with each child followed by its siblings when that child is
     * expanded. Children A (expanded, siblings s1, s2) and B give A, s1, s2, B.
     */
    public  List<ProductDetail.SubItem> getVisibleChildren(ProductDetail.SubItem item) {
        List<ProductDetail.SubItem> children = null;
        if (item.getChildren() == null || item.getChildren().size() <= 0) {
            children = item.getChildren();
        } else {
            ArrayList<ProductDetail.SubItem> childAndSiblingsList = new ArrayList<>();
            for (int i = 0; i < item.getChildren().size(); i++) {
                childAndSiblingsList.add(item.getChildren().get(i));
                if (item.getChildren().get(i).isExpanded() && item.getChildren().get(i).getSiblings() != null && item.getChildren().get(i).getSiblings().size() > 0) {
                    for (int j = 0; j < item.getChildren().get(i).getSiblings().size(); j++) {
                        childAndSiblingsList.add(item.getChildren().get(i).getSiblings().get(j));
                    }
                }
            }
            children = childAndSiblingsList;
        }
        return children;
    }


}

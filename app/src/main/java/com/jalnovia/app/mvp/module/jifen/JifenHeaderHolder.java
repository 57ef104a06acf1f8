/*
 * Gives access to the views of a header row: text and image views, a container layout, three
 * two-text item rows and a score block. Each getter finds its view under the row root once and
 * caches it. The item rows and score block are wrapped in their own holders, so callers drill
 * down, as in getFirstItem().getLeftText(), without repeating id lookups. The holder keeps only
 * view references, never data.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.viewholder.ItemViewHolder;

import com.jalnovia.app.R;

public class JifenHeaderHolder extends ItemViewHolder {
    private View rootView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;

    private ItemHolder firstItem;
    private ItemHolder secondItem;
    private ItemHolder thirdItem;
    private ScoreViewHolder progressItem;

    private LinearLayout container;

    public JifenHeaderHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public ItemHolder getFirstItem() {
        // The wrapper is built once; later calls return the same ItemHolder, whose own child
        // lookups are then cached too.
        if (firstItem == null) firstItem = new ItemHolder(rootView.findViewById(R.id.b0j));
        return firstItem;
    }

    public ItemHolder getSecondItem() {
        if (secondItem == null) secondItem = new ItemHolder(rootView.findViewById(R.id.b0k));
        return secondItem;
    }

    public ItemHolder getThirdItem() {
        if (thirdItem == null) thirdItem = new ItemHolder(rootView.findViewById(R.id.b0l));
        return thirdItem;
    }

    public ScoreViewHolder getProgressItem() {
        // Reuses ScoreViewHolder for a nested view, so the same getters serve this block and a
        // standalone score row.
        if (progressItem == null) progressItem = new ScoreViewHolder(rootView.findViewById(R.id.b0m));
        return progressItem;
    }

    public LinearLayout getContainer() {
        if (container == null) container = (LinearLayout)rootView.findViewById(R.id.b0p);
        return container;
    }

    public TextView getTitleView() {
        if (titleView == null) titleView = (TextView)rootView.findViewById(R.id.b0o);
        return titleView;
    }

    public TextView getSubtitleView() {
        if (subtitleView == null) subtitleView = (TextView)rootView.findViewById(R.id.b0r);
        return subtitleView;
    }

    public ImageView getIconView() {
        if (iconView == null) iconView = (ImageView)rootView.findViewById(R.id.b0q);
        return iconView;
    }

    /**
     * A non-static inner class, so each instance also keeps a reference to the enclosing header
     * holder. It searches only inside its own item view, which lets all three items share the same
     * child ids.
     */
    public class ItemHolder extends ItemViewHolder {
        private View containerView;
        private TextView leftText;
        private TextView rightText;

        public ItemHolder(View itemView) {
            super(itemView);
            containerView = itemView;
        }

        public TextView getLeftText() {
            if (leftText == null) leftText = (TextView)containerView.findViewById(R.id.b0u);
            return leftText;
        }

        public TextView getRightText() {
            if (rightText == null) rightText = (TextView)containerView.findViewById(R.id.b0v);
            return rightText;
        }
    }
}

/*
 * Shows a list that mixes plain text rows with selectable rows, and keeps at most one selectable
 * row chosen. The choice is stored in the data itself: type 4 marks the chosen row and type 1 an
 * unchosen one. selectedPosition caches that row's index. Binding a type-4 row and calling
 * selectItem both update the cache and report it to the fragment through setButtonsEnabled. The
 * fragment also receives phone-number queries and can pass -1 to clear the choice.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.framework.base.viewholder.ItemViewHolder;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.module.customerexpand.CustomerExpandMainFragment;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class ExpandMainAdapter extends HeaderFooterAdapter<QueryParam> {

    private int selectedPosition = -1;
    /**
     * The adapter calls back into this fragment on every selection change and on taps of level-3
     * text rows.
     */
    private CustomerExpandMainFragment fragment;
    /**
     * This is the list handed to super, so changing a row's type here changes what the next bind
     * draws.
     */
    private List<QueryParam> rows;

    public ExpandMainAdapter(Context context, List<QueryParam> items, CustomerExpandMainFragment fragment) {
        super(context, items);
        this.rows = items;
        this.fragment = fragment;
    }

    @Override
    protected int getLayoutId(int position, QueryParam item) {
        // Types 1 and 4 use the selectable layout md. Every other type uses the text layout mc.
        return (item.getType() == 1 || item.getType() == 4 ? R.layout.md : R.layout.mc);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryParam item, final int position) {
        // Types 0, 2 and 3 are text rows. Only those at level 3 respond to taps.
        if(item.getType() == 2 || item.getType() == 3 || item.getType() == 0) {
            if (item.getLevel() == 3){
                holder.setOnClickListener(R.id.axx, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            EventTrace.onClickEvent(v);
                            fragment.queryPhoneNumbers();
                    }
                });
            } else {
                // The listener is cleared so that a recycled view does not keep the query click
                // from a level-3 row it showed before.
                holder.getView(R.id.axx).setOnClickListener(null);
            }
            holder.setText(R.id.axy,item.getName());

        } else {
            // A new holder wraps the item view on each bind, so its cached view lookups last only
            // for this bind.
            final ExpandMainAdapter.ItemHolder itemHolder = new ExpandMainAdapter.ItemHolder(holder.getView(R.id.axz));

            // Binding re-derives the selection from the data. A type-4 row writes its index into
            // selectedPosition and enables the fragment's buttons for it.
            if (item.getType() == 4) {
                itemHolder.getCheckBox().setChecked(true);
                selectedPosition = position;
                fragment.setButtonsEnabled(selectedPosition);
            } else {
                itemHolder.getCheckBox().setChecked(false);
            }
            itemHolder.getCheckBox().setText(item.getName());
            itemHolder.getLabelView().setText(item.getCode());
            itemHolder.getValueView().setText(item.getDesc());
            itemHolder.getValueView().setMinEms(5);
            // The checkbox ignores direct taps. Only the row click below changes the selection,
            // through selectItem.
            itemHolder.getCheckBox().setClickable(false);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    selectItem(position);
                }
            });

        }
    }

    // type 4 marks the selected item, type 1 an unselected one
    public void selectItem(int position){
        // Passing -1 turns every type-4 row back to type 1, resets the index and tells the
        // fragment there is no selection.
        if(position == -1){
            // Callers may have cleared or refilled the list first, so the type-4 row is looked
            // up instead of read at selectedPosition.
            for (QueryParam item : rows) {
                if (item.getType() == 4) {
                    item.setType(1);
                }
            }
            selectedPosition = position;
            notifyDataSetChanged();
            fragment.setButtonsEnabled(position);
        }else {
            // With nothing chosen yet, the tapped row becomes type 4 and the list is redrawn.
            if (selectedPosition == -1){
                rows.get(position).setType(4);
                selectedPosition = position;
                notifyDataSetChanged();
            }else if (selectedPosition != position) {
                // For example, if row 2 is chosen and row 5 is tapped, row 2 becomes type 1, row 5
                // becomes type 4 and selectedPosition becomes 5. Tapping the row that is already
                // chosen changes nothing.
                rows.get(selectedPosition).setType(1);
                rows.get(position).setType(4);
                selectedPosition = position;
                notifyDataSetChanged();
            }
            // This runs even when the tap hit the chosen row, so the fragment's buttons are
            // refreshed on every tap.
            fragment.setButtonsEnabled(selectedPosition);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Each getter looks up its child view once, on first use, and returns the same instance
     * afterwards.
     */
    private class ItemHolder extends ItemViewHolder {
        private View rootView;
        private CheckBox checkBox;
        private TextView labelView;
        private TextView valueView;

        public ItemHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        public CheckBox getCheckBox() {
            if (checkBox == null) {
                checkBox = (CheckBox) rootView.findViewById(R.id.ay0);
            }
            return checkBox;
        }

        public TextView getLabelView() {
            if (labelView == null) {
                labelView = (TextView) rootView.findViewById(R.id.ay1);
            }
            return labelView;
        }

        public TextView getValueView() {
            if (valueView == null) {
                valueView = (TextView) rootView.findViewById(R.id.ay2);
            }
            return valueView;
        }
    }

}

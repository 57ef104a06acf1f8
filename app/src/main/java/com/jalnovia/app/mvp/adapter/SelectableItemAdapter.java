/*
 * Shows business switches as one checkbox row per query parameter. Each box's checked state
 * mirrors its item's visible flag, and its clickability follows the item's enabled flag. Toggling
 * a box writes the new state back into the item and sends the visible flags of the first four
 * items to the presenter, so the list needs at least four items. setAllChecked enables or resets
 * all items at once and then rebinds.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.presenter.o2o.O2oPresenter;
import app.framework.base.viewholder.ImageTextTextHolder;

import java.util.List;

public class SelectableItemAdapter extends HeaderFooterAdapter<QueryParam> {
    private Context context;
    private O2oPresenter presenter;
    private List<QueryParam> items;


    public SelectableItemAdapter(Context context, List<QueryParam> items, O2oPresenter presenter) {
        super(context, items);
        this.items = items;
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Only restores clickability; the label color is left to the checked-change listener.
     */
    private void enableCheckBox(CheckBox cb_switch) {
        cb_switch.setClickable(true);
    }

    /**
     * Besides blocking clicks, this unchecks the box and sets the label to color bh.
     */
    private void disableCheckBox(CheckBox cb_switch, TextView textView) {
        cb_switch.setClickable(false);
        cb_switch.setChecked(false);
        textView.setTextColor(context.getResources().getColor(R.color.bh));
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        return R.layout.qf;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        // Only the first row hides ahl; rows at position 1 and later show it.
        if (position == 0) {
            holder.setVisible(R.id.ahl, false);
        } else {
            holder.setVisible(R.id.ahl, true);
        }
        ImageTextTextHolder itt_item = new ImageTextTextHolder(holder.getView(R.id.b7u));
        itt_item.getImage().setImageResource(R.drawable.r9);
        itt_item.getLeftText().setText(item.getName());
        // These checks are separate ifs, so the last one alone sets the image visibility: the two
        // names it tests hide the image, and every other name shows it.
        if (item.getName().equals("手机")) {
            itt_item.getRightText().setText("机型");
        } if (item.getName().equals("配件")) {
            itt_item.getRightText().setText("类型");
        } if (item.getName().equals("维修") || item.getName().equals("号卡")) {
            itt_item.getImage().setVisibility(View.GONE);
        } else {
            itt_item.getImage().setVisibility(View.VISIBLE);
        }

        CheckBox cb_switch = (CheckBox) holder.getView(R.id.b7t);
        // Cleared before the checked state changes, so the setChecked calls below do not fire the
        // listener a recycled view kept from its previous item.
        cb_switch.setOnCheckedChangeListener(null);
        if (item.isEnabled()) {
            enableCheckBox(cb_switch);
        } else {
            cb_switch.setClickable(false);
            disableCheckBox(cb_switch, itt_item.getLeftText());
        }

        // Runs after the enabled branch, so the final checked state always equals the item's
        // visible flag.
        cb_switch.setChecked(item.isVisible());
        cb_switch.setOnCheckedChangeListener((cb, isChecked) -> {
            if (isChecked) {
                itt_item.getLeftText().setTextColor(context.getResources().getColor(R.color.bc));
            } else {
                itt_item.getLeftText().setTextColor(context.getResources().getColor(R.color.bh));
            }
            item.setVisible(isChecked);
            // Reads indexes 0 to 3 of the shared list, so this throws if the list holds fewer than
            // four items.
            presenter.updateO2oSwitches(items.get(0).isVisible(), items.get(1).isVisible(), items.get(2).isVisible(), items.get(3).isVisible());
        });
    }

    /**
     * Sets the enabled flag on every item, and clears the visible flag when turning off, then
     * rebinds so each box's clickability follows it.
     */
    public void setAllChecked(boolean isChecked) {
        if (isChecked) {
            for (QueryParam item : items) {
                item.setEnabled(true);
            }
        } else {
            for (QueryParam item : items) {
                //复位状态，所有选项置为false
                item.setEnabled(false);
                // The caller turns every business switch off with this, so the rows bind unchecked.
                item.setVisible(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the rows bind from, so item changes made through it show after the
     * next rebind.
     */
    public List<QueryParam> getItems() {
        return items;
    }
}

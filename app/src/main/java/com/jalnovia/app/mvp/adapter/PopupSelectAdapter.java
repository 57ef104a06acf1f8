/*
 * Single-choice list for a popup window: each row shows an item's name, plus a marker and a
 * highlight colour when the item is enabled. A row tap closes the popup and moves the enabled flag
 * to the tapped item. The enabled flags in the shared list are the stored choice, and
 * selectedPosition follows them as rows are bound or tapped. Callers read the choice through
 * getSelectedPosition or getSelectedName.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class PopupSelectAdapter extends HeaderFooterAdapter<QueryParam> {
    private PopupWindow popupWindow;
    private List<QueryParam> options;
    /**
     * Stays -1 until a row is tapped or an enabled item is bound.
     */
    private int selectedPosition = -1;// 选中的位置

    public PopupSelectAdapter(Context context, List<QueryParam> items, PopupWindow popupWindow) {
        super(context, items);
        this.options = items;
        this.popupWindow = popupWindow;
    }

    @Override
    protected int getLayoutId(int position, QueryParam item) {
        return R.layout.mi;
    }

    @Override
    protected void convert(final BaseViewHolder holder, QueryParam item, final int position) {
        holder.setText(R.id.aye,item.getName());
        holder.setVisible(R.id.ayf,item.isEnabled());

        // Binding an enabled item restores selectedPosition from the data. If several items are
        // enabled, the last one bound wins.
        if (item.isEnabled()) {
            selectedPosition = position;
            holder.setTextColorRes(R.id.aye,R.color.b3);
        }else{
            holder.setTextColorRes(R.id.aye,R.color.bc);
        }
        // The listener captures this bind's holder and position, so the first-pick branch updates
        // only this row's views.
        holder.getView(R.id.ayd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // 让popupWindow消失，
                popupWindow.dismiss();
                // First pick: only this row's views are updated and there is no full refresh.
                // Later picks disable the old item, enable the new one and redraw everything.
                if (selectedPosition == -1) {
                    selectedPosition = position;
                    holder.setVisible(R.id.ayf,true);
                    holder.setTextColorRes(R.id.aye,R.color.b3);
                    options.get(position).setEnabled(true);
                } else {
                    // 将之前选中的位置的checkbox更新为false
                    options.get(selectedPosition).setEnabled(false);

                    // 设置新的checkbox位置为true
                    options.get(position).setEnabled(true);
                    selectedPosition = position;
                    // The full refresh rebinds the old row through convert, which hides its marker
                    // and sets its colour back to bc.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the selected item's code, or "" when nothing is selected.
     */
    public String getSelectedName() {
        return selectedPosition != -1 ? options.get(getSelectedPosition()).getCode() : "";
    }
}

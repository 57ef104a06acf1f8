/*
 * Shows marketing plans as single-choice rows, each with its name, its product names one per line,
 * and a check box. The adapter keeps the chosen row as a position index.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaQryMarketPlanInfoGsonBean;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class MarketPlanAdapter extends HeaderFooterAdapter<FukaQryMarketPlanInfoGsonBean.MarketlistBean> {
    /**
     * The index of the checked row, with -1 meaning none. The setter does not refresh the list, so
     * the caller must notify the adapter for rows to show a new choice.
     */
    private int selectedPosition = -1;

    public MarketPlanAdapter(Context context, List<FukaQryMarketPlanInfoGsonBean.MarketlistBean> items) {
        super(context, items);

    }

    @Override
    protected int getItemType(int position, FukaQryMarketPlanInfoGsonBean.MarketlistBean item) {
        return R.layout.mu;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, FukaQryMarketPlanInfoGsonBean.MarketlistBean item, int position) {
        holder.setText(R.id.qo, item.getMarketname());

        List<FukaQryMarketPlanInfoGsonBean.MarketlistBean.ProductlistBean> productlist = item.getProductlist();
        StringBuilder builder = new StringBuilder();
        // Names are joined by newlines with none after the last. Products A, B and C give
        // "A\nB\nC". A null or empty product list gives "".
        if (productlist != null && productlist.size() > 0) {
            for (int i = 0; i < productlist.size(); i++) {
                builder.append(productlist.get(i).getProdname());
                if (i == productlist.size() - 1) {

                    break;
                }
                builder.append("\n");
            }
        }
        holder.setText(R.id.agw, builder.toString());

        // Only the row whose position equals `selectedPosition` is checked. Every other row is
        // explicitly unchecked, so recycled holders lose an old tick.
        if (selectedPosition == position) {
            holder.setChecked(R.id.azj, true);
        } else {
            holder.setChecked(R.id.azj, false);
        }
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}

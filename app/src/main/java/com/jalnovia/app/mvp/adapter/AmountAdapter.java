/*
 * Shows each QueryParam as a row with its name, its code and an amount in yuan, and ticks the
 * checkbox of at most one row. The ticked row is only an index that callers set and read. The
 * adapter never changes that index itself.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public class AmountAdapter extends HeaderFooterAdapter<QueryParam> {

   private int selectedPosition = -1;// 选中的位置

    public AmountAdapter(Context context, List<QueryParam> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int position, QueryParam item) {
        return R.layout.mm;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryParam item, final int position) {

        holder.setText(R.id.ayw,item.getName());
        holder.setText(R.id.ayx, item.getCode());
        // desc holds a count of hundredths, so "1250" becomes 12.5 before oneDigitFormat formats
        // it. An empty or null desc shows "-元", and a desc that is not a number makes parseDouble
        // throw.
        holder.setText(R.id.ayy, (!TextUtils.isEmpty(item.getDesc())?NumberUtils.oneDigitFormat.format(Double.parseDouble(item.getDesc())/100.0):"-")+"元");

        if (selectedPosition == position) {
            holder.setChecked(R.id.ayz,true);
        }else {
            holder.setChecked(R.id.ayz,false);
        }
    }

    /**
     * Only the stored index changes here, so the caller must refresh the list before the
     * checkboxes redraw.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}

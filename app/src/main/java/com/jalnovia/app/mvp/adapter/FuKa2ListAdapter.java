/*
 * Shows a list of `FuKa2ListBean` rows. Rows of type 111 use layout mo and all others use mp.
 * Every row gets the same four text fields, and the first row's az8 field is styled differently
 * from the rest.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2ListBean;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class FuKa2ListAdapter extends HeaderFooterAdapter<FuKa2ListBean> {
    public FuKa2ListAdapter(Context context, List<FuKa2ListBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, FuKa2ListBean item) {
        // Only type 111 selects layout mo, and `bindItem` below also leaves its az_ text
        // untouched.
        if (item.getType() == 111) {
            return R.layout.mo;
        }
        return R.layout.mp;
    }


    @Override
    protected void bindItem(BaseViewHolder holder, FuKa2ListBean item, int position) {

        holder.setText(R.id.az2, item.getMoble());
        holder.setText(R.id.az4, item.getType_str1());
        holder.setText(R.id.az6, item.getFee());
        holder.setText(R.id.az8, item.getMagn());
        // Both branches set a background and a text colour, so a recycled holder moved between
        // position 0 and other positions never keeps the old style.
        if (position != 0) {
            holder.setBackgroundRes(R.id.az8, R.drawable.b0);
            holder.setTextColorRes(R.id.az8, R.color.af);
        } else {
            holder.setBackgroundRes(R.id.az8, 0);
            holder.setTextColorRes(R.id.az8, R.color.bh);
        }
        // Type 222 shows the "下月生效：" prefix followed by type_str2. Other types except 111 clear
        // az_, so text left by an earlier 222 row in a recycled holder does not show.
        if (item.getType() == 222)
            holder.setText(R.id.az_, "下月生效：" + item.getType_str2());
        else if (item.getType() != 111)
            holder.setText(R.id.az_, "");
    }

}

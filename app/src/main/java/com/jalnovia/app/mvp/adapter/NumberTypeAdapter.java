/*
 * Lists number types with their text and description, highlighting the row whose sid matches the
 * selected sid. setSelectedSid only stores the value, so callers must trigger a rebind themselves
 * to move the highlight.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;

import java.util.List;

public class NumberTypeAdapter extends HeaderFooterAdapter<NumberTypeGsonBean.ItemlistBean> {
    private String selectedSid = null;

    public NumberTypeAdapter(Context context, List<NumberTypeGsonBean.ItemlistBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, NumberTypeGsonBean.ItemlistBean item) {
        return R.layout.pr;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, NumberTypeGsonBean.ItemlistBean item, int position) {
        holder.setText(R.id.b5s,item.getText());
        holder.setText(R.id.b5t,item.getDescribe());

        // A null or empty selection highlights nothing. Otherwise every item with an equal sid
        // gets lq, so duplicate sids highlight together, and all other rows get lp, which also
        // resets recycled rows.
        if (!TextUtils.isEmpty(selectedSid) && selectedSid.equals(item.getSid())) {
            holder.setBackgroundRes(R.id.lo, R.drawable.lq);
        } else {
            holder.setBackgroundRes(R.id.lo, R.drawable.lp);
        }
    }

    public void setSelectedSid(String selectedSid) {
        this.selectedSid = selectedSid;
    }
}

/*
 * Shows one row per overdue item: a phone number and the amount owed, in yuan. The only layout is
 * mf.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness.CustomerOverDueGsonBean;

import java.util.List;

public class OverdueFeeAdapter extends HeaderFooterAdapter<CustomerOverDueGsonBean.InfolistBean> {

    public OverdueFeeAdapter(Context context, List<CustomerOverDueGsonBean.InfolistBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int position, CustomerOverDueGsonBean.InfolistBean item) {
        return R.layout.mf;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerOverDueGsonBean.InfolistBean item, int position) {
        holder.setText(R.id.ay5,item.getPhonenbrtm());
        // The fee is appended as it is, with no formatting or unit conversion, between "欠费" and
        // "元".
        holder.setText(R.id.ay6,"欠费"+item.getFee()+"元");
    }
}

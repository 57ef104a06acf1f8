/*
 * Lists sub-stores in one q8 layout, showing the store name along with labelled manager and phone
 * lines.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.SubStoreGsonBean;

import java.util.List;

public class SubStoreAdapter extends HeaderFooterAdapter<SubStoreGsonBean.SubStoreBean> {

    private Context context;

    public SubStoreAdapter(Context context, List<SubStoreGsonBean.SubStoreBean> datas) {
        super(context, datas);
        this.context = context;
    }


    @Override
    protected int getItemType(int position, SubStoreGsonBean.SubStoreBean bean) {
        return R.layout.q8;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SubStoreGsonBean.SubStoreBean bean, int position) {
        // Each label comes from string resources, followed by a full-width colon and the value;
        // string joining turns a null value into the text null.
        holder.setText(R.id.abt, context.getResources().getString(R.string.a6t) + "：" + bean.getManager());
        holder.setText(R.id.b79, bean.getSubStoreName());
        holder.setText(R.id.b7_, context.getResources().getString(R.string.a73) + "：" + bean.getPhoneNum());
    }

}

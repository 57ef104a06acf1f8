/*
 * Shows each Product as one q5 row holding only its name, with header and footer support from the
 * base adapter.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Product;

import java.util.List;

public class ProductAdapter2 extends HeaderFooterAdapter<Product> {


    public ProductAdapter2(Context context, List<Product> datas) {
        super(context, datas);
    }

    /**
     * Every row shares one layout, so the adapter has a single view type.
     */
    @Override
    protected int getItemType(int position, Product data) {
        return R.layout.q5;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, Product data, int position) {
        holder.setText(R.id.x3, data.getName());
    }
}

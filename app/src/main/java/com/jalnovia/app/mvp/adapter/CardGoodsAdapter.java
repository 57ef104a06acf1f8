/*
 * Binds each cart entry to one row, showing its goods category name, its price after a "¥" sign
 * and its count.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import com.jalnovia.app.mvp.module.ordering.card.CartItem;

import java.util.List;

/**
 * 商品数量列表
 */
public class CardGoodsAdapter extends HeaderFooterAdapter<CartItem> {

    private Context context;

    public CardGoodsAdapter(Context context, List<CartItem> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, CartItem cartItem) {
        return R.layout.p0;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, CartItem item, int position) {
        CardQueryGsonBean.ComcategorylistBean goods = item.getGoods();
        holder.setText(R.id.qo, goods.getComcategoryname());
        holder.setText(R.id.ab0, "¥" + goods.getPrice());
        // 张 is the counter word for sheets, so a count of 3 shows as "3张".
        holder.setText(R.id.ah9, item.getCount() + "张");
    }
}

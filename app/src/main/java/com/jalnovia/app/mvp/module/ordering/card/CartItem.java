/*
 * Pairs one goods entry with an ordered count and a stored line total. The total is never computed
 * here. It stays 0 until a caller sets it, such as when the cart merges entries or the cart screen
 * sums a selection.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;

public class CartItem {
    private CardQueryGsonBean.ComcategorylistBean goods;
    private int count;
    private double total;

    public CartItem(CardQueryGsonBean.ComcategorylistBean goods, int count) {
        this.goods = goods;
        this.count = count;
    }

    public CardQueryGsonBean.ComcategorylistBean getGoods() {
        return goods;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public double getTotal() {
        return total;
    }
}

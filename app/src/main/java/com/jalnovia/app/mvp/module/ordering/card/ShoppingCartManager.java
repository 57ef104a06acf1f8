/*
 * Keeps one shared cart for the app as a lazily created singleton, along with a list of
 * categories. addItems merges each incoming item with any entry for the same comcategory by adding
 * the counts. Items are added to the list otherwise. getItems always returns the live list,
 * creating it if needed, so callers that hold it see later changes.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartManager {
    /**
     * The JVM creates INSTANCE once, on the first getInstance call, when Holder is first loaded.
     */
    private static class Holder {
        private static final ShoppingCartManager INSTANCE = new ShoppingCartManager();
    }

    public static ShoppingCartManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Stays null until the first add or getItems call.
     */
    private List<CartItem> items;
    public List<CardQueryGsonBean.ComcategorylistBean> categories;
    private final String spName="sp_name_card_order";
    private final String beanKey="key_bean";

    public ShoppingCartManager() {
    }

    private void addItem(CartItem item) {
        if (items == null) {
            items=new ArrayList<>();
        }
        // Merges only with the first entry whose comcategory equals the new one. Example: an
        // existing count of 3 plus an added 2 gives 5, with the total set to price times 5. The
        // added item object itself is then dropped.
        for (CartItem itemI : items) {
            CardQueryGsonBean.ComcategorylistBean existingGoods = itemI.getGoods();
            CardQueryGsonBean.ComcategorylistBean addedGoods = item.getGoods();
            // merge into the existing entry of the same category
            if (existingGoods.getComcategory().equals(addedGoods.getComcategory())) {
                int count=itemI.getCount()+item.getCount();
                itemI.setCount(count);
                itemI.setTotal(existingGoods.getPrice() *count);
                return;
            }
        }
        items.add(item);
    }
    public void setCategories(List<CardQueryGsonBean.ComcategorylistBean> categories) {
        this.categories = categories;
    }
    public List<CartItem> getItems() {
        if (items == null) {
            items=new ArrayList<>();
        }
        return items;
    }
    public void addItems(List<CartItem> items) {
        for (CartItem item:items) {
            addItem(item);
        }
    }
    public List<CardQueryGsonBean.ComcategorylistBean> getCategories() {
        return categories;
    }
    /**
     * Removal uses equals, and CartItem doesn't override it. So only the very objects held in the
     * list are removed.
     */
    public void removeItems(List<CartItem> removed) {
        for (CartItem item:removed){
            items.remove(item);
        }
    }
    /**
     * Empties the list in place, so anyone holding it from getItems sees an empty cart.
     */
    public void clear(){
        if (items != null) {
            items.clear();
        }
    }
}

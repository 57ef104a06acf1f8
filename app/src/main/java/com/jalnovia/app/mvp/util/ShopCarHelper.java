package com.jalnovia.app.mvp.util;

import android.content.Context;

import app.framework.base.util.PreferenceStore;

import com.crm.wdsoft.bean.OrderSubmitRec;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderShopCarBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ordering cart, kept in preferences beside the order phone list (so it is dropped when another
 * account logs in). An item is known by its phone, product and colour ids.
 */
public class ShopCarHelper {

    static final String FILE = "SP_ORDER_PHONE_LIST";
    static final String KEY = "KEY_ORDER_SHOP_CAR";

    /** Row type of a product in the order-submit list. */
    private static final int PRODUCT_ROW = 2;

    public static List<OrderShopCarBean> loadShopCar(Context context) {
        return PreferenceStore.getInstance(context).getList(FILE, KEY, OrderShopCarBean.class);
    }

    private static void saveShopCar(Context context, List<OrderShopCarBean> list) {
        PreferenceStore.getInstance(context).put(FILE, KEY, list);
    }

    public static boolean isShopCarEmpty(Context context) {
        return loadShopCar(context).isEmpty();
    }

    private static boolean sameItem(OrderShopCarBean a, OrderShopCarBean b) {
        return equal(a.getPhoneId(), b.getPhoneId()) && equal(a.getProductid(), b.getProductid())
                && equal(a.getColorId(), b.getColorId());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Adds count to the item's number; an item not yet in the cart goes in with that number.
     */
    public static void addToShopCar(Context context, OrderShopCarBean bean, int count) {
        List<OrderShopCarBean> list = loadShopCar(context);
        boolean found = false;
        for (OrderShopCarBean item : list) {
            if (sameItem(item, bean)) {
                item.setNum(item.getNum() + count);
                found = true;
                break;
            }
        }
        if (!found) {
            bean.setNum(count);
            list.add(bean);
        }
        saveShopCar(context, list);
    }

    /**
     * Removes every cart item that matches one of the given items.
     */
    public static void removeFromShopCar(Context context, List<OrderShopCarBean> removeList) {
        List<OrderShopCarBean> list = loadShopCar(context);
        for (Iterator<OrderShopCarBean> it = list.iterator(); it.hasNext(); ) {
            OrderShopCarBean item = it.next();
            for (OrderShopCarBean removed : removeList) {
                if (sameItem(item, removed)) {
                    it.remove();
                    break;
                }
            }
        }
        saveShopCar(context, list);
    }

    /**
     * The cart item of a product row (the fields the order submit reads back the same way).
     */
    public static OrderShopCarBean toShopCarBean(OrderSubmitRec rec) {
        OrderShopCarBean bean = new OrderShopCarBean(rec.getGoodsSpec(), rec.getGoodsProdId(), rec.getGoodsColorId());
        bean.setName(rec.getGoodsName());
        bean.setColorName(rec.getGoodsColorName());
        bean.setNum(rec.getGoodsNumber());
        bean.setPrices(rec.getGoodsPrice());
        bean.setBrandName(rec.getGoodsBrand());
        bean.setBusioId(rec.getGoodsSku());
        bean.setImgUrl(rec.getGoodsImage());
        return bean;
    }

    /**
     * The product row of a cart item.
     */
    public static OrderSubmitRec toProductBean(OrderShopCarBean bean) {
        OrderSubmitRec rec = new OrderSubmitRec(PRODUCT_ROW);
        rec.setGoodsSpec(bean.getPhoneId());
        rec.setGoodsProdId(bean.getProductid());
        rec.setGoodsColorId(bean.getColorId());
        rec.setGoodsName(bean.getName());
        rec.setGoodsColorName(bean.getColorName());
        rec.setGoodsNumber(bean.getNum());
        rec.setGoodsPrice(bean.getPrices());
        rec.setGoodsBrand(bean.getBrandName());
        rec.setGoodsSku(bean.getBusioId());
        rec.setGoodsImage(bean.getImgUrl());
        return rec;
    }
}

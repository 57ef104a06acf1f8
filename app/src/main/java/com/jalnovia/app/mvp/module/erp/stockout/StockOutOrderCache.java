/*
 * Keeps one stock-out order in PreferenceStore under group "STOCK_OUT" and key
 * "STOCK_OUT_GOODS_LIST", and offers lookups on an order bean. Callers read the order with
 * getCachedOrder and change it in memory. addImei then writes the whole bean back through
 * saveOrder after each new IMEI. hasImei and hasCategory only read the bean they are given, and
 * clearCache removes the "STOCK_OUT" group from the store.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutOrderGsonBean;

import java.util.ArrayList;
import java.util.List;

public class StockOutOrderCache {
    public static QueryStockOutOrderGsonBean getCachedOrder(){
        return (QueryStockOutOrderGsonBean) PreferenceStore.getInstance().get("STOCK_OUT", "STOCK_OUT_GOODS_LIST", QueryStockOutOrderGsonBean.class);
    }
    public static void clearCache() {
        PreferenceStore.getInstance().remove("STOCK_OUT");
    }
    public static void saveOrder(QueryStockOutOrderGsonBean list){
        PreferenceStore.getInstance().put("STOCK_OUT", "STOCK_OUT_GOODS_LIST", list);
    }
    /**
     * Appends newIMEI to the IMEI list of every product whose category equals categoryId, creating
     * the list when it is absent, and saves the whole order after each real change. An IMEI
     * already in that product's list is skipped without saving. A null order or product list does
     * nothing, while a null categoryId throws NullPointerException at the equals call.
     */
    public static void addImei(QueryStockOutOrderGsonBean orderGsonBean, String categoryId, String newIMEI){
        if(orderGsonBean != null){
            List<QueryStockOutOrderGsonBean.StockOutProductListBean> cachedBeanList = orderGsonBean.getStockOutProductList();
            if(cachedBeanList != null){
                for(QueryStockOutOrderGsonBean.StockOutProductListBean itemBean : cachedBeanList){
                    if(!categoryId.equals(itemBean.getCategoryId()))
                        continue;
                    List<String> imeiBeanList = itemBean.getImeiBeanList();
                    if(imeiBeanList == null){
                        imeiBeanList = new ArrayList<>();
                        imeiBeanList.add(newIMEI);
                        itemBean.setImeiBeanList(imeiBeanList);
                        saveOrder(orderGsonBean);
                    } else {
                        if(!imeiBeanList.contains(newIMEI)){
                            imeiBeanList.add(newIMEI);
                            saveOrder(orderGsonBean);
                        }
                    }
                }
            }
        }
    }

    /**
     * Searches the IMEI lists of all products in the order, so a match under any category counts.
     * Returns false for a null order, a null product list, or when no list holds the value; a null
     * imei throws at equals once a non-null list is reached.
     */
    public static boolean hasImei(QueryStockOutOrderGsonBean orderGsonBean, String imei){
        if(orderGsonBean == null)
            return false;
        List<QueryStockOutOrderGsonBean.StockOutProductListBean> listBeans = orderGsonBean.getStockOutProductList();
        if(listBeans != null){
            for(QueryStockOutOrderGsonBean.StockOutProductListBean listBean : listBeans){
                List<String> imeiBeans = listBean.getImeiBeanList();
                if(imeiBeans != null){
                    for(String imeiStr : imeiBeans){
                        if(imei.equals(imeiStr))
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when at least one product line has exactly this category id; false for a null order or
     * product list.
     */
    public static boolean hasCategory(QueryStockOutOrderGsonBean orderGsonBean, String categoryId){
        if(orderGsonBean == null)
            return false;
        List<QueryStockOutOrderGsonBean.StockOutProductListBean> listBeans = orderGsonBean.getStockOutProductList();
        if(listBeans != null){
            for(QueryStockOutOrderGsonBean.StockOutProductListBean listBean : listBeans) {
                if(categoryId.equals(listBean.getCategoryId()))
                    return true;
            }
        }
        return false;
    }
}

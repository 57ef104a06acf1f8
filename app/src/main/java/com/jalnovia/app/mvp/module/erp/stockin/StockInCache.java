/*
 * Static helpers for a stock-in goods list and a single-mode flag, both kept in PreferenceStore
 * under the "STOCK_NAME" group, plus an in-process array of three slot flags. Edits follow a load,
 * modify, save cycle: removeGoods and removeSerial read the whole list, change it in memory and
 * write the whole list back. computeTotals works on any list a caller passes, such as one returned
 * by loadGoods. clearCache removes the "STOCK_NAME" entry from the store. The slot flags never
 * touch storage, so they reset when the process restarts.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.text.TextUtils;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.mvp.model.bean.Product;

import java.util.Iterator;
import java.util.List;

public class StockInCache {

    /**
     * A true entry means the slot is free. All three start false, so tryTakeSlot refuses every
     * index until resetSlots has run.
     */
    private static boolean[] cameraLocks = new boolean[]{false, false, false};

    /**
     * Returns the first product whose code equals the given code. Returns null for a null or empty
     * list, or when nothing matches. The code must be non-null whenever the list has items.
     */
    public static Product findGoodsByCode(List<Product> goodsList, String code) {
        if (goodsList != null && goodsList.size() > 0) {
            for (Product goods : goodsList) {
                if (code.equals(goods.getCode()))
                    return goods;
            }
        }
        return null;
    }

    public static void clearCache() {
        PreferenceStore.getInstance().remove("STOCK_NAME");
    }

    /**
     * Only the first product with a matching code is removed. The list is saved only when a
     * removal happened.
     */
    public static void removeGoods(String productCode) {
        List<Product> goodsList = loadGoods();
        if (goodsList != null && goodsList.size() > 0) {
            for (Iterator<Product> iterator = goodsList.iterator(); iterator.hasNext(); ) {
                Product next = iterator.next();
                if (productCode.equals(next.getCode())) {
                    iterator.remove();
                    saveGoods(goodsList);
                    break;
                }
            }
        }
    }

    /**
     * An empty serial returns before any load. The first spec whose label equals the serial is
     * removed. The product's sortOrder then drops by one, so it stays in step with the spec count.
     */
    public static void removeSerial(String productCode, String serial) {
        if (TextUtils.isEmpty(serial)) return;
        List<Product> goodsList = loadGoods();
        Product goods = findGoodsByCode(goodsList, productCode);
        List<Product.Spec> serialList = goods == null ? null : goods.getSpecs();
        if (serialList != null) {
            for (Iterator<Product.Spec> it = serialList.iterator(); it.hasNext(); ) {
                Product.Spec specBean = it.next();
                if (serial.equals(specBean.getLabel())) {
                    it.remove();
                    // For example, sortOrder 3 with specs [A, B] becomes sortOrder 2 with [B] when
                    // A is removed. computeTotals relies on sortOrder minus the spec count.
                    goods.setSortOrder(goods.getSortOrder() - 1);
                    saveGoods(goodsList);
                    break;
                }
            }
        }
    }

    public static void saveGoods(List<Product> goodsList) {
        PreferenceStore.getInstance().put("STOCK_NAME", "STOCK_IN_GOODS_LIST", goodsList);
    }

    public static void saveSingleMode(boolean isSingle) {
        PreferenceStore.getInstance().put("STOCK_NAME", "STOCK_IN_IS_SINGLE", isSingle);
    }

    /**
     * The range check runs first and short-circuits, so an index of -1 or 3 returns false instead
     * of throwing. A free slot is flipped to taken, so each slot is granted once per resetSlots.
     */
    public static boolean tryTakeSlot(int index) {
        boolean isAvailable = (index >= 0 && index < cameraLocks.length) && cameraLocks[index];
        if (isAvailable) {
            cameraLocks[index] = false;
        }
        return isAvailable;
    }

    public static Product getLastGoods(List<Product> goodsList) {
        // Returns null for a null or empty list.
        return goodsList != null && goodsList.size() > 0 ? goodsList.get(goodsList.size() - 1) : null;
    }

    public static List<Product> loadGoods() {
        return PreferenceStore.getInstance().get("STOCK_NAME", "STOCK_IN_GOODS_LIST", Product.class);
    }

    public static boolean isSingleMode() {
        return PreferenceStore.getInstance().getBoolean("STOCK_NAME", "STOCK_IN_IS_SINGLE");
    }

    // 返回 {手机数量, 手机总价, 配件数量, 配件总价}
    public static Object[] computeTotals(List<Product> goodsList) {
        // goodsList must be non-null. Quantity 1 marks devices and 2 marks other goods, and any
        // other value is skipped. For a device, each spec adds its weight, or the product price
        // when the weight is 0. The units not covered by a spec add price each. Example: price
        // 100, sortOrder 3, spec weights [120, 0] gives 120 + 100 + 1×100 = 320, and the device
        // count rises by 3.
        int quantityOfDevice = 0;
        int quantityOfOther = 0;
        double totalOfDevice = 0d;
        double totalOfOther = 0d;
        for (Product productBean : goodsList) {
            if (productBean.getQuantity() == 1) {// 手机
                List<Product.Spec> serialList = productBean.getSpecs();
                if (serialList != null && serialList.size() > 0) {
                    for (Product.Spec spec : serialList) {
                        totalOfDevice += spec.getWeight() == 0d ? productBean.getPrice() : spec.getWeight();
                    }
                }
                // This goes negative if there are more specs than sortOrder, which lowers the
                // total.
                int quantity = productBean.getSortOrder() - (serialList == null ? 0 : serialList.size());
                totalOfDevice += quantity * productBean.getPrice();
                quantityOfDevice += productBean.getSortOrder();
            } else if (productBean.getQuantity() == 2) {// 配件
                // For example, sortOrder 4 at price 5 adds 20.
                totalOfOther += productBean.getSortOrder() * productBean.getPrice();
                quantityOfOther += productBean.getSortOrder();
            }
        }
        // The values are boxed as Integer, Double, Integer, Double, in the order given by the
        // comment above.
        return new Object[]{quantityOfDevice, totalOfDevice, quantityOfOther, totalOfOther};
    }

    public static void resetSlots() {
        // Marks every slot free again, so each index can be taken once more.
        for (int i = 0; i < cameraLocks.length; i++) {
            cameraLocks[i] = true;
        }
    }
}

/*
 * Holds the order list of a query result. The list is null, not empty, until set.
 */
package com.evledex.dzfs.entity;

import java.util.List;

/**
 * 工单列表查询结果(action=orderupdateQuery)
 */
public class OrderListResp {
    private List<OrderInfo> order;

    public List<OrderInfo> getOrder() {
        return order;
    }

    public void setOrder(List<OrderInfo> order) {
        this.order = order;
    }
}

/*
 * View callbacks for the receipt order lookup: a found flag and nested lists of tips.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import com.app.jaf.view.BaseView;

import java.util.List;

/**
 * 查询提货单Contract
 **/
public interface RecvContract {

    interface RecvView extends BaseView {
        void showRecvResult(boolean hasProduct);
        void showTopTips(List<List<String>> result);
    }
}

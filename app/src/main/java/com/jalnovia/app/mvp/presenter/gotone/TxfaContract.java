/*
 * View callback contract that receives the list of TXFA entries from the list response.
 */
package com.jalnovia.app.mvp.presenter.gotone;

import com.app.jaf.mvp.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneTXFAListGsonBean;

import java.util.List;

public interface TxfaContract {
    interface TxfaView extends BaseView {
        void showTxfa(List<GotoneTXFAListGsonBean.TxfaBean> result);
    }
}

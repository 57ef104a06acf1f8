/*
 * Keeps a single CardResultBean tip in its own preference file, so it lasts until cleared. saveTip
 * overwrites the stored tip, getTip rebuilds it as a CardResultBean, and clearTip wipes the file.
 */
package com.jalnovia.app.mvp.util;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.mvp.model.bean.result.CardResultBean;

public class ResultTipStore {

    public static ResultTipStore getInstance() {
        return ResultTipStoreHolder.instance;
    }

    private static class ResultTipStoreHolder {
        private static final ResultTipStore instance = new ResultTipStore();
    }

    //保存提示信息
    public void saveTip(CardResultBean cardResultBean) {
        PreferenceStore.getInstance().put("sp_result_tip", "key_tip_bean", cardResultBean);
    }

    //获取提示信息
    public CardResultBean getTip(){
        // The object is read back as CardResultBean, so whatever was saved must have that shape.
        return (CardResultBean) PreferenceStore.getInstance().getObject("sp_result_tip", "key_tip_bean", CardResultBean.class);
    }

    //删除提示信息
    public void clearTip(){
        PreferenceStore.getInstance().clear("sp_result_tip");
    }
}

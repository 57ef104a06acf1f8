/*
 * Declares the view callback through which the address search presenter hands back a non-empty
 * list of matching address records.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddressMarkGsonBean;

import java.util.List;

public interface AddressListContract
{
    /** **地址查询处理逻辑接口** */
    interface AddressListView extends BaseView
    {
        /*** 显示地址列表*/
        void showAddressList(List<AddressMarkGsonBean.DataBean> list);
    }
}

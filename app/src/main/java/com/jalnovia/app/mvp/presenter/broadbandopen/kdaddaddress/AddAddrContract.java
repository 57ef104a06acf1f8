/*
 * Declares the view callback through which the address registration presenter hands back a
 * non-empty list of address records from a query.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddressMarkGsonBean;

import java.util.List;

public interface AddAddrContract
{
    /** **宽带地址登记页面处理逻辑接口** */
    interface AddAddrView extends BaseView
    {
        /*** 显示查询到的地址信息*/
        void showCoveredAddrs(List<AddressMarkGsonBean.DataBean> list);
    }
}

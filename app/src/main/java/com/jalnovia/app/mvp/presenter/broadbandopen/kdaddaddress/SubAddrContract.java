/*
 * Declares the three callbacks of the covered-address registration view: showing looked-up address
 * details, confirming that a submission was accepted, and showing the available business types.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress;

import com.app.jaf.view.BaseView;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.GetBusiTypeGson;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdAddedgxaddressGsonBean;

import java.util.List;

public interface SubAddrContract
{
    /** **宽带已覆盖地址信息登记页面处理逻辑接口** */
    interface SubAddrView extends BaseView
    {
        /*** 显示已覆盖的地址的七维五维信息*/
        void showAddedAddress(KdAddedgxaddressGsonBean addedAddrBean);

        /*** 提交成功*/
        void onAddressSubmitted();

        /*** 显示业务办理类型*/
        void showBusiTypes(List<GetBusiTypeGson.BusiTypeListBean> busiTypes);

    }
}

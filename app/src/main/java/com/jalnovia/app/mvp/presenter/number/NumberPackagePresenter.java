/*
 * Fetches the packages for one number category and hands them to the view. An empty or missing
 * result is not passed on; it shows a toast instead.
 */
package com.jalnovia.app.mvp.presenter.number;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.NumberApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 套餐选择列表
 */
public class NumberPackagePresenter extends app.framework.base.ui.ActivityPresenter<NumberPackageContract.NumberPackageView>
{
    public NumberPackagePresenter(AppActivity activity, NumberPackageContract.NumberPackageView numberPackageView)
    {
        super(activity, numberPackageView);
    }

    // 获取套餐列表
    public void loadPackages(String typecode)
    {
        HttpResponseListener callback = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                NumberPackageGsonBean bean = (NumberPackageGsonBean) response;

                // All three conditions must hold, so a missing item list, a missing business list
                // or an empty list all end in the "no package available" toast, and showPackages
                // is never called with an empty list.
                if (bean.getItemList() != null && bean.getItemList().getBusinessinfo() != null && bean.getItemList().getBusinessinfo().size() != 0)
                {
                    getView().showPackages(bean.getItemList().getBusinessinfo());
                }
                else
                {
                    ToastHelper.getInstance().showLong("暂无可选套餐");
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("typecode", typecode);   // 号码分类编号

        // The request runs asynchronously. The view only hears back through the callback above,
        // and only when HttpHelper.checkResponse accepts the response.
        NumberApi.getPackageList(getActivity(), callback, params);
    }
}

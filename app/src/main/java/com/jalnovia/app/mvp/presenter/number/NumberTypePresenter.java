/*
 * Requests the list of number categories with no parameters and passes the returned item list to
 * the view as is, even if it is null or empty.
 */
package com.jalnovia.app.mvp.presenter.number;

import app.framework.base.helper.HttpHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.NumberApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 号码类型列表
 */
public class NumberTypePresenter extends app.framework.base.ui.ActivityPresenter<NumberTypeContract.NumberTypeView>
{
    public NumberTypePresenter(AppActivity activity, NumberTypeContract.NumberTypeView numberTypeView)
    {
        super(activity, numberTypeView);
    }

    // 查询号码分组
    public void loadNumberTypes()
    {
        HttpResponseListener callback = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                NumberTypeGsonBean bean = (NumberTypeGsonBean) response;
                getView().showNumberTypes(bean.getItemlist());
            }
        };

        // The endpoint is called with an empty parameter map.
        Map<String, String> params = new HashMap<>();

        NumberApi.getItemList(getActivity(), callback, params);
    }
}

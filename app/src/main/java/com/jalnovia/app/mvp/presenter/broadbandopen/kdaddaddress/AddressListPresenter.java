/*
 * Searches addresses by a free-text key for an AddressListView. It sends the key through
 * KdApi.searchAddress and passes any non-empty result list to the view.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddressMarkGsonBean;

import java.util.HashMap;
import java.util.Map;

public class AddressListPresenter extends ActivityPresenter<AddressListContract.AddressListView>
{
    public AddressListPresenter(AppActivity activity, AddressListContract.AddressListView view)
    {
        super(activity, view);
    }

    public void queryAddressByKey(String addrKey)
    {
        HttpResponseListener addrListCallback = response ->
        {
            // Uses HttpHelper.isValidResponse rather than checkResponse. An accepted reply with an
            // empty data list gives a toast instead of an empty list.
            if (HttpHelper.isValidResponse(response))
            {
                AddressMarkGsonBean addrBean = (AddressMarkGsonBean) response;

                if (addrBean.getData().size() > 0)
                {
                    getView().showAddressList(addrBean.getData());
                }
                else
                {
                    ToastHelper.getInstance().showLong("无符合数据");
                }
            }
        };

        Map params = new HashMap();

        // The key is sent as given; nothing here checks for null or empty input.
        params.put("addrkey", addrKey);
        KdApi.searchAddress(this.getActivity(), addrListCallback, params);
    }
}

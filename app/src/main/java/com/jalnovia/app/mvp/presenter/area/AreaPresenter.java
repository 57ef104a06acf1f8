/*
 * Fetches the sub-areas of a given area code and turns each returned entry into a city object for
 * the list view. The view is fixed at construction, while the activity is passed on each call and
 * is used only to send the request. Results arrive later, through the listener.
 */
package com.jalnovia.app.mvp.presenter.area;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdApi;
import com.jalnovia.app.mvp.model.bean.Ng3City;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.GetAreaByIdGsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaPresenter {

    private AreaContract.CityListView view;

    public AreaPresenter(AreaContract.CityListView view) {
        this.view = view;
    }

    public void loadCities(AppActivity activity, String area_code) {

        HttpResponseListener listener = response -> {
            // Responses that fail the helper check are dropped here, so the view hears nothing for
            // them.
            if (HttpHelper.checkResponse(response)) {
                GetAreaByIdGsonBean bean = (GetAreaByIdGsonBean) response;
                // A null list means the server sent no areas, so its message is toasted and the
                // view is not called. An empty list still reaches the view as an empty list.
                if (bean.getAreaList() == null) {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                } else {
                    List<Ng3City> cities = new ArrayList<Ng3City>();
                    // Each entry maps to one city in server order. For example, an entry with code
                    // C and name N becomes a city with code C and name N.
                    for (GetAreaByIdGsonBean.AreaInfoBean infoBean : bean.getAreaList()) {
                        Ng3City city = new Ng3City();
                        city.setCityCode(infoBean.getAreaCode());
                        city.setCityName(infoBean.getAreaName());
                        cities.add(city);
                    }
                    view.showCities(cities);
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        // The area code is sent under the generic parameter name commonStrParam.
        params.put("commonStrParam", area_code);
        KdApi.getAreaById(activity, listener, params);

    }

}

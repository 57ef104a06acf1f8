/*
 * One presenter serves both sub-store screens. Each public method sends one SubStoreApi request
 * and routes the reply to either the list view or the form view, so the constructor's view must
 * implement the contract its methods report to. code() turns each reply into an int, with 0 for
 * success, and that int goes on with the retmsg. Add and edit share one parameter builder, and
 * edit also sends the store id.
 */
package com.jalnovia.app.mvp.presenter.substore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.mvp.BaseView;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.SubStoreReqBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.SubStoreGsonBean;
import com.jalnovia.app.mvp.model.request.SubStoreApi;

import java.util.HashMap;
import java.util.Map;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

/**
 * Sub-store list, search and delete for SubStoreContract.View2; SMS code, add and edit for
 * SubStoreContract.InputView. The views show the reply's message themselves.
 */
public class SubStorePresenter extends ActivityPresenter<BaseView> {

    public SubStorePresenter(AppActivity activity, BaseView view) {
        super(activity, view);
    }

    /** The reply's retcode, or -1 when no reply came. */
    private static int code(HttpResponse response) {
        // A passing check gives 0. A failed reply whose retcode is still 0 becomes -1, so 0 only
        // ever means success. For example, a failed retcode 0 gives -1, and a failed retcode 1002
        // gives 1002.
        return HttpHelper.checkResponse(response, false) ? 0 : response.getRetcode() == 0 ? -1 : response.getRetcode();
    }

    /**
     * The cast throws ClassCastException unless the view implements View2, so list methods need a
     * list view.
     */
    private SubStoreContract.View2 listView() {
        return (SubStoreContract.View2) getView();
    }

    /**
     * Form methods likewise need a view that implements InputView.
     */
    private SubStoreContract.InputView inputView() {
        return (SubStoreContract.InputView) getView();
    }

    public void querySubStores() {
        HttpResponseListener listener = response -> {
            if (code(response) == 0) {
                listView().showSubStores((SubStoreGsonBean) response);
            } else {
                listView().onQueryFailed(code(response), response.getRetmsg());
            }
        };
        // The list request takes no parameters, so an empty map is sent.
        SubStoreApi.listOwnSubStore(getActivity(), listener, new HashMap<>());
    }

    public void searchSubStores(String keyword) {
        HttpResponseListener listener = response -> {
            if (code(response) == 0) {
                listView().showSearchResult((SubStoreGsonBean) response);
            } else {
                listView().onSearchFailed(code(response), response.getRetmsg());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        SubStoreApi.searchSubStore(getActivity(), listener, params);
    }

    /** position goes back to the view with the result, so it can drop that row. */
    public void deleteSubStore(String subStoreId, int position) {
        // Success and failure both go to the same callback, and the view tells them apart by the
        // code.
        HttpResponseListener listener = response -> listView().onDeleteResult(code(response), response.getRetmsg(), position);
        Map<String, String> params = new HashMap<>();
        params.put("subStoreId", subStoreId);
        SubStoreApi.deleteSubStore(getActivity(), listener, params);
    }

    public void sendSmsCode(String mobile) {
        HttpResponseListener listener = response -> {
            if (code(response) == 0) {
                // Success reports code 0 with a ttl of 60, and every failure goes to onError
                // instead.
                inputView().onSmsResult(0, response.getRetmsg(), 60);
            } else {
                inputView().onError(code(response), response.getRetmsg());
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        SubStoreApi.sendSmsCode(getActivity(), listener, params);
    }

    public void addStore(SubStoreReqBean bean) {
        HttpResponseListener listener = response -> inputView().onAddResult(code(response), response.getRetmsg());
        SubStoreApi.addSubStore(getActivity(), listener, params(bean));
    }

    public void updateStore(SubStoreReqBean bean) {
        HttpResponseListener listener = response -> inputView().onUpdateResult(code(response), response.getRetmsg());
        Map<String, String> params = params(bean);
        // params() returns a fresh map, so adding the id here changes no other request.
        params.put("id", bean.getId());
        SubStoreApi.editSubStore(getActivity(), listener, params);
    }

    /**
     * Builds the form fields that add and edit share, one entry per bean getter; a null getter
     * goes in as a null value.
     */
    private static Map<String, String> params(SubStoreReqBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("name", bean.getName());
        params.put("address", bean.getAddress());
        params.put("leader", bean.getLeader());
        params.put("idCard", bean.getIdCard());
        params.put("mobile", bean.getMobile());
        params.put("vcode", bean.getVcode());
        params.put("storeTypeId", bean.getStoreTypeId());
        params.put("provinceId", bean.getProvinceId());
        params.put("cityId", bean.getCityId());
        params.put("districtId", bean.getDistrictId());
        return params;
    }
}

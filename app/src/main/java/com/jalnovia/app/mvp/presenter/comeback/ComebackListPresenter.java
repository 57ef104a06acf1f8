/*
 * Pages through a list filtered by state and keyword, and fetches how many entries each state
 * holds. loadList appends results into a list the caller owns and reports the next page to
 * request. loadTotals gathers counts for states 0, 1, 2 and 4 and hands them to the view, using
 * zero for any missing state.
 */
package com.jalnovia.app.mvp.presenter.comeback;

import android.support.annotation.NonNull;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackTotalGsonBean;
import com.jalnovia.app.mvp.model.request.ComebackRequests;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComebackListPresenter extends ActivityPresenter<ComebackListContract.ComebackListView> {
    public ComebackListPresenter(AppActivity context, ComebackListContract.ComebackListView view) {
        super(context, view);
    }

    /**
     * listBeen belongs to the caller and is changed in place from the response callback. A pageNo
     * of 1 means refresh.
     */
    public void loadList(int state, final int pageNo, String keyword, @NonNull final List<ComebackListGsonBean.ListBean> listBeen) {
        HttpResponseListener listener = response -> {
            // nextPageNo starts at the requested page and advances only when items arrive.
            // Example: pageNo 3 with 10 items reports 4. pageNo 3 with an empty list or a failed
            // response reports 3, so the same page can be asked for again.
            int nextPageNo = pageNo;
            if (HttpHelper.checkResponse(response)) {
                ComebackListGsonBean gsonBean = (ComebackListGsonBean) response;
                List<ComebackListGsonBean.ListBean> items = gsonBean.getList();
                // 当前页面号码为1, 认为是刷新数据
                if (pageNo == 1) {
                    // Clearing happens before the empty check, so a refresh that returns no items
                    // leaves the list empty. A failed response skips this step and keeps the old
                    // items.
                    listBeen.clear();
                }
                if (items != null && items.size() > 0) {
                    listBeen.addAll(items);
                    nextPageNo++;
                }
            }
            getView().showListPage(nextPageNo);
        };

        Map<String, String> params = new HashMap<>();
        params.put("state", String.valueOf(state));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("keyword", keyword);
        ComebackRequests.getComebackList(getActivity(), listener, params);
    }

    public void loadTotals() {
        HttpResponseListener listener = response -> {
            // Counts default to 0, so states missing from the response, or a failed request, show
            // zero. States other than 0, 1, 2 and 4 are ignored, and if a state appears twice the
            // later entry wins.
            int state4Count = 0;
            int state0Count = 0;
            int state1Count = 0;
            int state2Count = 0;
            if (HttpHelper.checkResponse(response)) {
                ComebackTotalGsonBean comebackTotalGsonBean = (ComebackTotalGsonBean) response;
                List<ComebackTotalGsonBean.ListBean> totals = comebackTotalGsonBean.getList();
                if (totals != null && totals.size() > 0) {
                    for (ComebackTotalGsonBean.ListBean bean : totals) {
                        if (bean.getSTATE() == 0) {
                            state0Count = bean.getSTATECOUNT();
                        } else if (bean.getSTATE() == 1) {
                            state1Count = bean.getSTATECOUNT();
                        } else if (bean.getSTATE() == 2) {
                            state2Count = bean.getSTATECOUNT();
                        } else if (bean.getSTATE() == 4) {
                            state4Count = bean.getSTATECOUNT();
                        }
                    }
                }
            }
            // The argument order 0, 1, 4, 2 matches the view signature; changing it mislabels the
            // counts.
            getView().showStateCounts(state0Count, state1Count, state4Count, state2Count);
        };

        // This request sends an empty parameter map.
        ComebackRequests.getComebackCountByState(getActivity(), listener, new HashMap<>());
    }
}

/*
 * Fetches exclusive group discount schemes via ApiRequests.searchGroupExcludeDiscount, sending an
 * empty parameter map. Each scheme is repackaged as a generic QueryParam before the list is handed
 * to the view. Once HttpHelper.checkResponse accepts the response, the view is always called, with
 * an empty list if any level of the nested response is null. A rejected response leads to no view
 * call.
 */
package com.jalnovia.app.mvp.presenter.groupdiscount;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.groupdiscount.QueryGroupDiscountGsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 批量可优惠方案查询 - presenter层
 */

public class GroupDiscountPresenter extends ActivityPresenter<GroupDiscountContract.GroupDiscountView> {

    public GroupDiscountPresenter(AppActivity activity, GroupDiscountContract.GroupDiscountView groupDiscountView) {
        super(activity, groupDiscountView);
    }

    /** 查询可优惠方案*/
    public void loadGroupDiscounts() {
        HttpResponseListener listener = response -> {
            // A fresh list is built for each response, so the view never receives null from this
            // method.
            List<QueryParam> groupDiscountList = new ArrayList<>();
            if (HttpHelper.checkResponse(response)) {
                QueryGroupDiscountGsonBean discountGsonBean = (QueryGroupDiscountGsonBean) response;
                // Example: a response whose QrygrpExcluDiscountResp is present but holds no info
                // list skips the loop and yields an empty list.
                if (discountGsonBean != null && discountGsonBean.getQrygrpExcluDiscountResp() != null
                        && discountGsonBean.getQrygrpExcluDiscountResp().getQrygrpExcluDiscountInfoList() != null) {
                    for (QueryGroupDiscountGsonBean.QrygrpExcluDiscountRespBean.QrygrpExcluDiscountInfoListBean discountBean :
                            discountGsonBean.getQrygrpExcluDiscountResp().getQrygrpExcluDiscountInfoList()) {
                        QueryParam groupDiscount = new QueryParam();
                        groupDiscount.setName(discountBean.getGroupname()); //集团名称
                        groupDiscount.setCode(discountBean.getSolutionname()); //方案名称
                        groupDiscount.setDesc(discountBean.getSolutiondes()); //方案描述
                        // The scheme's url goes into remark and its qrcode into icon; views must
                        // read them from those fields.
                        groupDiscount.setRemark(discountBean.getUrl());
                        groupDiscount.setIcon(discountBean.getQrcode());
                        groupDiscountList.add(groupDiscount);
                    }
                }
                getView().showGroupDiscounts(groupDiscountList);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        ApiRequests.searchGroupExcludeDiscount(getActivity(), listener, params);
    }
}

/*
 * Queries the broadband offers, and the extra fees for a chosen offer, reading every request value
 * from the nested business bean. Solutions reach the view only when retcode is 0 and the list is
 * non-null; every other outcome ends in a toast. The fee query sums the money of each fee item and
 * passes the total to the view as a string.
 */
package com.jalnovia.app.mvp.presenter.broadband;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.KdBizRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryOtherFeesGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;

import java.util.HashMap;
import java.util.Map;

public class MarketingSolutionPresenter extends ActivityPresenter<MarketingSolutionContract.MarketingSolutionView> {

    public MarketingSolutionPresenter(AppActivity activity, MarketingSolutionContract.MarketingSolutionView view) {
        super(activity, view);
    }

    public void queryMarketingSolutions(KdBusinessBean kdBean) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                QueryMarketingSolutionsGsonBean2 bean = (QueryMarketingSolutionsGsonBean2) response;
                if (bean.getRetcode() == 0) {
                    // A zero retcode with no list shows a fixed toast instead of calling the view,
                    // so showSolutions never receives null.
                    if (bean.getSolutionRespone() != null) {
                        getView().showSolutions(bean.getSolutionRespone());
                    } else {
                        ToastHelper.getInstance().showLong("未查到套餐");
                    }
                } else {
                    ToastHelper.getInstance().showLong(bean.getRetmsg());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // prodid is filled from the account data field of the business bean.
        params.put("prodid", kdBean.getBusinessBean().getAccountData());
        params.put("fiveaddrid", kdBean.getBusinessBean().getFiveaddrid());
        params.put("mobile", kdBean.getBusinessBean().getMobile());
        params.put("addrcode", kdBean.getBusinessBean().getAddrcode());
        params.put("addrname", kdBean.getBusinessBean().getAddress());
        params.put("standby", kdBean.getBusinessBean().getStandby());
        KdBizRequests.queryKdBizSolutions(getActivity(), listener, params);
    }

    public void queryOtherFees(KdBusinessBean kdBean) {
        HttpResponseListener listener = response -> {
            double totalFee = 0;
            QueryOtherFeesGsonBean bean = (QueryOtherFeesGsonBean) response;
            // Both E000 and E001 count as success. Any other code shows the reply's message
            // instead.
            if ("E000".equals(bean.getRetCode())
                    || "E001".equals(bean.getRetCode())) {
                if ("E001".equals(bean.getRetCode())) {
                    bean.setAmountMoeny(0D);
                }
                if (bean.getFeelList() != null && bean.getFeelList().size() > 0) {
                    for (QueryOtherFeesGsonBean.FeelListBean item : bean.getFeelList()) {
                        // Example: money values "12.5" and "30" sum to 42.5, which is sent as
                        // "42.5". An empty or null list leaves the total at 0, which is sent as
                        // "0.0".
                        totalFee += Validator.parseDouble(item.getMoney(), 0D);
                    }
                }
                getView().showOtherFees(totalFee + "");
            } else {
                ToastHelper.getInstance().showLong(bean.getRetMsg());
            }
        };

        Map<String, String> params = new HashMap<>();
        // prodid here is the chosen solution id, and broadBandType is read from the bean's
        // resultSet field.
        params.put("prodid", kdBean.getBusinessBean().getSolutionId());
        params.put("broadBandType", kdBean.getBusinessBean().getResultSet());
        KdBizRequests.queryOtherFees(getActivity(), listener, params);
    }

}

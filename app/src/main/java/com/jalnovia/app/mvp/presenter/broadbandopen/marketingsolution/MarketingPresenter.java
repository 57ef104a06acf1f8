/*
 * Issues the marketing-plan step's broadband requests through KdApi and turns each reply into a
 * view call, a toast, or a value written to the kd_open_config preference store. The request
 * builders read most of their parameters from that store at call time. The operator login bean is
 * read once in the constructor, and its account id is reused by queryMarketingSolutions and
 * queryBroadAccount. The summed other fees and the broadband account list are stored before the
 * view is notified, so onOtherFeesLoaded and onAccountLoaded run only after those values are
 * saved.
 */
package com.jalnovia.app.mvp.presenter.broadbandopen.marketingsolution;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryBroadAccontGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryOtherFeesGsonBean;
import com.jalnovia.app.mvp.model.request.KdApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开户一--月租推荐界面
 */
public class MarketingPresenter extends ActivityPresenter<MarketingContract.MarketingView> {

    /**
     * Operator login data, read once when the presenter is built and never re-read. Both
     * account-id requests use the bean that was stored at construction time.
     */
    private TokenLoginBean loginBean;

    public MarketingPresenter(AppActivity activity, MarketingContract.MarketingView view) {
        super(activity, view);
        loginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean",
                TokenLoginBean.class);
    }

    /**
     * Handles queryMarketingSolutions replies. Retcode 0 with a solution list calls
     * showSolutionList, retcode 0 without a list shows a no-package toast, and any other retcode
     * shows retmsg.
     */
    private HttpResponseListener solutionCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            QueryMarketingSolutionsGsonBean2 bean = (QueryMarketingSolutionsGsonBean2)response;
            if(bean.getRetcode() == 0) {
                if (bean.getSolutionRespone() != null) {
                    getView().showSolutionList(bean.getSolutionRespone());
                } else {
                    ToastHelper.getInstance().showLong("未查到套餐");
                }
            } else {
                ToastHelper.getInstance().showLong(bean.getRetmsg());
            }
        }
    };

    /**
     * Builds the paged view call. hasSolution requires a non-null solution response with a
     * non-empty list. hasNextPage turns false once pageNo reaches totalCount: pageNo 2 with
     * totalCount 3 gives true, and pageNo 3 gives false.
     */
    private HttpResponseListener marketingSolutionCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            QueryMarketingSolutionsGsonBean queryMarketingSolutionsGsonBean = (QueryMarketingSolutionsGsonBean)
                    response;
            List<QueryMarketingSolutionsGsonBean.SolutionResponeBean.SolutionListBean> list = new ArrayList<>();
            boolean hasSolution = queryMarketingSolutionsGsonBean.getSolutionRespone() != null &&
                    queryMarketingSolutionsGsonBean.getSolutionRespone().getSolutionList().size() > 0;
            if (hasSolution) {
                list.addAll(queryMarketingSolutionsGsonBean.getSolutionRespone().getSolutionList());
            }
            boolean hasNextPage = true;
            if (queryMarketingSolutionsGsonBean.getSolutionRespone().getPageNo() >= queryMarketingSolutionsGsonBean
                                                                                       .getSolutionRespone()
                                                                                       .getTotalCount()) {
                hasNextPage = false;
            }
            // Three status values reach the view: the outer retcode and retmsg, and the solution
            // response's own retCode string.
            getView().showMarketingSolutions(queryMarketingSolutionsGsonBean.getRetcode(),
                    queryMarketingSolutionsGsonBean.getRetmsg(),
                    queryMarketingSolutionsGsonBean.getSolutionRespone().getRetCode(),
                    hasSolution,
                    hasNextPage,
                    list);
        }
    };

    /**
     * Accepts only retCode E000 or E001. Any other code shows retMsg and neither stores a fee nor
     * notifies the view.
     */
    private HttpResponseListener otherFeesCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            QueryOtherFeesGsonBean bean = (QueryOtherFeesGsonBean) response;
            if ("E000".equals(bean.getRetCode()) || "E001".equals(bean.getRetCode())) {
                double otherFee = 0;
                // For E001 the bean's amount is set to zero, but the stored other-fee total still
                // comes from the fee list summed below.
                if ("E001".equals(bean.getRetCode())) {
                    bean.setAmountMoeny(0.0);
                }
                if (bean.getFeelList() != null && bean.getFeelList().size() > 0) {
                    for (QueryOtherFeesGsonBean.FeelListBean feelListBean : bean.getFeelList()) {
                        // Each fee's money text is parsed with 0 as the fallback, so unparsable
                        // entries add nothing. For example, "10", "abc" and "5.5" sum to 15.5.
                        otherFee = otherFee + Validator.parseDouble(feelListBean.getMoney(), 0d);
                    }
                }
                // The total is stored as Java double text before onOtherFeesLoaded runs. For
                // example, 15.5 is stored as "15.5", and an empty or missing list stores "0.0".
                PreferenceStore.getInstance().put("kd_open_config",
                        "kd_open_order_otherFee", otherFee + "");
                getView().onOtherFeesLoaded();
            } else {
                ToastHelper.getInstance().showLong(bean.getRetMsg());
            }
        }
    };

    /**
     * Stores the account list text under kd_bd_aucount and notifies the view only when retcode is
     * 0 and the text is non-empty. An empty list shows the server's retmsg, and a nonzero retcode
     * shows a fixed failure toast.
     */
    private HttpResponseListener broadAccountCallback = response -> {
        if (HttpHelper.isValidResponse(response)) {
            QueryBroadAccontGsonBean queryBroadAccontGsonBean = (QueryBroadAccontGsonBean) response;
            if (queryBroadAccontGsonBean.getRetcode() == 0) {
                if (!TextUtils.isEmpty(queryBroadAccontGsonBean.getAccountList())) {
                    PreferenceStore.getInstance().put("kd_open_config",
                            "kd_bd_aucount", queryBroadAccontGsonBean.getAccountList());
                    getView().onAccountLoaded();
                } else {
                    ToastHelper.getInstance().showLong(queryBroadAccontGsonBean.getRetmsg());
                }
            } else {
                ToastHelper.getInstance().showLong("获取宽带帐号失败");
            }
        }
    };

    /**
     * 其他费用
     */
    public void queryOtherFees(String commonStrParam) {
        Map<String, String> params = new HashMap<>();
        params.put("commonStrParam", commonStrParam);
        // broadBandType is taken from the stored kd_broadbandtype value at call time rather than
        // from a parameter.
        params.put("broadBandType", PreferenceStore.getInstance().getString("kd_open_config",
                                                                            "kd_broadbandtype"));
        KdApi.queryOtherFees(getActivity(), otherFeesCallback, params);
    }

    /**
     * 查询营销方案
     *
     * @param commonStrParam9 作为 commonIntParam1 传给接口
     */
    public void queryMarketingSolutions(String commonStrParam9, int pageNumber) {
        // The reply goes to solutionCallback, so results reach the view through showSolutionList.
        Map<String, String> params = new HashMap<>();
        params.put("region", PreferenceStore.getInstance().getString("kd_open_config",
                                                                     "kd_city_code"));
        params.put("accountId", loginBean.getAccountId());
        // commonIntParam and commonIntParam2 are fixed values. Only commonIntParam1 and the page
        // number come from the caller.
        params.put("commonIntParam", "1");
        params.put("commonIntParam1", commonStrParam9);
        params.put("commonIntParam2", "6");
        params.put("commonIntParam3", "" + pageNumber); // 页码
        // The commonStrParam9 key is not filled from the method parameter. It is built from two
        // stored values, kd_code then kd_address, joined by a vertical bar, so code C and address
        // A give "C|A".
        params.put("commonStrParam9", PreferenceStore.getInstance().getString("kd_open_config",
                                                                  "kd_code") + "|"
                                              + PreferenceStore.getInstance().getString("kd_open_config",
                                                                                        "kd_address"));
        // 预约日期
        params.put("commonStrParam5", PreferenceStore.getInstance().getString("kd_open_config",
                                                                            "kd_open_account_date"));
        // 宽带地址类型
        params.put("addrType", PreferenceStore.getInstance().getString("kd_open_config",
                                                                       "kd_bd_addtype"));
        // The cover mode, the five- and seven-level address ids and names, and the unlimited-plan
        // sale price and speed product are all copied from the store under their own keys.
        params.put("hcovermode",
                PreferenceStore.getInstance().getString("kd_open_config", "hcovermode"));
        params.put("fiveaddrid",
                PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_add_five_id"));
        params.put("fiveaddrname",
                PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_add_five_name"));
        params.put("areacode", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_add_seven_id"));
        params.put("installadder", PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_add_seven_name"));
        params.put("saleprice", PreferenceStore.getInstance().getString("kd_open_config",
                                                                "kd_unlimitedInfo_saleprice"));
        params.put("speedprod", PreferenceStore.getInstance().getString("kd_open_config",
                                                                "kd_unlimitedInfo_speedprod"));
        KdApi.queryMarketingSolutions(getActivity(), solutionCallback, params);
    }

    /**
     * Looks up the broadband account for the stored city code and the operator's account id. The
     * reply is handled by broadAccountCallback.
     */
    public void queryBroadAccount() {
        Map<String, String> params = new HashMap<>();
        params.put("region",
                PreferenceStore.getInstance().getString("kd_open_config", "kd_city_code"));
        params.put("accountId", loginBean.getAccountId());
        KdApi.queryBroadAccount(getActivity(), broadAccountCallback, params);
    }
}

/*
 * Drives the home screen: each public load or query method builds a parameter map, fires an
 * asynchronous request through ApiRequests and, in a lambda listener, checks the response with
 * HttpHelper before pushing data to the view. Store, notices and ads are cached through StoreCache
 * and NoticeCache. A cached store is shown with no request at all, while cached notices and ads
 * are shown at once and then refreshed after a 3-second delay. Sign-in calls use the operator
 * token from a login bean read from preferences when the presenter is built.
 */
package com.jalnovia.app.mvp.presenter.home;

import android.os.Handler;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.prefs.NoticeCache;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.NoticeBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ad.AdRespBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.GetOrderDataGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryGoodsStatisticsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QueryOrderCountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.QuerySignStatusGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.mainview.SignInAndQueryDaysGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.web.ViewMonthRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends ActivityPresenter<HomeContract.View2> {
    /**
     * Read once in the constructor; signIn and querySignStatus take its operator token, so a login
     * stored later is not seen by this instance.
     */
    private TokenLoginBean loginBean;

    public HomePresenter(AppActivity activity, HomeContract.View2 view) {
        super(activity, view);
        loginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
    }

    /**
     * Splits ad records into the five parallel lists showAds expects. A record lacking a sid or
     * banner image is skipped entirely, which keeps the lists aligned; e.g. three records where
     * the second has no image give five lists of length two. A null response or an empty record
     * list still calls showAds with empty lists.
     */
    private void handleAdResponse(AdRespBean responseMain) {
        List<String> sidlist = new ArrayList<>();
        List<String> adBanners = new ArrayList<>();
        List<String> adTitles = new ArrayList<>();
        List<String> adTypes = new ArrayList<>();
        List<String> adUrls = new ArrayList<>();
        if (responseMain != null) {
            List<AdRespBean.RecordListBean> records = responseMain.getRecordList();
            if (records != null && records.size() > 0) {
                // Any non-empty record list is cached before filtering, so the cache can hold
                // records that are later skipped; this also re-saves cached ads when
                // fetchAdsIfCached replays them.
                NoticeCache.getInstance().saveAds(responseMain);
                for (AdRespBean.RecordListBean r : records) {
                    if (r.getSid() != null && r.getBannerImg() != null) {
                        sidlist.add(r.getSid());
                        adBanners.add(r.getBannerImg());
                        adTitles.add(r.getTitle());
                        adTypes.add(r.getType());
                        adUrls.add(r.getUrl());
                    }
                }
            }
        }
        if (getView() != null) {
            getView().showAds(sidlist, adBanners, adTitles, adTypes, adUrls);
        }
    }

    private void fetchAds() {
        // A failed check leaves responseMain null, which handleAdResponse treats like an empty
        // result and still notifies the view.
        HttpResponseListener responseListener = response -> {
            AdRespBean responseMain = null;
            if (HttpHelper.checkResponse(response, false)) {
                responseMain = (AdRespBean) response;
            }
            handleAdResponse(responseMain);
        };
        Map<String, String> params = new HashMap<>();
        // Ads are requested for the session's region, with the numbers parameter fixed at 15.
        params.put("city", UserSession.getInstance().getRegion());
        params.put("numbers", "15");
        ApiRequests.queryImgPath(getActivity(), responseListener, params);
    }


    /**
     * 获取门店信息
     */
    public void loadCurrentStore(boolean autoGetCache) {
        // A cached store is shown without any network request; only when getStore returns null is
        // the server asked.
        CurrentStoreGsonBean gsonBean = StoreCache.getInstance().getStore(false);
        if (gsonBean != null) {
            if (getView() != null) {
                //有缓存，直接调用showCurrentStore
                getView().showCurrentStore(gsonBean);
            }
        } else {
            HttpResponseListener responseListener = response -> {
                CurrentStoreGsonBean gsonBean1 = (CurrentStoreGsonBean) response;
                // A null response only toasts; a passing response with a store is cached, so later
                // calls take the cached branch above, and then shown, while one without a store
                // only toasts.
                if (gsonBean1 == null) {
                    ToastHelper.getInstance().showLong("获取店铺失败");
                } else {
                    if (HttpHelper.checkResponse(response)) {
                        if (gsonBean1.getStore() == null) {
                            ToastHelper.getInstance().showLong("店铺信息为空");
                        } else {
                            StoreCache.getInstance().saveStore(gsonBean1);
                            if (getView() != null) {
                                getView().showCurrentStore(gsonBean1);
                            }
                        }
                    } else {
                        // On a failed check, retcode 100 calls StoreCache.shareStoreLink only when
                        // autoGetCache is false; any other failure does nothing here.
                        if (gsonBean1.retcode == 100 && !autoGetCache) {
                            StoreCache.getInstance().shareStoreLink(getActivity());
                        }
                    }
                }

            };
            ApiRequests.getCurrentStore(getActivity(), responseListener);
        }
    }

    //加载订单数量
    public void loadOrderCount(String storeId) {
        HttpResponseListener responseListener = response -> {
            // Only a response passing checkResponse reaches the view; otherwise this listener does
            // nothing more.
            if (HttpHelper.checkResponse(response)) {
                QueryOrderCountGsonBean bean = (QueryOrderCountGsonBean) response;
                getView().showOrderCount(bean);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeId);
        ApiRequests.queryOrderCount(getActivity(), responseListener, params, true);
    }

    //加载品种数据
    public void loadPzRecords(String querytype, String sorttype) {
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                GetOrderDataGsonBean bean = (GetOrderDataGsonBean) response;
                List<GetOrderDataGsonBean.OrdercountBean> records = bean.getOrdercount();
                List<ViewMonthRecordBean> mItems = new ArrayList<>();
                // Each server record becomes one ViewMonthRecordBean with KEY as the name and
                // TOTAL as the count, in server order; e.g. two records give a two-item list.
                for (GetOrderDataGsonBean.OrdercountBean record : records) {
                    ViewMonthRecordBean recordBean = new ViewMonthRecordBean();
                    recordBean.setPznames(record.getKEY());
                    recordBean.setPznums(record.getTOTAL());
                    mItems.add(recordBean);
                }
                getView().showPzRecords(mItems);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("type", querytype);
        params.put("time", sorttype);
        // querytype and sorttype go out as the type and time parameters.
        ApiRequests.getOrderData(getActivity(), responseListener, params);
    }

    //加载品种数据
    public void loadPzRecordsDetail(String querytype, String sorttype) {
        // Same request and mapping as loadPzRecords; only the view callback differs.
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                GetOrderDataGsonBean bean = (GetOrderDataGsonBean) response;
                List<GetOrderDataGsonBean.OrdercountBean> records = bean.getOrdercount();
                List<ViewMonthRecordBean> mItems = new ArrayList<>();
                for (GetOrderDataGsonBean.OrdercountBean record : records) {
                    ViewMonthRecordBean recordBean = new ViewMonthRecordBean();
                    recordBean.setPznames(record.getKEY());
                    recordBean.setPznums(record.getTOTAL());
                    mItems.add(recordBean);
                }
                getView().showPzRecordsDetail(mItems);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("type", querytype);
        params.put("time", sorttype);
        ApiRequests.getOrderData(getActivity(), responseListener, params);
    }


    /**
     * 查询商品统计数量
     */
    public void loadGoodsStatistics(String storeid, String operid, String querytype) {
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryGoodsStatisticsGsonBean bean = (QueryGoodsStatisticsGsonBean) response;
                if (getView() != null) {
                    getView().showGoodsStatistics(bean);
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        params.put("operid", operid);
        params.put("querytype", querytype);
        ApiRequests.queryGoodsStatistics(getActivity(), responseListener, params);
    }
    
    /**
     * 查询商品统计数量
     */
    public void loadGoodsStatisticsDetail(String storeid, String operid, String querytype) {
        // Same request as loadGoodsStatistics; only the view callback differs.
        HttpResponseListener responseListener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryGoodsStatisticsGsonBean bean = (QueryGoodsStatisticsGsonBean) response;
                if (getView() != null) {
                    getView().showGoodsStatisticsDetail(bean);
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        params.put("operid", operid);
        params.put("querytype", querytype);
        ApiRequests.queryGoodsStatistics(getActivity(), responseListener, params);
    }
    
    //	签到

    public void signIn() {
        HttpResponseListener responseListener = response -> {
            
            // The bean's own retcode picks the outcome: 0 shows the result with this month's
            // signed days, 301 (already signed today) toasts and sends an empty reason with null
            // days, 303 (session expired) and 302 (write failed) only toast, and any other code
            // does nothing.
            if (HttpHelper.isValidResponse(response, false)) {
                SignInAndQueryDaysGsonBean bean = (SignInAndQueryDaysGsonBean) response;
                switch (bean.getRetcode()) {
                    case 0:
                        if (getView() != null) {
                            getView().showSignInResult(bean.getRetcode(), bean.getRetmsg(), bean.getSignDaysOfCurrentMonth());
                        }
                        break;
                    case 301:
                        ToastHelper.getInstance().showLong("今日已经签到，请明天再来！");
                        if (getView() != null) {
                            getView().showSignInResult(bean.getRetcode(), "", null);
                        }
                        break;
                    case 303:
                        ToastHelper.getInstance().showLong("Session过期请重新登录！");
                        break;
                    case 302:
                        ToastHelper.getInstance().showLong("签到写入失败！");
                        break;
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // The token comes from the login bean loaded at construction.
        params.put("token", loginBean.getOperatorToken());
        ApiRequests.signInAndQueryDays(getActivity(), responseListener, params);
    }

    //	查询签到状态
    public void querySignStatus() {

        HttpResponseListener responseListener = response -> {
            if (HttpHelper.checkResponse(response, false)) {
                QuerySignStatusGsonBean bean = (QuerySignStatusGsonBean) response;
                // Status 101 forwards the server's retcode and status, 102 forwards the retcode
                // with 102, and any other status reaches no callback.
                switch (bean.getSignStatus()) {
                    case 101:
                    	if (getView() != null) {
                    		getView().showSignStatus(bean.getRetcode(), bean.getSignStatus());
                    	}
                        break;
                    case 102:
                    	if (getView() != null) {
                    		getView().showSignStatus(bean.getRetcode(), 102);
                    	}
                    	break;
                }
            }else{
            	// A failed check is reported as retcode -1 with status 102, so the view gets the
            	// same status as a 102 response.
            	if (getView() != null) {
            		getView().showSignStatus(-1, 102);
            	}
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", loginBean.getOperatorToken());
        ApiRequests.querySignStatus(getActivity(), responseListener, params);
    }
    
    
    /**
     * With cached ads they are shown at once and a fresh fetch is posted 3000 ms later on a
     * Handler bound to the calling thread's Looper; otherwise the fetch runs straight away. Both
     * paths end in handleAdResponse, so with a cache the view receives showAds twice.
     */
    public void fetchAdsIfCached() {
        AdRespBean adRespBean = NoticeCache.getInstance().getAds();
        if (adRespBean != null && adRespBean.getRecordList() != null && adRespBean.getRecordList().size() > 0) {
            handleAdResponse(adRespBean);
            new Handler().postDelayed(() -> {
                fetchAds();
            }, 3000);
        } else
            fetchAds();
    }
    
    public void loadNotices(String storeId){
    	HttpResponseListener responseListener = response -> {

    		if (HttpHelper.checkResponse(response, false)) {
				NoticeBean bean = (NoticeBean) response;
				List<NoticeBean.AnnouncementsBean> listNotice = bean.getAnnouncements();
				// A non-null announcement list is cached and shown even when empty, so an empty
				// result replaces earlier cached notices and the next call skips the delay.
				if (listNotice != null){
					NoticeCache.getInstance().saveNotice(bean);
				 	getView().showNotices(listNotice);
				}
			}
    	};
		NoticeBean bean = NoticeCache.getInstance().getNotice();
		// Cached notices with at least one entry are shown first and the request is delayed 3000
		// ms; with no cache, or an empty one, the request goes out at once.
		if (bean != null && bean.getAnnouncements().size()>0) {
			//先显示上次的消息，然后再拉取新的内容
			getView().showNotices(bean.getAnnouncements());	//显示消息
			new Handler().postDelayed(() -> ApiRequests.getAnnouncements(getActivity(), responseListener, storeId, null), 3000);
		}else{
			ApiRequests.getAnnouncements(getActivity(), responseListener, storeId, null);
		}
    }
    
    
}

/*
 * Builds and queues HTTP requests for server endpoints under the kd, kdBiz, kdBusiChance,
 * broadband address and login paths, each wrapped as a static method taking the calling
 * AppActivity, a listener and a map of form parameters. Most methods resolve a relative path
 * through ApiUrls.getUrl, create an ApiRequest paired with a fresh response bean, copy in the
 * caller's map, append the operator token read from PreferenceStore, and hand the request, with an
 * ApiResponseDispatcher around the listener, to the RequestManager singleton. The five address and
 * business-chance methods delegate that whole sequence to HttpHelper.requestRaw. No method returns
 * a value, so results reach the caller only through the listener. The class holds no state of its
 * own, so calls may be made in any order.
 */
package com.jalnovia.app.mvp.model.request;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.helper.HttpHelper;
import app.framework.base.util.PreferenceStore;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.ApiResponseDispatcher;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.RequestManager;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddressMarkGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckBroadbandUnlimitedGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckMobileForRegisterGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckStandardAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.DiscountPriceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.GetAreaByIdGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.GetBusiTypeGson;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.IsSendNormalGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdAddedgxaddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdOrderProgressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdSbmitOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QryBroadbandAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryBranchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryBroadAccontGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryOrdersGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryOtherFeesGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.SaveCustomerRegGsonBean;

import java.util.Map;

/**
 * Static-only helpers, each a one-shot request, so a caller that needs the result must supply a
 * listener rather than read a return value.
 */
public class KdApi {

	/**
	 * This is the template for every ApiRequest-based method below, which differ only in endpoint
	 * path, bean type and, for the last two, the first trailing flag passed to addRequest.
	 */
	public static void getAreaById(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/getAreaById.jsps");
		// The bean instance is created per call, so parsed state is never shared between two
		// requests; addFromAppCookie is chained on the new request before any parameters are set.
		ApiRequest request = new ApiRequest(url, new GetAreaByIdGsonBean()).addFromAppCookie();
		// Copies the caller's entries as given; an empty map leaves the token as the only
		// parameter this method adds.
		request.set(map);
		// The token is looked up on every call rather than cached, so a value stored after login
		// or refreshed later is picked up by the next request; it is set after the caller's map,
		// making it the last value written for that key.
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		// Wraps the caller's listener so the request manager reports through it.
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		// Queued on the shared RequestManager against the calling activity; every ApiRequest
		// method here passes 0 as the second argument, and all but addGxAddress and
		// queryAddrLevelInfo pass true for both trailing flags.
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	/**
	 * Identical to getAreaById apart from endpoint and bean type; a change to the token key or
	 * preference file name must be repeated in each copy of this pattern.
	 */
	public static void queryCoverResource(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/queryCoverResource.jsps");
		ApiRequest request = new ApiRequest(url, new QueryCoverResourceGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	/**
	 * Uses the hshShop broadband path rather than appserver/kd, yet still goes through
	 * ApiUrls.getUrl, so both path families are resolved by the same helper.
	 */
	public static void queryBroadbandAddress(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/hshShop/broadband/broadbandAddress/qryBroadbandAddress.jsps");
		ApiRequest request = new ApiRequest(url, new QryBroadbandAddressGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void saveCustomerReg(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/saveCustomerReg.jsps");
		ApiRequest request = new ApiRequest(url, new SaveCustomerRegGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void checkStandardAddress(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/checkStandardAddress.jsps");
		ApiRequest request = new ApiRequest(url, new CheckStandardAddressGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	/**
	 * Delegates URL building, request creation and dispatch to HttpHelper.requestRaw with a
	 * relative path; no token is set in this class for these calls, so token and cookie handling
	 * for them is whatever requestRaw applies.
	 */
	public static void searchAddress(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		HttpHelper.requestRaw(context, listener, map, "/hshShop/broadband/broadbandAddress/qrySearchAddress.jsps", new AddressMarkGsonBean(),true, true);
	}
	
	/**
	 * Shares the AddressMarkGsonBean type with searchAddress and queryCoveredFourAddress, so all
	 * three endpoints are given the same response bean and a change to that class affects each of
	 * them.
	 */
	public static void queryUncoveredFiveAddress(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		HttpHelper.requestRaw(context, listener, map, "/kd/kdBusiChance/unCoverFiveAddressQuery.jsps", new AddressMarkGsonBean(),true, true);
	}
	
	public static void queryCoveredFourAddress(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		HttpHelper.requestRaw(context, listener, map, "/kd/kdBusiChance/coveredFourAddressQuery.jsps", new AddressMarkGsonBean(),true, true);
	}
	
	/**
	 * Same requestRaw route with true for both trailing flags, but with GetBusiTypeGson as the
	 * response bean.
	 */
	public static void getBusiType(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		HttpHelper.requestRaw(context, listener, map, "/kd/kdBusiChance/getBusiType.jsps", new GetBusiTypeGson(),true, true);
	}
	
	/**
	 * Passes BaseNullGsonBean as the response bean, unlike the other requestRaw calls, which each
	 * name a bean type specific to their endpoint.
	 */
	public static void submitBusiChance(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		HttpHelper.requestRaw(context, listener, map, "/kd/kdBusiChance/busiChanceSubmit.jsps", new BaseNullGsonBean(),true, true);
	}
	
	public static void queryBranch(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/queryBranch.jsps");
		ApiRequest request = new ApiRequest(url, new QueryBranchGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void checkBroadbandUnlimited(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/checkBroadbandUnlimited.jsps");
		ApiRequest request = new ApiRequest(url, new CheckBroadbandUnlimitedGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	/**
	 * Sits with the kd methods but targets the appserver login path; the token is attached the
	 * same way as for the others.
	 */
	public static void isSendNormal(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/login/isSendNormal.jsps");
		ApiRequest request = new ApiRequest(url, new IsSendNormalGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void checkMobileForRegister(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/checkMobileForRegister.jsps");
		ApiRequest request = new ApiRequest(url, new CheckMobileForRegisterGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void queryMarketingSolutions(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/queryMarketingSolutions.jsps");
		// The bean class carries a 2 suffix; QueryMarketingSolutionsGsonBean2 is the type this
		// endpoint is given, so changes to its response shape belong in that class.
		ApiRequest request = new ApiRequest(url, new QueryMarketingSolutionsGsonBean2()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void queryBroadAccount(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		// The path spells queryBroadAccont while the method and bean names differ in spelling, so
		// a search for the endpoint must use the path's spelling.
		String url = ApiUrls.getUrl("/appserver/kd/queryBroadAccont.jsps");
		ApiRequest request = new ApiRequest(url, new QueryBroadAccontGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void queryOtherFees(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/queryOtherFees.jsps");
		ApiRequest request = new ApiRequest(url, new QueryOtherFeesGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void checkKdOrder(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/kdCheckOrder.jsps");
		ApiRequest request = new ApiRequest(url, new KdCheckOrderGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	/**
	 * Paired with checkKdOrder by name, but neither method calls the other, so any
	 * check-then-submit order is kept by the caller.
	 */
	public static void submitKdOrder(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/kdSbmitOrder.jsps");
		ApiRequest request = new ApiRequest(url, new KdSbmitOrderGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void queryOrders(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/queryOrders.jsps");
		ApiRequest request = new ApiRequest(url, new QueryOrdersGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	/**
	 * Same pattern with KdOrderProgressGsonBean; the order identifier, if any, comes only from the
	 * caller's map.
	 */
	public static void queryKdOrderProgress(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/kdOrderProgress.jsps");
		ApiRequest request = new ApiRequest(url, new KdOrderProgressGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	public static void queryDiscountPrice(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kd/queryDiscountPrice.jsps");
		ApiRequest request = new ApiRequest(url, new DiscountPriceGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, true, true);
	}
	
	/**
	 * Uses the kdBiz path and passes false as the first trailing flag to addRequest, which only
	 * this method and queryAddrLevelInfo do.
	 */
	public static void addGxAddress(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kdBiz/addedgxaddress.jsps");
		ApiRequest request = new ApiRequest(url, new KdAddedgxaddressGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, false, true);
	}
	
	public static void queryAddrLevelInfo(AppActivity context, HttpResponseListener listener, Map<String, String> map) {
		String url = ApiUrls.getUrl("/appserver/kdBiz/queryAddrLevelInfo.jsps");
		// Reuses KdAddedgxaddressGsonBean, the same bean type as addGxAddress, so a change to that
		// class affects the responses of both endpoints.
		ApiRequest request = new ApiRequest(url, new KdAddedgxaddressGsonBean()).addFromAppCookie();
		request.set(map);
		request.set("token", PreferenceStore.getInstance().getString("hsh_config", "operatorToken"));
		
		ApiResponseDispatcher dispatcher = new ApiResponseDispatcher(listener);
		// Same false, true flags as addGxAddress, keeping these two kdBiz calls dispatched alike.
		RequestManager.getInstance().addRequest(context, 0, request, dispatcher, false, true);
	}
}

/*
 * Submits the packages of an opened card as two separate orders, split by system type.
 * commitIotOrder sends only the packages whose sysType is IOT to IotApi.commitOrder.
 * commitCrmOrder sends only the CRM packages, plus a contact number, to IotApi.commitLessOrder.
 * Both serialize the chosen packages with Gson into a prodList JSON string, sent with the number,
 * IMSI and ICCID. Every branch of each listener builds an IotTransactResultBean and calls
 * onIotResult or onCrmResult.
 */
package com.jalnovia.app.mvp.presenter.iotopen;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.CommitOrderBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotOrderSubmitGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotTransactResultBean;
import com.jalnovia.app.mvp.model.request.IotApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: IOT开户-提交订单
 */

public class TransactPresenter extends ActivityPresenter<TransactContract.TransactView> {

	public TransactPresenter(AppActivity activity, TransactContract.TransactView view) {
		super(activity, view);
	}

	/**
	 * 提交IOT内容的事物
	 *
	 * @param infoBean      标识，参数实体
	 */
	public void commitIotOrder(IotInfoBean infoBean) {
		HttpResponseListener httpResponse = response -> {
			// Every branch fills all three fields. Success carries the order id with empty tips,
			// and a nonzero retcode carries retmsg as the tips. A response that fails
			// isValidResponse carries the fixed tip RESPONSE_ERROR.
			IotTransactResultBean resultBean = new IotTransactResultBean();
			if (HttpHelper.isValidResponse(response)) {
				IotOrderSubmitGsonBean bean = (IotOrderSubmitGsonBean) response;
				if (bean.getRetcode() == 0){
					resultBean.setOrderSeq(bean.getOrderid());
					resultBean.setResult(true);
					resultBean.setTips("");
					getView().onIotResult(resultBean);
				}else{
					resultBean.setOrderSeq("");
					resultBean.setResult(false);
					resultBean.setTips(bean.getRetmsg());
					getView().onIotResult(resultBean);
				}
			}else{
				resultBean.setOrderSeq("");
				resultBean.setResult(false);
				resultBean.setTips("RESPONSE_ERROR");
				getView().onIotResult(resultBean);
			}
		};

		List<CommitOrderBean.ProdInfo> prodlist = new ArrayList<>();

		// Packages with any other sysType, including null, are skipped; putting the literal on the
		// left of equals avoids a null dereference. For sysTypes IOT, CRM, IOT, two ProdInfo
		// entries go into this order and the CRM one is left for commitCrmOrder.
		for (IotInfoBean.OpenPkgBean openPkgBean : infoBean.getOpenPkgBeanList()) {
			if ("IOT".equals(openPkgBean.getSysType())) {
				CommitOrderBean.ProdInfo prodInfo = new CommitOrderBean.ProdInfo();
				prodInfo.setProdid(openPkgBean.getProdId());
				prodInfo.setImei(openPkgBean.getImei());
				prodInfo.setSid(openPkgBean.getSid());
				prodlist.add(prodInfo);
			}
		}

		Gson gson = new Gson();
		String prodListStr = gson.toJson(prodlist);
		Map<String, String> param = new HashMap<>();
		// The customer id and name are sent empty here, while OrderPresenter fills them from
		// stored real-name data.
		param.put("custid", "");
		param.put("custName", "");
		param.put("servnumber", infoBean.getSelectedNum());
		param.put("password", "");
		param.put("imsi", infoBean.getImsi());
		param.put("iccid", infoBean.getIccid());
		param.put("remark", "");
		param.put("prodList", prodListStr);

		IotApi.commitOrder(getActivity(), httpResponse, param);

	}

	/**
	 * 提交CRM内容的事物
	 *
	 * @param infoBean      标识，参数实体
	 */
	public void commitCrmOrder(IotInfoBean infoBean) {
		HttpResponseListener httpResponse = response -> {
			// Maps the response the same way as commitIotOrder, but reports through onCrmResult.
			IotTransactResultBean resultBean = new IotTransactResultBean();
			if (HttpHelper.isValidResponse(response)) {
				IotOrderSubmitGsonBean bean = (IotOrderSubmitGsonBean) response;
				if (bean.getRetcode() == 0){
					resultBean.setOrderSeq(bean.getOrderid());
					resultBean.setResult(true);
					resultBean.setTips("");
					getView().onCrmResult(resultBean);
				}else{
					resultBean.setOrderSeq("");
					resultBean.setResult(false);
					resultBean.setTips(bean.getRetmsg());
					getView().onCrmResult(resultBean);
				}
			}else{
				resultBean.setOrderSeq("");
				resultBean.setResult(false);
				resultBean.setTips("RESPONSE_ERROR");
				getView().onCrmResult(resultBean);
			}
		};

		List<CommitOrderBean.ProdInfo> prodlist = new ArrayList<>();
		for (IotInfoBean.OpenPkgBean openPkgBean : infoBean.getOpenPkgBeanList()) {
			if ("CRM".equals(openPkgBean.getSysType())) {
				CommitOrderBean.ProdInfo prodInfo = new CommitOrderBean.ProdInfo();
				prodInfo.setProdid(openPkgBean.getProdId());
				prodInfo.setImei(openPkgBean.getImei());
				prodInfo.setSid(openPkgBean.getSid());
				prodlist.add(prodInfo);
			}
		}

		Gson gson = new Gson();
		String prodListStr = gson.toJson(prodlist);
		Map<String, String> param = new HashMap<>();
		param.put("custid", "");
		param.put("custName", "");
		param.put("servnumber", infoBean.getSelectedNum());
		// Only the CRM request adds contactnumber, taken from getContractNum.
		param.put("contactnumber", infoBean.getContractNum());
		param.put("password", "");
		param.put("imsi", infoBean.getImsi());
		param.put("iccid", infoBean.getIccid());
		param.put("remark", "");
		param.put("prodList", prodListStr);

		IotApi.commitLessOrder(getActivity(), httpResponse, param);
	}
}

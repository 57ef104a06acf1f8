/*
 * Looks up a product by scanned barcode and reports the outcome to its view. queryBarCode sends
 * the request through ApiRequests with the shared responseListener. That listener turns transport
 * and parse failures into toasts. On success it maps the server retcode to a retry prompt and
 * passes retcode, URL and prompt to showScanResult.
 */
package com.jalnovia.app.mvp.presenter.barcode;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.BarCodeBean;

public class BarCodePresenter extends ActivityPresenter<BarCodeContract.View2> {
	
    /**
     * The outer responseId chooses the path: -2 is a parse failure and -1 a request failure (per
     * their toasts), 0 is a success, and any other value is ignored.
     */
    public HttpResponseListener responseListener = response -> {
        int what = response.responseId;
        switch (what) {
            case -2:
                ToastHelper.getInstance().showLong("解析数据时发生错误！");
                break;
            case -1:
                ToastHelper.getInstance().showLong("请求失败，网络不好或者服务器不稳定!");
                break;
            case 0:  //请求成功
                BarCodeBean responseBean = (BarCodeBean) response;
                String strFailedMsg = "";
                // Retcodes -1, 403, 400 and 404 get a prompt (general failure, out of stock, no
                // matching product, not listed); any other retcode leaves the message empty, so
                // the view must judge the outcome by retcode.
                switch (responseBean.getRetcode()) {
                    case -1:    //其他异常
                        strFailedMsg = "查找商品失败，请重扫！";
                        break;
                    case 403:   //缺货
                        strFailedMsg = "您扫描查找的商品缺货，重扫？";
                        break;
                    case 400:   //无此商品
                        strFailedMsg = "您扫描的条形码无对应商品，重扫？";
                        break;
                    case 404:   //非上架商品
                        strFailedMsg = "您扫描查找的商品未上架，重扫？";
                        break;
                }
                getView().showScanResult(responseBean.getRetcode(), responseBean.getUrl(), strFailedMsg);
                break;
        }
    };
	//构造方法
	public BarCodePresenter( AppActivity appActivity,BarCodeContract.View2 view) {
        super(appActivity,view);
    }

    public void queryBarCode(String barCode) {
        ApiRequests.findProdInfoByBarCode(getActivity(), responseListener, barCode);
    }
}

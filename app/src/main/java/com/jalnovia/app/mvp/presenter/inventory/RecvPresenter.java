/*
 * Looks up a receipt order by its code and, on success, writes supplier details and the order code
 * into PreferenceStore under the STOCK_NAME group and the converted products into StockInCache
 * before telling the view. loadTopTips fetches recvCode lists for the channel taken from the
 * stored login bean. Each method issues one request and keeps no state in the presenter.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryRecvGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryTopTipsGsonBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;
import com.jalnovia.app.mvp.module.erp.stockin.StockInCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询提货单Presenter
 **/
public class RecvPresenter extends ActivityPresenter<RecvContract.RecvView> {

    public RecvPresenter(AppActivity activity, RecvContract.RecvView view) {
        super(activity, view);
    }

    public void loadRecv(String recvCode) {
        //请求回调
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                //初始化数据
                QueryRecvGsonBean bean = (QueryRecvGsonBean) response;
                QueryRecvGsonBean.RecvBean data = bean.getRecv();
                // A successful response with no recv, or with no detail list, only shows a toast,
                // and the view receives no callback in either case.
                if (data == null) {
                    ToastHelper.getInstance().showLong("商品信息暂无");
                } else {
                    List<QueryRecvGsonBean.RecvBean.RecvDetailBean> recvDetail = data.getRecvDetail();
                    if (recvDetail == null) {
                        ToastHelper.getInstance().showLong("商品信息暂无");
                    } else {
                        // Supplier, contact and phone are stored before the products are built,
                        // each under its own key in the STOCK_NAME group.
                        PreferenceStore.getInstance().put("STOCK_NAME", "STOCK_IN_NAME", data.getSupplier());
                        PreferenceStore.getInstance().put("STOCK_NAME", "STOCK_IN_MAN", data.getSupplierLeader());
                        PreferenceStore.getInstance().put("STOCK_NAME", "STOCK_IN_TEL", data.getSupplierLeaderMobile());
                        List<Product> products = new ArrayList<>();
                        for (QueryRecvGsonBean.RecvBean.RecvDetailBean bean1 : recvDetail) {
                            Product product = new Product();
                            //商品类型
                            int type = bean1.getProType();
                            // The product type is kept in the quantity field, and the line amount
                            // goes into sortOrder.
                            product.setQuantity(type);
                            product.setCode(bean1.getProCode());//商品编码
                            product.setName(bean1.getProName());//商品名称
                            product.setPrice(Validator.parseDouble(bean1.getPrice(), new Double(0d)));//价格
                            product.setSortOrder(Validator.parseInteger(bean1.getAmount(),0));//产品数量/提货单数量
                            // Type 1 products are added only when an IMEI list is present, with
                            // one Spec per IMEI. Type 2 products are added without specs, and any
                            // other type is dropped.
                            if (type == 1) {
                                List<QueryRecvGsonBean.RecvBean.RecvDetailBean.RecvIMEIBean> imeiList = bean1.getRecvIMEI();
                                if (imeiList != null) {
                                    List<Product.Spec> specs = new ArrayList<>();
                                    for (QueryRecvGsonBean.RecvBean.RecvDetailBean.RecvIMEIBean recvIMEIBean : imeiList) {
                                        specs.add(new Product.Spec(recvIMEIBean.getImei()));
                                    }
                                    product.setSpecs(specs);
                                    products.add(product);
                                }
                            } else if (type == 2) {
                                products.add(product);
                            }
                        }
                        // Runs even when the list is empty, for example when every detail had a
                        // type other than 1 or 2.
                        StockInCache.saveGoods(products);//保存查询出来的产品
                        PreferenceStore.getInstance().put("STOCK_NAME", "STOCK_IN_REMIND_ID", data.getRecvCode());
                        // The cache and the order code are written before the view is notified.
                        getView().showRecvResult(true);
                    }
                }
            } else {
                // Only a failed check reports false; the two toast cases above report nothing.
                getView().showRecvResult(false);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("recvCode", recvCode);
        ErpRequestApi.queryRecvByRecvCode(getActivity(), listener, params);
    }

    public void loadTopTips() {
        //请求回调
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryTopTipsGsonBean topTips = (QueryTopTipsGsonBean) response;
                // Nothing is shown when the check fails.
                getView().showTopTips(topTips.getRecvCodeList());
            }
        };
        // Needs a TokenLoginBean stored under BEAN/TokenLoginBean, whose channel id is read
        // without a null check and sent as toOrg.
        TokenLoginBean bean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        Map<String, String> params = new HashMap<>();
        params.put("toOrg", bean.getChannelId());
        ErpRequestApi.queryRecvByCode(getActivity(), listener, params);
    }
}

/*
 * Requests one page of a product's inventory detail by category and turns the response into
 * ServiceInfo rows for the view. On the first page an entry built with 1 carries the product's
 * summary fields. When the response's product type is "1", one entry built with 2 follows per
 * listed unit, holding order number, serial code, cost price and stock-in time. The caller
 * supplies and advances the page number, since the presenter keeps no paging state. A failed
 * response produces no view callback.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.mvp.model.bean.ServiceInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductInventoryDetailGsonBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详细信息Presenter
 **/
public class ProductInventoryDetailPresenter extends ActivityPresenter<ProductInventoryDetailContract.ProductInventoryDetailView> {

    public ProductInventoryDetailPresenter(AppActivity activity, ProductInventoryDetailContract.ProductInventoryDetailView view) {
        super(activity, view);
    }

    /**
     * isRealNameAuth is not sent to the server; it only sets the enabled flag of the first-page
     * summary entry.
     */
    public void loadProductInventoryDetail(String categoryId, int productType, boolean isRealNameAuth, int pageNo, boolean isShowProgress) {
        //请求回调
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryProductInventoryDetailGsonBean bean = (QueryProductInventoryDetailGsonBean) response;
                List<ServiceInfo> result = new ArrayList<>();
                // Uses the page number echoed by the response, not the requested pageNo, so a
                // response page of 0 or 1 both get the summary entry.
                if (bean.getPageNo() <= 1) {//第一页显示信息
                    ServiceInfo info = new ServiceInfo(1);
                    info.setRegion(bean.getBigMobileImgUrl());//封面
                    info.setCode(bean.getFullName());//商品名称
                    info.setType(bean.getBrandName());//品牌
                    info.setVersion(bean.getModelName());//机型
                    info.setUrl(bean.getRamStoreSize());//内存/容量
                    info.setIcon(bean.getColor());//颜色
                    info.setDesc(bean.getSuggestUnitPrice());//规定销售价
                    info.setName(String.valueOf(bean.getStockTotalQuantity()));//总库存数
                    info.setTag(bean.getShelfState());//上下架状态
                    info.setPriority(Validator.parseInteger(bean.getProductType(), 1));//商品类型
                    info.setEnabled(isRealNameAuth);
                    result.add(info);
                }
                // Last page when totalPage does not exceed pageNo: totalPage 3 and pageNo 3 gives
                // 0, so true, and totalPage 0 also counts as last.
                boolean lastPage = bean.getTotalPage() - bean.getPageNo() <= 0;
                String beanProductType = bean.getProductType();
                // For other product types only the summary entry is built, so pages after the
                // first deliver an empty list.
                if ("1".equals(beanProductType)) {//商品类型为1时显示串码
                    List<QueryProductInventoryDetailGsonBean.QueryInventoryDetailResVOListBean> infoList = bean.getQueryInventoryDetailResVOList();
                    if (infoList != null && infoList.size() > 0) {
                        for (QueryProductInventoryDetailGsonBean.QueryInventoryDetailResVOListBean detailBean : infoList) {
                            ServiceInfo info = new ServiceInfo(2);
                            info.setLevel(detailBean.getOrderNo());//订单编号
                            info.setOwner(detailBean.getImei());//串码
                            // An empty or null unit price is shown as 0.0 instead of being parsed.
                            info.setDesc(NumberUtils.getTwoDecimalFormat().format(TextUtils.isEmpty(detailBean.getUnitPrice())?0.0d:Double.parseDouble(detailBean.getUnitPrice())));//成本价格
                            info.setColor(detailBean.getCreateTime());//入库时间
                            result.add(info);
                        }
                    }
                }
                getView().showProductInventoryDetail(result,bean, bean.getPageNo(), lastPage);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("categoryId", categoryId);
        params.put("productType", String.valueOf(productType));
        ErpRequestApi.queryProductDetailByCategoryId(getActivity(), listener, params, isShowProgress);
    }
}

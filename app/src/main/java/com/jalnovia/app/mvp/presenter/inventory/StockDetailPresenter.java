/*
 * Loads one page of a stock-in or stock-out order's detail and, for the first page, feeds the view
 * twice: a summary string array, then PlanInfo rows. The two methods mirror each other and differ
 * in response bean, request, summary layout and the PlanInfo flag. The caller supplies pageNo and
 * the summary array size, and paging state lives outside the presenter.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.mvp.model.bean.PlanInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockInRecordsDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutRecordsDetailGsonBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出入库记录详细信息Presenter
 **/
public class StockDetailPresenter extends ActivityPresenter<StockDetailContract.StockDetailView> {

    public StockDetailPresenter(AppActivity activity, StockDetailContract.StockDetailView view) {
        super(activity, view);
    }

    /**
     * detailCount sizes the summary array and must be at least 10 here, since indexes 0 to 9 are
     * written; a smaller value throws ArrayIndexOutOfBoundsException.
     */
    public void loadStockInDetail(final int pageNo, String orderNo, boolean isShowProgress, final int detailCount) {
        //请求回调
        HttpResponseListener listener = response -> {
            boolean lastPage = true;
            if (HttpHelper.checkResponse(response)) {
                QueryStockInRecordsDetailGsonBean bean = (QueryStockInRecordsDetailGsonBean) response;
                // The summary is built only when the response page is exactly 1, so a page-0
                // response gets rows but no summary.
                if (bean.getPageNo() == 1) {//第一页,显示摘要信息
                    String[] items = new String[detailCount];
                    // Slots 0 and 4 hold empty strings. The view receives positional data, so
                    // reordering these indexes changes what each field shows.
                    items[0] = "";
                    items[1] = bean.getSupplier();//供应商
                    items[2] = bean.getSupplierLeader();//联系人
                    items[3] = bean.getSupplierLeaderMobile();//联系电话
                    items[4] = "";
                    items[5] = bean.getOrderNo();//入库单号
                    items[6] = DateUtils.formatTimestamp(bean.getStockInTime(), "yyyy-MM-dd HH:mm:ss");//入库时间
                    items[7] = bean.getOperatorName();//操作员
                    items[8] = bean.getRemark();//入库备注
                    // The total amount arrives as a string and is parsed with 0 as the second
                    // argument to Validator.parseDouble before two-decimal formatting.
                    items[9] = NumberUtils.getTwoDecimalFormat().format(Validator.parseDouble(bean.getTotalCount(), 0d));//总金额

                    getView().showStockSummary(items);
                }
                //设置是否为最后一页
                lastPage = bean.getTotalPage() - bean.getPageNo() <= 0;
                //显示:info:type,rate,note,level
                List<PlanInfo> result = new ArrayList<>();
                List<QueryStockInRecordsDetailGsonBean.QueryStockInRecordDetailListBean> list = bean.getQueryStockInRecordDetailList();
                if (list != null && list.size() > 0) {
                    for (QueryStockInRecordsDetailGsonBean.QueryStockInRecordDetailListBean item : list) {
                        PlanInfo info = new PlanInfo(4, false);//入库
                        info.setType(item.getFullName());//产品名称
                        info.setRate(item.getSmallMobileImgrl());//商品图标
                        info.setNote(item.getImei());//串码/规格
                        // The price label is the currency sign and a space, then the formatted
                        // unit price, then a trailing space.
                        info.setLevel("¥ " + NumberUtils.getTwoDecimalFormat().format(Validator.parseDouble(item.getUnitPrice(), 0d)) + " ");//采购价
                        result.add(info);
                    }
                }
                getView().showStockDetails(result, bean.getPageNo(), lastPage);
            } else {
                // On a failed check the view gets a null list and page -1 rather than an empty
                // list.
                getView().showStockDetails(null, -1, false);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("orderNo", orderNo);
        ErpRequestApi.queryStockInRecordDetail(getActivity(), listener, params, isShowProgress);
    }

    /**
     * Same flow as loadStockInDetail but for stock-out orders; the summary writes indexes 0 to 7,
     * so detailCount must be at least 8.
     */
    public void loadStockOutDetail(final int pageNo, String orderNo, boolean isShowProgress, final int detailCount) {
        //请求回调
        HttpResponseListener listener = response -> {
            boolean lastPage = false;
            if (HttpHelper.checkResponse(response)) {
                QueryStockOutRecordsDetailGsonBean bean = (QueryStockOutRecordsDetailGsonBean) response;
                if (bean.getPageNo() == 1) {//第一页,显示摘要信息
                    String[] items = new String[detailCount];
                    // Slots 0 and 3 are left empty, which shifts every later field compared with
                    // the stock-in layout.
                    items[0] = "";
                    items[1] = bean.getCustomerName();//客户名称
                    items[2] = bean.getCustomerLinktel();//联系电话
                    items[3] = "";
                    items[4] = bean.getOrderNo();//出库单号
                    items[5] = DateUtils.formatTimestamp(bean.getStockOutTime(), "yyyy-MM-dd HH:mm:ss");//出库时间
                    items[6] = bean.getRemark();//出库备注
                    items[7] = NumberUtils.getTwoDecimalFormat().format(Validator.parseDouble(bean.getTotalAmount(), 0d));//发货总金额
                    getView().showStockSummary(items);
                }
                lastPage = bean.getTotalPage() - bean.getPageNo() <= 0;
                //显示:info:type,rate,note,level
                List<PlanInfo> result = new ArrayList<>();
                List<QueryStockOutRecordsDetailGsonBean.QueryStockOutRecordDetailListBean> list = bean.getQueryStockOutRecordDetailList();
                if (list != null && list.size() > 0) {
                    for (QueryStockOutRecordsDetailGsonBean.QueryStockOutRecordDetailListBean item : list) {
                        // The second PlanInfo argument is true here and false for stock-in rows.
                        PlanInfo info = new PlanInfo(4, true);//出库
                        info.setType(item.getFullName());//产品名称
                        info.setRate(item.getSmallMobileImgrl());//商品图标
                        info.setNote(item.getImei());//串码/规格
                        // Uses the stock-out price rather than the unit price, in the same label
                        // format.
                        info.setLevel("¥ " + NumberUtils.getTwoDecimalFormat().format(Validator.parseDouble(item.getStockOutPrice(), 0d)) + " ");//出库价
                        result.add(info);
                    }
                }
                getView().showStockDetails(result, bean.getPageNo(), lastPage);
            } else {
                // Failure is reported the same way as for stock-in.
                getView().showStockDetails(null, -1, false);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("orderNo", orderNo);
        ErpRequestApi.querySaleStockOutOrderDetail(getActivity(), listener, params, isShowProgress);
    }
}

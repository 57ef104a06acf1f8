/*
 * Loads monthly stock-in or stock-out record pages and flattens each order into BillInfo2 rows for
 * one list. Each order becomes a row built with 1 holding the order number and summed quantity,
 * one row built with 2 per line item, and a closing row built with 3. Orders whose data list is
 * null or empty produce no rows at all. The month defaults to the current one, and the caller
 * tracks the page number.
 */
package com.jalnovia.app.mvp.presenter.inventory;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.Validator;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.mvp.model.bean.BillInfo2;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockInRecordsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutRecordsGsonBean;
import com.jalnovia.app.mvp.model.request.ErpRequestApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出入库记录Presenter
 **/
public class StockRecordsPresenter extends ActivityPresenter<StockRecordsContract.StockRecordsView> {

    public StockRecordsPresenter(AppActivity activity, StockRecordsContract.StockRecordsView view) {
        super(activity, view);
    }

    /**
     * month may be empty or null, in which case the current month formatted as yyyy.MM is sent as
     * qMonth; either value is trimmed.
     */
    public void loadStockInRecords(int pageNo, String month, boolean isShowProgress) {
        //请求回调
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryStockInRecordsGsonBean bean = (QueryStockInRecordsGsonBean) response;
                // Last page when totalPage minus pageNo is 0 or less, for example 2 - 2.
                boolean lastPage = bean.getTotalPage() - bean.getPageNo() <= 0;
                List<BillInfo2> billList = new ArrayList<>();
                List<QueryStockInRecordsGsonBean.QueryStockInRecordsResVOListBean> list = bean.getQueryStockInRecordsResVOList();
                if (list != null && list.size() > 0) {
                    for (QueryStockInRecordsGsonBean.QueryStockInRecordsResVOListBean item : list) {
                        BillInfo2 billInfo2 = new BillInfo2(1, false);
                        billInfo2.setName(item.getOrderNo());//入库单号
                        List<QueryStockInRecordsGsonBean.QueryStockInRecordsResVOListBean.DataBean> data = item.getData();
                        if (data != null && data.size() > 0) {
                            // Quantities are summed first because the order row must be added
                            // before its line rows; for example, line counts 2 and 3 give an order
                            // code of "5".
                            int quantity = 0;
                            for (QueryStockInRecordsGsonBean.QueryStockInRecordsResVOListBean.DataBean bean1 : data) {
                                quantity = bean1.getStockInNum() + quantity;
                            }
                            billInfo2.setCode(String.valueOf(quantity));//入库总量
                            // The order row is added only here, so an order without data never
                            // appears, not even its order number.
                            billList.add(billInfo2);
                            for (QueryStockInRecordsGsonBean.QueryStockInRecordsResVOListBean.DataBean bean1 : data) {
                                billInfo2 = new BillInfo2(2, false);
                                billInfo2.setTitle(bean1.getSmallMobileImgrl());//图片
                                billInfo2.setType(bean1.getFullName());//商品名称
                                billInfo2.setLevel(String.valueOf(bean1.getStockInNum()));//入库数量
                                // The line total is the numeric unit price times the quantity, for
                                // example 10.5 × 2 gives 21.0 before formatting.
                                billInfo2.setRate(NumberUtils.getTwoDecimalFormat().format(bean1.getUnitPrice() * bean1.getStockInNum()));//总价（成本）
                                billInfo2.setNote(bean1.getSupplier());//供应商
                                // The date comes from the order, while the order number on each
                                // line comes from the line bean itself.
                                billInfo2.setTag(item.getStockInTime());//入库日期
                                billInfo2.setDate(bean1.getOrderNo());//入库单号
                                billList.add(billInfo2);
                            }
                            // A closing row follows each order's lines and carries no data.
                            billList.add(new BillInfo2(3, false));
                        }
                    }
                }
                getView().showStockRecords(billList, bean.getPageNo(), lastPage);
            } else {
                // On failure the view gets null and page -1.
                getView().showStockRecords(null, -1, false);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("qMonth", (TextUtils.isEmpty(month)?DateUtils.formatNow("yyyy.MM"):month).trim());
        ErpRequestApi.queryStockInRecords(getActivity(), listener, params, isShowProgress);
    }

    /**
     * Mirrors loadStockInRecords with the flag set to true, but a failed check makes no view call
     * at all.
     */
    public void loadStockOutRecords(int pageNo, String month, boolean isShowProgress) {
        //请求回调
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                QueryStockOutRecordsGsonBean bean = (QueryStockOutRecordsGsonBean) response;
                boolean lastPage = bean.getTotalPage() - bean.getPageNo() <= 0;
                List<BillInfo2> billList = new ArrayList<>();
                List<QueryStockOutRecordsGsonBean.QueryStockOutRecordResVOListBean> list = bean.getQueryStockOutRecordResVOList();
                if (list != null && list.size() > 0) {
                    for (QueryStockOutRecordsGsonBean.QueryStockOutRecordResVOListBean item : list) {
                        BillInfo2 billInfo2 = new BillInfo2(1, true);
                        billInfo2.setName(item.getOrderNo());//出库单号
                        List<QueryStockOutRecordsGsonBean.QueryStockOutRecordResVOListBean.DataBean> data = item.getData();
                        if (data != null && data.size() > 0) {
                            int quantity = 0;
                            for (QueryStockOutRecordsGsonBean.QueryStockOutRecordResVOListBean.DataBean bean1 : data) {
                                // Same summing as in the stock-in case, over stock-out counts.
                                quantity = bean1.getStockOutNum() + quantity;
                            }
                            billInfo2.setCode(String.valueOf(quantity));//出库总量
                            billList.add(billInfo2);
                            for (QueryStockOutRecordsGsonBean.QueryStockOutRecordResVOListBean.DataBean bean1 : data) {
                                billInfo2 = new BillInfo2(2, true);
                                billInfo2.setTitle(bean1.getSmallMobileImgrl());//图片
                                billInfo2.setType(bean1.getFullName());//商品名称
                                billInfo2.setLevel(String.valueOf(bean1.getStockOutNum()));//出库数量
                                // The outbound price arrives as a string and is parsed with 0 as
                                // the second argument to Validator.parseDouble before multiplying,
                                // for example "8" and quantity 3 give 24.0.
                                billInfo2.setRate(NumberUtils.getTwoDecimalFormat().format(Validator.parseDouble(bean1.getOutboundPrice(), 0d)* bean1.getStockOutNum()));//总价
                                // Customer, date and order number all come from the order, not the
                                // line item, so every line of an order shows the same values.
                                billInfo2.setNote(item.getCustomerName());//客户名称
                                billInfo2.setTag(item.getStockOutTime());//出库日期
                                billInfo2.setDate(item.getOrderNo());//出库单号
                                billList.add(billInfo2);
                            }
                            billList.add(new BillInfo2(3, true));
                        }
                    }
                }
                getView().showStockRecords(billList, bean.getPageNo(), lastPage);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        // Same current-month default and trim as for stock-in.
        params.put("qMonth", (TextUtils.isEmpty(month)?DateUtils.formatNow("yyyy.MM"):month).trim());
        ErpRequestApi.queryStockOutRecords(getActivity(), listener, params, isShowProgress);
    }
}

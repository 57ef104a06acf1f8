/*
 * Shows the cached stock-out order as a list of mixed rows and submits it. initViews wires the
 * buttons, attaches the adapter to lineItems and asks the presenter to load the order by number.
 * onOrderLoaded, which is part of the view contract and is also called from
 * StockOutOrderActivity.onNewIntent, rebuilds the rows from StockOutOrderCache. It then sets which
 * buttons are usable. The right button submits through the presenter after a confirmation, and
 * showResult reports the outcome.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.MixedItemAdapter;
import com.jalnovia.app.mvp.model.bean.Contact;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutOrderGsonBean;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.presenter.erp.stock.StockOutContract;
import com.jalnovia.app.mvp.presenter.erp.stock.StockOutPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class StockOutOrderFragment extends MvpBaseFragment implements StockOutContract.StockOutView {

    @BindView(R.id.jv) IvTvIvTvLayout ly_bottom;
    @BindView(R.id.nc) XRecyclerView rec_result;
    @BindView(R.id.apj) LinearLayout ly_total_price;
    @BindView(R.id.ahi) TextView tv_total_price;

    private String orderNo;
    /**
     * The adapter shares this list, so onOrderLoaded edits it in place instead of replacing it.
     */
    private List<Contact> lineItems = new ArrayList<>();
    private MixedItemAdapter adapter;
    private QueryStockOutOrderGsonBean order;

    /**
     * Hides the scan button, disables submit and redraws whatever rows lineItems holds: none when
     * the order is null, or just the header rows when it has no products.
     */
    private void showEmptyState() {
        ly_bottom.setLeftVisibility(View.GONE);
        ly_bottom.setRightEnable(false);

        adapter.notifyDataSetChanged();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public StockOutPresenter buildPresenter() {
        // The host activity must be an AppActivity, or this cast throws.
        return new StockOutPresenter((AppActivity) getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ju;
    }

    @Override
    public void showResult(boolean success) {
        // On success, the dialog cannot be cancelled, so the only way out is button 0, which goes
        // to MainActivity and closes this screen.
        if (success) {
            // Clears the cached stock-out order, and only after a successful submit.
            StockOutOrderCache.clearCache();
            getDialogManager()
                    .setTitle(null)
                    .setMessage(getString(R.string.m2))
                    .setRequestId("-1")
                    .setOnButtonClickListener(index -> {
                        if (index == 0) {
                            getDialogManager().dismiss();
                            MainActivity.start(getActivity());
                            getActivity().finish();
                        }
                    })
                    .show();
            getDialogManager().setCancelable(false);
        } else {
            getDialogManager()
                    .setTitle(null)
                    .setMessage(getString(R.string.m1))
                    .setCancelText(getString(R.string.lw))
                    .show();
        }
    }

    @Override
    public void initViews() {
        // This is null when the screen was opened through start instead of startWithOrderNo.
        orderNo = getActivity().getIntent().getStringExtra("orderNo");
        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {// 终端录入
                StockOutScanActivity.start(getActivity());
            }

            @Override
            public void onRightClick() {// 提交出库
                getDialogManager()
                        .setTitle(getString(R.string.m0))
                        .setMessage("确定将本次所有商品提交出库?")
                        .setCancelText(getString(R.string.m0))
                        .setOnButtonClickListener(index -> {
                            // The dialog closes on any button. Only index 0 submits.
                            getDialogManager().dismiss();
                            if (index == 0) {
                                // 提交出库
                                ((StockOutPresenter) presenter).submitStockOut();
                            }
                        })
                        .show();
            }
        });

        adapter = new MixedItemAdapter(getActivity(), lineItems);
        // The adapter is attached before the load request, so onOrderLoaded always has an adapter
        // to notify.
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);

        ((StockOutPresenter) presenter).loadStockOutOrder(orderNo);
    }

    @Override
    public void onOrderLoaded() {
        // Clearing first stops repeated loads from duplicating rows.
        lineItems.clear();
        order = StockOutOrderCache.getCachedOrder();
        if (order == null) {
            showEmptyState();
        } else {
            Contact c;
            // Three type-1 rows pair a label with a value: order number, customer name and
            // customer phone.
            c = new Contact(1);
            c.setName(getString(R.string.lx)).setPhone(orderNo);
            lineItems.add(c);

            c = new Contact(1);
            c.setName(getString(R.string.ly)).setPhone(order.getCustomerName());
            lineItems.add(c);

            c = new Contact(1);
            c.setName(getString(R.string.lz)).setPhone(order.getCustomerLinktel());
            lineItems.add(c);

            // A type-2 row carries only outBizNo.
            c = new Contact(2);
            c.setName(order.getOutBizNo());
            lineItems.add(c);

            double totalPrice = 0;
            List<QueryStockOutOrderGsonBean.StockOutProductListBean> stockOutProductList = order.getStockOutProductList();
            // The header rows stay in the list, but submit is disabled.
            if (stockOutProductList == null || stockOutProductList.size() == 0) {
                showEmptyState();
            } else {
                boolean hasDevice = false, hasOther = false;
                int totalCount = 0;
                for (QueryStockOutOrderGsonBean.StockOutProductListBean item : stockOutProductList) {
                    // A type-3 row is built for every product, but it is added only for product
                    // types 1 and 2. Other types add no row and nothing to the totals.
                    c = new Contact(3);
                    if (item.getProdType() == 1) {// 手机
                        hasDevice = true;
                        List<String> imeiList = item.getImeiBeanList();
                        // Device quantity comes from the IMEI list, not from a count field. An
                        // unparsable price counts as 0. For example, "1999.00" with 2 IMEIs adds
                        // 3998.0 to the total and 2 to totalCount.
                        int countImei = imeiList == null ? 0 : imeiList.size();
                        totalCount += countImei;
                        totalPrice += Validator.parseDouble(item.getSellPrice(), 0d) * countImei;
                        c.setEmail(item.getFullName()).setAddress(String.valueOf(countImei)).setCompany(item.getSellPrice());
                        lineItems.add(c);
                        if (imeiList != null) {
                            for (String imei : imeiList) {
                                c = new Contact(4);
                                // Each IMEI gets its own type-4 row, placed directly under its
                                // device row.
                                c.setName(imei);
                                lineItems.add(c);
                            }
                        }
                    } else if (item.getProdType() == 2) {// 配件
                        hasOther = true;
                        // Other goods use the line's count. For example, "15.5" × 4 adds 62.0.
                        totalPrice += Validator.parseDouble(item.getSellPrice(), 0d) * item.getCount();
                        c.setEmail(item.getFullName()).setAddress(String.valueOf(item.getCount())).setCompany(item.getSellPrice());
                        lineItems.add(c);
                    }
                }

                // Submit is enabled first, and each branch below sets it again. The last branch is
                // reached when every product has a type other than 1 or 2.
                ly_bottom.setRightEnable(true);
                if (hasDevice && hasOther) {// 手机和配件都有
                    ly_bottom.setLeftVisibility(View.VISIBLE);
                    ly_bottom.setRightEnable(true);
                    ly_total_price.setVisibility(View.GONE);
                } else if (hasDevice && !hasOther) {// 只有手机
                    ly_bottom.setLeftVisibility(View.VISIBLE);
                    // An order with only devices can be submitted only after at least one IMEI has
                    // been recorded.
                    ly_bottom.setRightEnable(totalCount > 0);
                    ly_total_price.setVisibility(View.GONE);
                } else if (!hasDevice && hasOther) {// 只有配件
                    // INVISIBLE keeps the scan button's space in the layout, while GONE in the
                    // other cases drops it.
                    ly_bottom.setLeftVisibility(View.INVISIBLE);
                    ly_bottom.setRightEnable(true);
                    ly_total_price.setVisibility(View.VISIBLE);
                } else if (!hasDevice && !hasOther) {// 没有
                    ly_bottom.setLeftVisibility(View.GONE);
                    ly_bottom.setRightEnable(false);
                    ly_total_price.setVisibility(View.GONE);
                }
                // The total text is set in every non-empty case, but it is shown only for orders
                // that hold just other goods.
                tv_total_price.setText("¥" + NumberUtils.getTwoDecimalFormat().format(totalPrice));
                adapter.notifyDataSetChanged();
            }
        }
    }

}

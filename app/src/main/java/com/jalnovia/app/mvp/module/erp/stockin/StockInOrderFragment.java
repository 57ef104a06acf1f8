/*
 * Builds the stock-in order review screen. refreshList reads the cached goods from StockInCache
 * and the supplier fields from PreferenceStore, and flattens them into Promotion rows that the
 * shared StockInAdapter renders; it then writes the pruned goods back to the cache. Row taps and
 * swipe deletes change the cache through the adapter or StockInCache and then call refreshList
 * again, so the cache, not the row list, holds the state. The bottom bar submits through
 * StockInPresenter, whose result callback clears the cache and shows a closing dialog, while the
 * remind flag read in initViews turns off supplier and row editing.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.StockInAdapter;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.model.bean.Promotion;
import com.jalnovia.app.mvp.module.erp.commodity.CommodityManageMainActivity;
import com.jalnovia.app.mvp.presenter.stockin.StockInContract;
import com.jalnovia.app.mvp.presenter.stockin.StockInPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockInOrderFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnHeaderFooterClickListener, StockInContract.StockInView {

    @BindView(R.id.nc)
    XRecyclerView rec_result;

    @BindView(R.id.aox)
    RadioButton rb_off;

    @BindView(R.id.aoy)
    RadioButton rb_on;

    @BindView(R.id.jv)
    IvTvIvTvLayout ly_bottom;

    @BindView(R.id.aow)
    TextView tv_add_supplier;

    private StockInAdapter adapter;

    /**
     * This is the same list instance handed to the adapter in initViews. refreshList clears and
     * refills it in place, so assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<Promotion> items = new ArrayList<>();

    /**
     * Set by each refreshList from the cache and may be null if the cache returns null.
     * onBottomAction checks it before submitting, and the adapter edit calls change it.
     */
    private List<Product> orders;

    /**
     * Read from preferences in initViews. When true, the supplier block is always shown, row taps
     * get no listener, no add-IMEI rows are built and the finish dialog only offers to close.
     */
    private boolean remind = false;

    /**
     * The parameters land in Promotion fields under other names: label goes to name, rule to code,
     * price to type, region to region and weight to scope. Goods, IMEI and add-IMEI rows carry the
     * product code in region, which the delete and edit calls read back.
     */
    private void addItem(int level, String label, String rule, String price, String region, String weight) {
        Promotion promotion = new Promotion(level);
        promotion.setRegion(region).setName(label).setCode(rule).setType(price).setScope(weight);
        items.add(promotion);
    }

    /**
     * With type true, one IMEI is removed by product code and IMEI text; with false, the whole
     * product is removed by code. Only action 0 applies the delete.
     */
    private void confirmDelete(Promotion p, final boolean type) {
        getDialogManager().setTitle("确认删除")
                .setMessage((type ? "确认删除IMEI[" : "确认删除商品[") + p.getName() + "]？")
                .setOnButtonClickListener(action -> {
                    getDialogManager().dismiss();
                    if (action == 0) {
                        if (type) {
                            StockInCache.removeSerial(p.getRegion(), p.getName());
                        } else {
                            StockInCache.removeGoods(p.getRegion());
                        }
                        adapter.closeSwipeItems();
                        refreshList();
                    }
                })
                .show();
    }

    /**
     * Action 1 is the left bottom button and 2 the right one. Submitting needs at least one
     * product in orders, and the confirmed call passes whether rb_on is checked.
     */
    private void onBottomAction(int action) {
        if (action == 1) {
            StockInNameActivity.start(getActivity());
        } else if (action == 2) {
            if (orders == null || orders.size() == 0) {
                ToastHelper.getInstance().showLong("请先录入商品");
            } else {
                getDialogManager().setTitle(getString(R.string.ko))
                        .setMessage("确定将本次所有商品提交补货?")
                        .setOnButtonClickListener(which -> {
                            getDialogManager().dismiss();
                            if (which == 0) {
                                ((StockInPresenter) presenter).submitStockIn(rb_on.isChecked());
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Clears the cached goods and slots and rebuilds first, so the list is empty and the submit
     * button disabled before the dialog appears. The dialog is made non-cancelable so a button
     * must be chosen.
     */
    private void showFinishDialog() {
        StockInCache.clearCache();
        StockInCache.resetSlots();

        refreshList();

        // In remind mode the listener reacts only to action 0, which dismisses the dialog and
        // finishes the activity; other actions do nothing here.
        if (remind) {
            getDialogManager().setTitle(null)
                    .setMessage(getString(R.string.kq))
                    .setNegativeButton("-1").setPositiveButton("完成")
                    .setOnButtonClickListener(action -> {
                        if (action == 0) {
                            getDialogManager().dismiss();
                            getActivity().finish();
                        }
                    }).show();
            getDialogManager().setCancelable(false);
        } else {
            getDialogManager().setTitle(null)
                    .setMessage(getString(R.string.kq))
                    .setNegativeButton("再入一单").setPositiveButton("完成")
                    .setOnButtonClickListener(action -> {
                        getDialogManager().dismiss();
                        // Here -1 comes from the negative button and opens a new
                        // StockInMainActivity, and 0 comes from the positive one and opens
                        // CommodityManageMainActivity with 1. Both finish this activity.
                        if (action == -1) {
                            StockInMainActivity.start(getActivity());
                            getActivity().finish();
                        } else if (action == 0) {
                            CommodityManageMainActivity.start(getActivity(), 1);
                            getActivity().finish();
                        }
                    }).show();
            getDialogManager().setCancelable(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jp;
    }

    // 行类型: 2供应商信息, 5 IMEI, 6 添加IMEI, 7 商品
    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter clickedAdapter, View v, int pos) {
        // pos indexes items directly, so it must match the rows built by the last refreshList.
        // region is the product code for goods, IMEI and add-IMEI rows.
        Promotion p = items.get(pos);
        String region = p.getRegion();
        switch (p.getLevel()) {
            case 2:
                // Also guarded here, although initViews registers this listener only when remind
                // is false.
                if (!remind) {
                    StockInSupplierActivity.startForResult(this, 10011);
                }
                break;
            case 5:
                // Price edit for a single IMEI, keyed by product code and IMEI text, passing the
                // price the row shows.
                if (v.getId() == R.id.n0) {
                    adapter.editPrice(orders, region, p.getName(), p.getType(), new StockInAdapter.OnUpdateListener() {
                        @Override
                        public void onUpdated() {
                            refreshList();
                        }
                    });
                }
                break;
            case 6:
                if (v.getId() == R.id.ap5) {
                    StockInScanActivity.startFromActivity(getActivity(), region);
                }
                break;
            case 7:
                if (v.getId() == R.id.n0) {
                    // Same price edit as for IMEI rows, but with no IMEI name, for the goods row
                    // itself.
                    adapter.editPrice(orders, region, null, p.getType(), new StockInAdapter.OnUpdateListener() {
                        @Override
                        public void onUpdated() {
                            refreshList();
                        }
                    });
                } else if (v.getId() == R.id.azw) {
                    // The minus and plus views step the count by one through the adapter, which
                    // changes orders; the callback then rebuilds the rows.
                    adapter.adjustQuantity(orders, region, -1, new StockInAdapter.OnUpdateListener() {
                        @Override
                        public void onUpdated() {
                            refreshList();
                        }
                    });
                } else if (v.getId() == R.id.azx) {
                    adapter.adjustQuantity(orders, region, 1, new StockInAdapter.OnUpdateListener() {
                        @Override
                        public void onUpdated() {
                            refreshList();
                        }
                    });
                } else if (v.getId() == R.id.ap9) {
                    // For goods rows, scope holds the count as text, written by refreshList from
                    // getSortOrder(), so parseInt receives a whole number.
                    adapter.editQuantity(orders, region, Integer.parseInt(p.getScope()), new StockInAdapter.OnUpdateListener() {
                        @Override
                        public void onUpdated() {
                            refreshList();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void showRecvCodeResult(boolean result) {

    }

    @Override
    public void showSubmitResult(boolean result) {
        // On success the finish dialog is shown in both modes, and in remind mode the stored
        // remind id is sent for checking first. On failure a dialog reports it and the cache is
        // kept.
        if (result) {
            if (remind) {
                ((StockInPresenter) presenter).checkRecvCode(PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_REMIND_ID"));
            }
            showFinishDialog();
        } else {
            getDialogManager().setTitle(null).setMessage(getString(R.string.kp)).setPositiveButton(getString(R.string.kn)).show();
        }
    }

    @Override
    public void initViews() {
        remind = PreferenceStore.getInstance().getBoolean("STOCK_NAME", "STOCK_IN_IS_REMIND");
        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                onBottomAction(1);
            }

            @Override
            public void onRightClick() {
                onBottomAction(2);
            }
        });
        tv_add_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                StockInSupplierActivity.startForResult(StockInOrderFragment.this, 10011);
            }
        });

        // Starts with rb_off checked, so a submit passes false unless rb_on is picked.
        rb_off.setChecked(true);

        // Swipe delete is wired in both modes. Only IMEI rows (5) and goods rows (7) lead to a
        // confirmation; other rows are ignored.
        adapter = new StockInAdapter((AppActivity) getActivity(), items, new StockInAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                Promotion p = items.get(position);
                if (5 == p.getLevel()) {
                    confirmDelete(p, true);
                } else if (7 == p.getLevel()) {
                    confirmDelete(p, false);
                }
            }
        });

        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);

        // In remind mode the left bottom action is hidden and no row-tap listener is registered.
        if (remind) {
            ly_bottom.setLeftVisibility(View.GONE);
        } else {
            adapter.setOnHeaderFooterClickListener(this);
        }

        refreshList();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createOrderPresenter();
    }

    public StockInPresenter createOrderPresenter() {
        return new StockInPresenter((AppActivity) getActivity(), this);
    }

    public void refreshList() {
        // Every row is rebuilt from the cache and preferences, so this can follow any change.
        items.clear();

        orders = StockInCache.loadGoods();

        String supplier_name = PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_NAME");
        String supplier_contact_man = PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_MAN");
        String supplier_contact_phone = PreferenceStore.getInstance().getString("STOCK_NAME", "STOCK_IN_TEL");

        // The supplier block appears when any of the three stored fields is non-empty or in remind
        // mode, and it takes the place of the add-supplier button. It is five rows: an all-null
        // level 8 row, three level 2 label and value rows, and another level 8 row.
        if (!TextUtils.isEmpty(supplier_name) || !TextUtils.isEmpty(supplier_contact_man)
                || !TextUtils.isEmpty(supplier_contact_phone) || remind) {
            tv_add_supplier.setVisibility(View.GONE);
            addItem(8, null, null, null, null, null);
            addItem(2, getString(R.string.ks), null, supplier_name, null, null);
            addItem(2, getString(R.string.kr), null, supplier_contact_man, null, null);
            addItem(2, getString(R.string.kt), null, supplier_contact_phone, null, null);
            addItem(8, null, null, null, null, null);
        } else {
            tv_add_supplier.setVisibility(View.VISIBLE);
        }

        if (orders != null && orders.size() != 0) {

            // computeTotals returns an array read by position: [0] and [1] are the count and
            // amount of the first section, [2] and [3] those of the second. The int and double
            // casts unbox them, so any other boxed type would throw ClassCastException.
            Object[] result = StockInCache.computeTotals(orders);
            int total_serial = (int) result[0];

            // The first section is built only when its count is non-zero. The pruning of products
            // with sort order 0 below runs only in this branch, and it covers every product
            // whatever its getQuantity() value.
            if (total_serial != 0) {
                double total_amt_serial = (double) result[1];
                addItem(3, getString(R.string.ku), String.valueOf(result[0]), NumberUtils.getTwoDecimalFormat().format(total_amt_serial), null, null);
                for (Iterator<Product> iterator = orders.iterator(); iterator.hasNext(); ) {
                    Product p = iterator.next();
                    if (p.getSortOrder() == 0) {
                        // 移除数量为0的商品
                        iterator.remove();
                    } else if (p.getQuantity() == 1) {
                        List<Product.Spec> colors = p.getSpecs();
                        addItem(7, p.getName(), null, String.valueOf(p.getPrice()), p.getCode(), String.valueOf(p.getSortOrder()));
                        if (colors != null && colors.size() > 0) {
                            for (Product.Spec pc : colors) {
                                // A spec with weight 0 shows the product price instead. With price
                                // 1999.0, weights 0 and 1899.5 give rows showing 1999.0 and
                                // 1899.5.
                                double _p = pc.getWeight() == 0 ? p.getPrice() : pc.getWeight();
                                addItem(5, pc.getLabel(), null, String.valueOf(_p), p.getCode(), null);
                            }
                        }
                        if (!remind) {
                            addItem(6, null, null, null, p.getCode(), null);
                        }
                    }
                }
            }
            // This level 8 row is added whenever orders is non-empty, even when the first section
            // was skipped.
            addItem(8, null, null, null, null, null);

            int total_single = (int) result[2];
            if (total_single != 0) {
                double total_amt_single = (double) result[3];
                addItem(3, getString(R.string.km), String.valueOf(result[2]), NumberUtils.getTwoDecimalFormat().format(total_amt_single), null, null);
                for (Product p : orders) {
                    // The second section lists products with getQuantity() 2 as level 7 rows only,
                    // with no IMEI rows.
                    if (p.getQuantity() == 2) {
                        addItem(7, p.getName(), null, String.valueOf(p.getPrice()), p.getCode(), String.valueOf(p.getSortOrder()));
                    }
                }
                addItem(8, null, null, null, null, null);
            }

            // Persists the list after pruning, so removed products leave the cache too.
            StockInCache.saveGoods(orders);
            adapter.notifyDataSetChanged();

            //修改商品后允许提交,返回刷新后结算按钮可用
            if (orders == null || orders.size() == 0) {
                // Pruning can empty orders, and then submit is disabled even though this branch
                // started with products.
                ly_bottom.setRightEnable(false);
            } else {
                ly_bottom.setRightEnable(true);
            }

        } else {
            // With no goods there is nothing to submit, so the right button is disabled.
            adapter.notifyDataSetChanged();
            ly_bottom.setRightEnable(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10011 is the request code used for the supplier screen. Only an OK result reloads the
        // rows, which re-reads the supplier fields from preferences.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            refreshList();
        }
    }

}

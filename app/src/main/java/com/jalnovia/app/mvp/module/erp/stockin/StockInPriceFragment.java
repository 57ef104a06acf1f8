/*
 * Edits the price and count of the last product in StockInCache. The price and count write into
 * that product and the whole cached list is saved back, from validateInput and, for products with
 * IMEIs, on every price keystroke. When the product's getQuantity() is not 2, the screen also
 * lists its IMEIs as level 5 rows. refreshItems rebuilds them from the cache after price edits,
 * deletes and returns from scanning, and the count may not fall below their number. The right
 * bottom button validates and then opens the supplier screen in single mode or the order screen
 * otherwise.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.util.Validator;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.StockInAdapter;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.model.bean.Promotion;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class StockInPriceFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnHeaderFooterClickListener{

    @BindView(R.id.ezk)
    TextView tv_name;

    @BindView(R.id.ay3)
    TextView tv_price_jd;

    @BindView(R.id.ay1)
    TextView tv_price_tb;

    @BindView(R.id.ay2)
    TextView tv_price_sn;

    @BindView(R.id.asd)
    EditText et_price;

    @BindView(R.id.y6)
    View lay_num;

    @BindView(R.id.ap1)
    EditText et_num;

    @BindView(R.id.ap5)
    TextView tv_add_imei;

    @BindView(R.id.nc)
    XRecyclerView rec_result;

    @BindView(R.id.jv)
    IvTvIvTvLayout ly_bottom;

    private StockInAdapter adapter;

    /**
     * The product being edited, taken as the last element of orders; its changes are stored by
     * saving orders.
     */
    private Product order;

    private List<Product> orders;

    /**
     * Holds only level 5 IMEI rows here, so its size is the IMEI count that the count checks use.
     */
    private List<Promotion> items = new ArrayList<>();

    /**
     * Debounced against repeated taps. validateInput(true) first stores the typed price and count,
     * and if it fails the scan screen is not opened.
     */
    private DebouncedClickListener imeiClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.ap5:
                    if (validateInput(true)) {
                        StockInScanActivity.startFromFragment(StockInPriceFragment.this, order.getCode(), 10011);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void addItem(int level, String label, String rule, String price, String region, String weight) {
        Promotion promotion = new Promotion(level);
        promotion.setRegion(region).setName(label).setCode(rule).setType(price).setScope(weight);
        items.add(promotion);
    }

    /**
     * When the count field loses focus, a count below the IMEI row count is raised to it: with 3
     * rows, typing 1 or leaving the field empty shows 3. With no rows nothing changes. The check
     * reads et_num whichever view is passed.
     */
    private void setupNumberClamp(EditText e) {
        e.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (et_num != null) {
                    if (!hasFocus) {
                        int et_input = Validator.parseInteger(et_num.getText().toString(), 0);
                        int num = items.size();//imei数量
                        if (et_input < num) {
                            et_num.setText(String.valueOf(num));
                        }
                    }
                }
            }
        });
    }

    /**
     * Same delete flow as on the order screen, but afterwards it rebuilds only this product's IMEI
     * rows.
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
                        refreshItems();
                    }
                })
                .show();
    }

    /**
     * imei is true when called before scanning. In that case an empty or non-positive count is
     * allowed and stored as 0, while the bottom-button call rejects it.
     */
    private boolean validateInput(boolean imei) {
        if(TextUtils.isEmpty(tv_name.getText().toString().trim())){
            ToastHelper.getInstance().showLong("请先选择商品");
            return false;
        }
        String price = et_price.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastHelper.getInstance().showLong("请输入补货单价");
            return false;
        }
        String number = et_num.getText().toString().trim();
        if(TextUtils.isEmpty(number) || Validator.parseInteger(number, 0) <= 0){
            if(!imei){
                ToastHelper.getInstance().showLong(order.getQuantity() == 2 ? "请输入补货数量" : "请输入补货数量或添加IMEI");
                return false;
            }else{
                order.setSortOrder(0);
            }
        }else{
            order.setSortOrder(Validator.parseInteger(number, 0));
        }
        // The count has already been written to the product, so a rejected count still changes the
        // product in memory, though it is not saved. Count 2 with 3 IMEI rows fails, while an
        // empty count with no rows passes as 0.
        if (Validator.parseInteger(number, 0) < items.size()) {
            ToastHelper.getInstance().showLong("补货数量不能小于IMEI条数");
            return false;
        }
        // An unparsable price becomes 0.0, and saving orders stores both the price and the count.
        order.setPrice(Validator.parseDouble(price, 0.0));
        StockInCache.saveGoods(orders);
        return true;
    }

    private void refreshItems() {
        // Products with getQuantity() 2 have no IMEI list, so nothing is rebuilt for them.
        // Otherwise it reloads from the cache so IMEI changes made elsewhere appear, and it
        // replaces order with the reloaded last product.
        if (order.getQuantity() != 2) {
            items.clear();
            orders = StockInCache.loadGoods();
            order = StockInCache.getLastGoods(orders);
            List<Product.Spec> specs = order.getSpecs();
            if (specs != null && specs.size() != 0) {
                for (Product.Spec c : specs) {
                    // A spec with weight 0 follows the product price, which is why price edits
                    // rebuild these rows.
                    double e = c.getWeight() == 0 ? order.getPrice() : c.getWeight();
                    addItem(5, c.getLabel(), null, String.valueOf(e), order.getCode(), null);
                }
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jq;
    }

    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter clickedAdapter, View v, int pos) {
        // Only the price view of an IMEI row reacts here; it edits that IMEI's price, keyed by
        // product code and IMEI text.
        switch (v.getId()) {
            case R.id.n0:
                Promotion p = items.get(pos);
                adapter.editPrice(orders, p.getRegion(), p.getName(), p.getType(), new StockInAdapter.OnUpdateListener() {
                    @Override
                    public void onUpdated() {
                        refreshItems();
                    }
                });
                break;
        }
    }

    @Override
    public void initViews() {
        // The name and the three price labels come from the last cached product, and the price
        // field starts with its scope value.
        orders = StockInCache.loadGoods();
        order = StockInCache.getLastGoods(orders);
        if (order != null) {
            tv_name.setText(order.getName());
            tv_price_jd.setText(order.getType());
            tv_price_tb.setText(order.getLevel());
            tv_price_sn.setText(order.getRegion());
            et_price.setText(order.getScope());
        }
        //限制录入小数点后2位
        NumberUtils.setDecimalInput(et_price, 2);
        //光标放在输入文字的尾部
        et_price.setSelection(et_price.length());
        //最大5位
        et_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                ((StockInPriceActivity)getActivity()).onMembersAdded();
            }

            @Override
            public void onRightClick() {
                // validateInput(false) needs a positive count before leaving. The next screen
                // depends on the single-mode flag set by startWithOrder.
                if (validateInput(false)) {
                    if (StockInCache.isSingleMode()) {
                        StockInSupplierActivity.start(getActivity());
                    } else {
                        StockInOrderActivity.start(getActivity());
                    }
                }
            }
        });

        // Without a product, or for getQuantity() 2, the IMEI button and list are hidden and no
        // adapter is created, so none of the IMEI wiring below is set up.
        if (order == null || order.getQuantity() == 2) {
            tv_add_imei.setVisibility(View.GONE);
            rec_result.setVisibility(View.GONE);
        } else {
            tv_add_imei.setOnClickListener(imeiClickListener);
            et_price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke stores the parsed price (0.0 when empty) and rebuilds the
                    // rows, so IMEI rows with weight 0 follow the new product price.
                    String price = et_price.getText().toString().trim();
                    order.setPrice(Validator.parseDouble(price, 0.0));
                    StockInCache.saveGoods(orders);
                    refreshItems();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            setupNumberClamp(et_num);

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

            adapter.setOnHeaderFooterClickListener(this);

            refreshItems();
        }
    }

    /**
     * True only when both fields are empty and there are no IMEI rows; the activity then discards
     * the product without asking.
     */
    public boolean isInputEmpty() {
        return TextUtils.isEmpty(et_price.getText().toString()) && TextUtils.isEmpty(et_num.getText().toString()) && items.size() == 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After an OK return from scanning, the rows are rebuilt and the count field shows the
        // reloaded product's sort order.
        if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
            refreshItems();
            et_num.setText(String.valueOf(order.getSortOrder()));
        }
    }

}

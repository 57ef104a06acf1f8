/*
 * Collects IMEI numbers for one stocked-in product, either from the camera scanner or from a typed
 * field. initViews loads the cached goods, picks the product matching the productId extra and
 * takes its spec list, where each Spec carries one IMEI as its label. Each candidate passes
 * submitImei's local checks, is verified by ImeiPresenter and, on a positive showImeiResult, is
 * appended and the count label refreshed. The finish button writes the new count into the product,
 * saves the goods through StockInCache and either returns RESULT_OK or opens the order screen.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;

import butterknife.BindView;

import com.app.jaf.permission.PermissionCallback;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.presenter.stockin.ImeiContract;
import com.jalnovia.app.mvp.presenter.stockin.ImeiPresenter;
import com.crm.wdsoft.activity.codescanbase.ScanBaseActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/** 入库扫描 */
public class StockInScanActivity extends ScanBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ImeiContract.ImeiView {

    @BindView(R.id.apa) RadioGroup rg_scan_input;
    @BindView(R.id.ap8) View view_bg;
    @BindView(R.id.ap_) LinearLayout ly_input;
    @BindView(R.id.u7) EditText et_imei;
    @BindView(R.id.ab1) TextView tv_ok;
    @BindView(R.id.x3) TextView tv_name;
    @BindView(R.id.ap9)TextView tv_num;

    @BindView(R.id.pc) TextView tv_title_left;
    @BindView(R.id.n5) TextView tv_title_middle;
    @BindView(R.id.y1) TextView tv_title_right;

    private List<Product.Spec> imeiList;
    private List<Product> products;
    private Product selectedProduct;
    /**
     * Count held in the product's sortOrder when the screen opened; the finish button stores
     * baseCount plus the IMEIs added here back into it.
     */
    private int baseCount;
    /**
     * Number of specs the product already had on opening, so imeiList.size() minus this is how
     * many were added on this screen.
     */
    private int existingCount;

    /**
     * Set from the isForResult extra, which only startFromFragment supplies.
     */
    private boolean forResult;

    /**
     * The activity is launched only inside onGranted, after the scan permission group is granted.
     */
    public static void startFromActivity(final Activity activity, final String productId) {
        PermissionRequester.request(activity, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(activity, StockInScanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("productId", productId);
                activity.startActivity(intent);
            }
        }, PermissionGroups.SCAN);
    }

    /**
     * Like startFromActivity, but the intent is marked for result, so the finish button ends with
     * RESULT_OK delivered to the fragment under requestCode instead of opening the order screen.
     */
    public static void startFromFragment(final Fragment fragment, final String productId, final int requestCode) {
        PermissionRequester.request(fragment.getActivity(), new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(fragment.getActivity(), StockInScanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("productId", productId);
                intent.putExtra("isForResult", true);
                fragment.startActivityForResult(intent, requestCode);
            }
        }, PermissionGroups.SCAN);
    }

    @Override
    public ActivityPresenter setupBeforeViews() {
        return newPresenter();
    }

    public ImeiPresenter newPresenter() {
        return new ImeiPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jr;
    }

    @Override
    public void onScanResult(String ean) {
        if (TextUtils.isEmpty(ean)) {
            ToastHelper.getInstance().showLong("扫描失败");
        } else {
            submitImei(ean);
            pause();
            resume();
        }
    }

    /**
     * Checks run in a fixed order: count limit, then a length of exactly 15 characters, then a
     * duplicate label, each rejecting with a toast; only an IMEI passing all three reaches the
     * presenter, whose answer comes back in showImeiResult.
     */
    private void submitImei(String imei) {
        if (isCountFull()) {
            ToastHelper.getInstance().showLong("补货数量不能超过99999");
        } else if (imei.length() != 15) {
            ToastHelper.getInstance().showLong("请输入正确的15位IMEI");
        } else if (isImeiExists(imei)) {
            ToastHelper.getInstance().showLong("IMEI[" + imei + "]已存在");
        } else {
            ((ImeiPresenter) presenter).verifyImei(imei);
        }
    }

    private boolean isCountFull() {
        // With no list the page count is 0. Example: baseCount 99990, existingCount 3 and 12 specs
        // give 99990 + 9 = 99999, which already counts as full, so the total is kept below 99999.
        int pageCount = imeiList == null ? 0 : imeiList.size() - existingCount;
        return baseCount + pageCount >= 99999;
    }

    private boolean isImeiExists(String imei) {
        if (imeiList != null) {
            for (Product.Spec spec : imeiList) {
                if (imei.equals(spec.getLabel())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showImeiResult(boolean success, String imei) {
        // The duplicate and limit checks are repeated so an IMEI is added only if they still hold
        // when verification answers; a failed result changes nothing and leaves the typed text in
        // place.
        if (success && !isImeiExists(imei) && !isCountFull()) {
            Product.Spec spec = new Product.Spec(imei);
            // A product without specs gets a new list, attached with setSpecs so the save on
            // finish includes it; with no selected product the list exists only in this activity.
            if (imeiList == null) {
                imeiList = new ArrayList<>();
                imeiList.add(spec);

                if (selectedProduct != null) {
                    selectedProduct.setSpecs(imeiList);
                }
            } else {
                imeiList.add(spec);
            }
            updateCount();

            ToastHelper.getInstance().showLong("录入成功：IMEI[" + imei + "]");
            et_imei.setText(null);
        }
    }

    @Override
    public void initViews() {
        tv_title_middle.setText("IMEI录入");
        tv_title_right.setText("完成");

        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        rg_scan_input.setOnCheckedChangeListener(this);

        String productId = getIntent().getStringExtra("productId");
        forResult = getIntent().getBooleanExtra("isForResult", false);
        products = StockInCache.loadGoods();

        // If no cached product matches productId, the name stays unset, imeiList stays null and
        // both counts stay 0.
        selectedProduct = StockInCache.findGoodsByCode(products, productId);
        if (selectedProduct != null) {
            tv_name.setText(selectedProduct.getName());
            imeiList = selectedProduct.getSpecs();
            baseCount = selectedProduct.getSortOrder();
            existingCount = imeiList != null ? imeiList.size() : 0;
        }
        updateCount();
        // The listener was attached above, and check fires it, so the screen opens in manual-input
        // mode with pause() already called.
        rg_scan_input.check(R.id.apc);
    }

    private void updateCount() {
        int size = imeiList == null ? 0 : imeiList.size();
        String countText = getString(R.string.l9, String.valueOf(size));

        SpannableStringBuilder builder = new SpannableStringBuilder(countText);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.b3));
        // The colour span runs from index 2 up to the last character, so the formatted count text
        // must be at least three characters long.
        builder.setSpan(span, 2, countText.length() - 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_num.setText(builder);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // apb selects camera scanning: the input panel and keyboard are hidden and resume() is
        // called. apc selects typing: the panel is shown, the field cleared and focused, pause()
        // called and the keyboard toggled.
        switch (checkedId) {
            case R.id.apb: {
                view_bg.setVisibility(View.GONE);
                ly_input.setVisibility(View.GONE);
                UiUtils.hideKeyboard(StockInScanActivity.this);
                resume();
                break;
            }
            case R.id.apc: {
                view_bg.setVisibility(View.VISIBLE);
                ly_input.setVisibility(View.VISIBLE);
                et_imei.setText(null);
                et_imei.requestFocus();
                pause();
                UiUtils.toggleKeyboard(this);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.pc: {
                finish();
                break;
            }
            case R.id.y1: {
                // Finishing is refused while the list is empty; otherwise the product gets
                // baseCount plus the page count, e.g. base 5, existing 2 and 6 specs store 9, and
                // the whole goods list is saved.
                if (imeiList == null || imeiList.size() == 0) {
                    ToastHelper.getInstance().showLong("请先录入商品");
                } else {
                    int pageCount = imeiList.size() - existingCount;
                    if (selectedProduct != null) {
                        selectedProduct.setSortOrder(baseCount + pageCount);
                    }
                    StockInCache.saveGoods(products);

                    if (forResult) {
                        setResult(RESULT_OK);
                    } else {
                        StockInOrderActivity.start(this);
                    }
                    finish();
                }
                break;
            }
            case R.id.ab1: {// 确定
                String input = et_imei.getText().toString().trim();
                submitImei(input);
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
        UiUtils.hideKeyboard(this);
    }

    /**
     * Scanning resumes only when scan mode is selected, so in manual-input mode the pause from
     * onPause stays in effect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rg_scan_input.getCheckedRadioButtonId() == R.id.apb) {
            resume();
        }
    }
}

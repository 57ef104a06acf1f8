/*
 * Collects IMEI numbers for one product category of a stock-out order, either from the scanner of
 * ScanBaseActivity or typed into a text field. start3 asks for scan permissions and launches the
 * screen with the category, name, maximum count and any IMEIs already chosen, which initViews
 * reads into fields. Each code goes through submitImei, which checks count, length and duplicates
 * before asking ImeiQueryPresenter to look it up. showImeiInfo receives the answer and adds the
 * IMEI only if its category matches. The right title button hands the list back to the caller with
 * RESULT_OK.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryMobileByImeiNoGsonBean;
import com.jalnovia.app.mvp.presenter.erp.stock.ImeiQueryContract;
import com.jalnovia.app.mvp.presenter.erp.stock.ImeiQueryPresenter;
import com.crm.wdsoft.activity.codescanbase.ScanBaseActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;

public class StockOutScanH5Activity extends ScanBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ImeiQueryContract.ImeiQueryView {
    @BindView(R.id.x3)
    TextView tv_name;
    @BindView(R.id.ap9)
    TextView tv_num;
    @BindView(R.id.pc)
    TextView tv_title_left;
    @BindView(R.id.n5)
    TextView tv_title_middle;
    @BindView(R.id.y1)
    TextView tv_title_right;
    @BindView(R.id.apa)
    RadioGroup rg_scan_input;
    @BindView(R.id.ap8)
    View view_bg;
    @BindView(R.id.ap_)
    LinearLayout ly_input;
    @BindView(R.id.u7)
    EditText et_imei;
    @BindView(R.id.ab1)
    TextView tv_ok;

    /**
     * IMEIs chosen so far; starts as the list passed by the caller and is returned in the result
     * intent.
     */
    private ArrayList<String> imeiList;
    private String categoryId;
    /**
     * Upper bound on imeiList size; 0 when the extra is missing, which makes submitImei reject
     * every code.
     */
    private int maxNum;
    @Override
    public ActivityPresenter createPresenter(){
        return setupBeforeViews();
    }
    /**
     * Starts the screen for a result only from onGranted, after PermissionGroups.SCAN_PERMISSIONS
     * are granted. The extra keys set here must match those read in initViews.
     */
    public static void start3(final Activity activity, final String p_id, final String p_name, final int p_num, final ArrayList<String> imeilist, final int requestcode){
        PermissionRequester.request(activity, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(activity, StockOutScanH5Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("categoryId", p_id);
                intent.putExtra("fullName", p_name);
                intent.putExtra("maxNum", p_num);
                intent.putStringArrayListExtra("imeiList", imeilist);
                activity.startActivityForResult(intent, requestcode);
            }
        }, PermissionGroups.SCAN_PERMISSIONS);
    }
    @Override
    public void showImeiInfo(QueryMobileByImeiNoGsonBean bean) {
        // Presenter callback with the looked-up phone; a null bean is ignored. A bean of another
        // category is refused with a toast. A duplicate or a full list returns silently, repeating
        // the submitImei checks at the moment the answer arrives. On success the count label is
        // refreshed and the input field cleared.
        if(bean != null){
            if(!categoryId.equals(bean.getCategoryId())){
                ToastHelper.getInstance().showLong("该商品不属于此订单，请重新录入");
            } else {
                if(imeiList == null)
                    imeiList = new ArrayList<>();
                if(isImeiAdded(bean.getImeiNo()) || imeiList.size() >= maxNum)
                    return;
                imeiList.add(bean.getImeiNo());
                updateCountText();
                ToastHelper.getInstance().showLong("录入成功：IMEI["+bean.getImeiNo()+"]");
                et_imei.setText(null);
            }
        }
    }

    @Override
    public void onScanResult(String result) {
        if(TextUtils.isEmpty(result)){
            ToastHelper.getInstance().showLong("扫描失败");
        } else {
            submitImei(result);
            pause();
            resume();
        }
    }

    private void submitImei(String imei) {
        // Checks run in order: full list first, then length of exactly 15, then duplicates; only a
        // code passing all three reaches the presenter. Example: with maxNum 3 and three IMEIs
        // held, even a valid new code only gets the limit toast.
        if(imeiList.size() >= maxNum)
            ToastHelper.getInstance().showLong("录入IMEI不能超过订单最大值");
        else if(imei.length() != 15)
            ToastHelper.getInstance().showLong("请输入正确的15位IMEI");
        else if(isImeiAdded(imei))
            ToastHelper.getInstance().showLong("IMEI["+imei+"]已存在");
        else
            ((ImeiQueryPresenter) presenter).queryImeiNo(imei);
    }

    private boolean isImeiAdded(String imei) {
        if(imeiList != null){
            for(String ime : imeiList){
                if(imei.equals(ime))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void initViews() {
        tv_title_middle.setText("IMEI录入");
        tv_title_right.setText("完成");
        tv_title_left.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        rg_scan_input.setOnCheckedChangeListener(this);
        categoryId = getIntent().getStringExtra("categoryId");
        tv_name.setText(getIntent().getStringExtra("fullName"));
        imeiList = getIntent().getStringArrayListExtra("imeiList");
        // Keeps imeiList non-null so submitImei can call size without a check.
        if(imeiList == null)
            imeiList = new ArrayList<>();
        maxNum = getIntent().getIntExtra("maxNum", 0);
        updateCountText();
        // Starts in manual-input mode, which through onCheckedChanged shows the input panel and
        // pauses the scanner.
        rg_scan_input.check(R.id.apc);
    }

    private void updateCountText() {
        String countStr = getString(R.string.l9, String.valueOf(imeiList == null ? 0 : imeiList.size()));
        SpannableStringBuilder spanStr = new SpannableStringBuilder(countStr);
        // Colours from index 2 up to but not including the last character, e.g. a 7-character
        // string gets indices 2 to 5 coloured. The formatted string must be at least 3 characters
        // long, or start exceeds end and setSpan throws.
        spanStr.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.b3)), 2, countStr.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_num.setText(spanStr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jr;
    }

    public ImeiQueryPresenter setupBeforeViews() {
        return new ImeiQueryPresenter(this, this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Scan mode hides the input panel and keyboard and resumes the scanner. Input mode does
        // the reverse and pauses it, so only one source feeds submitImei at a time.
        switch (i){
            case R.id.apb:      //扫描
                view_bg.setVisibility(View.GONE);
                ly_input.setVisibility(View.GONE);
                resume();
                UiUtils.hideKeyboard(this);
                break;
            case R.id.apc:
                view_bg.setVisibility(View.VISIBLE);
                ly_input.setVisibility(View.VISIBLE);
                et_imei.setText(null);
                et_imei.requestFocus();
                pause();
                UiUtils.toggleKeyboard(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        switch (view.getId()){
            case R.id.pc:
                finish();
                break;
            case R.id.y1:
                // Refuses to finish with an empty list; otherwise returns the IMEIs together with
                // categoryId and maxNum under the keys p_id and p_num.
                if(imeiList == null || imeiList.size() == 0)
                    ToastHelper.getInstance().showLong("请先录入商品");
                else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("imeiList", this.imeiList);
                    intent.putExtra("p_id", categoryId);
                    intent.putExtra("p_num", maxNum);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.ab1:
                // Typed input is trimmed and then passes the same checks as scanned codes.
                submitImei(et_imei.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
        UiUtils.hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the scanner only in scan mode, so returning to the screen in input mode leaves
        // it paused.
        if(rg_scan_input.getCheckedRadioButtonId() == R.id.apb)
            resume();
    }
}

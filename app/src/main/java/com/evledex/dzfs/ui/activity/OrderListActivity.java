/*
 * Shows the archived order list and lets the user filter it by order number, phone, date range and
 * back-fill status. From the list the user can open an order's PDF or start a back-fill. getOrder
 * reads the inputs and normalizes the dates, mirroring a single chosen date or defaulting to the
 * last seven days. It then encrypts the order number and phone with DesUtils and sends a GET to
 * the gongdanservice endpoint, whose reply, parsed by JacksonDataAESParse, fills the OrderAdapter.
 * A row tap goes through showPdfOrder to PdfOrderActivity, while the adapter's rest-click goes
 * through backTracking to PDFActivity with the order's fields as extras. onResume reruns the query
 * whenever the list already has rows, so results refresh after returning from those screens.
 */
package com.evledex.dzfs.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.common.http.AbsDataCallback;
import com.evledex.dzfs.common.http.JacksonDataAESParse;
import com.evledex.dzfs.common.http.OKHttpUtils;
import com.evledex.dzfs.common.http.ParamBuilder;
import com.evledex.dzfs.common.utils.DesUtils;
import com.evledex.dzfs.entity.OrderInfo;
import com.evledex.dzfs.entity.OrderListResp;
import com.evledex.dzfs.ui.adatper.OrderAdapter;
import com.evledex.dzfs.ui.view.CalendarDialog;
import com.evledex.dzfs.ui.view.RecycleViewDivider;
import com.evledex.dzfs.ui.view.SimpleChoiceDialog;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 历史归档界面
 */
public class OrderListActivity extends BaseActivity {

    private static final String TAG = "OrderListActivity";
    ImageView ivBack;
    RecyclerView rv;

    EditText edtOrderId, edtPhone;
    RelativeLayout rlStartDate, rlEndDate;
    TextView tvStartDate, tvEndDate;
    AppCompatSpinner spFilter;
    Button btnQuery;

    /**
     * sfShort is the yyyy-MM-dd form used for query dates and the date labels; sfLong stamps the
     * back-fill business time.
     */
    SimpleDateFormat sfShort = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sfLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    OrderAdapter adapter;

    /**
     * The "200" default is overwritten in getExtraParams with whatever the "areaCode" extra holds,
     * which is null when the intent lacks it.
     */
    private String areaCode = "200"; // 区域代码
    private String channelCode;//渠道商code

    /**
     * These are refilled from the inputs on every getOrder call; after encryption orderID and
     * phone hold ciphertext rather than what the user typed.
     */
    private String orderID;// 订单号
    private String phone;// 手机号
    /**
     * startDate and endDate are yyyy-MM-dd strings set by the calendar dialogs or by getOrder's
     * defaults, and they persist between queries.
     */
    private String startDate;// 订单准备日期
    private String endDate;// 订单准备日期
    private String status;// 补录状态


    @Override
    protected void getExtraParams() {
        // areaCode and channelCode go unchanged into every query, and areaCode also goes into the
        // back-fill extras.
        Intent intent = getIntent();
        areaCode = intent.getStringExtra("areaCode");
        channelCode = intent.getStringExtra("channelCode");
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initUIComponent() {
        ivBack = (ImageView) findView(R.id.ivBack);
        edtOrderId = (EditText) findView(R.id.edtOrderId);
        edtPhone = (EditText) findView(R.id.edtPhone);
        rlStartDate = (RelativeLayout) findView(R.id.rlStartDate);
        rlEndDate = (RelativeLayout) findView(R.id.rlEndDate);
        tvStartDate = (TextView) findView(R.id.tvStartDate);
        tvEndDate = (TextView) findView(R.id.tvEndDate);
        spFilter = (AppCompatSpinner) findView(R.id.spFilter);
        btnQuery = (Button) findView(R.id.btnQuery);
        rv = (RecyclerView) findView(R.id.rvOrder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a list that already shows results is reloaded, so a fresh screen stays empty until
        // the first query; clear() runs first so stale rows vanish while the new request is
        // pending.
        if (adapter.getItemCount() > 0) {
            adapter.clear();
            getOrder();
        }
    }

    @Override
    protected void processLogic() {

        Sdk.init(this);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);

        rv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        rv.setHasFixedSize(true);
        rv.setLayoutManager(lm);

        adapter = new OrderAdapter();
        rv.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                finish();
            }
        });

        rlStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Each tap builds a new dialog; the picked date is stored in sfShort form as
                // startDate, which getOrder sends as bussinessDate, and is copied to the label.
                CalendarDialog dialog = new CalendarDialog();
                dialog.setOnDateSelectedListener(new CalendarDialog.DateSelectedCallbackAdapter() {
                    @Override
                    public void onSelected(Date date) {
                        super.onSelected(date);
                        startDate = sfShort.format(date);
                        tvStartDate.setText(startDate);
                    }
                });
                dialog.show(getSupportFragmentManager(), "日历");
            }
        });
        rlEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Same as the start picker, but fills endDate, which is sent as bussinessDate2.
                CalendarDialog dialog = new CalendarDialog();
                dialog.setOnDateSelectedListener(new CalendarDialog.DateSelectedCallbackAdapter() {
                    @Override
                    public void onSelected(Date date) {
                        super.onSelected(date);
                        endDate = sfShort.format(date);
                        tvEndDate.setText(endDate);
                    }
                });
                dialog.show(getSupportFragmentManager(), "日历");
            }
        });

        adapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

                OrderInfo orderInfo = adapter.getItem(pos);
                showPdfOrder(orderInfo);
            }
        });
        // The second listener on the same adapter starts a back-fill for the row instead of
        // viewing it.
        adapter.setOnRestClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                OrderInfo orderInfo = adapter.getItem(pos);
                backTracking(orderInfo);
            }
        });
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                getOrder();
            }
        });
    }

    // 补录
    private void backTracking(OrderInfo orderInfo) {
        // from_splash is not set here, so PDFActivity falls back to false and hosts PdfFragment.
        Intent intent = new Intent(this, PDFActivity.class);

        intent.putExtra("isBackTracking", true);
        // isBackTrackingMore is true only when the order's isupdate is "01", the same value that
        // marks a row as needing back-fill in showPdfOrder and in the query filter.
        intent.putExtra("isBackTrackingMore", "01".equals(orderInfo.getIsupdate()));
        intent.putExtra("isHasPhoto", orderInfo.isHasPhoto());
        intent.putExtra("isHasContent", orderInfo.isHasContent());
        // The business date is the current moment in yyyy-MM-dd HH:mm:ss form, not the order's own
        // date.
        intent.putExtra("bussinessDate", sfLong.format(new Date()));
        intent.putExtra("businessContext", orderInfo.getBusinessContent());
        intent.putExtra("authType", orderInfo.getAuthType());
        intent.putExtra("businessId", orderInfo.getBusinessID());
        intent.putExtra("orderID", orderInfo.getGondanID());
        intent.putExtra("businessType", orderInfo.getBusinessType());
        intent.putExtra("optCode", orderInfo.getOptCode());
        intent.putExtra("optName", orderInfo.getOptName());
        intent.putExtra("systemCode", orderInfo.getSystemCode());
        intent.putExtra("mobile", orderInfo.getMobile());
        intent.putExtra("customerName", orderInfo.getCustomerName());
        intent.putExtra("idCard", orderInfo.getIdCard());
        intent.putExtra("imageSystemId", orderInfo.getImageSystemID());
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("ext1", orderInfo.getBrand());
        intent.putExtra("ext2", orderInfo.getExt2());
        // ext1 carries the order's brand and ext3 the order's own channel code, not this screen's
        // channelCode.
        intent.putExtra("ext3",orderInfo.getChannelCode());

        // Request code 99; when control returns, onResume reloads the list if it had rows.
        startActivityForResult(intent, 99);
    }

    private void getOrder() {
        // 用户填写的值
        orderID = edtOrderId.getText().toString().trim();
        phone = edtPhone.getText().toString().trim();
        status = (String) spFilter.getSelectedItem();

        // If only one end of the range was picked, the other is copied from it and its label
        // updated, e.g. a start date alone queries that single day.
        if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            endDate = startDate;
            tvEndDate.setText(endDate);
        }
        if (!TextUtils.isEmpty(endDate) && TextUtils.isEmpty(startDate)) {
            startDate = endDate;
            tvStartDate.setText(startDate);
        }

        // With no order number, phone or date at all, the range defaults to the past week: endDate
        // is today and startDate is seven days earlier via Calendar.add(DAY_OF_MONTH, -7), which
        // rolls back across month and year boundaries.
        if (TextUtils.isEmpty(orderID) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            endDate = sfShort.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, -7);

            startDate = sfShort.format(calendar.getTime());
            tvStartDate.setText(startDate);
            tvEndDate.setText(endDate);
        }

        // The values were just reread from the inputs, so they are never encrypted twice; empty
        // values stay empty and are not encrypted.
        try {
            // 订单号 加密
            DesUtils desUtils = new DesUtils();
            if (!TextUtils.isEmpty(orderID)) {
                orderID = desUtils.encrypt(orderID);
            }
            // 手机号 加密
            if (!TextUtils.isEmpty(phone)) {
                phone = desUtils.encrypt(phone);
            }
        } catch (Exception e) {
            // On failure the method returns before showLoading, so no spinner is left open and no
            // request goes out.
            Log.e(TAG, "加密失败", e);
            showToast("加密失败");
            return;
        }
        showLoading("正在查询", true);

        // Both date bounds and the encrypted identifiers are added as they stand; the version
        // number becomes a string by concatenation with "".
        ParamBuilder builder = new ParamBuilder()
                .addParam("action", "orderupdateQuery")
                .addParam("businessId", orderID)
                .addParam("areacode", areaCode)
                .addParam("channelcode", channelCode)
                .addParam("bussinessDate", startDate)
                .addParam("bussinessDate2", endDate)
                .addParam("mobile", phone)
                .addParam("version", Sdk.getInstance().getVersion() + "");


        // The spinner text maps to the isupdate filter: "补录" sends "01", "非补录" sends "00", and any
        // other choice adds no isupdate parameter.
        if ("补录".equals(status)) {
            builder.addParam("isupdate", "01");
        } else if ("非补录".equals(status)) {
            builder.addParam("isupdate", "00");
        }

        // "gongdanservice" is appended to the Sdk base URL with no separator added.
        String url = builder.buildGetUrl(Sdk.getInstance().getRemoteServiceBaseUrl() + "gongdanservice");

        // Both callbacks skip all UI work once the activity is finishing, so a late reply does not
        // touch a closing screen.
        OKHttpUtils.asyncGet(url, null,
                new AbsDataCallback<OrderListResp>() {
                    @Override
                    public void onFailure(String message, Throwable throwable) {
                        if (!isFinishing()) {
                            dismissLoading();
                            showToast("" + message);
                        }
                    }

                    @Override
                    public void onSuccess(OrderListResp data) {
                        if (!isFinishing()) {
                            dismissLoading();
                            // A null body and a null order list both count as no match: a toast is
                            // shown and the list emptied; otherwise the returned list replaces the
                            // adapter contents.
                            if (data != null && data.getOrder() != null) {
                                adapter.setData(data.getOrder());
                            } else {
                                showLongToast("无符合条件的记录");
                                adapter.clear();
                            }
                        }
                    }
                }, new JacksonDataAESParse());
    }

    // 查看工单信息
    private void showPdfOrder(final OrderInfo orderInfo) {
        // Rows with no gongdan name cannot be opened and are ignored.
        if (TextUtils.isEmpty(orderInfo.getGongdaNname())) {
            return;
        } else if ("01".equals(orderInfo.getIsupdate())) {
            // 需要补录的订单,查看原件或者补录
            SimpleChoiceDialog dialog = new SimpleChoiceDialog();
            // For rows flagged "01" the user chooses between the original and the back-filled
            // version; IS_BACK_TRACKING is true only when the chosen flag is "查看补录".
            dialog.setOnOkClickListener(new SimpleChoiceDialog.CallbackAdapter() {
                @Override
                public void onAction(String flag) {
                    super.onAction(flag);
                    Intent intent = new Intent(OrderListActivity.this, PdfOrderActivity.class);
                    intent.putExtra(PdfOrderActivity.ORDER_ID, orderInfo.getGondanID());
                    intent.putExtra(PdfOrderActivity.IS_BACK_TRACKING, "查看补录".equals(flag));
                    startActivity(intent);
                }
            }, "查看原件", "查看补录");
            dialog.show(getSupportFragmentManager(), "查看工单");
        } else {
            // 直接打开PDF工单页面
            Intent intent = new Intent(OrderListActivity.this, PdfOrderActivity.class);
            // Rows not flagged "01" open the original order directly with IS_BACK_TRACKING false.
            intent.putExtra(PdfOrderActivity.ORDER_ID, orderInfo.getGondanID());
            intent.putExtra(PdfOrderActivity.IS_BACK_TRACKING, false);
            startActivity(intent);
        }
    }
}

/*
 * Shows a single order's PDF by placing a PdfReportFragment in fragment_container, configured from
 * three intent extras whose keys are the public constants; the back arrow just finishes the
 * activity.
 */
package com.evledex.dzfs.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.evledex.dzfs.R;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.ui.fragment.PdfReportFragment;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * 加载PDF导纳工单的界面
 */

public class PdfOrderActivity extends BaseActivity {
    /**
     * Extra keys shared with callers; OrderListActivity sets ORDER_ID and IS_BACK_TRACKING but not
     * PDF_URL, so pdfUrl is null when launched from there.
     */
    public static final String PDF_URL = "pdf_url";
    public static final String ORDER_ID = "order_id";
    public static final String IS_BACK_TRACKING = "is_back_tracking";

    private ImageView ivBack;

    private String pdfUrl;
    private String orderID;
    private boolean isBackTracking;

    @Override
    protected void getExtraParams() {
        Intent intent = getIntent();
        pdfUrl = intent.getStringExtra(PDF_URL);
        orderID = intent.getStringExtra(ORDER_ID);
        // A missing IS_BACK_TRACKING extra reads as false.
        isBackTracking = intent.getBooleanExtra(IS_BACK_TRACKING, false);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_order;
    }

    @Override
    protected void initUIComponent() {
        ivBack = (ImageView) findView(R.id.ivBack);
    }

    @Override
    protected void processLogic() {
        FragmentManager fm = getSupportFragmentManager();
        // A new untagged fragment replaces the container contents on each call; its URL and order
        // values are set before the transaction is committed.
        PdfReportFragment reportFragment = new PdfReportFragment();
        reportFragment.setPdfUrl(pdfUrl);
        reportFragment.setOrderInfo(orderID, isBackTracking);
        fm.beginTransaction().replace(R.id.fragment_container, reportFragment).commit();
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
    }
}

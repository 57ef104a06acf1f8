/*
 * Shows one scanned device next to its line in the cached stock-out order. initViews reads the
 * cached order, wires the two bottom buttons and then fills the views. Either button records the
 * device's IMEI in the cached order, opens the scan screen or the order screen, and finishes this
 * screen.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryMobileByImeiNoGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryStockOutOrderGsonBean;

import java.util.List;

public class StockOutDeviceFragment extends SimpleBaseFragment {

    /**
     * The left side maps to action 1 and the right side to action 2 in onBottomAction.
     */
    @BindView(R.id.jv) IvTvIvTvLayout ly_bottom;

    @BindView(R.id.x0) TextView tv_type;
    @BindView(R.id.x6) TextView tv_brand;
    @BindView(R.id.apd) TextView tv_size;
    @BindView(R.id.ape) TextView tv_imei;
    @BindView(R.id.apf) TextView tv_price_in;
    @BindView(R.id.apg) TextView tv_price_out;
    @BindView(R.id.aph) TextView tv_part;

    private QueryMobileByImeiNoGsonBean device;
    private QueryStockOutOrderGsonBean stockOutOrder;

    /**
     * The IMEI is added before navigating, whichever button was pressed, so the next screen reads
     * a cache that already holds it. Any position other than 1 or 2 still records the IMEI and
     * finishes.
     */
    private void onBottomAction(int positionId) {
        if (device != null) {
            StockOutOrderCache.addImei(stockOutOrder, device.getCategoryId(), device.getImeiNo());
        }
        if (positionId == 1) {// 继续出库
            StockOutScanActivity.start(getActivity());
        } else if (positionId == 2) {// 下一步
            StockOutOrderActivity.start(getActivity());
        }
        getActivity().finish();
    }

    /**
     * With no "imeiBean" extra, every view stays blank and onBottomAction records nothing.
     */
    private void bindDevice() {
        device = getActivity().getIntent().getParcelableExtra("imeiBean");
        if (device != null) {
            tv_type.setText("手机");
            tv_brand.setText(device.getBrandName());
            // Model and colour are separated by two ASCII spaces, and colour and storage by one
            // full-width space.
            tv_size.setText(device.getModelName() + "  " + device.getColor() + "　" + device.getStorageSize());
            tv_imei.setText(device.getImeiNo());
            tv_price_in.setText(device.getUnitPrice());

            // The sell price and remark stay blank when there is no cached order or no matching
            // line.
            if (stockOutOrder != null) {
                List<QueryStockOutOrderGsonBean.StockOutProductListBean> stockOutProductList = stockOutOrder.getStockOutProductList();
                if (stockOutProductList != null) {
                    // Only the line of the device's categoryId sets both fields, as
                    // StockOutOrderCache.addImei matches lines.
                    for (QueryStockOutOrderGsonBean.StockOutProductListBean item : stockOutProductList) {
                        // If several lines share the category, the last one wins, because the loop
                        // keeps overwriting.
                        if (!device.getCategoryId().equals(item.getCategoryId()))
                            continue;
                        tv_price_out.setText(item.getSellPrice());
                        tv_part.setText(item.getRemark());
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {
        // The order must be read before bindDevice, which looks up the sell price in it.
        stockOutOrder = StockOutOrderCache.getCachedOrder();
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

        bindDevice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jt;
    }

}

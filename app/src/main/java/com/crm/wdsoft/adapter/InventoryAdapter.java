/*
 * Shows inventory results in a single row layout, each row with a rounded image, a name and a
 * price. The price is prefixed with the yuan sign and printed exactly as returned, without the
 * two-decimal formatter the other adapters use. The activity is kept so the corner radius can be
 * converted for its screen.
 */
package com.crm.wdsoft.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderSearchListGsonBean;

import java.util.ArrayList;
import java.util.List;

public class InventoryAdapter extends HeaderFooterAdapter<OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean> {

    private List<Integer> selectedPositions = new ArrayList<>();
    private Activity activity;

    public InventoryAdapter(Activity activity, final List<OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean> data) {
        super(activity, data);
        this.activity = activity;
        selectedPositions.clear();
    }

    @Override
    protected int getLayoutIdForItem(int i, OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean inventoryInfoListBean) {
        return R.layout.p7;
    }

    @Override
    protected void bindItem(BaseViewHolder viewHolder, OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean inventoryItem, int i) {

        // A radius of 50 dp is converted to pixels by ScreenUtils, and the image path is passed
        // through ApiUrls.prefixedIpUrl before loading.
        AppImageLoader.getInstance().displayImageWithRadius(
                ApiUrls.prefixedIpUrl(inventoryItem.getPhoneUrl()), (ImageView) viewHolder.getView(R.id.b4o), R.drawable.nm, ScreenUtils.dpToPx2(activity, 50.0F));
        viewHolder.setText(R.id.x3, inventoryItem.getPhoneName());
        viewHolder.setText(R.id.n0, "¥ " + inventoryItem.getPrice());
    }

    public void clearSelection() {
        selectedPositions.clear();
        // notifyDataSetChanged makes every visible row bind again after the selection is emptied.
        notifyDataSetChanged();
    }
}

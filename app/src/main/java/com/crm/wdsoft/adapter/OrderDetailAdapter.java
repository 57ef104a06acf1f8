/*
 * Renders an order's detail rows, choosing the layout and fields by the record's kind. Kind 1
 * fills a name and a second text taken from getImage. Kind 2 loads an image from the getColor
 * value and shows detail, size, brand and price. Kind 3 shows a stock count through a string
 * resource, plus a weight amount. Any other kind gets the default layout and binds nothing.
 */
package com.crm.wdsoft.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.crm.wdsoft.bean.ProductRec;

import java.util.List;

public class OrderDetailAdapter extends HeaderFooterAdapter<ProductRec> {
    private AppActivity activity;

    public OrderDetailAdapter(AppActivity activity, final List<ProductRec> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected int getLayoutIdForItem(int position, ProductRec productRec) {
        // Kinds 1 and 3 have their own layouts, while kind 2 and every other kind fall through to
        // p3.
        if (productRec.getKind() == 1) {
            return R.layout.p4;
        } else if (productRec.getKind() == 3) {
            return R.layout.p5;
        } else {
            return R.layout.p3;
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ProductRec item, int position) {
        if (item.getKind() == 1) {
            holder.setText(R.id.azn, item.getName());
            holder.setText(R.id.axl, item.getImage());
        }
        else if (item.getKind() == 2) {
            // The cache key is the class name, so every image this adapter loads uses the same
            // key.
            AppImageLoader.getInstance().displayImageWithCacheKey(ApiUrls.prefixedIpUrl(item.getColor()), (ImageView) holder.getView(R.id.b4o), R.drawable.nm, getClass().getName());
            holder.setText(R.id.b4p, item.getDetail());
            holder.setText(R.id.b4q, item.getSize());
            holder.setText(R.id.to, item.getBrand());
            // The price goes through NumberUtils' two-decimal formatter after the yuan sign, as
            // does the kind-3 weight.
            holder.setText(R.id.b4r, "¥ " + NumberUtils.getTwoDecimalFormat().format(item.getPrice()));

        }
        else if (item.getKind() == 3) {
            ((TextView) holder.getView(R.id.azo)).setText(activity.getString(R.string.a15, String.valueOf(item.getStock())));
            holder.setText(R.id.ahi, "¥ " + NumberUtils.getTwoDecimalFormat().format(item.getWeight()));
        }
    }

}

/*
 * Binds sale search results into lq rows, each showing a product image, a name line, a
 * stock-dependent ap9 view and a price. Every row uses the same layout, so only the content
 * differs.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jalnovia.app.mvp.config.ApiUrls;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.NumberUtils;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;

import java.util.List;

public class SaleSearchAdapter extends HeaderFooterAdapter<SaleSearchGsonBean.JsonlistBean> {
    /**
     * Kept for the dp-to-pixel conversion and the string lookups done during binding.
     */
    private Context context;

    public SaleSearchAdapter(Context context, List<SaleSearchGsonBean.JsonlistBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, SaleSearchGsonBean.JsonlistBean item) {
        return R.layout.lq;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SaleSearchGsonBean.JsonlistBean item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.wx);
        // The image path is resolved through ApiUrls.getImageUrl. The call also passes the nm
        // placeholder and 50 dp converted to pixels for this device.
        String image_url = ApiUrls.getImageUrl(item.getImage());
        AppImageLoader.getInstance().displayImage(image_url, imageView, R.drawable.nm, ScreenUtils.dpToPx2(context, 50.0F));

        int num = item.getStorenum();
        // Joins name, colour and size; for example, name Shirt, colour Red and size M give "Shirt
        // Red|M".
        holder.setText(R.id.x3, item.getProdname() + " " + item.getColor() + "|" + item.getSize());

        // Stock of zero or below disables ap9 and shows the in text. Both branches set the enabled
        // state because a reused holder may keep the other state.
        if (num <= 0) {
            holder.getView(R.id.ap9).setEnabled(false);
            holder.setText(R.id.ap9, context.getString(R.string.in));
        } else {
            holder.getView(R.id.ap9).setEnabled(true);
            // Example: a stock of 3 shows the im text followed by "3".
            holder.setText(R.id.ap9, context.getString(R.string.im) + num);
        }
        // The sell price is formatted with NumberUtils' two-decimal format and prefixed with ¥.
        holder.setText(R.id.n0, "¥" + NumberUtils.getTwoDecimalFormat().format(item.getSellprice()));
    }
}

/*
 * Lists ProductBean items in the q3 row. Each bind loads the product image into b6v, then fills in
 * the title, the price as the bean gives it, and a stock line. The stored context is used only to
 * turn the 50 dp image size into pixels.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jalnovia.app.mvp.config.ApiUrls;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.ProductBean;

import java.util.List;

public class ProductAdapter extends HeaderFooterAdapter<ProductBean> {
    private Context context;

    public ProductAdapter(Context context, List<ProductBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, ProductBean item) {
        // Shares layout q3 and its view ids with SaleProductAdapter.
        return R.layout.q3;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ProductBean item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.b6v);
        // getImageUrl turns the bean's image value into the address that is loaded, and
        // R.drawable.nm is passed along as the default image.
        String image_url = ApiUrls.getImageUrl(item.getImage());
        AppImageLoader.getInstance().displayImage(image_url, imageView, R.drawable.nm, ScreenUtils.dpToPx2(context, 50.0F));

        holder.setText(R.id.b6x, item.getTitle());
        // Price is shown as the bean returns it, with no number formatting.
        holder.setText(R.id.b6y, item.getPrice());
        // The stock value is appended after the 库存 label as given, with no check for zero or
        // negative counts.
        holder.setText(R.id.b6z, "库存： " + item.getStock());


    }
}

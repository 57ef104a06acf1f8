/*
 * Shows sale search results in the same q3 row that ProductAdapter uses. Each row gets a sketch
 * image in b6v, a title built from name, color and size, a ￥ price and the stock. The stored
 * context is used only to size the image at 50 dp.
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

public class SaleProductAdapter extends HeaderFooterAdapter<SaleSearchGsonBean.JsonlistBean> {
    private Context context;

    public SaleProductAdapter(Context context, List<SaleSearchGsonBean.JsonlistBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, SaleSearchGsonBean.JsonlistBean item) {
        return R.layout.q3;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SaleSearchGsonBean.JsonlistBean item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.b6v);
        // Uses the sketch image, while ProductAdapter uses the image field for the same layout.
        String image_url = ApiUrls.getImageUrl(item.getSketchimg());
        AppImageLoader.getInstance().displayImage(image_url, imageView, R.drawable.nm, ScreenUtils.dpToPx2(context, 50.0F));


        // The three fields are joined with single spaces. Through string concatenation, a null
        // field appears as the text "null".
        holder.setText(R.id.b6x, item.getProdname() + " " + item.getColor() + " " +item.getSize());
        // The price goes through the shared two-decimal format after the ￥ sign, unlike
        // ProductAdapter, which shows its price without formatting.
        holder.setText(R.id.b6y, "￥" + NumberUtils.getTwoDecimalFormat().format(item.getSellprice()));
        // Stock is shown as given, including zero or negative values.
        holder.setText(R.id.b6z, "库存： " + item.getStorenum());


    }
}

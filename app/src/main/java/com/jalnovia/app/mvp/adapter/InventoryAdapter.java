/*
 * Shows product inventory rows with a rounded thumbnail, the name, a stock line and the latest
 * price. The stock level decides both the text and the enabled state of the ap9 view.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.NumberUtils;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryProductInventoryGsonBean;

import app.framework.base.util.Validator;

import java.util.List;

public class InventoryAdapter extends HeaderFooterAdapter<QueryProductInventoryGsonBean.QueryInventoryDetailListBean> {

    private Context context;

    public InventoryAdapter(Context context, List<QueryProductInventoryGsonBean.QueryInventoryDetailListBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, QueryProductInventoryGsonBean.QueryInventoryDetailListBean item) {
        return R.layout.n0;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryProductInventoryGsonBean.QueryInventoryDetailListBean bean, int position) {
        ImageView image = (ImageView) holder.getView(R.id.wx);
        // Loads the small image URL with a 50 dp radius converted to pixels and passes nm as the
        // default drawable.
        AppImageLoader.getInstance().displayImageWithRadius(bean.getSmallMobileImgUrl(), image, R.drawable.nm, ScreenUtils.dpToPx2(context, 50.0F));

        //商品列表
        int quantity = bean.getQuantity();
        holder.setText(R.id.x3, bean.getProductName());       //商品名称
        // A zero or negative quantity disables ap9 and shows the in string alone. A positive one,
        // say 3, enables it and appends 3 to the im string. Both branches set the enabled state,
        // so a recycled row never keeps the other one.
        if (quantity <= 0) {
            holder.getView(R.id.ap9).setEnabled(false);
            holder.setText(R.id.ap9, context.getString(R.string.in));
        } else {
            holder.getView(R.id.ap9).setEnabled(true);
            holder.setText(R.id.ap9, context.getString(R.string.im) + quantity);
        }
        // The latest price is parsed with 0 as the fallback and formatted by the two-decimal
        // formatter after a ¥ sign.
        holder.setText(R.id.azp, context.getString(R.string.ip) + "¥" + NumberUtils.getTwoDecimalFormat().format(Validator.parseDouble(bean.getLatestPrice(), 0d)));
    }
}

/*
 * Binds product rows into the same layout the commodity manage list uses: image, name and stock
 * text. Each bean's own shelf state picks the detail label and decides whether the price is shown.
 * There is no listener, selection or adapter-wide type; every value comes from the bound bean.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.util.Validator;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.NumberUtils;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageNewGsonBean;

import java.util.List;

public class CommodityManageNewAdapter extends HeaderFooterAdapter<QueryCommodityManageNewGsonBean.AllProductListBean> {

    private Context context;

    public CommodityManageNewAdapter(Context context, List<QueryCommodityManageNewGsonBean.AllProductListBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, QueryCommodityManageNewGsonBean.AllProductListBean item) {
        return R.layout.m3;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final QueryCommodityManageNewGsonBean.AllProductListBean bean, int position) {
        ImageView iv = (ImageView) holder.findView(R.id.wx);
        AppImageLoader.getInstance().displayImageWithRadius(bean.getSmallMobileImgUrl(),
                iv, R.drawable.nm, ScreenUtils.dpToPx2(context, 50f));
        int quantity = bean.getQuantity();
        holder.setText(R.id.x3, bean.getProductName());
        // Zero or negative stock disables the stock view with R.string.in. Positive stock shows
        // R.string.im followed by the count, for example 3 gives that text plus "3".
        if (quantity <= 0) {
            holder.findView(R.id.ap9).setEnabled(false);
            holder.setText(R.id.ap9, context.getString(R.string.in));
        } else {
            holder.findView(R.id.ap9).setEnabled(true);
            holder.setText(R.id.ap9, context.getString(R.string.im) + quantity);
        }
        TextView tvDetail = (TextView) holder.findView(R.id.axo);
        // Shelf state "0" shows R.string.ia and hides the price. "1" shows R.string.ie and the
        // formatted suggested price. Any other value, null included, sets neither view, so both
        // keep whatever this holder last showed.
        if ("0".equals(bean.getShelfState())) {
            tvDetail.setText(context.getString(R.string.ia));
            holder.setVisible(R.id.n0, false);
        } else if ("1".equals(bean.getShelfState())) {
            tvDetail.setText(context.getString(R.string.ie));
            holder.setVisible(R.id.n0, true);
            // The suggested price text goes through Validator.parseDouble with 0.0 as fallback,
            // then the two-decimal format after "¥".
            holder.setText(R.id.n0, "¥" + NumberUtils.getTwoDecimalFormat().format(Validator.parseDouble(bean.getSuggestUnitPrice(), 0.0)));
        }
    }

}

/*
 * Shows order data as BillInfo2 rows, where amount picks the kind of row: 1 is an order header
 * with a piece count, and 2 is a product line with an image and details. isActive switches every
 * label between two sets of strings.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.BillInfo2;

import app.framework.base.util.Validator;

import java.util.List;

public class OrderListAdapter extends HeaderFooterAdapter<BillInfo2> {

    private Context context;

    public OrderListAdapter(Context context, List<BillInfo2> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, BillInfo2 item) {
        // Amount 1 uses my and 3 uses mz; 2 and every other value use mv.
        return item.getAmount() == 1 ? R.layout.my : item.getAmount() == 3 ? R.layout.mz : R.layout.mv;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BillInfo2 bean, int position) {
        boolean isStock = bean.isActive();
        // Rows with amount 3, or any value other than 1 and 2, get their layout but no text is
        // bound here.
        if (bean.getAmount() == 1) {
            //订单列表
            holder.setText(R.id.azn, context.getString(isStock ? R.string.jk : R.string.jd) + bean.getName());
            // For example, code 3 shows 共3件.
            holder.setText(R.id.azo,  "共" + bean.getCode() + "件");         //件数
        } else if (bean.getAmount() == 2) {
            //商品列表
            ImageView image = (ImageView) holder.getView(R.id.wx);
            AppImageLoader.getInstance().displayImageWithRadius(bean.getTitle(), image, R.drawable.nm, ScreenUtils.dpToPx2(context, 50.0F));
            holder.setText(R.id.x3, bean.getType());
            holder.setText(R.id.ap9, context.getString(isStock ? R.string.jl : R.string.je) + bean.getLevel());
            holder.setText(R.id.n0, context.getString(isStock ? R.string.jm : R.string.jf) + bean.getRate() + "元");
            holder.setText(R.id.azk, context.getString(isStock ? R.string.jj : R.string.jh) + bean.getNote());       //商品备注
            // The tag holds a timestamp as text; it is parsed to a long and shown as yyyy-MM-dd
            // HH:mm:ss.
            String orderTime = DateUtils.formatTimestamp(Validator.parseLong(bean.getTag()), "yyyy-MM-dd HH:mm:ss");//订购日期
            holder.setText(R.id.axl, context.getString(isStock ? R.string.jn : R.string.jg) + orderTime);
        }
    }
}

/*
 * Binds recommended items into ke cards, each with a remote image and a text label. Card spacing
 * and label style are applied again on every bind.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.main.holder.IconLabelHolder;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.BascItemRec;

import java.util.List;

public class RecommendItemAdapter extends HeaderFooterAdapter<BascItemRec> {

    public RecommendItemAdapter(Context context, List<BascItemRec> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, BascItemRec item) {
        return R.layout.ke;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BascItemRec item, int position) {
        // Every bind sets fresh params: full width, content height and a 15-pixel margin on each
        // side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(15, 15, 15, 15);
        holder.itemView.setLayoutParams(lp);

        // The IconLabelHolder wraps the same item view only to style its label, with at least two
        // lines at size 15 sp.
        IconLabelHolder holder1 = new IconLabelHolder(holder.itemView);
        holder1.getLabelText().setMinLines(2);
        holder1.getLabelText().setTextSize(15);

        // The item's image path is appended to the base URL; nm is the placeholder and the class
        // name is the cache key.
        AppImageLoader.getInstance().displayImageWithCacheKey(ApiUrls.getBaseUrl() + item.getImageView1_url(), (ImageView) holder.getView(R.id.arm), R.drawable.nm, getClass().getName());

        holder.setText(R.id.arn, item.getTextView1_String());
    }
}

/*
 * Shows QueryParam items in one of two row layouts. Type 1 gets a text-only row with the name. Any
 * other type gets an image row that loads getDesc as the image URL, shows the name, and uses
 * getIcon to choose which of two indicator views is visible.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public class ImageTextAdapter extends HeaderFooterAdapter<QueryParam> {

    private Context context;

    public ImageTextAdapter(Context context, List<QueryParam> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        // getItemType and bindItem branch on the same type test, so every view bindItem looks up
        // exists in the layout chosen here.
        return item.getType() == 1 ? R.layout.nc : R.layout.q0;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        if (item.getType() == 1) {
            holder.setText(R.id.f5, item.getName());
        } else {
            ImageView iv = ((ImageView) holder.findView(R.id.b63));
            AppImageLoader.getInstance().displayImageWithRadius(item.getDesc(), iv, R.drawable.xl, ScreenUtils.dpToPx2(context, 50f));
            holder.setText(R.id.b64, item.getName());
            // An icon value of "1" shows b65 and hides b66, and any other value, null included,
            // does the reverse. Both are set on every bind, so recycled image rows do not keep the
            // previous row's indicator.
            if ("1".equals(item.getIcon())) {
                holder.setVisible(R.id.b65, true);
                holder.setVisible(R.id.b66, false);
            } else {
                holder.setVisible(R.id.b65, false);
                holder.setVisible(R.id.b66, true);
            }
        }
    }
}

/*
 * Binds PlanInfo rows into one of four layouts chosen by quota. Quota 1 and 2 are name and code
 * rows, and quota 3 is a priced row. Any other quota gives a product row with an image, type,
 * level and an optional note.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.PlanInfo;

import java.util.List;

public class ItemListAdapter extends HeaderFooterAdapter<PlanInfo> {

    private Context context;

    public ItemListAdapter(Context context, List<PlanInfo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, PlanInfo item) {
        // For example, quota 2 picks nd, while 0 or 4 fall through to n4.
        return item.getQuota() == 1 ? R.layout.nc : item.getQuota() == 2 ? R.layout.nd : item.getQuota() == 3 ? R.layout.ne : R.layout.n4;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, PlanInfo item, int position) {
        if (item.getQuota() == 1 || item.getQuota() == 2) {

            holder.setText(R.id.f5, item.getName());
            holder.setText(R.id.f6, item.getCode());
        } else if (item.getQuota() == 3) {

            holder.setText(R.id.f5, item.getName());
            // The code is shown after a ¥ sign, with no number formatting applied.
            holder.setText(R.id.f6, "¥" + item.getCode());

        } else {
            ImageView image = (ImageView) holder.getView(R.id.wx);
            // In product rows the rate field holds the image URL.
            AppImageLoader.getInstance().displayImageWithRadius(item.getRate(), image, R.drawable.nm, ScreenUtils.dpToPx2(context, 50.0F));

            holder.setText(R.id.x3, item.getType());
            holder.setText(R.id.n0, item.getLevel());

            // A null or empty note hides ape entirely instead of showing the label with nothing
            // after it.
            if (TextUtils.isEmpty(item.getNote())) {
                holder.setVisible(R.id.ape, false);
            } else {
                holder.setVisible(R.id.ape, true);
                holder.setText(R.id.ape, context.getString(R.string.ja) + item.getNote()); //商品备注
            }
        }
    }
}

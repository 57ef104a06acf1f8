/*
 * Lists a store's recommended packages, one image and commodity name per row. The image address is
 * the API base URL joined with the item's image path. Drawable nm is passed to the loader, and the
 * adapter's class name is passed as its cache key.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.SubStorePkgRecBean;
import com.jalnovia.app.mvp.config.ApiUrls;

import java.util.List;

/**
 * 门店推荐套餐列表适配器
 */
public class StorePkgRecAdapter extends HeaderFooterAdapter<SubStorePkgRecBean> {

    public StorePkgRecAdapter(Context context, List<SubStorePkgRecBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemType(int position, SubStorePkgRecBean subStorePkgRecBean) {
        return R.layout.q6;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SubStorePkgRecBean subStorePkgRecBean, int position) {
        // The image path is appended directly to the base URL, so it must fit that base without an
        // extra separator being added here.
        AppImageLoader.getInstance().displayImageWithCacheKey(ApiUrls.getBaseUrl() + subStorePkgRecBean.getImagePath(), (ImageView) holder.getView(R.id.b72), R.drawable.nm, getClass().getName());
        holder.setText(R.id.b73, subStorePkgRecBean.getCommodityName());
    }
}

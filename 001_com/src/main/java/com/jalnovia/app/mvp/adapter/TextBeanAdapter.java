package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;

import app.framework.base.adapter.BaseRecAdapter;
import app.framework.base.bean.BaseRecTextBean;

import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;

import java.util.List;

public class TextBeanAdapter extends BaseRecAdapter<BaseRecTextBean> {

    public TextBeanAdapter(Context context, List<BaseRecTextBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int position, BaseRecTextBean bean) {

        // Only view type 1 has a layout. Any other type returns 0 as its layout id.
        return bean.getViewType() == 1 ? R.layout.nc : 0;
    }

    @Override
    protected void bindData(BaseViewHolder holder, BaseRecTextBean bean, int position) {
        if (bean.getViewType() == 1) {
            holder.setText(R.id.f5, bean.getTitle());
            holder.setText(R.id.f6, bean.getSubtitle());
            // An empty title shrinks both texts to size 0, so the row stays but shows nothing.
            // Otherwise both texts use size 12.
            if (TextUtils.isEmpty(bean.getTitle())) {
                holder.setTextSize(R.id.f5, 0);
                holder.setTextSize(R.id.f6, 0);
            } else {
                holder.setTextSize(R.id.f5, 12);
                holder.setTextSize(R.id.f6, 12);
            }
        }
    }
}

/*
 * Binds BaseRecTextBean items, with getLayoutId and bindData using the same view type check so
 * that each layout gets only the fields it holds. Header rows fill f5 and f6, and other rows fill
 * f5 and an image whose resource id is read from the bean.
 */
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

        // View type 1 is a section header; other rows are titled rows with a right icon.
        return bean.getViewType() == 1 ? R.layout.nc : R.layout.qe;
    }

    @Override
    protected void bindData(BaseViewHolder holder, BaseRecTextBean bean, int position) {
        if (bean.getViewType() == 1) {
            holder.setText(R.id.f5, bean.getTitle());
            holder.setText(R.id.f6, bean.getSubtitle());
            // An empty title shrinks both header texts to size 0 so the header shows no text;
            // otherwise both are set to size 12, which also undoes the 0 on recycled views.
            if (TextUtils.isEmpty(bean.getTitle())) {
                holder.setTextSize(R.id.f5, 0);
                holder.setTextSize(R.id.f6, 0);
            } else {
                holder.setTextSize(R.id.f5, 12);
                holder.setTextSize(R.id.f6, 12);
            }
        } else {
            // The right icon is passed as maxLines, as RoundedListAdapter reads it.
            holder.setText(R.id.f5, bean.getTitle());
            holder.setImageResource(R.id.f7, bean.getMaxLines());
        }
    }
}

package app.framework.base.adapter;

import android.content.Context;

import app.framework.base.bean.BaseRecTextBean;

import com.app.jaf.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * An adapter of text rows: subclasses name the layout in getItemLayoutId and fill a row in
 * bindItemView.
 */
public abstract class BaseRecTextAdapter extends BaseRecAdapter<BaseRecTextBean> {

    @SuppressWarnings("unchecked")
    public BaseRecTextAdapter(Context context, List list) {
        super(context, (List<BaseRecTextBean>) list);
    }

    @Override
    protected void bindData(BaseViewHolder holder, BaseRecTextBean bean, int position) {
        bindItemView(holder, bean, position);
    }

    protected abstract void bindItemView(BaseViewHolder holder, BaseRecTextBean bean, int position);
}

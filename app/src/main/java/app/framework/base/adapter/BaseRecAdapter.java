package app.framework.base.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * A list adapter whose subclasses name the row layout in getLayoutId and fill a row in bindData.
 */
public abstract class BaseRecAdapter<T> extends HeaderFooterAdapter<T> {

    public BaseRecAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item, int position) {
        bindData(holder, item, position);
    }

    protected abstract void bindData(BaseViewHolder holder, T item, int position);
}

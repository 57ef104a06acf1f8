/*
 * Base for every holder here. It passes the item view to RecyclerView.ViewHolder and also keeps it
 * in the public rootView field, so subclasses and callers can reach it directly.
 */
package app.framework.main.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.Serializable;

/**
 * 列表项基类
 * 用于RecyclerView中所有类型ViewHolder的基础类
 * 封装itemView的根视图引用
 */
public class BaseHolder extends RecyclerView.ViewHolder implements Serializable {
    public View rootView;

    /**
     * 构造方法
     * @param itemView 列表项的视图
     */
    public BaseHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}

package com.app.jaf.view.bulletinView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/** Supplies the notices a BulletinView rolls through, one view per entry. */
public abstract class BulletinAdapterBase<T> {
    protected final Context context;
    /** The entries; list and dataList are the same list. */
    protected final List<T> list;
    protected final List<T> dataList;

    public BulletinAdapterBase(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.dataList = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /** The view of entry position. */
    public abstract View getItemView(int position);

    protected View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    protected View inflateView(int layoutId) {
        return inflate(layoutId);
    }
}

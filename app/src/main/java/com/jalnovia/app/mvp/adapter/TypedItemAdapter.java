/*
 * Shows rows of two kinds chosen by an int type. Type 2 uses layout pz and binds no data. Every
 * other type uses layout py, but only type 1 gets its name written into the row.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;

import java.util.List;

public class TypedItemAdapter extends HeaderFooterAdapter<TypedItemAdapter.TypedItemBean> {
    public TypedItemAdapter(Context context, List<TypedItemBean> data) {
        super(context, data);
    }

    @Override
    protected int getItemType(int position, TypedItemBean typedItemBean) {
        return typedItemBean.getType() == 2 ? R.layout.pz : R.layout.py;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, TypedItemBean item, int position) {
        if (item.getType() == 1) {
            holder.setText(R.id.x3, item.getName());
        }
    }

    public static class TypedItemBean {
        private int type;
        private String name;

        public TypedItemBean(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Returns the same bean, so a type and a name can be set in one expression, such as new
         * TypedItemBean(1).setName(text).
         */
        public TypedItemBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getName() {
            return name;
        }
    }
}

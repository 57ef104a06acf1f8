package com.crm.wdsoft.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Account;

import java.util.List;

/**
 * Menu rows of icon and title: each Account carries the title in account and the icon's drawable
 * id in balance.
 */
public class SimpleItemAdapter extends HeaderFooterAdapter<Account> {
    public SimpleItemAdapter(Context context, List<Account> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutIdForItem(int position, Account item) {
        return R.layout.holder_image_text;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, Account item, int position) {
        holder.setImageResource(R.id._item_iv_tv_iv__iv_left, item.getBalance());
        holder.setText(R.id.base_item_1_text, item.getAccount());
    }
}

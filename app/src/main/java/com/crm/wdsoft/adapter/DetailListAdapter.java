/*
 * Binds each SectionItem to one holder_pair_text row through the HeaderFooterAdapter layout and
 * bind hooks.
 */
package com.crm.wdsoft.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.crm.wdsoft.bean.SectionRec;
import com.jalnovia.app.R;

import java.util.List;

/**
 * Main and secondary numbers: each row shows the number (title) and, for a secondary number, its
 * fee (subtitle).
 */
public class DetailListAdapter extends HeaderFooterAdapter<SectionRec.SectionItem> {

    public DetailListAdapter(Context context, List<SectionRec.SectionItem> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutIdForItem(int position, SectionRec.SectionItem item) {
        // Every item uses the same two-text layout, whatever its position.
        return R.layout.holder_pair_text;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SectionRec.SectionItem item, int position) {
        holder.setText(R.id.ash, item.getTitle());
        // A null subtitle becomes an empty string, so a reused row never keeps the previous item's
        // fee.
        holder.setText(R.id.asi, item.getSubtitle() == null ? "" : item.getSubtitle());
    }
}

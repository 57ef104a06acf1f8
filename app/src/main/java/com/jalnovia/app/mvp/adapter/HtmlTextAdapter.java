/*
 * Renders a list in which every QueryParam name is run through the platform HTML parser and the
 * styled result is set on one text view. The base adapter asks getItemType for a layout and then
 * calls bindItem for each row. The only branch picks the parsing call that suits the device's API
 * level.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

/**
 * Shows each item's name parsed as HTML.
 */
public class HtmlTextAdapter extends HeaderFooterAdapter<QueryParam> {
    public HtmlTextAdapter(Context context, List<QueryParam> list) {
        super(context, list);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        // Position and item are ignored, so all rows share one layout and one view type.
        return R.layout.lg;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item,
                            int position) {
        // Html.fromHtml(String) is deprecated from API 24; LEGACY mode keeps the older parsing
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API24及以上版本使用
            holder.setText(R.id.aw_, Html.fromHtml(item.getName(), Html
                    .FROM_HTML_MODE_LEGACY));
        } else {
            // API24以下版本使用
            holder.setText(R.id.aw_, Html.fromHtml(item.getName()));
        }
    }
}

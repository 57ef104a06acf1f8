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
    public HtmlTextAdapter(Context paramContext, List<QueryParam> paramList) {
        super(paramContext, paramList);
    }

    @Override
    protected int getItemType(int paramInt, QueryParam paramQueryParam) {
        return R.layout.lg;
    }

    @Override
    protected void bindItem(BaseViewHolder paramBaseViewHolder, QueryParam paramQueryParam,
                            int paramInt) {
        // Html.fromHtml(String) is deprecated from API 24; LEGACY mode keeps the older parsing
        // behaviour.
        if (Build.VERSION.SDK_INT >= 24) {
            // API24及以上版本使用
            paramBaseViewHolder.setText(R.id.aw_, Html.fromHtml(paramQueryParam.getName(), Html
                    .FROM_HTML_MODE_LEGACY));
        } else {
            // API24以下版本使用
            paramBaseViewHolder.setText(R.id.aw_, Html.fromHtml(paramQueryParam.getName()));
        }
    }
}

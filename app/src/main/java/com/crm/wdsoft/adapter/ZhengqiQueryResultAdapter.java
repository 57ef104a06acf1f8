/*
 * Binds query result beans into one row layout showing a code, a message, a status label and a
 * divider below. The status comes from getDetail: "0" and "1" each give a fixed label and color,
 * and any other value gives an empty label. The base class's BaseRecTextBean hooks cast to
 * ZhengqiRec.QueryResultBean, so the list must hold only those.
 */
package com.crm.wdsoft.adapter;

import android.content.Context;

import app.framework.base.adapter.BaseRecTextAdapter;
import app.framework.base.bean.BaseRecTextBean;

import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.crm.wdsoft.bean.ZhengqiRec;

import java.util.List;

public class ZhengqiQueryResultAdapter extends BaseRecTextAdapter {
    private Context context;

    public ZhengqiQueryResultAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
    }

    protected int getResultLayoutId(int position, ZhengqiRec.QueryResultBean bean) {
        return R.layout.qd;
    }

    protected void bindResult(BaseViewHolder holder, ZhengqiRec.QueryResultBean bean, int position) {
        holder.setText(R.id.a2e, bean.getCode());
        holder.setText(R.id.ac6, bean.getMessage());
        String status = bean.getDetail();
        // Only these two values are recognised. For any other, the label is emptied and its color
        // stays as the recycled view had it.
        if ("0".equals(status)) {
            holder.setText(R.id.a2f, "\u5f55\u5165\u4e2d");
            holder.setTextColor(R.id.a2f, context.getResources().getColor(R.color.bi));
        } else if ("1".equals(status)) {
            holder.setText(R.id.a2f, "\u5b8c\u6210\u5f55\u5165");
            holder.setTextColor(R.id.a2f, context.getResources().getColor(R.color.b8));
        } else {
            holder.setText(R.id.a2f, "");
        }
        // the last row uses a fixed divider color
        if (position == items.size() - 1) {
            // items is the base class's list, so the last row is found by its size.
            holder.setBackgroundRes(R.id.f8, R.color.gd);
        } else {
            // The line colour (kept in marginBottom) is used as a resource id, not as a color value.
            holder.setBackgroundRes(R.id.f8, bean.getMarginBottom());
        }
    }

    @Override
    protected int getItemLayoutId(int position, BaseRecTextBean bean) {
        return getResultLayoutId(position, (ZhengqiRec.QueryResultBean) bean);
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, BaseRecTextBean bean, int position) {
        bindResult(holder, (ZhengqiRec.QueryResultBean) bean, position);
    }
}

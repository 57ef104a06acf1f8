/*
 * Binds work-order beans into one row layout with two status icons, a remark, a title and a
 * divider. The urgent flag and the done flag each choose a text color and a top drawable. The
 * remark is wrapped in parentheses when present. The title color and the divider background come
 * from resource ids held in the bean. The BaseRecTextBean hooks cast to ZhengqiRec.WorkOrderBean,
 * so the list must hold only those.
 */
package com.crm.wdsoft.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.framework.base.adapter.BaseRecTextAdapter;
import app.framework.base.bean.BaseRecTextBean;

import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.crm.wdsoft.bean.ZhengqiRec;

import java.util.List;

public class ZhengqiWorkOrderAdapter extends BaseRecTextAdapter {
    private Context context;

    public ZhengqiWorkOrderAdapter(Context context, List list) {
        super(context, list);
        // Resource lookups are all this context is used for, and the application context is enough
        // for them.
        this.context = context.getApplicationContext();
    }

    protected int getWorkOrderLayoutId(int position, ZhengqiRec.WorkOrderBean bean) {
        return R.layout.qc;
    }

    protected void bindWorkOrder(BaseViewHolder holder, ZhengqiRec.WorkOrderBean bean, int position) {
        // Both branches set a color and a drawable, so a recycled row never keeps the other state.
        // The drawable goes in the top slot, above the text.
        if (bean.isUrgent()) {
            holder.setTextColor(R.id.ahd, context.getResources().getColor(R.color.b8));
            ((TextView) holder.getView(R.id.ahd)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a2w, 0, 0);
        } else {
            holder.setTextColor(R.id.ahd, context.getResources().getColor(R.color.bh));
            ((TextView) holder.getView(R.id.ahd)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a2v, 0, 0);
        }
        // Same pattern as the urgent flag, for the done flag on the second status view.
        if (bean.isDone()) {
            holder.setTextColor(R.id.b7o, context.getResources().getColor(R.color.bi));
            ((TextView) holder.getView(R.id.b7o)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a2y, 0, 0);
        } else {
            holder.setTextColor(R.id.b7o, context.getResources().getColor(R.color.bh));
            ((TextView) holder.getView(R.id.b7o)).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.a2x, 0, 0);
        }
        // TextUtils.isEmpty covers both null and "", which give an empty text, while a remark of
        // "late" would show as "(late)".
        holder.setText(R.id.b7n, TextUtils.isEmpty(bean.getRemark()) ? "" : "(" + bean.getRemark() + ")");
        holder.setText(R.id.f5, bean.getTitle());
        // getCount holds the title colour resource, resolved here, while getValueColor goes
        // directly to setBackgroundRes as a resource.
        holder.setTextColor(R.id.f5, context.getResources().getColor(bean.getCount()));
        holder.setBackgroundRes(R.id.f8, bean.getValueColor());
    }

    @Override
    protected int getItemLayoutId(int position, BaseRecTextBean bean) {
        return getWorkOrderLayoutId(position, (ZhengqiRec.WorkOrderBean) bean);
    }

    @Override
    protected void bindItemView(BaseViewHolder holder, BaseRecTextBean bean, int position) {
        bindWorkOrder(holder, (ZhengqiRec.WorkOrderBean) bean, position);
    }
}

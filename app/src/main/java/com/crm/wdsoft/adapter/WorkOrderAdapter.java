package com.crm.wdsoft.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.crm.wdsoft.bean.ZhengqiRec;
import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

/**
 * Rows of a work order: field rows (title, value or hint, icon) and, for view type 1, the person
 * rows with their read-card and photo steps. A tap on a row, or on a person row's step, goes to
 * the header/footer click listener with that view.
 */
public class WorkOrderAdapter extends ZhengqiWorkOrderAdapter {
    private OnHeaderFooterClickListener stepListener;

    public WorkOrderAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public void setOnHeaderFooterClickListener(OnHeaderFooterClickListener listener) {
        super.setOnHeaderFooterClickListener(listener);
        stepListener = listener;
    }

    @Override
    protected int getWorkOrderLayoutId(int position, ZhengqiRec.WorkOrderBean bean) {
        return bean.getViewType() == 1 ? super.getWorkOrderLayoutId(position, bean) : R.layout.crm_work_order_field;
    }

    @Override
    protected void bindWorkOrder(BaseViewHolder holder, ZhengqiRec.WorkOrderBean bean, final int position) {
        if (bean.getViewType() == 1) {
            super.bindWorkOrder(holder, bean, position);
            bindStep(holder, R.id.ahd, position);
            bindStep(holder, R.id.b7o, position);
            return;
        }
        TextView title = (TextView) holder.getView(R.id.crm_field_title);
        title.setText(bean.getTitle());
        applyStyle(title, bean.getTitleStyle());
        if (bean.getLabelColor() != 0) {
            title.setTextColor(title.getResources().getColor(bean.getLabelColor()));
        }
        TextView value = (TextView) holder.getView(R.id.crm_field_value);
        value.setText(bean.getValue());
        value.setHint(bean.getHint());
        applyStyle(value, bean.getSubtitleStyle());
        holder.setVisible(R.id.crm_field_icon, bean.getIconRes() != 0);
        if (bean.getIconRes() != 0) {
            holder.setImageResource(R.id.crm_field_icon, bean.getIconRes());
        }
        if (bean.getValueColor() != 0) {
            holder.setBackgroundRes(R.id.crm_field_line, bean.getValueColor());
        }
    }

    private void bindStep(BaseViewHolder holder, int viewId, final int position) {
        holder.setOnClickListener(viewId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (stepListener != null) {
                    stepListener.onHeaderFooterClick(WorkOrderAdapter.this, v, position);
                }
            }
        });
    }

    /**
     * A style is {colour, text size in sp, ...}: the colour is a resource id unless it is a plain
     * colour value (its alpha byte set).
     */
    private void applyStyle(TextView view, Object[] style) {
        if (style == null || style.length < 2) {
            return;
        }
        int color = ((Number) style[0]).intValue();
        view.setTextColor((color >>> 24) == 0x7f ? view.getResources().getColor(color) : color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((Number) style[1]).floatValue());
    }
}

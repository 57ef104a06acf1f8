/*
 * Binds one cell per day from QueryParam items. Each cell shows the name with a day suffix and an
 * icon and text color chosen by the isVisible and isEnabled pair, and visible items also get a
 * points label built from the code.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public class PointsDayAdapter extends HeaderFooterAdapter<QueryParam> {
    private Context context;

    public PointsDayAdapter(Context context, List<QueryParam> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        return R.layout.o_;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int
            position) {
        holder.setText(R.id.b1z, item.getName() + "天");
        // Both branches set the visibility of both the marker and the points label, because a
        // recycled cell keeps whatever state it showed last.
        if (item.isVisible()) {
            if (item.isEnabled()) {
                holder.setImageResource(R.id.b1y, R.drawable.l9);
                holder.setTextColor(R.id.b1z, context.getResources().getColor(R.color.gu));
            } else {
                holder.setImageResource(R.id.b1y, R.drawable.l_);
                holder.setTextColor(R.id.b1z, context.getResources().getColor(R.color.bj));
            }
            // For example, code "10" shows "+10积分".
            holder.setText(R.id.b21, "+" + item.getCode() + "积分");
            holder.getView(R.id.b20).setVisibility(View.VISIBLE);
            holder.setVisible(R.id.b21,true);
        } else {
            // A hidden-points cell still tells enabled from disabled by its icon and text color.
            if (item.isEnabled()) {
                holder.setImageResource(R.id.b1y, R.drawable.la);
                holder.setTextColor(R.id.b1z, context.getResources().getColor(R.color.gu));
            } else {
                holder.setImageResource(R.id.b1y, R.drawable.lc);
                holder.setTextColor(R.id.b1z, context.getResources().getColor(R.color.bc));
            }
            holder.getView(R.id.b20).setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.b21,false);
        }
    }
}

package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

/**
 * Shows one day of a points calendar. isVisible decides whether the bonus points show, and
 * isEnabled picks the icon and text colour, giving four possible looks.
 */
public class PointsDayAdapter extends HeaderFooterAdapter<QueryParam> {
    private Context context;

    public PointsDayAdapter(Context paramContext, List<QueryParam> paramList) {
        super(paramContext, paramList);
        context = paramContext;
    }

    @Override
    protected int getItemType(int paramInt, QueryParam paramQueryParam) {
        return R.layout.o_;
    }

    @Override
    protected void bindItem(BaseViewHolder paramBaseViewHolder, QueryParam paramQueryParam, int
            paramInt) {
        paramBaseViewHolder.setText(R.id.b1z, paramQueryParam.getName() + "天");
        // Visible days show "+N积分" and the marker view.
        if (paramQueryParam.isVisible()) {
            if (paramQueryParam.isEnabled()) {
                paramBaseViewHolder.setImageResource(R.id.b1y, R.drawable.l9);
                paramBaseViewHolder.setTextColor(R.id.b1z, context.getResources().getColor(R.color.gu));
            } else {
                paramBaseViewHolder.setImageResource(R.id.b1y, R.drawable.l_);
                paramBaseViewHolder.setTextColor(R.id.b1z, context.getResources().getColor(R.color.bj));
            }
            paramBaseViewHolder.setText(R.id.b21, "+" + paramQueryParam.getCode() + "积分");
            paramBaseViewHolder.getView(R.id.b20).setVisibility(View.VISIBLE);
            paramBaseViewHolder.setVisible(R.id.b21,true);
        } else {
            if (paramQueryParam.isEnabled()) {
                paramBaseViewHolder.setImageResource(R.id.b1y, R.drawable.la);
                paramBaseViewHolder.setTextColor(R.id.b1z, context.getResources().getColor(R.color.gu));
            } else {
                paramBaseViewHolder.setImageResource(R.id.b1y, R.drawable.lc);
                paramBaseViewHolder.setTextColor(R.id.b1z, context.getResources().getColor(R.color.bc));
            }
            // INVISIBLE keeps the marker's space, so rows stay aligned whether or not points show.
            paramBaseViewHolder.getView(R.id.b20).setVisibility(View.INVISIBLE);
            paramBaseViewHolder.setVisible(R.id.b21,false);
        }
    }
}

package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.JiFenRecordBean;

import app.framework.base.viewholder.TripleTextHolder;

import java.util.List;

/**
 * Shows point records, plus heading rows for points earned and points spent.
 */
public class JiFenRecordAdapter extends HeaderFooterAdapter<JiFenRecordBean> {
    private Context context;

    public JiFenRecordAdapter(Context paramContext, List<JiFenRecordBean> paramList) {
        super(paramContext, paramList);
        this.context = paramContext;
    }

    private void applyDefaultStyle(TripleTextHolder paramTripleTextHolder) {
        paramTripleTextHolder.getLeftText().setEms(9);
        paramTripleTextHolder.getLeftText().setTextColor(this.context.getResources().getColor(R
                .color.bc));
        paramTripleTextHolder.getMiddleText().setTextColor(this.context.getResources().getColor(R
                .color.bc));
        paramTripleTextHolder.getRightText().setTextColor(this.context.getResources().getColor(R
                .color.bc));
    }

    private void applyHighlightStyle(TripleTextHolder paramTripleTextHolder) {
        paramTripleTextHolder.getLeftText().setEms(9);
        // -65536 is opaque red (0xFFFF0000).
        paramTripleTextHolder.getRightText().setTextColor(-65536);
    }

    @Override
    protected int getItemType(int paramInt, JiFenRecordBean paramJiFenRecordBean) {
        if (paramJiFenRecordBean.getType() == JiFenRecordBean.TITLE) {
            return R.layout.o1;
        }
        if (paramJiFenRecordBean.getType() == JiFenRecordBean.TITLE_OUT) {
            return R.layout.o0;
        }
        if ((paramJiFenRecordBean.getType() == JiFenRecordBean.GET_RECORD) || (paramJiFenRecordBean
                .getType() == JiFenRecordBean.ACTIVITY)) {
            return R.layout.ny;
        }
        if (paramJiFenRecordBean.getType() == JiFenRecordBean.OUT_RECORD) {
            return R.layout.nz;
        }
        // Types other than the four listed map to 0.
        return 0;
    }

    @Override
    protected void bindItem(BaseViewHolder paramBaseViewHolder, JiFenRecordBean paramJiFenRecordBean, int i) {
        final TripleTextHolder textHolder = new TripleTextHolder(paramBaseViewHolder.getView(R.id.b1_));
        textHolder.getLeftText().setText(paramJiFenRecordBean.getTime());
        textHolder.getLeftText().setTextColor(this.context.getResources().getColor(R.color.bc));
        textHolder.getMiddleText().setText(paramJiFenRecordBean.getName());
        textHolder.getMiddleText().setTextColor(this.context.getResources().getColor(R.color.bc));
        if (paramJiFenRecordBean.getType() == JiFenRecordBean.TITLE) {
            textHolder.getRightText().setText(paramJiFenRecordBean.getFen());
            applyDefaultStyle(textHolder);
        } else if (paramJiFenRecordBean.getType() == JiFenRecordBean.TITLE_OUT) {
            textHolder.getRightText().setText(paramJiFenRecordBean.getFen());
            applyDefaultStyle(textHolder);
            // Only TITLE_OUT and OUT_RECORD rows fill a user name view, each with its own id.
            paramBaseViewHolder.setText(R.id.b1e, paramJiFenRecordBean.getUser_name());
        } else if (paramJiFenRecordBean.getType() == JiFenRecordBean.GET_RECORD) {
            // Adds "+" only when it is missing, so "20" and "+20" both show "+20".
            textHolder.getRightText().setText(paramJiFenRecordBean.getFen().startsWith("+") ?
                    paramJiFenRecordBean.getFen() : "+" + paramJiFenRecordBean.getFen());
            applyHighlightStyle(textHolder);
        } else {
            if (paramJiFenRecordBean.getType() == JiFenRecordBean.OUT_RECORD) {
                // Adds "-" the same way for spent points.
                textHolder.getRightText().setText(paramJiFenRecordBean.getFen().startsWith("-") ?
                        paramJiFenRecordBean.getFen() : "-" + paramJiFenRecordBean.getFen());
                applyHighlightStyle(textHolder);
                paramBaseViewHolder.setText(R.id.b1c, paramJiFenRecordBean.getUser_name());
            }
            if (paramJiFenRecordBean.getType() == JiFenRecordBean.ACTIVITY) {
                textHolder.getRightText().setText(paramJiFenRecordBean.getFen());
                applyHighlightStyle(textHolder);
                // This overrides the red from applyHighlightStyle, so the colour depends only on
                // isDone.
                if (paramJiFenRecordBean.isDone())
                    textHolder.getRightText().setTextColor(context.getResources().getColor(R.color.f5));
                else
                    textHolder.getRightText().setTextColor(context.getResources().getColor(R.color.bc));
            }
        }
    }
}

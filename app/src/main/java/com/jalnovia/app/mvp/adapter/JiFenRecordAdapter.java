/*
 * Turns point-record beans into rows of three texts (time, name and points), choosing among four
 * layouts by record type: two kinds of heading, earned or activity rows, and spent rows.
 * getItemType picks the layout, and bindItem fills a TripleTextHolder and then styles the points
 * text by type. The context kept by the constructor is used only to resolve colour resources.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;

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

    public JiFenRecordAdapter(Context context, List<JiFenRecordBean> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Used for both heading types: it fixes the left text at 9 ems and puts all three texts in the
     * bc colour.
     */
    private void applyDefaultStyle(TripleTextHolder holder) {
        holder.getLeftText().setEms(9);
        holder.getLeftText().setTextColor(this.context.getResources().getColor(R
                .color.bc));
        holder.getMiddleText().setTextColor(this.context.getResources().getColor(R
                .color.bc));
        holder.getRightText().setTextColor(this.context.getResources().getColor(R
                .color.bc));
    }

    /**
     * Sets only the left width and the right colour, so the left and middle texts keep the bc
     * colour that bindItem gave them just before.
     */
    private void applyHighlightStyle(TripleTextHolder holder) {
        holder.getLeftText().setEms(9);
        holder.getRightText().setTextColor(Color.RED);
    }

    @Override
    protected int getItemType(int position, JiFenRecordBean record) {
        if (record.getType() == JiFenRecordBean.TITLE) {
            return R.layout.o1;
        }
        if (record.getType() == JiFenRecordBean.TITLE_OUT) {
            return R.layout.o0;
        }
        // Activity rows use the same layout as earned rows and differ only in how bindItem colours
        // the points.
        if ((record.getType() == JiFenRecordBean.GET_RECORD) || (record
                .getType() == JiFenRecordBean.ACTIVITY)) {
            return R.layout.ny;
        }
        if (record.getType() == JiFenRecordBean.OUT_RECORD) {
            return R.layout.nz;
        }
        // Types other than the four listed map to 0.
        return 0;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, JiFenRecordBean record, int position) {
        // A new holder is made on every bind, so nothing about the previous row is carried over
        // except what the views themselves still show.
        final TripleTextHolder textHolder = new TripleTextHolder(holder.getView(R.id.b1_));
        textHolder.getLeftText().setText(record.getTime());
        // Left and middle colours are set here for all types, before any branch, so the highlight
        // style does not need to set them.
        textHolder.getLeftText().setTextColor(this.context.getResources().getColor(R.color.bc));
        textHolder.getMiddleText().setText(record.getName());
        textHolder.getMiddleText().setTextColor(this.context.getResources().getColor(R.color.bc));
        if (record.getType() == JiFenRecordBean.TITLE) {
            textHolder.getRightText().setText(record.getFen());
            applyDefaultStyle(textHolder);
        } else if (record.getType() == JiFenRecordBean.TITLE_OUT) {
            textHolder.getRightText().setText(record.getFen());
            applyDefaultStyle(textHolder);
            // Only TITLE_OUT and OUT_RECORD rows fill a user name view, each with its own id.
            holder.setText(R.id.b1e, record.getUser_name());
        } else if (record.getType() == JiFenRecordBean.GET_RECORD) {
            // Adds "+" only when it is missing, so "20" and "+20" both show "+20".
            textHolder.getRightText().setText(record.getFen().startsWith("+") ?
                    record.getFen() : "+" + record.getFen());
            applyHighlightStyle(textHolder);
        } else {
            // Reached by any type that is neither a heading nor GET_RECORD. A type that fails both
            // checks below keeps only the time and name set above, and its points text stays as
            // the recycled view left it.
            if (record.getType() == JiFenRecordBean.OUT_RECORD) {
                // Adds "-" the same way for spent points.
                textHolder.getRightText().setText(record.getFen().startsWith("-") ?
                        record.getFen() : "-" + record.getFen());
                applyHighlightStyle(textHolder);
                holder.setText(R.id.b1c, record.getUser_name());
            }
            if (record.getType() == JiFenRecordBean.ACTIVITY) {
                textHolder.getRightText().setText(record.getFen());
                applyHighlightStyle(textHolder);
                // This overrides the red from applyHighlightStyle, so the colour depends only on
                // isDone.
                if (record.isDone())
                    textHolder.getRightText().setTextColor(context.getResources().getColor(R.color.f5));
                else
                    textHolder.getRightText().setTextColor(context.getResources().getColor(R.color.bc));
            }
        }
    }
}

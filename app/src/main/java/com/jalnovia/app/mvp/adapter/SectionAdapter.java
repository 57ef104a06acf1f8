/*
 * Renders a flat QueryParam list as sections. Type 1 items are section headers, bound through an
 * ImageTextHolder on b5w, and type 2 items are rows, bound through a TripleTextHolder on b5v.
 * getItemType and bindItem branch on the same type value, so each item's layout matches the views
 * it binds. Because a row's b5u view depends on whether the previous item is a header, list order
 * alone defines where sections start.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.framework.base.viewholder.ImageTextHolder;
import app.framework.base.viewholder.TripleTextHolder;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

/*
 带分区(section)效果的Adapter.
 */
public class SectionAdapter extends HeaderFooterAdapter<QueryParam> {
    private Context context;

    public SectionAdapter(Context context, List<QueryParam> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        // Type 1 maps to the header layout and type 2 to the row layout. Any other type returns 0.
        int layoutId = 0;
        if (item.getType() == 1) {
            layoutId = R.layout.pt;
        }
        if (item.getType() == 2) {
            layoutId = R.layout.ps;
        }
        return layoutId;
    }

    /**
     * Styles a header after its text is set: v9 as the left image, gu as the background and bh as
     * the text color. It runs on every bind because a new wrapper is built each time.
     */
    private void styleImageHolder(ImageTextHolder holder) {
        // Minimum height of 100 is in pixels, because setMinimumHeight takes px.
        holder.getLeftImage().setMinimumHeight(100);
        holder.getLeftImage().setImageResource(R.drawable.v9);
        holder.itemView.setBackgroundResource(R.color.gu);
        holder.getText().setTextColor(context.getResources().getColor(R.color.bh));
    }

    /**
     * Styles a row: gu background and bc for the left and right text. The middle text is the fixed
     * jw string in bh, aligned right and centred vertically.
     */
    private void styleTextHolder(TripleTextHolder holder) {
        holder.itemView.setBackgroundResource(R.color.gu);
        // Ems fix the column widths: right text 7 ems, left text 9 ems.
        holder.getRightText().setEms(7);
        holder.getRightText().setTextColor(context.getResources().getColor(R.color.bc));
        holder.getLeftText().setTextColor(context.getResources().getColor(R.color.bc));
        holder.getLeftText().setEms(9);
        // Long left text is cut to one line with an ellipsis at the end, so the row keeps a
        // single-line height.
        holder.getLeftText().setEllipsize(TextUtils.TruncateAt.END);
        holder.getLeftText().setMaxLines(1);
        holder.getMiddleText().setText(R.string.jw);
        holder.getMiddleText().setTextColor(context.getResources().getColor(R.color.bh));
        holder.getMiddleText().setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }


    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        if (item.getType() == 1) {
            View view = holder.getView(R.id.b5w);
            ImageTextHolder imageHolder = new ImageTextHolder(view);
            imageHolder.getText().setText(item.getName());
            styleImageHolder(imageHolder);
            holder.setText(R.id.b5x, item.getCode());
            holder.setTextSize(R.id.b5x, 20.0F);
        }
        // This is a separate if, not an else. An item whose type is neither 1 nor 2 binds nothing.
        if (item.getType() == 2) {

            // Example: for types [1, 2, 2], the row at position 1 hides b5u and the row at
            // position 2 shows it. A row at position 0 always shows it.
            View view = holder.getView(R.id.b5v);
            TripleTextHolder textHolder = new TripleTextHolder(view);
            textHolder.getLeftText().setText(item.getName());
            textHolder.getRightText().setText(item.getCode());
            styleTextHolder(textHolder);
            // 紧跟在分区头后面的项隐藏该视图
            holder.setVisible(R.id.b5u, position == 0 || getItem(position - 1).getType() != 1);
        }
    }
}

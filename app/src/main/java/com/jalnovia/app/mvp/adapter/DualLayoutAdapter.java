/*
 * Lays out query parameters as table rows whose shape depends on the item type: type 4 uses layout
 * pu and type 5 uses layout ps. Binding wraps the row view in a three-text holder, applies that
 * type's styling, and fills name, code and description into its columns. Any other type gets
 * layout id 0, and no text is set on its row.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import app.framework.base.viewholder.TripleTextHolder;

import java.util.List;

public class DualLayoutAdapter extends HeaderFooterAdapter<QueryParam> {

    public DualLayoutAdapter(Context context, List<QueryParam> items) {
        super(context, items);
    }

    /**
     * Type 5: the left column is 7 ems and the right 9 ems, kept to one line and cut with an end
     * ellipsis.
     */
    private void styleLayoutFive(TripleTextHolder h_text) {
        h_text.getLeftText().setEms(7);
        h_text.getRightText().setEms(9);
        h_text.getRightText().setMaxLines(1);
        h_text.getRightText().setEllipsize(TextUtils.TruncateAt.END);
        h_text.getRightText().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    /**
     * Type 4: the widths are mirrored, the left text is single-line with an ellipsis, and the
     * middle column shows a fixed string resource.
     */
    private void styleLayoutFour(TripleTextHolder h_text) {
        h_text.itemView.setBackgroundResource(R.color.gu);
        h_text.getRightText().setEms(7);
        h_text.getLeftText().setEms(9);
        h_text.getLeftText().setEllipsize(TextUtils.TruncateAt.END);
        h_text.getLeftText().setSingleLine(true);
        h_text.getMiddleText().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        h_text.getMiddleText().setText(R.string.jw);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        int layoutResId = 0;
        if (item.getType() == 4) {
            layoutResId = R.layout.pu;
        } else if (item.getType() == 5) {
            layoutResId = R.layout.ps;
        }
        return layoutResId;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        View table_row = holder.getView(R.id.b5v);
        // A new holder wraps the row on every bind, and styling runs each time, so a recycled row
        // is restyled for its current type.
        TripleTextHolder h_text = new TripleTextHolder(table_row);
        if (item.getType() == 4) {
            styleLayoutFour(h_text);
            h_text.getLeftText().setText(item.getName());
            h_text.getRightText().setText(item.getCode());
            // Type-4 rows always hide b5u.
            holder.setVisible(R.id.b5u, false);
        }
        if (item.getType() == 5) {
            styleLayoutFive(h_text);
            // Among type-5 rows, only the one at position 1 shows this view.
            holder.setVisible(R.id.b5u, position == 1);
            h_text.getLeftText().setText(item.getName());
            h_text.getMiddleText().setText(item.getCode());
            h_text.getRightText().setText(item.getDesc());
        }
    }
}

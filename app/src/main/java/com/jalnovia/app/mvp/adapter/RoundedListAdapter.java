/*
 * Binds BaseRecTextBean items into the qe layout and draws a grouped, rounded-card look by
 * switching three decoration views for each position: b7q for the top corners, b7r for the
 * separator and b7s for the bottom corners. A lone item shows top and bottom with no separator.
 */
package com.jalnovia.app.mvp.adapter;

import app.framework.base.bean.BaseRecTextBean;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;

import java.util.List;

/*
*自适应item,已自动画上分隔线效果
 */
public class RoundedListAdapter extends HeaderFooterAdapter<BaseRecTextBean> {

    /**
     * Takes an AppActivity rather than any Context, though here it is only passed to the
     * superclass.
     */
    public RoundedListAdapter(AppActivity context, List<BaseRecTextBean> items) {
        super(context, items);
    }


    @Override
    protected int getItemType(int position, BaseRecTextBean item) {
        return R.layout.qe;
    }


    @Override
    protected void bindItem(BaseViewHolder holder, BaseRecTextBean item, int position) {
        // getGravity and getMaxLines are passed as drawable resource ids.
        holder.setImageResource(R.id.f4, item.getGravity());

        holder.setText(R.id.f5, item.getTitle());
        // A value of 0 or less clears the image of f7.
        if (item.getMaxLines() > 0) {
            holder.setImageResource(R.id.f7, item.getMaxLines());
        } else {
            holder.setImageResource(R.id.f7, 0);
        }
        //每项数据设不同背景
        if (items.size() == 1) {
            // The branch depends on the list size at bind time. When rows are added or removed,
            // neighbouring rows must be rebound for their corners and separators to stay right.
            holder.setVisible(R.id.b7q, true);
            holder.setVisible(R.id.b7r, false);
            holder.setVisible(R.id.b7s, true);
        } else {
            if (position == 0) {
                holder.setVisible(R.id.b7q, true);//显示上圆角
                holder.setVisible(R.id.b7r, true);//显示分割线
                holder.setVisible(R.id.b7s, false);
            } else if (position == items.size() - 1) {
                holder.setVisible(R.id.b7q, false);
                holder.setVisible(R.id.b7r, false);
                holder.setVisible(R.id.b7s, true);//显示下圆角
            } else {
                holder.setVisible(R.id.b7q, false);
                holder.setVisible(R.id.b7r, true);
                holder.setVisible(R.id.b7s, false);
            }

        }
    }
}

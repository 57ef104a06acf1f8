/*
 * Binds comeback list entries into one row layout showing the item's getHidePhone text, a time
 * line whose prefix depends on the item state, and an action label for state 1 only. The label's
 * text and enabled flag come from the item's touch state.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackListGsonBean;

import java.util.List;

public class ComebackListAdapter extends HeaderFooterAdapter<ComebackListGsonBean.ListBean> {


    public ComebackListAdapter(Context context, List<ComebackListGsonBean.ListBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, ComebackListGsonBean.ListBean item) {
        return R.layout.m1;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ComebackListGsonBean.ListBean item, int position) {
        holder.setText(R.id.a5a, item.getHidePhone());
        // State 2 labels the time as return time, states 1 and 4 as contact time, state 0 as
        // generated time, and any other state as plain time. For example, state 4 gives "接触时间："
        // followed by getTimeString().
        String prefix = item.getState() == 2 ? "回归时间：" : (item.getState() == 1 || item.getState() == 4) ? "接触时间：" : item.getState() == 0 ? "生成时间：" : "时间：";
        String time = prefix + item.getTimeString();
        holder.setText(R.id.axl, time);
        TextView tv = ((TextView) holder.findView(R.id.a5_));
        if (item.getState() == 1) {
            tv.setVisibility(View.VISIBLE);
            // Only touch state 0 leaves the view enabled. Touch states 1, 2 and -1 show their
            // labels disabled, and any other value shows empty, disabled text.
            tv.setEnabled((item.getTouchState() == 0) ? true : false);
            tv.setText((item.getTouchState() == 0) ? "感兴趣" : (item.getTouchState() == 1) ? "不感兴趣" :
                    (item.getTouchState() == 2) ? "拒绝" : (item.getTouchState() == -1) ? "已接触" : "");
        } else {
            // INVISIBLE keeps the view's space in the row. Because both branches set visibility, a
            // recycled holder does not keep the label from a state-1 row.
            tv.setVisibility(View.INVISIBLE);
        }
    }
}

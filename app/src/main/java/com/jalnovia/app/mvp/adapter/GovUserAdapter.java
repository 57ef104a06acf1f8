/*
 * Lists people from a government user query, showing each name and certificate number in the same
 * layout. The public hideCheck flag hides the acm view on every row. Setting it does not refresh
 * the list, so the caller has to rebind the rows before it takes effect.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;

import java.util.List;

public class GovUserAdapter extends HeaderFooterAdapter<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> {
    private Context context;

    public boolean hideCheck = false;

    public GovUserAdapter(Context context, List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean item) {
        return R.layout.nn;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean item, int position) {
        holder.setText(R.id.b09, item.getDutyusername());           // 用户名称
        holder.setText(R.id.b0_, item.getDutycertid());             // 证件号码
        // Shown while hideCheck is false, which is the default.
        holder.setVisible(R.id.acm, !hideCheck);
    }

    public void setHideCheck(boolean b) {
        hideCheck = b;
    }
}

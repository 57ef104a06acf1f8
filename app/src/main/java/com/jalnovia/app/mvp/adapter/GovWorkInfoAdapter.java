/*
 * Lists government work records, showing each id, name, deadline and a colored state label in one
 * layout.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovWorkInfoListGsonBean;

import java.util.List;

public class GovWorkInfoAdapter extends HeaderFooterAdapter<GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean> {
    /**
     * Kept for the resource lookups of the state colors.
     */
    private Context context;
    public GovWorkInfoAdapter(Context context, List<GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean item) {
        return R.layout.nm;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean item, int position) {
        holder.setText(R.id.a2e, item.getWorkid());                 // 业务编号
        holder.setText(R.id.ac6, item.getWorkname());               // 业务名称
        // The end date arrives as text in yyyyMMddHHmmss form and is reparsed so that only
        // yyyy-MM-dd is shown.
        holder.setText(R.id.ac7, DateUtils.formatDate(DateUtils.parseDate(item.getEnddate(), "yyyyMMddHHmmss"), "yyyy-MM-dd"));  // 办理时限
        String meg = item.getState();
        // Only state "1" counts as completed (已完成, colored b3). Any other value, including null,
        // shows collecting (采集中, colored bu), because "1".equals does not throw on null.
        holder.setText(R.id.a2f, "1".equals(meg) ? "已完成" : "采集中");
        holder.setTextColor(R.id.a2f, "1".equals(meg) ? context.getResources().getColor(R.color.b3) : context.getResources().getColor(R.color.bu));
    }
}

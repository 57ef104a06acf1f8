/*
 * Lays out a government business record as rows of three kinds, chosen by ListItem.type: a detail
 * block, a title and subtitle row, and a record count row with a toggle icon. The detail block and
 * the count read from the single GovBean given to the constructor. The title, subtitle, visible
 * and highlighted values come from each ListItem.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.gov.GovBean;

import java.util.List;

public class GovInfoAdapter extends HeaderFooterAdapter<GovInfoAdapter.ListItem> {
    /**
     * visible starts true and highlighted starts false. They only drive the f8 view in type 2 rows
     * and the icon in count rows.
     */
    public static class ListItem {
        public String title;
        public String subtitle;
        public boolean visible = true;
        public boolean highlighted = false;
        public int type;

        public ListItem(int type) {
            this.type = type;
        }
    }

    private Context context;
    private GovBean info;

    public GovInfoAdapter(Context context, List<ListItem> list, GovBean info) {
        super(context, list);
        this.context = context;
        this.info = info;
    }

    @Override
    protected int getItemType(int position, ListItem item) {
        // Type 1 maps to nj, type 2 to nl, and every other value, including 0, to nk.
        if (item.type == 1) {
            return R.layout.nj;
        } else if (item.type == 2) {
            return R.layout.nl;
        } else {
            return R.layout.nk;
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ListItem item, int position) {
        if (item.type == 1) {
            // 业务信息部分
            holder.setText(R.id.ac5, info.getWorkId());              // 业务流水
            holder.setText(R.id.ac6, info.getWorkName());            // 业务名称
            holder.setText(R.id.ac7, DateUtils.formatDate(info.getEndDate(), "yyyy-MM-dd"));             // 办理时限
            holder.setText(R.id.ac8, info.getMemo());                // 业务备注
            holder.setText(R.id.ac9, info.getMciSaDictBean().getDictName());// 证件类型
            holder.setText(R.id.ac_, info.getCertId());            // 证件号码
            holder.setText(R.id.aca, info.getAddress());      // 证件地址
            holder.setText(R.id.abt, info.getDelegate().idName);  // 代理人姓名
            holder.setText(R.id.abw, info.getDelegate().idCardNo);  // 代理证件号码
            holder.setText(R.id.acb, info.getOperType());      // 业务类型
        } else if (item.type == 2) {
            holder.setText(R.id.b09, item.title);
            holder.setText(R.id.b0_, item.subtitle);
            // INVISIBLE hides the view but keeps its space in the layout.
            holder.getView(R.id.f8).setVisibility(item.visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            // 记录总数
            holder.setText(R.id.a6n, info.getRecCount());

            TextView btn = (TextView) holder.getView(R.id.b08);
            // Only a left drawable is set: a08 when highlighted, otherwise a07.
            btn.setCompoundDrawablesWithIntrinsicBounds(item.highlighted ? R.drawable.a08 : R.drawable.a07, 0, 0, 0);
        }
    }
}

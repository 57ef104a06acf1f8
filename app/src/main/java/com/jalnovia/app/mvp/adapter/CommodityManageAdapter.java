/*
 * Binds commodity rows with an image, name, stock text, and either a detail link or a price,
 * depending on the adapter-wide type. Rows can also become a checkbox selection list. setType and
 * setSelectable are only read during binding, so changing them takes effect only when rows are
 * bound again. Detail clicks report the type and the row's bean to the registered
 * ItemClickListener. Checked rows are kept as a set of positions: callers read and change it
 * through getSelected, and bindItem only reads it.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.util.Validator;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.NumberUtils;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryCommodityManageGsonBean;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommodityManageAdapter extends HeaderFooterAdapter<QueryCommodityManageGsonBean.QueryCommodityDetailBean> {

    /**
     * Only the exact string "1" selects the unpriced detail text. Null or any other value takes
     * the branch that shows the suggested price.
     */
    private String type;
    private Context context;
    private boolean selectable;
    private ItemClickListener listener;

    public CommodityManageAdapter(Context context, List<QueryCommodityManageGsonBean.QueryCommodityDetailBean> items) {
        super(context, items);
        this.context = context;
    }

    public interface ItemClickListener {
        void onDetailClick(String type, QueryCommodityManageGsonBean.QueryCommodityDetailBean bean);
    }

    @Override
    protected int getItemType(int position, QueryCommodityManageGsonBean.QueryCommodityDetailBean item) {
        return R.layout.m3;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final QueryCommodityManageGsonBean.QueryCommodityDetailBean bean, int position) {
        ImageView iv = (ImageView) holder.findView(R.id.wx);
        AppImageLoader.getInstance().displayImageWithRadius(bean.getSmallMobileImgUrl(),
                iv, R.drawable.nm, ScreenUtils.dpToPx2(context, 50f));
        int quantity = bean.getQuantity();
        holder.setText(R.id.x3, bean.getProductName());
        // Zero or negative stock disables the stock view and shows R.string.in. Positive stock
        // shows R.string.im followed by the count, so 12 gives that text plus "12".
        if (quantity <= 0) {
            holder.findView(R.id.ap9).setEnabled(false);
            holder.setText(R.id.ap9, context.getString(R.string.in));
        } else {
            holder.findView(R.id.ap9).setEnabled(true);
            holder.setText(R.id.ap9, context.getString(R.string.im) + quantity);
        }
        TextView tvDetail = (TextView) holder.findView(R.id.axo);
        if ("1".equals(type)) {
            tvDetail.setText(context.getString(R.string.ia));
            holder.setVisible(R.id.n0, false);
        } else {
            tvDetail.setText(context.getString(R.string.ie));
            holder.setVisible(R.id.n0, true);
            // 0.0 is the fallback handed to Validator.parseDouble for the suggested price text.
            // The result is formatted by NumberUtils' two-decimal format after a "¥" sign.
            holder.setText(R.id.n0, "¥" + NumberUtils.getTwoDecimalFormat().format(Validator.parseDouble(bean.getSuggestUnitPrice(), 0.0)));
        }
        // The handler reads the listener and type fields when clicked, not when bound. So a
        // listener set after binding is still called, and the reported type is the one current at
        // click time.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (listener != null) {
                    listener.onDetailClick(type, bean);
                }
            }
        });
        CheckBox cb = (CheckBox) holder.findView(R.id.axn);
        // Records the bound position against the checkbox, so code holding only that view can find
        // which row it belongs to.
        holder.setTag(R.id.axn, position);
        // In selectable mode the checkbox replaces the detail link (GONE). Otherwise the reverse
        // happens, and each bind sets both views.
        if (selectable) {
            cb.setVisibility(View.VISIBLE);
            tvDetail.setVisibility(View.GONE);
            if (selected != null) {
                // The checked state comes from whether this position is in the set. Entries are
                // row indices, not item identities, so they refer to whatever item sits at that
                // index.
                cb.setChecked(selected.contains(new Integer(position)));
            } else {
                cb.setChecked(false);
            }
        } else {
            cb.setVisibility(View.GONE);
            tvDetail.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }


    /**
     * The checked row positions. getSelected returns this same set, so callers change it in place
     * and must refresh the list to redraw the checkboxes.
     */
    private Set<Integer> selected = new HashSet<>();

    public Set<Integer> getSelected() {
        return selected;
    }
}

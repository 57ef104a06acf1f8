/*
 * Renders a broadband package screen as a list of mixed rows, choosing both layout and binding
 * from each item's sort order. Order 0 is a footer with a discount tag flow, 1 a selectable
 * package card, 2 a summary that turns label codes into display text, and 3 a row with two
 * underlined links. Package cards act as a single choice. Tapping one clears the enabled flag on
 * every item in the shared list, enables the tapped item and rebinds all rows. It then reports the
 * selection to the item-checked listener and the switch listener, if each is set.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageItem;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class BroadbandOpenAdapter2 extends HeaderFooterAdapter<PackageItem> {
    private int selectedPosition = -1;
    private OnItemCheckedListener onItemCheckedListener;
    private OnSwitchListener onSwitchListener;
    /**
     * The same list passed to the super constructor; the package-card click handler walks it to
     * clear every enabled flag and indexes it by the bound position.
     */
    private List<PackageItem> items;

    /**
     * Receives the bound position of a package card after it became the only enabled item; this
     * adapter always passes true for isChecked.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(boolean isChecked, int position);
    }
    /**
     * Receives the tapped card's marked flag right after a selection has been made.
     */
    public interface OnSwitchListener {
       void onSwitch(boolean isOpen);
    }

    public BroadbandOpenAdapter2(Context context, List<PackageItem> items) {
        super(context, items);
        onItemCheckedListener = null;
        onSwitchListener = null;
        this.items = items;
    }

    @Override
    protected int getItemType(int position, PackageItem item) {
        // Stays 0 for any sort order outside 0 to 3, and that 0 is what gets returned as the
        // layout.
        int layoutResId = 0;
        // Sort orders 1 and 2 each map to their own layout; 0 and 3 share oe, which holds the
        // views of both.
        switch (item.getSortOrder()) {
            case 0:
            case 3:
                layoutResId = R.layout.oe;
                break;
            case 1:
                layoutResId = R.layout.oi;
                break;
            case 2:
                layoutResId = R.layout.oo;
                break;
        }
        return layoutResId;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, PackageItem item, int position) {
        // Sort orders outside 0 to 3 bind nothing into the row.
        switch (item.getSortOrder()) {
            case 0:
                holder.setText(R.id.b2f, item.getFooter());
                TagFlowLayout tag_discount = (TagFlowLayout) holder.getView(R.id.b2g);
                // When the item has no tag adapter, the flow layout keeps whatever adapter it
                // already had.
                if (item.getTagAdapter() != null) {
                    tag_discount.setAdapter(item.getTagAdapter());
                }
                break;
            case 1:
                CheckBox cb_unfold = (CheckBox) holder.getView(R.id.b2y);
                // The box only shows the state; selection clicks are handled by the card's
                // container view b2s instead.
                cb_unfold.setClickable(false);
                cb_unfold.setChecked(item.isEnabled());
                // The tip gets an "M" suffix, so a tip of 100 shows as "100M".
                holder.setText(R.id.b2z, item.getTip() + "M");
                // Priority 1 picks the first label; any other priority, including 0, picks the
                // second.
                holder.setText(R.id.b30, item.getPriority() == 1 ? "手机宽带" : "独立宽带");
                holder.setText(R.id.b2u, item.getName());
                holder.setText(R.id.b2w, item.getSubName());
                holder.setText(R.id.b2x, item.getDetailUrl());
                final TextView tv_toggle = (TextView) holder.getView(R.id.b31);
                final TextView tv_detail = (TextView) holder.getView(R.id.b33);
                final ImageView iv_arrow_toggle = (ImageView) holder.getView(R.id.b32);
                tv_detail.setText(item.getDescription());
                // The arrow follows the detail view's current visibility, which a recycled row
                // keeps from its last toggle.
                if (tv_detail.getVisibility() == View.VISIBLE) {
                    iv_arrow_toggle.setImageResource(R.drawable.r7);
                } else {
                    iv_arrow_toggle.setImageResource(R.drawable.r6);
                }
                tv_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        // isShown is false unless the view and all its ancestors are visible, so a
                        // hidden or detached detail counts as collapsed and gets expanded here.
                        if (tv_detail.isShown()) {
                            iv_arrow_toggle.setImageResource(R.drawable.r6);
                            tv_detail.setVisibility(View.GONE);
                        } else {
                            iv_arrow_toggle.setImageResource(R.drawable.r7);
                            tv_detail.setVisibility(View.VISIBLE);
                        }
                    }
                });
                holder.getView(R.id.b2s).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        // This loop variable shadows the bound item only inside the loop; after
                        // it, item again means the bound card, whose marked flag is sent below.
                        for (PackageItem item : items){
                           item.setEnabled(false);
                        }
                        // Uses the position captured when this row was bound, so the tapped card
                        // becomes the one enabled item.
                        items.get(position).setEnabled(true);
                        // A full rebind makes every card's checkbox follow the new enabled flags.
                        notifyDataSetChanged();
                        if (getOnItemCheckedListener() != null)
                            getOnItemCheckedListener().onItemChecked(true, position);

                        if (getOnSwitchListener() != null) {
                            getOnSwitchListener().onSwitch(item.isMarked());
                        }
                    }
                });
                break;
            case 2:
                String ht_product = "";
                String ht_speed = "";
                String ht_renew = "";
                // Title codes "1", "0" and "2" each pick a product text; any other code leaves it
                // empty.
                if (item.getLabels().getTitleText().equals("1")) {
                    ht_product = "大流量套餐客户专属";
                } else if (item.getLabels().getTitleText().equals("0")) {
                    ht_product = "普通手机宽带";
                } else if (item.getLabels().getTitleText().equals("2")) {
                    ht_product = "独立宽带";
                }

                // An empty subtitle shows the fallback text; otherwise the subtitle gets an "M"
                // suffix, so "50" becomes "50M".
                if (item.getLabels().getSubtitle().equals("")) {
                    ht_speed = "速率不可筛选";
                } else {
                    ht_speed = item.getLabels().getSubtitle() + "M";
                }

                // Only footnotes "0" and "1" set renewal text; every other footnote leaves it
                // empty.
                if (item.getLabels().getFootnote().equals("0")) {
                    ht_renew = "不加装";
                } else if (item.getLabels().getFootnote().equals("1")) {
                    ht_renew = "0元/月";
                } else if (item.getLabels().getFootnote().equals("2")) {
                }

                holder.setText(R.id.b3n, ht_product);
                holder.setText(R.id.b3p, ht_speed);
                holder.setText(R.id.b3r, ht_renew);
                holder.setText(R.id.b3t, item.getLabels().getButtonText());
                holder.setText(R.id.b3m, item.getLabels().getHint());
                break;
            case 3:
                TextView tv_cancel = (TextView) holder.getView(R.id.b5b);
                TextView tv_reset = (TextView) holder.getView(R.id.b5d);
                // setFlags replaces the paint's whole flag set with just the underline flag.
                tv_cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tv_reset.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                    }
                });
                tv_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                    }
                });
                break;
        }
    }

    /**
     * Either listener may stay null; the click handler checks for null before each call.
     */
    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public OnItemCheckedListener getOnItemCheckedListener() {
        return onItemCheckedListener;
    }

    public OnSwitchListener getOnSwitchListener() {
        return onSwitchListener;
    }
}

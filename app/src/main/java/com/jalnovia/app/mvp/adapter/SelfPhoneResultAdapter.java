/*
 * Shows SelfPhoneResultRec entries in one of two layouts chosen by type. Type 3 uses q1, which
 * lists two IMEIs with their tel fields, the time and the info. Every other type uses q2, which
 * shows a status line, both IMEIs, and info and time lines that appear only in some cases. Success
 * colours the status text blue and failure colours it pink.
 */
package com.jalnovia.app.mvp.adapter;

import android.graphics.Color;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneResultRec;

import java.util.List;

public class SelfPhoneResultAdapter extends HeaderFooterAdapter<SelfPhoneResultRec> {

    /**
     * Held to read string resources while binding.
     */
    private AppActivity activity;

    public SelfPhoneResultAdapter(AppActivity context, List<SelfPhoneResultRec> items) {
        super(context, items);
        this.activity = context;
    }


    @Override
    protected int getItemType(int position, SelfPhoneResultRec item) {
        // Only type 3 maps to q1; any other value, including 1, uses q2.
        if (item.getType() == 3) {
            return R.layout.q1;
        } else {
            return R.layout.q2;
        }
    }


    @Override
    protected void bindItem(BaseViewHolder holder, SelfPhoneResultRec item, int position) {
        if (item.getType() == 3) {
            holder.setText(R.id.b68, item.getImei());
            holder.setText(R.id.b6_, item.getImeitel1());
            holder.setText(R.id.b6b, item.getImeitel2());
            holder.setText(R.id.b6d, item.getImei2());
            holder.setText(R.id.b6f, item.getImei2tel1());
            holder.setText(R.id.b6h, item.getImei2tel2());
            holder.setText(R.id.b6j, item.getTime());
            holder.setText(R.id.b6l, item.getInfo());

            // #0085d0 marks success and #de0173 marks failure; the q2 branch uses the same pair.
            if (item.isSuccess()) {
                holder.setTextColor(R.id.b6l, Color.parseColor("#0085d0"));
            } else {
                holder.setTextColor(R.id.b6l, Color.parseColor("#de0173"));
            }
        } else {

            // Success hides the b6t info line and failure shows it; both branches set visibility
            // because holders are reused.
            if (item.isSuccess()) {
                holder.setText(R.id.b6m, activity.getString(R.string.a4u));
                holder.setTextColor(R.id.b6m, Color.parseColor("#0085d0"));
                holder.setVisible(R.id.b6t, false);
            } else {
                holder.setText(R.id.b6m, activity.getString(R.string.a4t));
                holder.setTextColor(R.id.b6m, Color.parseColor("#de0173"));
                holder.setVisible(R.id.b6t, true);
            }
            holder.setText(R.id.b6p, item.getImei());
            holder.setText(R.id.b6s, item.getImei2());

            holder.setText(R.id.b6t, String.format(activity.getString(R.string.a4l), item.getInfo()));
            // The b6u time line appears only for type 1; for example, type 2 hides it.
            if (item.getType() == 1) {
                holder.setVisible(R.id.b6u, true);
                holder.setText(R.id.b6u, String.format(activity.getString(R.string.a4z), item.getTime()));
            } else {
                holder.setVisible(R.id.b6u, false);
            }
        }
    }
}

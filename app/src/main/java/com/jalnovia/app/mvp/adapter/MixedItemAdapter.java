/*
 * Binds Contact rows into a RecyclerView, choosing a layout by rank in getItemType and filling it
 * by the same rank in bindItem. Rank 3 rows colour the company name inside a formatted line.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Contact;

import java.util.List;

public class MixedItemAdapter extends HeaderFooterAdapter<Contact> {

    private Context context;

    public MixedItemAdapter(Context context, List<Contact> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, Contact bean) {
        // Ranks 1, 2 and 4 have their own layouts; rank 3 and every other rank use nb, which
        // bindItem fills only for rank 3.
        return bean.getRank() == 1 ? R.layout.nd :
                bean.getRank() == 2 ? R.layout.n_ :
                        bean.getRank() == 4 ? R.layout.na : R.layout.nb;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, Contact contact, int position) {
        if (contact.getRank() == 1) {
            holder.setText(R.id.f5, contact.getName());
            holder.setText(R.id.f6, contact.getPhone());
        } else if (contact.getRank() == 2 || contact.getRank() == 4) {
            holder.setText(R.id.f5, contact.getName());
        } else if (contact.getRank() == 3) {
            holder.setText(R.id.x3, contact.getEmail());
            holder.setText(R.id.ap9, context.getString(R.string.lu,
                    contact.getAddress()));
            String company = context.getString(R.string.lv,
                    contact.getCompany());

            SpannableStringBuilder builder = new SpannableStringBuilder(company);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.bn));
            // The span starts at index 5, so the lv string must place the company after exactly
            // five characters; for the company Acme it covers indexes 5 to 9. A null company
            // throws here.
            builder.setSpan(span, 5, 5 + contact.getCompany().length(), Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            holder.setText(R.id.n0, builder);
        }
    }
}

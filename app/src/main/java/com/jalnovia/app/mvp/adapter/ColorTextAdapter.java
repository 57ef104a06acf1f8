/*
 * Binds QueryParam items to rows that all use layout q4. Each row shows the item's name in b70,
 * and the text color comes from comparing that name with a string resource.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public class ColorTextAdapter extends HeaderFooterAdapter<QueryParam> {
    /**
     * Kept for the string and color lookups in bindItem.
     */
    private Context context;

    public ColorTextAdapter(Context context, List<QueryParam> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        // Every item gets the same layout, whatever its position or content.
        return R.layout.q4;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        holder.setText(R.id.b70, item.getName());
        // Only a name equal to the a5k string gets color b3. Both branches set the color because
        // holders are reused.
        if (context.getString(R.string.a5k).equals(item.getName())) {
            holder.setTextColor(R.id.b70, context.getResources().getColor(R.color.b3));
        } else {
            holder.setTextColor(R.id.b70, context.getResources().getColor(R.color.bc));

        }


    }
}

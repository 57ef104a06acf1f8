/*
 * Lays out an order's tracking rows by kind: kind 1 a prefixed title, kind 2 a stack of tag lines
 * with an icon, kind 3 an optional remark. Other kinds get the pe layout and bind nothing. For
 * kinds 2 and 3, getCount picks the icon or decides whether the remark is shown.
 */
package com.crm.wdsoft.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.crm.wdsoft.bean.TagRec;

import java.util.List;

public class OrderTrackAdapter extends HeaderFooterAdapter<TagRec> {
    private AppActivity activity;

    public OrderTrackAdapter(AppActivity activity, List<TagRec> data) {
        super(activity, data);
        this.activity = activity;
    }

    @Override
    protected int getLayoutIdForItem(int position, TagRec item) {
        return item.getKind() == 1 ? R.layout.pg : item.getKind() == 3 ? R.layout.ph : R.layout.pe;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, TagRec item, int position) {
        if (item.getKind() == 1) {
            holder.setText(R.id.azn, activity.getString(R.string.a1x) + item.getTitle());
        } else if (item.getKind() == 2) {
            LinearLayout layout = (LinearLayout) holder.getView(R.id.b53);
            // A recycled row still holds the previous lines, so the container is emptied before
            // one pf view is added for each tag.
            layout.removeAllViews();
            for (String line : item.getTags()) {
                View view = activity.getLayoutInflater().inflate(R.layout.pf, null);
                ((TextView) view.findViewById(R.id.b4p)).setText(line);
                layout.addView(view);
            }
            // Counts 2 and 1 pick different icons. Any other count leaves the image as the layout
            // or the last bind set it.
            if (item.getCount() == 2) {
                holder.setImageResource(R.id.b4o, R.drawable.a2i);
            } else if (item.getCount() == 1) {
                holder.setImageResource(R.id.b4o, R.drawable.a2k);
            }
        } else if (item.getKind() == 3) {
            // Count 2 shows the remark after the a1z prefix, and count 1 hides it with GONE so it
            // takes no space.
            if (item.getCount() == 2) {
                holder.setText(R.id.b55, activity.getString(R.string.a1z) + item.getRemark());
                holder.setVisible(R.id.b55, true);
            } else if (item.getCount() == 1) {
                holder.getView(R.id.b55).setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Shows query parameters as tabs, each a quarter of the screen wide, and highlights the one at
 * selectedPosition. The highlight gives a different background, a visible marker view, fake bold
 * text and a larger text size. Unselected tabs get the opposite settings.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public class SelectableTabAdapter extends HeaderFooterAdapter<QueryParam> {

    /**
     * -1 means no tab is highlighted, since no position equals it.
     */
    private int selectedPosition = -1;

    private Context context;

    public SelectableTabAdapter(Context context, List<QueryParam> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, QueryParam queryParam) {
        return R.layout.q7;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam queryParam, int position) {
        View rootView = holder.getView(R.id.b75);
        // On a 1080 px wide display each tab is 270 px wide and 216 px high, as the height is 0.8
        // of the width.
        int width = ScreenUtils.getDisplayWidth(context) / 4;
        rootView.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 0.8)));
        TextView tab = (TextView) holder.getView(R.id.x0);
        TextPaint textPaint = tab.getPaint();
        if (position == selectedPosition) {
            tab.setBackgroundResource(R.color.gu);
            holder.setVisible(R.id.b76, true);
            textPaint.setFakeBoldText(true);
            // setTextSize with one argument uses sp units, so selected tabs are 15 sp and others
            // 12 sp.
            tab.setTextSize(15);
        } else {
            tab.setBackgroundResource(R.color.ad);
            holder.setVisible(R.id.b76, false);
            textPaint.setFakeBoldText(false);
            tab.setTextSize(12);
        }
        holder.setText(R.id.x0, queryParam.getName());
    }

    /**
     * Only stores the index. The caller must refresh the list for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}

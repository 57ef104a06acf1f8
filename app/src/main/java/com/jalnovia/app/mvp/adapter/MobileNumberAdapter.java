/*
 * Shows each number from a number-list response as one formatted text, split into groups with its
 * first group colored.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberListGsonBean;

import java.util.List;

public class MobileNumberAdapter extends HeaderFooterAdapter<NumberListGsonBean.NumberlistBean.ServnuminfoBean> {
    public MobileNumberAdapter(Context context, List<NumberListGsonBean.NumberlistBean.ServnuminfoBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, NumberListGsonBean.NumberlistBean.ServnuminfoBean item) {
        return R.layout.pq;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, NumberListGsonBean.NumberlistBean.ServnuminfoBean item, int position) {
        String number = item.getMobileno();
        // Groups the digits as 3, 4 and the rest, so "13812345678" becomes "138 1234 5678". The
        // number must have at least 7 characters for these substrings.
        number = number.substring(0,3)+" "+number.substring(3,7)+" "+number.substring(7);
        SpannableStringBuilder builder = new SpannableStringBuilder(number);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#1C1C1C"));
        // The span covers indices 0 to 3 exclusive, so only the first group, such as "138", takes
        // the parsed color. Text inserted at either edge does not extend the span.
        builder.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView button = (TextView) holder.getView(R.id.b5s);
        button.setText(builder);
    }
}

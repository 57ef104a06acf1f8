/*
 * Renders title and content pairs as rows of one layout, with the content placed into a formatted
 * string and coloured.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;

import java.util.List;

public class SpannedTextAdapter extends HeaderFooterAdapter<SpannedTextAdapter.TextPair> {

    private Context context;

    public SpannedTextAdapter(Context context, List<TextPair> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, TextPair bean) {
        return R.layout.n8;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, TextPair pair, int position) {
        holder.setText(R.id.axl, pair.getTitle());
        String content = pair.getContent();
        // The span begins at index 3, so the l5 string must place the content after exactly three
        // characters; content 12 is coloured over indexes 3 to 5. A null content throws at
        // length().
        String goodsInf = context.getString(R.string.l5,
                content);
        SpannableStringBuilder builder = new SpannableStringBuilder(goodsInf);
        ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.b3));
        builder.setSpan(span2, 3, 3 + content.length(), Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        holder.setText(R.id.azy, builder);
    }

    /**
     * Holds a title and content that are set once in the constructor; neither has a setter.
     */
    public static class TextPair {
        private String title;
        private String content;

        public TextPair(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}

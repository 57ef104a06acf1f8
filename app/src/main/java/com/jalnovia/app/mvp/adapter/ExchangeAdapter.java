/*
 * Binds exchange rows from QueryParam items. Items with icon "2" are report entries; all others
 * are quantity rows with plus, minus and exchange buttons. For quantity rows, stock comes from the
 * item's remark and the unit price from its code, and the quantity typed per row is kept in
 * quantities by position so it survives rebinding. Exchange clicks on either row kind end in
 * ExchangeListener.onExchange with name, desc, quantity as text, total points and icon. A report
 * row's view button instead opens the gift report page in a web view.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

import app.framework.base.util.Validator;
import app.framework.base.webview.WebViewLauncher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeAdapter extends HeaderFooterAdapter<QueryParam> {
    private Context context;
    /**
     * Typed quantity per adapter position, written by each row's text watcher; a missing or empty
     * entry is shown as "1".
     */
    public Map<Integer, String> quantities;
    /**
     * May be null; exchange clicks then only record the click event.
     */
    private ExchangeListener listener;



    public ExchangeAdapter(Context context, List<QueryParam> list, ExchangeListener
            exchangeListener) {
        super(context, list);
        this.context = context;
        listener = exchangeListener;
        quantities = new HashMap();
    }

    /**
     * When the item is visible, the button opens the help page; otherwise it is an exchange
     * button, enabled only when the remark parses to a nonzero number and the item is enabled.
     */
    private void bindReportItem(BaseViewHolder holder, QueryParam item) {
        holder.setText(R.id.b0w, item.getName());
        String pointsText = "需要" + item.getCode() + "积分";
        SpannableStringBuilder styledPoints = new SpannableStringBuilder(pointsText);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The red span skips the two-character prefix and two-character suffix, so in "需要50积分"
        // only "50" (indices 2 to 4) is red.
        styledPoints.setSpan(redSpan, 2, pointsText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.b0y, styledPoints);
        if (item.isVisible()) {
            holder.getView(R.id.b0z).setEnabled(true);
            holder.setText(R.id.b0z, "查看");
            holder.setOnClickListener(R.id.b0z, new HelpClickListener(this));
        } else {
            holder.getView(R.id.b0z).setEnabled(Validator.parseInteger(item
                    .getRemark(), 0).intValue() != 0 && item.isEnabled());
            holder.setText(R.id.b0z, "兑换");
            holder.setOnClickListener(R.id.b0z, new ExchangeClickListener(this, item));
        }
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        // This must match the icon check in bindItem so that report rows, and only they, get the
        // report layout.
        if ("2".equals(item.getIcon())) {
            return R.layout.nw;
        }
        return R.layout.nv;
    }

    final void onExchangeClick(QueryParam query, View view) {
        // Report exchanges always request quantity "1", with the item's code as the points (0 if
        // it does not parse).
        int num = Validator.parseInteger(query.getCode(), 0).intValue();
        if (this.listener != null) {
            this.listener.onExchange(query.getName(), query.getDesc(), "1", num, query.getIcon());
        }
    }

    final  void onHelpClick(View view) {
        WebViewLauncher.openUrlWithTitle(this.context, ApiUrls.giftReportList, this.context
                .getString(R.string.a6h));
    }

    // 按步长调整数量，已到最小值或最大值时不再越界
    public void adjustQuantity(final EditText editText, final int amount, final int minimum,
                               final int maximum) {
        String code = editText.getText().toString();
        // Unparseable text counts as 1. Only a value already at a bound is held there: with text
        // "5", amount +1 and maximum 5 the result stays "5", and with text "2" and amount -1 it
        // becomes "1".
        int num = Validator.parseInteger(code, 1).intValue();
        String finalString = "";
        if ((num <= minimum) && (amount < 0)) {
            finalString = String.valueOf(minimum);
        } else if ((num >= maximum) && (amount > 0)) {
            finalString = String.valueOf(maximum);
        } else {
            finalString = String.valueOf(num + amount);
        }
        // This setText also fires the row's text watcher, which clamps to stock again and records
        // the value in quantities.
        editText.setText(finalString);
        editText.setSelection(finalString.length());
    }

    @Override
    protected void bindItem(final BaseViewHolder holder, final QueryParam item, final int position) {
        if ("2".equals(item.getIcon())) {
            bindReportItem(holder, item);
            return;
        }
        // Stock falls back to 1 when the remark is empty or not a number; it caps both the typed
        // quantity and the plus button.
        final int stock = Validator.parseInteger(item.getRemark(), 1).intValue();
        holder.setText(R.id.b0w, item.getName());
        holder.setText(R.id.b0x, "（剩余" + (TextUtils.isEmpty(item.getRemark()) ? "0" : item.getRemark()) + "张）");
        String pointsText = "需要" + item.getCode() + "积分";
        SpannableStringBuilder styledPoints = new SpannableStringBuilder(pointsText);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        styledPoints.setSpan(redSpan, 2, pointsText.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.b0y, styledPoints);
        final EditText quantityEdit = (EditText)holder.getView(R.id.ap4);
        // A recycled EditText still carries the previous row's watcher in its tag. Removing it
        // before setText stops that watcher from writing this row's text into the old position and
        // clamping it with the old stock.
        if ((quantityEdit.getTag() instanceof TextWatcher)) {
            quantityEdit.removeTextChangedListener((TextWatcher)quantityEdit.getTag());
        }

        // Restores the quantity typed earlier at this position, or "1" if there is none.
        quantityEdit.setText(TextUtils.isEmpty(this.quantities.get(Integer.valueOf(position))) ? "1" :
                this.quantities.get(Integer.valueOf(position)));
        quantityEdit.setSelection(quantityEdit.getText().toString().length());

        TextWatcher quantityWatcher = new TextWatcher() {
            // Holds the last text the watcher accepted. setText below re-enters afterTextChanged,
            // and because the new text then equals lastText the second call does nothing, ending
            // the loop.
            String lastText = "";
            public void afterTextChanged(Editable editable) {
                if (!lastText.equals(editable.toString())) {
                    lastText = editable.toString();
                    // Any value at or above stock is replaced by the stock: with stock 3, typing
                    // "7" gives "3". Unparseable text counts as 1, so it is kept as typed unless
                    // stock is 1 or less.
                    if (Validator.parseInteger
                            (editable.toString(), 1).intValue() >= stock) {
                        lastText = String.valueOf(stock);
                    }
                    quantityEdit.setText(lastText);
                    quantityEdit.setSelection(lastText.length());
                    quantities.put(position, lastText);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        quantityEdit.addTextChangedListener(quantityWatcher);
        // The watcher is stored in the tag so the next bind of this view can remove it.
        quantityEdit.setTag(quantityWatcher);
        holder.setOnClickListener(R.id.azx, new View.OnClickListener() {
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The plus and minus buttons both hold the quantity within 1 to stock.
                adjustQuantity(quantityEdit, 1, 1, stock);
            }
        });
        holder.setOnClickListener(R.id.azw, new View.OnClickListener() {
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                adjustQuantity(quantityEdit, -1, 1, stock);
            }
        });
        // Exchange is possible only when the remark parses to a nonzero stock and the item is
        // enabled.
        holder.getView(R.id.b0z).setEnabled((Validator.parseInteger(item.getRemark(), 0).intValue() != 0) && (item.isEnabled()));
        holder.setOnClickListener(R.id.b0z, new View.OnClickListener() {
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // An empty, unparseable or sub-1 quantity is rewritten to "1" in the field before
                // the total is computed.
                int quantity = Validator.parseInteger(quantityEdit.getText().toString(), 1).intValue();
                if (quantity <= 1) {
                    quantityEdit.setText(String.valueOf(1));
                    quantityEdit.setSelection(1);
                    quantity = 1;
                }
                // For example, quantity 3 and code "200" give 600 points; an unparseable code
                // gives 0.
                int totalPoints = quantity * Validator.parseInteger(item.getCode(), 0).intValue();
                if (listener != null) {
                    listener.onExchange(item.getName(), item.getDesc(), String.valueOf(quantity), totalPoints, item.getIcon());
                }
            }
        });
    }

    /**
     * Receives exchange requests from both row kinds; quantity arrives as text and points as the
     * total.
     */
    public static abstract interface ExchangeListener {
        public abstract void onExchange(String name, String desc, String quantity, int points, String icon);
    }
}

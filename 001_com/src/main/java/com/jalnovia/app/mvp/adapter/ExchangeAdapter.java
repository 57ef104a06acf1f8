package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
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

/**
 * Lists gifts that are exchanged for points. Items with icon "2" are report entries with a single
 * button; the others have a quantity stepper.
 */
public class ExchangeAdapter extends HeaderFooterAdapter<QueryParam> {
    private Context context3;
    /**
     * Maps an adapter position to the quantity typed there, so the value survives view recycling.
     */
    public Map<Integer, String> quantities;
    private ExchangeListener listener;



    public ExchangeAdapter(Context paramContext, List<QueryParam> paramList, ExchangeListener
            paramExchangeListener) {
        super(paramContext, paramList);
        context3 = paramContext;
        listener = paramExchangeListener;
        quantities = new HashMap();
    }

    private void bindReportItem(BaseViewHolder paramBaseViewHolder, QueryParam paramQueryParam) {
        paramBaseViewHolder.setText(R.id.b0w, paramQueryParam.getName());
        // Both "需要" and "积分" are two characters long, so the span from 2 to length-2 colours just
        // the points. Example: "需要100积分" has length 7, so characters 2 to 5 ("100") turn red.
        String str = "需要" + paramQueryParam.getCode() + "积分";
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan localForegroundColorSpan = new ForegroundColorSpan(Color.RED);
        // 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
        localSpannableStringBuilder.setSpan(localForegroundColorSpan, 2, str.length() - 2, 33);
        paramBaseViewHolder.setText(R.id.b0y, localSpannableStringBuilder);
        // Visible report items open the help page. The others offer exchange only while remark is
        // a nonzero number and the item is enabled.
        if (paramQueryParam.isVisible()) {
            paramBaseViewHolder.getView(R.id.b0z).setEnabled(true);
            paramBaseViewHolder.setText(R.id.b0z, "查看");
            paramBaseViewHolder.setOnClickListener(R.id.b0z, new HelpClickListener(this));
        } else {
            paramBaseViewHolder.getView(R.id.b0z).setEnabled(Validator.parseInteger(paramQueryParam
                    .getRemark(), 0).intValue() != 0 && paramQueryParam.isEnabled());
            paramBaseViewHolder.setText(R.id.b0z, "兑换");
            paramBaseViewHolder.setOnClickListener(R.id.b0z, new ExchangeClickListener(this, paramQueryParam));
        }
    }

    @Override
    protected int getItemType(int paramInt, QueryParam paramQueryParam) {
        if ("2".equals(paramQueryParam.getIcon())) {
            return R.layout.nw;
        }
        return R.layout.nv;
    }

    /**
     * Report items are always exchanged one at a time, so the total is just the unit points.
     */
    final void onExchangeClick(QueryParam query, View view) {
        int num = Validator.parseInteger(query.getCode(), 0).intValue();
        if (this.listener != null) {
            this.listener.onExchange(query.getName(), query.getDesc(), "1", num, query.getIcon());
        }
    }

    final  void onHelpClick(View view) {
        WebViewLauncher.openUrlWithTitle(this.context3, ApiUrls.giftReportList, this.context3
                .getString(R.string.a6h));
    }

    // 按步长调整数量，已到最小值或最大值时不再越界
    public void adjustQuantity(final EditText editText, final int amount, final int minimum,
                               final int maximum) {
        String code = editText.getText().toString();
        int num = Validator.parseInteger(code, 1).intValue();
        String finalString = "";
        if ((num <= minimum) && (amount < 0)) {
            finalString = String.valueOf(minimum);
        } else if ((num >= maximum) && (amount > 0)) {
            finalString = String.valueOf(maximum);
        } else {
            finalString = String.valueOf(num + amount);
        }
        editText.setText(finalString);
        editText.setSelection(finalString.length());
    }

    @Override
    protected void bindItem(final BaseViewHolder paramBaseViewHolder, final QueryParam paramQueryParam, final int paramInt) {
        if ("2".equals(paramQueryParam.getIcon())) {
            bindReportItem(paramBaseViewHolder, paramQueryParam);
            return;
        }
        // Remark is the remaining stock. It caps the quantity, and text that does not parse gives
        // a cap of 1.
        final int i = Validator.parseInteger(paramQueryParam.getRemark(), 1).intValue();
        paramBaseViewHolder.setText(R.id.b0w, paramQueryParam.getName());
        paramBaseViewHolder.setText(R.id.b0x, "（剩余" + (TextUtils.isEmpty(paramQueryParam.getRemark()) ? "0" : paramQueryParam.getRemark()) + "张）");
        String str = "需要" + paramQueryParam.getCode() + "积分";
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan localForegroundColorSpan = new ForegroundColorSpan(Color.RED);
        localSpannableStringBuilder.setSpan(localForegroundColorSpan, 2, str.length() - 2, 33);
        paramBaseViewHolder.setText(R.id.b0y, localSpannableStringBuilder);
        final EditText localEditText = (EditText)paramBaseViewHolder.getView(R.id.ap4);
        // The tag holds the watcher from the previous bind. It must come off before setText, or it
        // would write this row's text under the old row's position.
        if ((localEditText.getTag() instanceof TextWatcher)) {
            localEditText.removeTextChangedListener((TextWatcher)localEditText.getTag());
        }

        // The watcher is added only after this restore, so restoring does not write back into
        // quantities.
        localEditText.setText(TextUtils.isEmpty(this.quantities.get(Integer.valueOf(paramInt))) ? "1" :
                this.quantities.get(Integer.valueOf(paramInt)));
        localEditText.setSelection(localEditText.getText().toString().length());

        TextWatcher localTextWatcher = new TextWatcher() {
            String lastText = "";
            public void afterTextChanged(Editable paramAnonymousEditable) {
                // setText below fires this callback again. Comparing with lastText stops the loop.
                if (!lastText.equals(paramAnonymousEditable.toString())) {
                    lastText = paramAnonymousEditable.toString();
                    // Entries at or above the stock are replaced by it. Example: stock 5, typing 8
                    // gives 5.
                    if (Validator.parseInteger
                            (paramAnonymousEditable.toString(), 1).intValue() >= i) {
                        lastText = String.valueOf(i);
                    }
                    localEditText.setText(lastText);
                    localEditText.setSelection(lastText.length());
                    quantities.put(paramInt, lastText);
                }
            }

            public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {

            }

            public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {

            }
        };
        localEditText.addTextChangedListener(localTextWatcher);
        localEditText.setTag(localTextWatcher);
        paramBaseViewHolder.setOnClickListener(R.id.azx, new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                EventTrace.onClickEvent(paramAnonymousView);
                adjustQuantity(localEditText, 1, 1, i);
            }
        });
        paramBaseViewHolder.setOnClickListener(R.id.azw, new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                EventTrace.onClickEvent(paramAnonymousView);
                adjustQuantity(localEditText, -1, 1, i);
            }
        });
        paramBaseViewHolder.getView(R.id.b0z).setEnabled((Validator.parseInteger(paramQueryParam.getRemark(), 0).intValue() != 0) && (paramQueryParam.isEnabled()));
        paramBaseViewHolder.setOnClickListener(R.id.b0z, new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                EventTrace.onClickEvent(paramAnonymousView);
                // Zero, negative or unparseable quantities are reset to 1 before exchanging.
                int i = Validator.parseInteger(localEditText.getText().toString(), 1).intValue();
                if (i <= 1) {
                    localEditText.setText(String.valueOf(1));
                    localEditText.setSelection(1);
                    i = 1;
                }
                // Total points = quantity × unit points. Example: 3 × 100 = 300.
                int j = i * Validator.parseInteger(paramQueryParam.getCode(), 0).intValue();
                if (listener != null) {
                    listener.onExchange(paramQueryParam.getName(), paramQueryParam.getDesc(), String.valueOf(i), j, paramQueryParam.getIcon());
                }
            }
        });
    }

    public static abstract interface ExchangeListener {
        public abstract void onExchange(String paramString1, String paramString2, String paramString3, int paramInt, String paramString4);
    }
}

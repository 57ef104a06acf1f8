/*
 * Binds shopping cart rows with a unit, category name, price, a selection mark, and an editable
 * quantity with plus and minus buttons. Each bind copies the item's count into quantities, swaps
 * the EditText's text watcher, and wires the buttons through IncreaseClickListener and
 * DecreaseClickListener to adjustQuantity. Edits from typing or from the buttons both pass through
 * the watcher. The watcher caps the value, stores it in quantities and the CartItem, and notifies
 * the QuantityChangeListener. Selected positions are kept in a set changed by selectAll and
 * toggleSelected; callers must refresh the list to redraw the marks.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.framework.base.util.Validator;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.ordering.card.CartItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuantityAdapter extends HeaderFooterAdapter<CartItem> {


    private Context context;
    /**
     * Maps row position to quantity text. Binding fills it from the CartItem, and the watcher
     * updates it; a cleared field stores an empty string.
     */
    public Map<Integer, String> quantities;
    public QuantityChangeListener listener;

    public QuantityAdapter(Context context, List<CartItem> items) {
        super(context, items);
        this.context = context;
        quantities = new HashMap<>();
    }

    @Override
    protected int getItemType(int position, CartItem item) {
        return R.layout.p1;
    }

    /**
     * Reads the field as an int, using 1 as the parser fallback, then clamps the step. At or below
     * min with a negative delta the result is min; at or above max with a positive delta it is
     * max; otherwise delta is added. With min 1: "5" and -1 gives "4", and "1" and -1 stays "1".
     * "1000000" and +1 with max 1000000 stays "1000000". setText then triggers the row's watcher,
     * which updates the model and listener.
     */
    public void adjustQuantity(EditText et, int delta, int min, long max) {
        int value = Validator.parseInteger(et.getText().toString(), 1);
        String val;
        if (value <= min && delta < 0)
            val = (String.valueOf(min));
        else if (value >= max && delta > 0)
            val = (String.valueOf(max));
        else {
            value += delta;
            val = (String.valueOf((value)));
        }
        et.setText(val);
        et.setSelection(val.length());
    }

    @Override
    protected void bindItem(BaseViewHolder holder, CartItem item, int position) {
        String dw = item.getGoods().getUnitage();
        if (TextUtils.isEmpty(dw)) {
            holder.setVisible(R.id.b4i, false);
        } else {
            holder.setVisible(R.id.b4i, true);
            holder.setText(R.id.b4i, context.getString(R.string.a0f, dw));
        }
        holder.setText(R.id.qo, item.getGoods().getComcategoryname());
        holder.setText(R.id.ab0, "¥" + NumberUtils.getTwoDecimalFormat().format(item.getGoods().getPrice()));

        // Overwrites the stored text with the CartItem count on every bind, so the model's count
        // wins when a row is rebound.
        quantities.put(position, String.valueOf(item.getCount()));
        ImageView imageView = (ImageView) holder.findView(R.id.b4h);
        holder.setTag(R.id.b4h, position);
        if (selected != null) {
            imageView.setImageResource(selected.contains(new Integer(position)) ? R.drawable.a08 : R.drawable.a07);
        } else {
            imageView.setImageResource(R.drawable.a07);
        }
        final EditText editText = (EditText) holder.findView(R.id.ap4);
        // The watcher from the previous bind is kept in the view tag and removed first. Otherwise
        // a recycled EditText would keep earlier watchers that write into other rows' positions
        // and items.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // The text is set before the new watcher is attached, so filling the field on bind does
        // not notify the listener.
        editText.setText(TextUtils.isEmpty(quantities.get(position)) ? "1" : quantities.get(position));
        editText.setSelection(editText.getText().toString().length());
        TextWatcher textWatcher = new TextWatcher() {
            // Last text this watcher handled. The setText call inside afterTextChanged re-enters
            // it, and the equality check against this value ends that recursion.
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!current.equals(s.toString())) {
                    current = s.toString();
                    // Counts of 1000000 or more, including digits too long for an int, are capped
                    // to 1000000. Other text that cannot be read as an int is replaced by the
                    // parsed count, which is 1 when the parser rejects it.
                    long count = Validator.parseInteger(s.toString(), 1);
                    // For example, typing "1234567" parses to a value of at least 1000000, so the
                    // field is rewritten to "1000000".
                    if (count >= 1000000) {
                        count = 1000000;
                        current = String.valueOf(count);
                    } else if (!TextUtils.isEmpty(current)) {
                        try {
                            Integer.valueOf(current);
                        } catch (NumberFormatException e) {
                            current = String.valueOf(TextUtils.isDigitsOnly(current) ? 1000000 : count);
                        }
                    }
                    editText.setText(current);
                    editText.setSelection(current.length());
                    quantities.put(position, current);
                    // A cleared field leaves the CartItem count unchanged while quantities holds
                    // "". The listener is still notified below.
                    if (!TextUtils.isEmpty(current)) {
                        item.setCount(Integer.valueOf(current));
                    }
                    if (listener != null)
                        listener.onQuantityChanged();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
        // New listeners are created on each bind so they act on this row's EditText. Their 1000000
        // limit matches the watcher's cap.
        holder.setOnClickListener(R.id.azx, new IncreaseClickListener(this, editText, 1000000L));
        holder.setOnClickListener(R.id.azw, new DecreaseClickListener(this, editText, 1000000L));
    }

    public interface QuantityChangeListener {
        void onQuantityChanged();
    }

    public void setListener(QuantityChangeListener listener) {
        this.listener = listener;
    }

    private Set<Integer> selected = new HashSet<>();

    /**
     * Clears, then adds every index from 0 to items.size() - 1 when checked. It does not redraw
     * the rows.
     */
    public void selectAll(boolean checked) {
        selected.clear();
        if (checked) {
            for (int i = 0; i < items.size(); i++) {
                selected.add(i);
            }
        }
    }

    /**
     * Set has no index-based remove, so the int is boxed and removed by value.
     */
    public void toggleSelected(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else {
            selected.add(position);
        }
    }

    public Set<Integer> getSelected() {
        return selected;
    }

    /**
     * Steps up by one with a floor of 1 and the given ceiling.
     */
    final void increase(EditText editText, long limit, View v) {
        adjustQuantity(editText, 1, 1, limit);
    }

    /**
     * Steps down by one and stops at 1.
     */
    final void decrease(EditText editText, long limit, View v) {
        adjustQuantity(editText, -1, 1, limit);
    }

}

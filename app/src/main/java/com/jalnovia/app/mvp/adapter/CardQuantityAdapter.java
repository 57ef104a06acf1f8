/*
 * Lists goods categories, each with a selection icon and an editable quantity that the plus and
 * minus buttons change. Quantities are kept as strings in a map keyed by adapter position. The map
 * starts at "1" for every item. A TextWatcher bound to each row writes edits back to the map. The
 * buttons go through QuantityIncrementListener and QuantityDecrementListener to increment and
 * decrement, then adjustQuantity. Its setText fires the same watcher, so button changes reach the
 * map too. Selection is a set of positions, flipped by toggleSelection and cleared with quantities
 * by reset.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import app.framework.base.util.Validator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CardQuantityAdapter extends HeaderFooterAdapter<CardQueryGsonBean.ComcategorylistBean> {
    private Context context;
    /**
     * Keyed by list position, not by goods id, so it holds only while the item list keeps its
     * order and size. An empty string means the field was cleared.
     */
    public Map<Integer, String> quantities;
    private Set<Integer> selectedIds = new HashSet<>();

    public CardQuantityAdapter(Context context, List<CardQueryGsonBean.ComcategorylistBean> data) {
        super(context, data);
        this.context = context;
        quantities = new HashMap<>();
        // Seeds one entry per item present at construction. reset later walks only these keys.
        for (int i = 0; i < items.size(); i++) {
            quantities.put(i, "1");
        }
    }

    @Override
    protected int getItemType(int position, CardQueryGsonBean.ComcategorylistBean comcategorylistBean) {
        return R.layout.p1;
    }

    /**
     * Reads the field, falling back to 1 when it does not parse, and steps it by amount within
     * [min, max]. With min 1, "1" minus 1 stays "1". With max 1000000, "1000000" plus 1 stays
     * "1000000". "5" plus 1 gives "6". The clamp only stops a step that moves further out of
     * range. The cursor is moved to the end afterwards.
     */
    public void adjustQuantity(EditText quantityText, int amount, int min, long max) {
        int text = Validator.parseInteger(quantityText.getText().toString(), 1);
        String result = null;
        if (text <= min && amount < 0) {
            result = String.valueOf(min);
        } else {
            if (text >= max && amount > 0) {
                result = String.valueOf(max);
            } else {
                result = String.valueOf(text + amount);
            }
        }
        // This setText triggers the row's TextWatcher, which stores the new value in quantities
        // for that position.
        quantityText.setText(result);
        quantityText.setSelection(result.length());
    }

    final void decrement(EditText quantityText, long maxQuantity, View view) {
        adjustQuantity(quantityText, -1, 1, maxQuantity);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final CardQueryGsonBean.ComcategorylistBean goods, final int position) {
        String unitage = goods.getUnitage();
        if (TextUtils.isEmpty(unitage)) {
            holder.setVisible(R.id.b4i, false);
        } else {
            holder.setVisible(R.id.b4i, true);
            String tip = context.getString(R.string.a0f, unitage);
            holder.setText(R.id.b4i, tip);
        }
        holder.setText(R.id.qo, goods.getComcategoryname());
        holder.setText(R.id.ab0, "\u00a5" + NumberUtils.getTwoDecimalFormat().format(goods.getPrice()));
        ImageView imageView = (ImageView) holder.getView(R.id.b4h);
        holder.setTag(R.id.b4h, Integer.valueOf(position));
        if (selectedIds != null) {
            // Selected positions show drawable a08 and all others show a07. Both branches set the
            // image, so a recycled view never keeps the icon of its previous row.
            imageView.setImageResource(selectedIds.contains(new Integer(position)) ? R.drawable.a08 : R.drawable.a07);
        } else {
            imageView.setImageResource(R.drawable.a07);
        }

        final EditText quantityEdit = (EditText) holder.getView(R.id.ap4);
        // Views are recycled, so the EditText may still carry the watcher of an earlier position.
        // Removing it before setText keeps that watcher from writing this row's text into the
        // wrong map entry. The watcher is kept in the view tag for this purpose.
        if (quantityEdit.getTag() instanceof TextWatcher) {
            quantityEdit.removeTextChangedListener((TextWatcher) quantityEdit.getTag());
        }
        String quantity = quantities.get(position);
        // A missing or emptied quantity is shown as "1". The map is not updated here, so
        // getQuantity still returns 0 for an emptied entry.
        quantityEdit.setText(TextUtils.isEmpty(quantity) ? "1" : quantities.get(position));
        quantityEdit.setSelection(quantityEdit.getText().toString().length());

        // Upper bound for both typing and the plus button. For example, typing "1234567" is
        // replaced with "1000000".
        final long maxQuantity = 1000000;
        final TextWatcher watcher = new TextWatcher() {
            String lastText = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Calling setText inside afterTextChanged fires this method again. Comparing with
                // lastText stops that re-entry once the text is settled.
                if (!lastText.equals(s.toString())) {
                    lastText = s.toString();
                    // A digits-only string that parseInteger returns -1 for is treated as over the
                    // limit and clamped to maxQuantity like any value at or above it.
                    boolean tooLong = !TextUtils.isEmpty(lastText) && TextUtils.isDigitsOnly(lastText)
                            && Validator.parseInteger(lastText, -1) == -1;
                    if (tooLong || Validator.parseInteger(s.toString(), 1) >= maxQuantity) {
                        lastText = String.valueOf(maxQuantity);
                    } else if (!TextUtils.isEmpty(lastText) && !TextUtils.isDigitsOnly(lastText)) {
                        // Other text is replaced by its parsed count, 1 when the parser rejects it.
                        lastText = String.valueOf(Validator.parseInteger(lastText, 1));
                    }
                    quantityEdit.setText(lastText);
                    quantityEdit.setSelection(lastText.length());
                    // Every accepted change, including the empty string, is stored for this row's
                    // position.
                    quantities.put(position, lastText);
                }
            }
        };
        quantityEdit.addTextChangedListener(watcher);
        // The watcher is saved in the tag so the next bind of this view can find and remove it.
        quantityEdit.setTag(watcher);
        holder.setOnClickListener(R.id.azx, new QuantityIncrementListener(this, quantityEdit, maxQuantity));
        holder.setOnClickListener(R.id.azw, new QuantityDecrementListener(this, quantityEdit, maxQuantity));
    }

    public int getQuantity(int position) {
        String quantity = quantities.get(position);
        // An empty or absent entry counts as 0. Otherwise the stored digits are parsed as an int.
        return TextUtils.isEmpty(quantity) ? 0 : Integer.valueOf(quantity);
    }

    final void increment(EditText quantityText, long maxQuantity, View view) {
        adjustQuantity(quantityText, 1, 1, maxQuantity);
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Adds the position if absent, removes it if present. Nothing is redrawn here.
     */
    public void toggleSelection(int position) {
        if (selectedIds.contains(position)) {
            selectedIds.remove(position);
        } else {
            selectedIds.add(position);
        }
    }

    public void reset() {
        // Walks keys 0 to size − 1, so it covers exactly the keys seeded in the constructor.
        for (int i = 0; i < quantities.size(); i++) {
            quantities.put(i, "1");
        }
        selectedIds.clear();
    }
}

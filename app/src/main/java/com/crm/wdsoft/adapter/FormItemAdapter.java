/*
 * Inflates one crm_form_item per GoodsRec. Each bind sets the visibility of every type's widget,
 * so a reused row shows only the widget for its current type. Text fields get their content from
 * inputValues, keyed by list position. The constructor fills the map with each type-2 row's label,
 * and bindInput both restores text from it and attaches one TextWatcher per EditText that writes
 * edits back. The watcher finds its position through a tag that bindInput resets on each bind.
 */
package com.crm.wdsoft.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.crm.wdsoft.bean.GoodsRec;
import com.jalnovia.app.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer form. Each row shows its name and, by type: 1 a chosen value (title) with an arrow
 * (count), 2 a text field (label, hint description), 3 the head image (note is its address, rank
 * the placeholder), 4 the sex buttons (size 0 or 1 checked, checkedListener told of changes).
 * Typed text is kept by row position for getInputValues.
 */
public class FormItemAdapter extends HeaderFooterAdapter<GoodsRec> {
    /**
     * Positions are taken from the list when the adapter is built, so the list must not be
     * reordered or resized later, or the entries no longer line up with the rows.
     */
    private final Map<Integer, String> inputValues = new HashMap<>();

    public FormItemAdapter(AppActivity activity, List<GoodsRec> items) {
        super(activity, items);
        // Example: a type-2 item at index 2 with label "abc" seeds key 2 → "abc". Rows of other
        // types, and type-2 rows with a null label, get no entry and show "".
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == 2 && items.get(i).getLabel() != null) {
                inputValues.put(i, items.get(i).getLabel());
            }
        }
    }

    /** Text of each text-field row by position, as last typed (or as given). */
    public Map<Integer, String> getInputValues() {
        // Returns the live map, not a copy: callers see later typing, and any change they make
        // shows up at the next bind.
        return inputValues;
    }

    @Override
    protected int getLayoutIdForItem(int position, GoodsRec item) {
        return R.layout.crm_form_item;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, GoodsRec item, int position) {
        int type = item.getType();
        holder.setText(R.id.crm_form_label, item.getName());
        holder.setVisible(R.id.a6f, type == 3);
        holder.setVisible(R.id.crm_form_input, type == 2);
        holder.setVisible(R.id.crm_form_sex, type == 4);
        holder.setVisible(R.id.f6, type == 1);
        // count holds the arrow's drawable id, and 0 means no arrow.
        holder.setVisible(R.id.crm_form_arrow, type == 1 && item.getCount() != 0);
        if (type == 1) {
            holder.setText(R.id.f6, item.getTitle() == null ? "" : item.getTitle());
            if (item.getCount() != 0) {
                holder.setImageResource(R.id.crm_form_arrow, item.getCount());
            }
        } else if (type == 2) {
            bindInput((EditText) holder.getView(R.id.crm_form_input), item, position);
        } else if (type == 3) {
            ImageView image = (ImageView) holder.getView(R.id.a6f);
            // With no image address (null or empty), only the placeholder rank is shown. Otherwise
            // the loader shows rank until note loads.
            if (TextUtils.isEmpty(item.getNote())) {
                image.setImageResource(item.getRank());
            } else {
                AppImageLoader.getInstance().displayImage(item.getNote(), image, item.getRank());
            }
        } else if (type == 4) {
            RadioButton first = (RadioButton) holder.getView(R.id.axv);
            RadioButton second = (RadioButton) holder.getView(R.id.axw);
            // Listeners are removed before restoring state so setChecked does not report the bind
            // to checkedListener as a change. Example: size 1 checks only the second button, and
            // any size other than 0 or 1 leaves both unchecked.
            first.setOnCheckedChangeListener(null);
            second.setOnCheckedChangeListener(null);
            first.setChecked(item.getSize() == 0);
            second.setChecked(item.getSize() == 1);
            first.setOnCheckedChangeListener(item.getCheckedListener());
            second.setOnCheckedChangeListener(item.getCheckedListener());
        }
    }

    private void bindInput(final EditText edit, GoodsRec item, int position) {
        // The position tag is cleared first: setText below fires afterTextChanged, and with no tag
        // that callback does not write the restored text under the position this view had before.
        edit.setTag(R.id.crm_form_input, null);
        edit.setHint(item.getDescription());
        String text = inputValues.get(position);
        edit.setText(text == null ? "" : text);
        // The tag is set only after the text is restored, so only later typing is stored under
        // this position.
        edit.setTag(R.id.crm_form_input, position);
        // The plain tag, separate from the keyed position tag, marks that this EditText already
        // has a watcher. Without it, each rebind of a reused view would add another one.
        if (edit.getTag() == null) {
            edit.setTag(Boolean.TRUE);
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the position at edit time from the tag, not the position captured at
                    // creation, because the view may since have been bound to another row. Text is
                    // stored trimmed.
                    Object row = edit.getTag(R.id.crm_form_input);
                    if (row != null) {
                        inputValues.put((Integer) row, s.toString().trim());
                    }
                }
            });
        }
    }

    @Override
    protected void onRowClick(View view, GoodsRec item, int position) {
        // Text and sex rows take their input in place; the others open their pickers.
        if (item.getType() == 1 || item.getType() == 3) {
            super.onRowClick(view, item, position);
        }
    }
}

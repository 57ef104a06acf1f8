/*
 * Drives the order submission screen, a list of typed rows: an address row, a row that opens the
 * address editor, goods rows, a select-all row with a clear action, a pay-type row, a total row
 * and a further layout for type 7. Goods rows carry quantity controls and check boxes whose ticks
 * are kept in selectedPositions, the same list the select-all box fills and empties. Every change
 * goes to the host through updateCount or updatePrice, so the host must be an OrderSubmitActivity.
 * Selection counts assume exactly six non-goods rows, with goods rows starting at position 2.
 */
package com.crm.wdsoft.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.framework.main.view.PopupHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.log.Logger2;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.util.InputValidator;
import com.crm.wdsoft.activity.ordering.EditOrderingAddressActivity;
import com.crm.wdsoft.activity.ordering.OrderSubmitActivity;
import com.crm.wdsoft.activity.ordering.OrderingAddressListActivity;
import com.crm.wdsoft.bean.OrderSubmitRec;
import com.crm.wdsoft.fragment.address.CommodityDetailFragment;
import com.crm.wdsoft.fragment.address.OrderAddressListFragment;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitAdapter extends HeaderFooterAdapter<OrderSubmitRec> {
    // set when unchecking an item clears the select-all box, so its listener keeps the selection
    private boolean keepSelectionOnUncheck;
    // set while binding so the listeners ignore programmatic check changes
    private boolean bindingItemCheck;
    /**
     * Does for the select-all box in the type-3 row what bindingItemCheck does for goods boxes.
     */
    private boolean bindingSelectAll;
    /**
     * Assigned when the type-3 row binds, and ticked or unticked by goods-row listeners, so that
     * row must have been bound before any goods box is toggled.
     */
    private CheckBox selectAllBox;
    private List<Integer> selectedPositions = new ArrayList<>();
    private AppActivity activity;
    /**
     * The count popup is shown over this view rather than over the tapped row.
     */
    private View anchorView;

    public OrderSubmitAdapter(AppActivity activity, List<OrderSubmitRec> data, View anchorView) {
        super(activity, data);
        this.activity = activity;
        this.anchorView = anchorView;
    }

    /**
     * Opens a centered popup for typing a new quantity for one goods row. The minus and plus icons
     * only change the text by one, and nothing reaches the activity until confirm. Confirm sends
     * the typed total with true, whereas the row's own buttons send a step of -1 or 1 with false.
     * With 3 in the field, tapping plus twice and then confirm calls updateCount(position, 5,
     * true). Cancel dismisses without any call.
     */
    private void showCountPopup(View view, OrderSubmitRec item, int position) {
        new PopupHelper(this.activity, view, Gravity.CENTER, R.layout.da, new PopupHelper.PopupInitializer() {
            @Override
            public void initView(View contentView, PopupWindow window) {
                ImageView minusView = (ImageView) contentView.findViewById(R.id.tt);
                ImageView plusView = (ImageView) contentView.findViewById(R.id.tw);
                EditText countEdit = (EditText) contentView.findViewById(R.id.tu);
                // The field is prefilled with the current quantity, and the cursor is placed after
                // the last digit.
                String s = String.valueOf(item.getGoodsNumber());
                countEdit.setText(s);
                countEdit.setSelection(s.length());
                CommodityDetailFragment.limitQuantityInput(countEdit);
                minusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        // Integer.parseInt throws on an empty string, so an empty field is left as
                        // it is.
                        if (countEdit.getText().length() == 0) {
                            return;
                        }
                        int count = Integer.parseInt(countEdit.getText().toString()) - 1;
                        countEdit.setText(String.valueOf(count));
                    }
                });
                plusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        if (countEdit.getText().length() == 0) {
                            return;
                        }
                        int count = Integer.parseInt(countEdit.getText().toString()) + 1;
                        countEdit.setText(String.valueOf(count));
                    }
                });
                TextView cancelView = (TextView) contentView.findViewById(R.id.tx);
                TextView confirmView = (TextView) contentView.findViewById(R.id.ty);
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        window.dismiss();
                    }
                });
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        // An empty field keeps the popup open and sends nothing.
                        if (countEdit.getText().length() == 0) {
                            return;
                        }
                        window.dismiss();
                        ((OrderSubmitActivity) OrderSubmitAdapter.this.activity).updateCount(position, Integer.parseInt(countEdit.getText().toString()), true);
                    }
                });
            }
        }).show();
    }

    @Override
    protected int getLayoutIdForItem(int position, OrderSubmitRec item) {
        // Types 1, 6, 7, 4, 3 and 5 each have a layout, while type 2 (the goods rows) and any
        // other type use p_.
        return item.getType() == 1 ? R.layout.p8
                : item.getType() == 6 ? R.layout.p9
                : item.getType() == 7 ? R.layout.pa
                : item.getType() == 4 ? R.layout.pb : item.getType() == 3 ? R.layout.pc : item.getType() == 5 ? R.layout.pd : R.layout.p_;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, OrderSubmitRec item, int position) {
        // Shows the address with the phone masked by OrderAddressListFragment, and its button
        // opens the address list.
        if (item.getType() == 1) {
            holder.setText(R.id.b4t, item.getAddressName());
            holder.setText(R.id.b4u, OrderAddressListFragment.maskPhoneNumber(item.getAddressTel()));
            holder.setText(R.id.b4w, item.getAddressDetail());
            // getAddressExtra (the default-address flag) must be non-null; the marker is shown only for "1".
            holder.setVisible(R.id.b4v, item.getAddressExtra().equals("1"));
            holder.setOnClickListener(R.id.b4x, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTrace.onClickEvent(view);
                    activity.startActivity(new Intent(activity, OrderingAddressListActivity.class));
                }
            });
        } else if (item.getType() == 6) {
            // Opens EditOrderingAddressActivity with edit type 1 passed in the extras.
            holder.setOnClickListener(R.id.b4y, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTrace.onClickEvent(view);
                    Intent intent = new Intent();
                    intent.setClass(activity, EditOrderingAddressActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt(EditOrderingAddressActivity.editTypeKey, 1);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
        } else if (item.getType() == 2) {
            AppImageLoader.getInstance().displayImageWithCacheKey(ApiUrls.prefixedIpUrl(item.getGoodsImage()), (ImageView) holder.getView(R.id.b4o), R.drawable.nm,
                    getClass().getName());
            holder.setText(R.id.b4p, item.getGoodsName());
            holder.setText(R.id.to, String.valueOf(item.getGoodsNumber()));
            holder.setText(R.id.b4r, "\u00a5 " + NumberUtils.getTwoDecimalFormat().format(item.getGoodsPrice()));
            holder.setText(R.id.b4q, InputValidator.formatSpec(this.activity, item.getGoodsNumber(), item.getGoodsColorName()));
            // The minus and plus handlers read and rewrite this text, so the shown number is the
            // running count between binds.
            TextView countView = (TextView) holder.getView(R.id.to);
            holder.setOnClickListener(R.id.to, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTrace.onClickEvent(view);
                    // item and position are captured from this bind. A recycled row gets fresh
                    // listeners on its next bind.
                    showCountPopup(anchorView, item, position);
                }
            });
            holder.setOnClickListener(R.id.tm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTrace.onClickEvent(view);
                    int count = Integer.parseInt(countView.getText().toString());
                    // Steps only while the count is above minQuantity. The text drops by one
                    // locally and the activity is told a change of -1, not a new total. With 3
                    // shown and minQuantity below that, the text becomes 2.
                    if (count > CommodityDetailFragment.minQuantity) {
                        count--;
                        countView.setText(String.valueOf(count));
                        ((OrderSubmitActivity) activity).updateCount(position, -1, false);
                    }
                }
            });
            holder.setOnClickListener(R.id.tn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTrace.onClickEvent(view);
                    int count = Integer.parseInt(countView.getText().toString());
                    // Mirrors the minus button: it stops at maxQuantity and reports +1.
                    if (count < CommodityDetailFragment.maxQuantity) {
                        count++;
                        countView.setText(String.valueOf(count));
                        ((OrderSubmitActivity) activity).updateCount(position, 1, false);
                    }
                }
            });
            // The tag lets the check listener find this row's position in selectedPositions.
            holder.setTag(R.id.b4z, Integer.valueOf(position));
            if (selectedPositions != null) {
                // On a recycled box, setChecked runs while the previous bind's listener is still
                // attached, and the flag makes that listener ignore the change.
                bindingItemCheck = true;
                holder.setChecked(R.id.b4z, selectedPositions.contains(new Integer(position)));
                bindingItemCheck = false;
            } else {
                bindingItemCheck = true;
                holder.setChecked(R.id.b4z, false);
                bindingItemCheck = false;
            }
            CheckBox box = (CheckBox) holder.getView(R.id.b4z);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (!bindingItemCheck) {
                        if (isChecked) {
                            // A tick is recorded only once. When the count reaches all goods rows,
                            // getItemCount() - 6, the select-all box is ticked. That box's
                            // listener then re-adds the goods range, which is already present, and
                            // updates the price.
                            if (!selectedPositions.contains(box.getTag())) {
                                selectedPositions.add(new Integer(position));
                            }
                            if (selectedPositions.size() == getItemCount() - 6) {
                                selectAllBox.setChecked(true);
                            }
                        } else {
                            // box.getTag() is an Object, so List.remove(Object) drops that value
                            // rather than the element at that index. A count of one below all
                            // goods rows means every goods row had been ticked, so
                            // keepSelectionOnUncheck is set first and unticking select-all keeps
                            // the rest. For example, with 9 items and 3 goods rows all ticked, one
                            // untick leaves 2, which equals 9 - 6 - 1.
                            if (selectedPositions.contains(box.getTag())) {
                                selectedPositions.remove(box.getTag());
                            }
                            if (selectedPositions.size() == getItemCount() - 6 - 1) {
                                keepSelectionOnUncheck = true;
                                selectAllBox.setChecked(false);
                            }
                        }
                        ((OrderSubmitActivity) activity).updatePrice();
                    }
                }
            });
        } else if (item.getType() == 3) {
            // Stored so that goods-row listeners can change it. It starts ticked only when every
            // goods row is selected.
            selectAllBox = (CheckBox) holder.getView(R.id.b50);
            bindingSelectAll = true;
            holder.setChecked(R.id.b50, getItemCount() - 6 == selectedPositions.size());
            bindingSelectAll = false;
            selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (!bindingSelectAll) {
                        if (isChecked) {
                            // Adds positions 2 through getItemCount() - 5. With 9 items that is 2,
                            // 3 and 4, the three goods rows.
                            for (int i = 2; i < getItemCount() - 6 + 2; i++) {
                                if (!selectedPositions.contains(i)) {
                                    selectedPositions.add(new Integer(i));
                                }
                            }
                            ((OrderSubmitActivity) activity).updatePrice();
                            Logger2.debug("check = " + position + "\uff0c" + (getItemCount() - 6), new Object[0]);
                        } else {
                            // Clears everything only on a direct untick. An untick caused by a
                            // goods box leaves the remaining ticks and just resets the flag.
                            if (!keepSelectionOnUncheck) {
                                selectedPositions.clear();
                                ((OrderSubmitActivity) activity).updatePrice();
                                Logger2.debug("check = " + position, new Object[0]);
                            }
                            keepSelectionOnUncheck = false;
                        }
                    }
                }
            });
            // The clear action is handed to the activity's confirmClear.
            holder.setOnClickListener(R.id.b51, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTrace.onClickEvent(view);
                    ((OrderSubmitActivity) activity).confirmClear();
                }
            });
        } else if (item.getType() == 4) {
            // Pay type 1 shows one string resource, and every other value shows the other.
            holder.setText(R.id.yl, item.getPayType() == 1 ? this.activity.getString(R.string.a19) : this.activity.getString(R.string.a18));
        } else if (item.getType() == 5) {
            holder.setText(R.id.b52, "\u00a5 " + NumberUtils.getTwoDecimalFormat().format(item.getTotal()));
        }
    }

    /**
     * Single selection: clears the list, then adds one position. No rebind is requested.
     */
    public void setSelectedPosition(int position) {
        selectedPositions.clear();
        selectedPositions.add(new Integer(position));
    }

    /**
     * Returns the live list, so a caller that changes it changes the adapter's selection.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Empties the selection without notifying the list, unlike InventoryAdapter.clearSelection.
     */
    public void clearSelection() {
        selectedPositions.clear();
    }
}

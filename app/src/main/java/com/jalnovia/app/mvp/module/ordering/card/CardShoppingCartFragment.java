/*
 * Shows the shared shopping cart from ShoppingCartManager in a list where rows can be selected,
 * keeps a running price total for the selection, and opens the order screen for it. The adapter
 * holds the selection as a set of positions into cartItems, and every handler reads that set. Row
 * toggles, the select-all box and adapter changes all call updateTotal. That method also turns the
 * buy button on or off. Before ordering, each selected count is checked against the goods' unit
 * size. deleteSelected asks for confirmation, then removes the selected items from the manager and
 * resets the selection.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.main.view.dialog.BaseDialog;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.QuantityAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CardShoppingCartFragment extends SimpleBaseFragment implements View.OnClickListener {
    @BindView(R.id.aii)
    CheckBox cb_all;
    @BindView(R.id.ab0)
    TextView tv_fee;
    @BindView(R.id.aij)
    TextView tv_buy;
    @BindView(R.id.nc)
    XRecyclerView rec_result;
    /**
     * Holds the selection; its getSelected positions index into cartItems.
     */
    private QuantityAdapter adapter;
    private List<CartItem> cartItems;

    @Override
    protected int getLayoutId() {
        return R.layout.i5;
    }

    @Override
    public void initViews() {
        // Reuses the manager's list, so this screen and the manager work on the same items.
        cartItems = ShoppingCartManager.getInstance().getItems();
        cb_all.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        adapter = new QuantityAdapter(getActivity(), cartItems);
        adapter.setOnHeaderFooterClickListener((parent, view, position) -> {
            switch (view.getId()) {
                case R.id.b4h:
                    adapter.toggleSelected(position);
                    adapter.notifyDataSetChanged();
                    updateTotal();
                    // The select-all box stays ticked only while the selected count equals the
                    // cart size, so unticking any one row clears it.
                    cb_all.setChecked(adapter.getSelected().size() == cartItems.size());
                    break;
                default:
                    break;
            }
        });
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);
        // The adapter calls updateTotal back when it changes, so the fee and button state follow
        // it.
        adapter.setListener(this::updateTotal);
        // Nothing is selected at first, so the fee starts at zero and buying is disabled.
        tv_fee.setText("¥0.00");
        tv_buy.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.aij:
                Set<Integer> positions = adapter.getSelected();
                boolean countsValid = true;
                for (int i : positions) {
                    CartItem item = cartItems.get(i);
                    // the ordered count must be a multiple of the goods' unit
                    if (!TextUtils.isEmpty(item.getGoods().getUnitage())) {
                        // A non-numeric unitage throws NumberFormatException here, and a unit of 0
                        // makes the modulo throw ArithmeticException. Example: unit 6 with count
                        // 12 passes, but count 10 fails.
                        int unit = Integer.valueOf(item.getGoods().getUnitage());
                        if (item.getCount() % unit != 0) {
                            countsValid = false;
                            ToastHelper.getInstance().showLong(item.getGoods().getComcategoryname() + "：订购量必须是" + unit + "的整数倍");
                            // Stops at the first bad item, so only one toast is shown.
                            break;
                        }
                    }
                }
                if (countsValid) {
                    // Passes the selected positions, not the items, to the order screen.
                    CardOrderActivity.start(getActivity(), adapter.getSelected());
                }
                break;
            case R.id.aii:
                // The box's state has already flipped when the click arrives, so isChecked gives
                // the new value to apply to all rows.
                adapter.selectAll(cb_all.isChecked());
                adapter.notifyDataSetChanged();
                updateTotal();
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes each selected item's total as price times count and stores it on the item, so
     * later readers of getTotal see current values. Example: price 12.5 and count 4 store 50.0.
     * With an empty or null selection it resets the fee to zero and disables buying.
     */
    private void updateTotal() {
        Double total = 0d;
        Set<Integer> selectIds = adapter.getSelected();
        if (selectIds != null && selectIds.size() != 0) {
            for (int i : selectIds) {
                CartItem item = cartItems.get(i);
                Double price = item.getGoods().getPrice();
                Double itemTotal = price * item.getCount();
                item.setTotal(itemTotal);
                total += itemTotal;
            }
            tv_fee.setText("¥" + NumberUtils.getTwoDecimalFormat().format(total));
            tv_buy.setEnabled(true);
        } else {
            tv_fee.setText("¥0.00");
            tv_buy.setEnabled(false);
        }
    }

    /**
     * Removes the selected items only after the user confirms in a dialog. If nothing is selected,
     * it shows a toast and opens no dialog.
     */
    public void deleteSelected() {
        final Set<Integer> selected = adapter.getSelected();
        if (selected != null && selected.size() != 0) {
            getDialogManager().setMessage("确认删除选中的商品吗？")
                    .setButtonText(getString(R.string.bc))
                    .setItemListener(new BaseDialog.ItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            getDialogManager().dismiss();
                            switch (position) {
                                // Dialog item 0 is the confirm choice. Any other choice only
                                // closes the dialog.
                                case 0:
                                    // Collects the items first and then removes them by object.
                                    // Removing by index one at a time would shift the later
                                    // positions.
                                    List<CartItem> delete = new ArrayList<>();
                                    for (int i : selected) {
                                        delete.add(cartItems.get(i));
                                    }
                                    ShoppingCartManager.getInstance().removeItems(delete);
                                    cartItems = ShoppingCartManager.getInstance().getItems();
                                    // Clears the selection, because the stored positions no longer
                                    // match rows after removal.
                                    adapter.selectAll(false);
                                    tv_fee.setText("¥0.00");
                                    cb_all.setChecked(false);
                                    tv_buy.setEnabled(false);
                                    adapter.notifyDataSetChanged();
                                    ToastHelper.getInstance().showLong("删除成功");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
        } else {
            ToastHelper.getInstance().showLong("未选中商品");
        }
    }
}

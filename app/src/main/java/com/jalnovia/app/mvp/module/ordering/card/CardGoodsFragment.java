/*
 * Lets the user pick card goods and quantities and add them to the shared cart. initViews copies
 * the categories from ShoppingCartManager into displayList, which the adapter shows. The search
 * field rewrites displayList in place, and taps on the b4h view toggle a row's selection.
 * addToCart reads the adapter's selected positions and quantities, turns them into CartItems taken
 * from displayList, and hands them to ShoppingCartManager.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.CardQuantityAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import com.jalnovia.app.mvp.module.base.TextChangedWatcher;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CardGoodsFragment extends SimpleBaseFragment {
    @BindView(R.id.xu)
    TextView et_search;

    @BindView(R.id.a_b)
    TextView tv_add;

    @BindView(R.id.nc)
    XRecyclerView rec_result;

    /**
     * queryResult is the full category list, and displayList is the filtered subset the adapter
     * renders. displayList is the same object passed to the adapter, so it is changed in place and
     * never replaced.
     */
    private List<CardQueryGsonBean.ComcategorylistBean> queryResult;
    private CardQuantityAdapter adapter;
    private List<CardQueryGsonBean.ComcategorylistBean> displayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.i2;
    }

    @Override
    public void initViews() {

        queryResult = ShoppingCartManager.getInstance().getCategories();
        displayList.addAll(queryResult);
        // filter the categories by name as the search text changes
        et_search.addTextChangedListener(new TextChangedWatcher((text) -> {
            // With no categories there is nothing to filter, so the text change is ignored.
            if (queryResult == null || queryResult.size() == 0) {
                return;
            }
            displayList.clear();
            if (TextUtils.isEmpty(text)) {
                displayList.addAll(queryResult);
            } else {
                for (CardQueryGsonBean.ComcategorylistBean bean : queryResult) {
                    // Matching is a case-sensitive substring test: typing "card" keeps "SIM card"
                    // but not "Card pack".
                    if (bean.getComcategoryname().contains(text)) {
                        displayList.add(bean);
                    }
                }
            }
            // reset is called before the redraw because, after filtering, the selected positions
            // no longer point at the same rows.
            adapter.reset();
            adapter.notifyDataSetChanged();
        }));

        tv_add.setOnClickListener(new CardGoodsClickListener(this));

        adapter = new CardQuantityAdapter(getActivity(), displayList);
        adapter.setOnHeaderFooterClickListener((v, view, i) -> {
            if (view.getId() == R.id.b4h) {
                adapter.toggleSelection(i);
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);
    }


    /**
     * Selected ids are displayList positions, so they are valid only for the filter in place when
     * they were chosen. Rows with quantity 0 are skipped. If every row is 0, nothing is added and
     * the selection is kept.
     */
    final void addToCart(View v) {
        Set<Integer> indexes = adapter.getSelectedIds();

        if (indexes == null || indexes.size() == 0) {
            ToastHelper.getInstance().showLong("请先选择需要购买的商品");
            return;
        }

        List<CartItem> cartItems = new ArrayList<>();
        for (int i : indexes) {
            int quantity = adapter.getQuantity(i);
            if (quantity == 0) {
                continue;
            }
            cartItems.add(new CartItem(displayList.get(i), quantity));
        }

        if (cartItems.isEmpty()) {
            ToastHelper.getInstance().showLong("请先选择需要购买的商品");
            return;
        }

        ShoppingCartManager.getInstance().addItems(cartItems);
        ToastHelper.getInstance().showLong("加入购物车成功");
        // Once the items are in the cart, the adapter is reset and redrawn.
        adapter.reset();
        adapter.notifyDataSetChanged();
    }
}

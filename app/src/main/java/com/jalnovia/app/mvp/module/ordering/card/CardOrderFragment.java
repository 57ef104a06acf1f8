/*
 * Order form for the chosen cart items. initViews reads the "itemList" positions from the host's
 * intent and picks those items from ShoppingCartManager. It sums their totals into the fee label,
 * then fills the list and the user's name, phone and store address. The submit button's listener
 * is built with this fragment, and onSubmitClick sends selectedItems to CardSubmitPresenter.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.CardGoodsAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.presenter.ordercard.CardSubmitContract;
import com.jalnovia.app.mvp.presenter.ordercard.CardSubmitPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CardOrderFragment extends MvpBaseFragment implements CardSubmitContract.CardSubmitView {
    @BindView(R.id.x3)
    TextView tv_name;
    @BindView(R.id.a5a)
    TextView tv_tel;
    @BindView(R.id.aig)
    TextView tv_address;
    @BindView(R.id.ab0)
    TextView tv_fee;
    @BindView(R.id.a3a)
    TextView tv_submit;
    @BindView(R.id.nc)
    XRecyclerView rec_result;

    private CardGoodsAdapter adapter;

    /**
     * The same list the adapter shows and the presenter submits.
     */
    private List<CartItem> selectedItems = new ArrayList<>();

    /**
     * Reads the logged-in user from UserSession and the store address from StoreCache, so both
     * must be set before this screen opens.
     */
    private void bindUserInfo() {
        TokenLoginBean loginBean = UserSession.getInstance().getLoginBean();
        tv_name.setText(loginBean.getName());
        tv_tel.setText(loginBean.getPhoneNum());
        CurrentStoreGsonBean store = StoreCache.getInstance().requireStore();
        tv_address.setText(store.getStore().getAddress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i4;
    }

    final void onSubmitClick(View view){
        ((CardSubmitPresenter)presenter).submitCards(selectedItems);
    }

    @Override
    public void initViews() {
        List<CartItem> allItems = ShoppingCartManager.getInstance().getItems();
        // The values are positions into ShoppingCartManager's item list, written by
        // CardOrderActivity.start.
        ArrayList<Integer> indexes = getActivity().getIntent().getIntegerArrayListExtra("itemList");

        // collect the chosen cart items and sum up their totals
        Double fee = 0d;
        // With no cart or no extra, the list stays empty and the fee stays 0.
        if(allItems !=null && indexes !=null) {
            for (int i : indexes) {
                selectedItems.add(allItems.get(i));
                fee += allItems.get(i).getTotal();
            }
        }

        adapter = new CardGoodsAdapter(getActivity(), selectedItems);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);

        // For example, two items with totals 12.5 and 30 give a fee of 42.5, which the two-decimal
        // formatter turns into the text shown after "¥".
        tv_fee.setText("¥" + NumberUtils.getTwoDecimalFormat().format(fee));
        tv_submit.setOnClickListener(new CardOrderClickListener(this));
        bindUserInfo();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public CardSubmitPresenter newPresenter() {
        return new CardSubmitPresenter(((AppActivity) getActivity()), this);
    }
}

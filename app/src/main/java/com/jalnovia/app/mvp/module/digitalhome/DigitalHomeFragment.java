/*
 * Builds a one-group menu of digital-home services and routes taps on it. initViews fills items
 * through addItem, which keeps an entry only when it needs no token or TokenManager holds that
 * token. It then wraps the kept entries in a single MenuGroup and hands it to
 * NestedCategoryAdapter on the recycler view. onItemClick tells entries apart by their label text:
 * the g8 entry opens SmartNetworkingAuthActivity, and the g9 entry asks OrderUrlPresenter for URL
 * type 27.
 */
package com.jalnovia.app.mvp.module.digitalhome;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.NestedCategoryAdapter;
import com.jalnovia.app.mvp.model.bean.MenuGroup;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.module.digitalhome.smartnetworking.SmartNetworkingAuthActivity;

import java.util.ArrayList;
import java.util.List;

public class DigitalHomeFragment extends SimpleBaseFragment implements
        HeaderFooterAdapter.OnItemClickListener, OrderUrlContract.OrderUrlView {

    private OrderUrlPresenter presenter;

    /**
     * Both lists are reused across calls, so initViews clears them first to keep a second call
     * from duplicating entries.
     */
    private List<MenuGroup> groups = new ArrayList<>();
    private List<MenuGroup.MenuItem2> items = new ArrayList<>();
    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;

    private void addItem(String labelName, @DrawableRes int iconId, String tokenKey) {
        // An empty or null key means the entry is always shown. For example, the g8 entry passes
        // null and is always added, while the g9 entry appears only when TV_VALUEADD_ENABLE is
        // held.
        if (TextUtils.isEmpty(tokenKey) || TokenManager.getInstance().hasToken(tokenKey)) {
            items.add(new MenuGroup.MenuItem2(labelName, iconId));
        }
    }

    @Override
    public void initViews() {
        items.clear();
        groups.clear();
        presenter = new OrderUrlPresenter((AppActivity) getActivity(), this);
        addItem(getString(R.string.g8), R.drawable.vx, null);
        addItem(getString(R.string.g9), R.drawable.vy, "TV_VALUEADD_ENABLE");
        if (items.size() > 0) {
            groups.add(new MenuGroup("").setItems(items));
        }
        NestedCategoryAdapter adapter = new NestedCategoryAdapter((AppActivity) getActivity(), groups, this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);
    }


    @Override
    public void onItemClick(View view, Object item, int position) {
        MenuGroup.MenuItem2 menuItem = (MenuGroup.MenuItem2) item;
        String itemName = menuItem.getLabel();
        // Matching is by label string, so these resources must stay the same ones passed to
        // addItem in initViews.
        if (getString(R.string.g8).equals(itemName)) {
            //智能连网
            SmartNetworkingAuthActivity.start(getActivity());
        } else if (getString(R.string.g9).equals(itemName)) {
            presenter.openOrderUrl(27, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gy;
    }

    @Override
    public void showOrderUrl(int urlTpe, GetOrdersUrlGsonBean bean) {

    }

}

/*
 * Shows a short menu of store actions, whose entries depend on the feature keys TokenManager
 * holds, and routes taps on it. createAdapter filters three parallel arrays into items, and
 * initViews hands the resulting adapter to a linear list. onItemClick finds the tapped entry by
 * its title text: one entry shares the store link through StoreCache, the other opens
 * JoinO2ONewRetailActivity.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.framework.base.bean.BaseRecTextBean;
import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.RoundedListAdapter;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MyStoreHomeFragment extends SimpleBaseFragment
        implements HeaderFooterAdapter.OnItemClickListener {

    @BindView(R.id.hr) XRecyclerView xRecyclerView;

    private RoundedListAdapter adapter;
    /**
     * titles, icons and keys are read with the same index i, so they must keep the same length and
     * order; the loop is bounded by titles.length.
     */
    private final int[] titles = new int[]{
            R.string.a6i, R.string.a1};
    private final int[] icons = new int[]{
            R.drawable.vs, R.drawable.r0};

    private final String keys[] = new String[]{ "STORE_DECORATOR_ENABLE",
            "JOIN_O2O_ENABLE"};

    /**
     * createAdapter appends here and nothing clears the list, so createAdapter must run only once
     * per fragment.
     */
    private List<BaseRecTextBean> items = new ArrayList<>();

    private RoundedListAdapter createAdapter() {
        for (int i = 0; i < titles.length; i++) {
            // An empty key shows the entry unconditionally; otherwise it appears only if
            // TokenManager has that key. The icon resource id is passed through setGravity.
            if (TextUtils.isEmpty(keys[i]) || TokenManager.getInstance().hasToken(keys[i])) {
                items.add(new BaseRecTextBean()
                        .setTitle(getString(titles[i]))
                        .setGravity(icons[i]));
            }
        }

        adapter = new RoundedListAdapter((AppActivity) getActivity(), items);
        adapter.setOnItemClickListener(this);

        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex;
    }

    @Override
    public void initViews() {
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, createAdapter());
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        final String title = ((BaseRecTextBean) item).getTitle();
        // Matching by title keeps working after filtering: if only JOIN_O2O_ENABLE is held, the
        // join entry sits at position 0.
        if (getString(R.string.a6i).equals(title)) {
            StoreCache.getInstance().shareStoreLink(getActivity());
        } else if (getString(R.string.a1).equals(title)) {
            startActivity(new Intent(getActivity(), JoinO2ONewRetailActivity.class));
        }
    }
}

/*
 * Shows a list of up to two government real-name entries. Each entry is kept only if its feature
 * key is empty or TokenManager holds a token for that key. Clicks are routed by comparing the
 * item's title with the string resources, and open either the voice query screen or the work order
 * query screen.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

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
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.crm.wdsoft.activity.zhengqi.WorkOrderQueryActivity;

import java.util.ArrayList;
import java.util.List;

public class GovFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener {
    /**
     * titles, icons and featureKeys are parallel arrays read at the same index, so they must keep
     * the same length and order.
     */
    private final int titles[] = {R.string.p2, R.string.p1};
    private final int icons[] = {R.drawable.qb, R.drawable.q8};
    // 对应的功能权限
    private final String featureKeys[] = {"VOICECARDINFO_COLLECT_ENABLE", "TOKEN_POLITICAL_EENTERPRISE_ENABLE"};
    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    private RoundedListAdapter adapter;
    private List<BaseRecTextBean> beans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.hz;
    }

    private RoundedListAdapter initAdapter() {
        for (int i = 0; i < titles.length; i++) {
            // Example: if only TOKEN_POLITICAL_EENTERPRISE_ENABLE is granted, beans gets a single
            // item, the p1 entry with icon q8.
            if (TextUtils.isEmpty(featureKeys[i]) || TokenManager.getInstance().hasToken(featureKeys[i]))
                beans.add(new BaseRecTextBean().setTitle(getString(titles[i]))
                        .setGravity(icons[i]));
        }
        adapter = new RoundedListAdapter((AppActivity) getActivity(), beans);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void initViews() {
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(),
                xRecyclerView, initAdapter());
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        String title = ((BaseRecTextBean) item).getTitle();
        // Matching on the title rather than the position keeps each click going to the right
        // screen when an earlier entry has been filtered out.
        if (getString(R.string.p2).equals(title)) {
            GovVoiceQueryActivity.startQuery(getActivity());
        } else if (getString(R.string.p1).equals(title)) {
            WorkOrderQueryActivity.start(getActivity());
        }
    }

}

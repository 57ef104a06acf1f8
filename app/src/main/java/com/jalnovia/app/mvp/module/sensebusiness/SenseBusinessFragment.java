/*
 * Builds the menu list for this screen from three parallel arrays and opens the matching screen
 * when an entry is tapped. createAdapter walks titles, icons and feature keys by the same index.
 * It keeps an entry only when its key is empty or TokenManager holds a token for it. initViews
 * hands the resulting adapter to a linear XRecyclerView. Clicks are routed by the entry's title
 * text, not by its position.
 */
package com.jalnovia.app.mvp.module.sensebusiness;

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
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.module.sensebusiness.confirm.ConfirmActivity;
import com.jalnovia.app.mvp.module.sensebusiness.password.PasswordAuthActivity;
import com.jalnovia.app.mvp.module.sensebusiness.sim.SimMainActivity;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 随身办分页
 */
public class SenseBusinessFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener {

    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    /**
     * titleIds, iconIds and keys must stay the same length and in the same order. The loop is
     * bounded by titleIds and uses the same index on the other two arrays.
     */
    private final int[] titleIds = {
            R.string.a5u,
            R.string.a5v,
            R.string.zm,
            R.string.zj
    };
    private final int[] iconIds = {
            R.drawable.vl, R.drawable.vm, R.drawable.a14, R.drawable.a15
    };

    //隐藏键值
    private final String[] keys = {
            "OLD_RESET_PASSWORD_ENABLE", "OLD_CHANGE_ENUM_ENABLE", "OLD_USER_IDENTITY_ENABLE",
            "NEW_CUSTOMEROVERDUE_CHECK_ENABLE"
    };
    private List<BaseRecTextBean> beans = new ArrayList<>();

    //create adapter
    private RoundedListAdapter createAdapter() {

        for (int i = 0; i < titleIds.length; i++) {

            String key = keys[i];
            // Hidden entries shift later ones up. For example, if only the third key lacks a
            // token, the list has three rows and position 2 shows the fourth title.
            if(TextUtils.isEmpty(key) || TokenManager.getInstance().hasToken(key)){
                beans.add(new BaseRecTextBean().setTitle(getString(titleIds[i])).setGravity(iconIds[i]));
            }
        }

        RoundedListAdapter adapter = new RoundedListAdapter((AppActivity) getActivity(), beans);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void initViews() {
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, createAdapter());
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Matching by title keeps each row tied to its screen whichever entries were dropped. The
        // fourth entry goes through RealNameReadCardActivity.startOverdue rather than straight to
        // the overdue list.
        String title = ((BaseRecTextBean) item).getTitle();
        if (getString(R.string.a5u).equals(title)) {
            PasswordAuthActivity.start(getActivity());
        } else if (getString(R.string.a5v).equals(title)) {
            SimMainActivity.start(getActivity());
        } else if (getString(R.string.zm).equals(title)) {
            ConfirmActivity.start(getActivity());
        } else if (getString(R.string.zj).equals(title)) {
            RealNameReadCardActivity.startOverdue((AppActivity) getActivity());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hz;
    }
}

/*
 * Shows the self-phone menu as a rounded list and sends each tap to the registration screen or the
 * discount screen. initViews gets its adapter from buildAdapter and hands it to
 * RecyclerViewHelper. buildAdapter filters a fixed table of entries by feature key against
 * TokenManager. onItemClick then finds the tapped entry's screen by its title text.
 */
package com.jalnovia.app.mvp.module.selfphone;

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
import com.jalnovia.app.mvp.module.selfphone.discount.ChooseDiscountActivity;
import com.jalnovia.app.mvp.module.selfphone.register.SelfPhoneRegisterActivity;

import java.util.ArrayList;
import java.util.List;

public class SelfPhoneHomeFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener {

    @BindView(R.id.hr) XRecyclerView xRecyclerView;
    private RoundedListAdapter adapter;
    /**
     * titleIds, iconIds and featureKeys are parallel arrays read at the same index. The loop runs
     * up to titleIds.length, so the other two arrays must be at least as long, or building the
     * list throws ArrayIndexOutOfBoundsException.
     */
    private final int[] titleIds = {R.string.a4a, R.string.a44};
    private final int[] iconIds = {R.drawable.v6, R.drawable.po};
    private final String[] featureKeys = {"PERSONAL_CELLPHONE_ENABLE", "PERSONAL_CELLPHONEYXPLAN_ENABLE"};

    private List<BaseRecTextBean> beans = new ArrayList<BaseRecTextBean>();

    private RoundedListAdapter buildAdapter() {
        // only entries whose feature key is empty or enabled are shown
        beans.clear();
        for (int i = 0; i < titleIds.length; i++) {
            if (TextUtils.isEmpty(featureKeys[i]) || (TokenManager.getInstance().hasToken(featureKeys[i]))) {
                BaseRecTextBean bean = new BaseRecTextBean().setTitle(getString(titleIds[i])).setGravity(iconIds[i]);
                // beans is cleared at the start of buildAdapter, so calling it a second time does
                // not append every entry again.
                beans.add(bean);
            }
        }

        adapter = new RoundedListAdapter((AppActivity) getActivity(), beans);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void initViews() {
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, buildAdapter());
    }

    @Override
    public void onItemClick(View itemView, Object data, int position) {
        BaseRecTextBean bean = (BaseRecTextBean) data;
        String title = bean.getTitle();
        // Dispatch compares titles rather than positions, because filtering shifts positions. For
        // example, if the first key has no token, the a44 entry sits at position 0 and still opens
        // ChooseDiscountActivity. A title that matches neither string does nothing.
        if (getString(R.string.a4a).equals(title)) {
            SelfPhoneRegisterActivity.launch(getActivity());
        } else if (getString(R.string.a44).equals(title)) {
            ChooseDiscountActivity.start(getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex;
    }
}

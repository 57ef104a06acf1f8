/*
 * Lists market plans for a number kept in PreferenceStore, lets the user mark one, and submits it.
 * initViews asks FukaPlanPresenter for the plans, and the presenter answers through
 * showMarketPlans, which refills the list. A tap on a row stores its position in the adapter. The
 * right side of the bottom bar sends that plan's market id to checkMarketPlan. On success,
 * onMarketPlanResult opens FukaSuccessActivity with type 2.
 */
package com.jalnovia.app.mvp.module.opencard.fuka;

import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.MarketPlanAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaQryMarketPlanInfoGsonBean;
import com.jalnovia.app.mvp.presenter.fuka.FukaPlanPresenter;
import com.jalnovia.app.mvp.presenter.fuka.MarketPlanContract;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 副卡申请-选择主卡优惠
 */
public class FukaDiscountFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnItemClickListener, MarketPlanContract.View2 {
    @BindView(R.id.jv)
    IvTvIvTvLayout ly_bottom;
    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    @BindView(R.id.a_c)
    TextView tv_null;
    private MarketPlanAdapter adapter;

    /**
     * initViews gives this same instance to MarketPlanAdapter, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<FukaQryMarketPlanInfoGsonBean.MarketlistBean> marketPlans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.g8;
    }

    @Override
    public void initViews() {
        // 初始化List
        adapter = new MarketPlanAdapter(getActivity(), marketPlans);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);
        adapter.setOnItemClickListener(this);
        ((FukaPlanPresenter) presenter).queryMarketPlan(PreferenceStore.getInstance().getString("sp_fuka_temp_value", "key_sp_main_tel"));
        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
                // -1 means no row is chosen, as set by showMarketPlans. Otherwise the stored
                // position indexes marketPlans directly: for example, a tap reported at position 2
                // submits marketPlans.get(2).getMarketid().
                int selectedPosition = adapter.getSelectedPosition();
                if (selectedPosition == -1) {
                    ToastHelper.getInstance().showByKey("Pe0026", "请先选择优惠方案");
                } else {
                    ((FukaPlanPresenter) presenter).checkMarketPlan(PreferenceStore.getInstance().getString("sp_fuka_temp_value", "key_sp_main_tel"), marketPlans.get(selectedPosition).getMarketid());
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Only the selection changes here; nothing is sent until the right side of the bottom bar
        // is clicked. The full refresh redraws both the old and the new row.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMarketPlans(FukaQryMarketPlanInfoGsonBean result) {
        //查询优惠方案
        List<FukaQryMarketPlanInfoGsonBean.MarketlistBean> marketlist = result.getMarketlist();
        marketPlans.clear();
        // Clearing the selection along with the list stops a stale position from pointing past the
        // end, or at a different plan, once a new result arrives.
        adapter.setSelectedPosition(-1);//重置选中状态
        // A null or empty marketlist hides the list and shows tv_null instead. The list has
        // already been cleared, so earlier plans do not remain.
        if (marketlist != null && marketlist.size() > 0) {
            xRecyclerView.setVisibility(View.VISIBLE);
            tv_null.setVisibility(View.GONE);
            marketPlans.addAll(marketlist);
        } else {
            xRecyclerView.setVisibility(View.GONE);
            tv_null.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMarketPlanResult(boolean isSuccess) {
        // Only success navigates. On failure this screen stays as it is and keeps the selection.
        if (isSuccess) {
            FukaSuccessActivity.start(getActivity(), 2);
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The presenter receives this fragment as its View2, which is how it reaches showMarketPlans
     * and onMarketPlanResult.
     */
    public FukaPlanPresenter buildPresenter() {
        return new FukaPlanPresenter((AppActivity) getActivity(), this);
    }
}

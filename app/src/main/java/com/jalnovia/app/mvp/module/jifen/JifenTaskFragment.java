/*
 * Shows the daily-task tab: a liveness count, a linear progress list built from integral configs,
 * and a star grid with an arrow grid beneath it. initViews gives each adapter its backing list and
 * posts the query. The presenter then calls showDailyTask, which refills those same lists and
 * notifies the adapters. Because each adapter holds its list by reference, the lists are cleared
 * and refilled, never replaced.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.os.Handler;
import android.widget.TextView;

import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.PointProgressAdapter;
import com.jalnovia.app.mvp.adapter.PointRewardAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryDailyTaskJsonBean;
import com.jalnovia.app.mvp.presenter.dailytask.DailyTaskContract;
import com.jalnovia.app.mvp.presenter.dailytask.QueryDailyTaskPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日任务
 */
public class JifenTaskFragment extends MvpBaseFragment<QueryDailyTaskPresenter> implements DailyTaskContract.DailyTaskView {
    /**
     * The star row has one cell per task, while the arrows sit between stars, so each row of six
     * has five arrows.
     */
    private final int starSpanCount = 6;
    /**
     * Arrow cells sit between stars, so the arrow grid is one column narrower than the star grid.
     */
    private final int arrowSpanCount = 5;

    @BindView(R.id.af4)
    TextView liveness_acount;
    @BindView(R.id.af9)
    XRecyclerView pro_list;
    @BindView(R.id.af7)
    XRecyclerView star_list;
    @BindView(R.id.af6)
    XRecyclerView arrow_list;

    /**
     * Shared with dailyAdapter, and the same goes for starTasks and arrowTasks with their
     * adapters, so they must be mutated in place.
     */
    private List<DailyIntegralItem> dailyItems = new ArrayList<>();
    private List<PointRewardBean> starTasks = new ArrayList<>();
    private List<PointRewardBean> arrowTasks = new ArrayList<>();
    private PointProgressAdapter dailyAdapter;
    private PointRewardAdapter starAdapter;
    private PointRewardAdapter arrowAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.hf;
    }

    @Override
    public void showDailyTask(QueryDailyTaskJsonBean respBean) {
        // A null response leaves every list and the count unchanged.
        if (respBean != null) {
            // Concatenating with "" passes text. TextView.setText(int) would treat the count as a
            // resource id.
            liveness_acount.setText("" + respBean.getCount());
            starTasks.clear();
            arrowTasks.clear();
            List<QueryDailyTaskJsonBean.ActiveControlListBean> actList = respBean.getActiveControlList();
            // A null or empty list leaves both grids cleared and shown empty.
            if (actList != null && actList.size() > 0) {
                int size = actList.size();
                for (int i = 0; i < size; i++) {
                    QueryDailyTaskJsonBean.ActiveControlListBean bean = actList.get(i);
                    // Star entries are built with type 1 and carry completion state plus both
                    // amounts. Arrow entries use type 2 and carry only completion state.
                    starTasks.add(new PointRewardBean(1, bean.getIsCompleted(), bean.getIntegralamount(), bean.getAmount()));
                    // Skips every sixth task, starting at index 0. For 12 tasks there are 12 stars
                    // and 10 arrows, from indices 1–5 and 7–11.
                    if (i % 6 != 0) {
                        arrowTasks.add(new PointRewardBean(2, bean.getIsCompleted()));
                    }
                }
            }

            // Notified even when the lists are empty, so old cells disappear.
            starAdapter.notifyDataSetChanged();
            arrowAdapter.notifyDataSetChanged();

            // An empty config list skips this block, so dailyItems is not cleared and the previous
            // rows stay.
            if (respBean.getIntegralConfigList().size() > 0) {
                List<QueryDailyTaskJsonBean.IntegralConfigListBean> integralConfigList = respBean.getIntegralConfigList();
                dailyItems.clear();
                for (QueryDailyTaskJsonBean.IntegralConfigListBean item : integralConfigList) {
                    // The amount is turned into text by concatenation. Total record and times are
                    // passed through as they are.
                    dailyItems.add(new DailyIntegralItem(item.getName(), "" + item.getAmount(), item.getTotalrecord(), item.getTimes()));
                }
                dailyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initViews() {
        // Each adapter is handed its list object, which showDailyTask later fills.
        dailyAdapter = new PointProgressAdapter(getActivity(), dailyItems);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), pro_list, dailyAdapter);

        starAdapter = new PointRewardAdapter(getActivity(), starTasks);
        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), star_list, starAdapter, starSpanCount);

        arrowAdapter = new PointRewardAdapter(getActivity(), arrowTasks);
        RecyclerViewHelper.setupGridList((AppActivity) getActivity(), arrow_list, arrowAdapter, arrowSpanCount);

        // All three adapters are attached before the query is posted to run 30 ms later on this
        // thread's looper.
        new Handler().postDelayed(() -> {
            // Runs on the main looper because the Handler was created on the UI thread.
            presenter.queryDailyTask();
        }, 30);

    }

    @Override
    public QueryDailyTaskPresenter createPresenter() {
        // The presenter is given this fragment as the view that receives showDailyTask.
        return new QueryDailyTaskPresenter((AppActivity) getActivity(), this);
    }

}

/*
 * Shows a summary of one secondary remuneration type above a list of its per-mobile payments.
 * initViews reads the RemunerationTypeBean from the host Activity's extras, fills seven summary
 * rows and sets up the XRecyclerView. loadData then adds a header row and asks DetailPresenter for
 * details. The answer arrives in showDetailSum, which appends one display row and one full
 * RemunerationTypeBean per result, keeping rows and typeBeans in step so a tapped position can
 * open RemunerationSamllDetailActivity with the matching bean.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.DualLayoutAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshDetailPaySumForStypeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.RemunerationTypeBean;
import com.jalnovia.app.mvp.presenter.remuneration.DetailContract;
import com.jalnovia.app.mvp.presenter.remuneration.DetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 二级收入详情集合
 */
public class RemunerationSmallDetailListFragment extends MvpBaseFragment implements DetailContract.DetailView {

    /**
     * stypeRow is the stype summary row. amountRow..paystatusRow use the same ids as the month
     * detail rows.
     */
    @BindView(R.id.akv)
    View stypeRow;
    @BindView(R.id.akd)
    View amountRow;
    @BindView(R.id.ake)
    View totalityRow;
    @BindView(R.id.akf)
    View succeedRow;
    @BindView(R.id.akg)
    View failRow;
    @BindView(R.id.akh)
    View succerateRow;
    @BindView(R.id.aki)
    View paystatusRow;
    @BindView(R.id.akw)
    TextView list_title;
    @BindView(R.id.akx)
    XRecyclerView xList;
    private TripleTextHolder stypeItem;
    private TripleTextHolder amountItem;
    private TripleTextHolder totalityItem;
    private TripleTextHolder succeedItem;
    private TripleTextHolder failItem;
    private TripleTextHolder succerateItem;
    private TripleTextHolder paystatusItem;
    /**
     * rows is the list given to DualLayoutAdapter. showDetailSum appends to it and then calls
     * notifyDataSetChanged.
     */
    private DualLayoutAdapter adapter;
    private RemunerationTypeBean typeBean;
    private List<QueryParam> rows = new ArrayList<>();
    /**
     * rows starts with the header, and each result adds one row plus one typeBeans entry, so
     * position p maps to typeBeans.get(p - 1). For example, tapping the first data row at position
     * 1 opens typeBeans.get(0). Taps do nothing while typeBeans is empty.
     */
    HeaderFooterAdapter.OnItemClickListener itemClickListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, Object item, int position) {
            // position 0 is the header row
            if (typeBeans != null && typeBeans.size() != 0 && position != 0)
                RemunerationSamllDetailActivity.launchSmallDetail(getActivity(), typeBeans.get(position - 1));
        }
    };
    /**
     * Declaring typeBeans after the listener is legal, because the anonymous class reads the field
     * only when a click arrives, after construction.
     */
    private List<RemunerationTypeBean> typeBeans = new ArrayList<>();

    private void hideItem(TripleTextHolder item) {
        item.getMiddleText().setVisibility(View.GONE);
        item.container.setBackgroundResource(R.color.gu);
    }

    /**
     * 设置RecyclerView列表及适配器
     */
    private void setupList() {
        // Pull-to-refresh and load-more are disabled, so the list grows only through
        // showDetailSum.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xList.setLayoutManager(layoutManager);
        xList.setPullRefreshEnabled(false);
        xList.setLoadingMoreEnabled(false);
        adapter = new DualLayoutAdapter(getActivity(), rows);
        adapter.setOnItemClickListener(itemClickListener);
        xList.setAdapter(adapter);
    }

    private void loadData() {
        // Adding the header before the request puts it at index 0 of rows, ahead of every result
        // row. Its three labels line up with the mobile, paysum and paystatement values that
        // showDetailSum puts into each data row. The request reads typeBean, so initViews must
        // have set it first.
        rows.add(new QueryParam(5, "手机号", "酬金金额", "酬金说明"));

        ((DetailPresenter) presenter).loadDetailSum(typeBean.getCalcmonth(), typeBean.getOptype(), typeBean.getLtype(), typeBean.getStype());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ip;
    }

    /**
     * typeBeans is cleared first but rows is not, so the header added by loadData stays at index
     * 0. A null list adds nothing and skips the refresh.
     */
    @Override
    public void showDetailSum(List<HshDetailPaySumForStypeGsonBean.TservinfovalueBean> list) {
        typeBeans.clear();
        if (list != null) {
            for (HshDetailPaySumForStypeGsonBean.TservinfovalueBean bean : list) {
                rows.add(new QueryParam(5, bean.getMobile(), bean.getPaysum(), bean.getPaystatement()));

                // Each detail bean merges typeBean's summary fields (month, types, totals, status)
                // with the result's per-record fields. Together they cover all twelve values
                // RemunerationSmallDetailFragment displays.
                RemunerationTypeBean remunerationTypeBean = new RemunerationTypeBean();
                remunerationTypeBean.setCalcmonth(typeBean.getCalcmonth());
                remunerationTypeBean.setLtype(typeBean.getLtype());
                remunerationTypeBean.setOptype(typeBean.getOptype());
                remunerationTypeBean.setStype(typeBean.getStype());
                remunerationTypeBean.setAmount(typeBean.getAmount());
                remunerationTypeBean.setTotality(typeBean.getTotality());
                remunerationTypeBean.setSucceed(typeBean.getSucceed());
                remunerationTypeBean.setFail(typeBean.getFail());
                remunerationTypeBean.setSuccerate(typeBean.getSuccerate());
                remunerationTypeBean.setPaystatus(typeBean.getPaystatus());
                remunerationTypeBean.setProductid(bean.getProductid());
                remunerationTypeBean.setProductname(bean.getProductname());
                remunerationTypeBean.setMobile(bean.getMobile());
                remunerationTypeBean.setImei(bean.getImei());
                remunerationTypeBean.setPeriods(bean.getPeriods());
                remunerationTypeBean.setPaystandard(bean.getPaystandard());
                remunerationTypeBean.setPaysum(bean.getPaysum());
                remunerationTypeBean.setPaystatement(bean.getPaystatement());
                typeBeans.add(remunerationTypeBean);
            }
            // Runs only for a non-null list, and only after all rows are appended, so the adapter
            // sees the header plus every result in one refresh.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        stypeItem = new TripleTextHolder(stypeRow);
        amountItem = new TripleTextHolder(amountRow);
        totalityItem = new TripleTextHolder(totalityRow);
        succeedItem = new TripleTextHolder(succeedRow);
        failItem = new TripleTextHolder(failRow);
        succerateItem = new TripleTextHolder(succerateRow);
        paystatusItem = new TripleTextHolder(paystatusRow);
        // typeBean is kept in a field because loadData and showDetailSum both read it after
        // initViews returns.
        Bundle bundle = getActivity().getIntent().getExtras();
        typeBean = bundle.getParcelable("SmallDetailListBean");

        stypeItem.getLeftText().setText(R.string.jp);
        amountItem.getLeftText().setText(R.string.jq);
        totalityItem.getLeftText().setText(R.string.jr);
        succeedItem.getLeftText().setText(R.string.js);
        failItem.getLeftText().setText(R.string.jt);
        succerateItem.getLeftText().setText(R.string.ju);
        paystatusItem.getLeftText().setText(R.string.jv);

        stypeItem.getRightText().setText(typeBean.getStype());
        amountItem.getRightText().setText(typeBean.getAmount());
        totalityItem.getRightText().setText(typeBean.getTotality());
        succeedItem.getRightText().setText(typeBean.getSucceed());
        failItem.getRightText().setText(typeBean.getFail());
        succerateItem.getRightText().setText(typeBean.getSuccerate());
        paystatusItem.getRightText().setText(typeBean.getPaystatus());


        hideItem(stypeItem);
        hideItem(amountItem);
        hideItem(totalityItem);
        hideItem(succeedItem);
        hideItem(failItem);
        hideItem(succerateItem);
        hideItem(paystatusItem);

        // setupList must run before loadData, so that the adapter exists before showDetailSum
        // calls notifyDataSetChanged on it.
        setupList();
        loadData();
    }

    @Override
    public DetailPresenter createPresenter() {
        // The presenter receives the host cast to AppActivity, so a host of any other type fails
        // here with ClassCastException.
        return new DetailPresenter((AppActivity) getActivity(), this);
    }
}

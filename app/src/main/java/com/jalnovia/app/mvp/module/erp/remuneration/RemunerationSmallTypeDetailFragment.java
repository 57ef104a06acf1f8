/*
 * Shows the small-type breakdown of one remuneration large type. It reads the parent
 * RemunerationTypeBean from the hosting activity's intent, asks StypePresenter for sums by calc
 * month, op type and large type, and lists the results under a header row whose right text is the
 * large type. The presenter answers through showStypeSum, which rebuilds two parallel lists:
 * details feeds the adapter's rows, and typeBeans holds a full bean for each row. A row click
 * reads typeBeans at the clicked position and opens the small-type detail list with that bean, so
 * both lists must keep the same order and length.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.DualLayoutAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshPaySumForStypeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.RemunerationTypeBean;
import com.jalnovia.app.mvp.presenter.remuneration.StypeContract;
import com.jalnovia.app.mvp.presenter.remuneration.StypePresenter;

import java.util.ArrayList;
import java.util.List;

public class RemunerationSmallTypeDetailFragment extends MvpBaseFragment implements StypeContract.StypeView {

    @BindView(R.id.akz)
    XRecyclerView recyclerView;
    @BindView(R.id.aky)
    View type_view;
    private TripleTextHolder typeHolder;
    private DualLayoutAdapter adapter;

    /**
     * The adapter is given this same list instance, so showStypeSum refreshes the rows by changing
     * the list in place rather than replacing it.
     */
    private List<QueryParam> details = new ArrayList<>();

    HeaderFooterAdapter.OnItemClickListener itemClickListener = new HeaderFooterAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, Object item, int position) {
            // The position indexes typeBeans, which showStypeSum fills in the same loop as
            // details, so a clicked row maps to the bean built from the same response item.
            if (typeBeans != null && typeBeans.size() != 0) {
                RemunerationSmallDetailListActivity.launchSmallDetailList(getActivity(), typeBeans.get(position));
            }
        }
    };
    private RemunerationTypeBean typeBean;
    private List<RemunerationTypeBean> typeBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.iq;
    }

    @Override
    public void initViews() {
        typeHolder = new TripleTextHolder(type_view);
        typeHolder.getLeftText().setText(R.string.k6);


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        adapter = new DualLayoutAdapter(getActivity(), details);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(itemClickListener);

        // The hosting activity must pass the parent bean under "TYPE_BEAN". Missing extras make
        // this line throw, and a missing bean makes the presenter call below throw.
        typeBean = getActivity().getIntent().getExtras().getParcelable("TYPE_BEAN");

        ((StypePresenter) presenter).loadStypeSum(typeBean.getCalcmonth(), typeBean.getOptype(), typeBean.getLtype());

        // The header row shows only a label and the large type. Its middle text is hidden and it
        // gets the same background as the detail rows.
        typeHolder.getRightText().setText(typeBean.getLtype());
        typeHolder.getMiddleText().setVisibility(View.GONE);
        typeHolder.itemView.setBackgroundResource(R.color.gu);
    }

    @Override
    public void showStypeSum(List<HshPaySumForStypeGsonBean.TservinfovalueBean> adapterData) {
        // Both lists are cleared together so that a reload never leaves stale entries that would
        // shift click positions.
        details.clear();
        typeBeans.clear();

        if (adapterData != null) {
            for (HshPaySumForStypeGsonBean.TservinfovalueBean bean : adapterData) {
                details.add(new QueryParam(4, bean.getStype(), bean.getAmount()));

                // This local typeBean shadows the field. this.typeBean supplies the month, op type
                // and large type, which every row shares, while the response item supplies the
                // per-small-type figures.
                RemunerationTypeBean typeBean = new RemunerationTypeBean();
                typeBean.setCalcmonth(this.typeBean.getCalcmonth());
                typeBean.setLtype(this.typeBean.getLtype());
                typeBean.setOptype(this.typeBean.getOptype());

                typeBean.setStype(bean.getStype());
                typeBean.setAmount(bean.getAmount());
                typeBean.setTotality(bean.getTotality());
                typeBean.setSucceed(bean.getSucceed());
                typeBean.setFail(bean.getFail());
                typeBean.setSuccerate(bean.getSuccerate());
                typeBean.setPaystatus(bean.getPaystatus());
                typeBeans.add(typeBean);
            }
            // The adapter is notified only when data arrived; with null data the lists are still
            // emptied.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The cast assumes the fragment is hosted by an AppActivity. createPresenter delegates here.
     */
    public StypePresenter newPresenter() {
        return new StypePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

}

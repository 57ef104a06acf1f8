/*
 * Lists the voice work orders that match the query criteria in the host activity's intent, and
 * opens a detail screen for a tapped row. initViews reads the criteria, wires the adapter over
 * resultList and asks the presenter to query. The presenter answers through showWorkInfo, which
 * refills the same list instance the adapter holds. A click copies the row into a GovBean stored
 * in GovCache before GovVoiceDetailActivity starts, so the detail screen gets its data from the
 * cache, not the intent. Two bus events re-run the same query with the saved criteria.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.GovWorkInfoAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseDictGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovWorkInfoListGsonBean;
import com.jalnovia.app.mvp.presenter.opencard.gov.WorkInfoListContract;
import com.jalnovia.app.mvp.presenter.opencard.gov.WorkInfoListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.framework.base.ui.MvpBaseFragment;

public class GovVoiceQueryResultFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnItemClickListener,
        WorkInfoListContract.View2 {

    @BindView(R.id.xs)
    TextView tv_null;
    @BindView(R.id.nc)
    XRecyclerView rec_result;

    /**
     * resultList is handed to the adapter once and only cleared and refilled afterwards; assigning
     * a new list would detach it from the adapter.
     */
    private GovWorkInfoAdapter adapter;
    private String workId, dateStart, dateEnd;
    private List<GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean> resultList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.e6;
    }

    @Override
    public void initViews() {
        // The criteria are kept in fields so the event handlers can repeat exactly the same query.
        workId = getActivity().getIntent().getStringExtra("workId");
        dateStart = getActivity().getIntent().getStringExtra("dateStart");
        dateEnd = getActivity().getIntent().getStringExtra("dateEnd");
        tv_null.setText("没有找到符合条件的预采集工单");
        // The empty-state text stays hidden until showWorkInfo receives a null list.
        tv_null.setVisibility(View.INVISIBLE);
        adapter = new GovWorkInfoAdapter(getActivity(), resultList);
        // The cast requires the host activity to be an AppActivity.
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);
        adapter.setOnItemClickListener(this);
        ((WorkInfoListPresenter) presenter).queryWorkInfo(workId, dateStart, dateEnd);
    }

    @Override
    public WorkInfoListPresenter createPresenter() {
        return new WorkInfoListPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast relies on the adapter passing WorkinfoBean items as the click data.
        GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean bean = (GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean) data;
        GovBean govBean = new GovBean();
        govBean.setWorkId(bean.getWorkid());
        govBean.setWorkName(bean.getWorkname());
        govBean.setCustName(bean.getCustname());
        govBean.setMemo(bean.getCertid());
        govBean.setAddress(bean.getAddress());
        govBean.setOperType(bean.getReccount());
        // The end date arrives as a 14-character yyyyMMddHHmmss string and is stored as a
        // timestamp.
        govBean.setEndDate(DateUtils.parseTimestamp(bean.getEnddate(), "yyyyMMddHHmmss"));
        govBean.setPhotoType(bean.getPhototype());
        govBean.setRecCount(bean.getMemo());
        // Only the dictionary id is set from the certificate type; the bean's other fields stay
        // unset.
        govBean.setMciSaDictBean(new BaseDictGsonBean.MciSaDictBean().setDictId(bean.getCerttype()));
        IdCard iDCard = new IdCard();
        iDCard.idName = bean.getDelegatename();
        iDCard.idCardNo = bean.getDelegateid();
        iDCard.idAddress = bean.getDelegateaddr();
        govBean.setDelegate(iDCard);
        govBean.setState(bean.getState());
        govBean.setCustFaceId(bean.getCustfaceid());
        govBean.setInfoUrl(bean.getInfourl());
        govBean.setRemark(bean.getUrlqrcode());
        govBean.setVerifyCode(bean.getVerifycode());

        // The cache must be written before the detail screen starts, since nothing is passed in
        // the intent.
        GovCache.getInstance().saveGovBean(govBean);
        GovVoiceDetailActivity.start(getActivity());
    }

    @Override
    public void showWorkInfo(List<GovWorkInfoListGsonBean.WorkinfolistBean.WorkinfoBean> workInfos) {
        // Clearing first means a null response shows an empty list with the empty-state text,
        // while an empty non-null list clears the rows but keeps the text hidden.
        resultList.clear();
        if (workInfos == null) {
            tv_null.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            tv_null.setVisibility(View.INVISIBLE);
            resultList.addAll(workInfos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread, so the repeated query and its view updates start on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GovTypes.GovStub event) {
        ((WorkInfoListPresenter) presenter).queryWorkInfo(workId, dateStart, dateEnd);
    }

    /**
     * A GovFlag event triggers the same refresh as GovStub, with the stored criteria.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GovTypes.GovFlag event) {
        ((WorkInfoListPresenter) presenter).queryWorkInfo(workId, dateStart, dateEnd);
    }
}

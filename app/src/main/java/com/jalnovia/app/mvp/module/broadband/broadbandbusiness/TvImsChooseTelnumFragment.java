/*
 * Lets the user pick an IMS phone number and an IMS package during broadband opening. initViews
 * reads the AddTvImsBean argument, copies the host's broadband mobile and address into it, builds
 * the number tags and package list, then asks the presenter to load choices, which come back
 * through showNumbers. Tapping a tag or checking a package records the choice in tvImsBean, and
 * the next button is enabled only while both are chosen. submitTelNum asks the presenter to pick
 * the number. A true showPickResult copies the choice into the host's business bean and moves to
 * step 3, while onDestroyView calls unpickNumber for any chosen number.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageItem;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class TvImsChooseTelnumFragment extends MvpBaseFragment implements BroadbandOpenAdapter.OnCheckChangeListener,
        ImsNumberContract.ContractView {

    @BindView(R.id.afi)
    View mKdAccount;
    @BindView(R.id.afj)
    View mKdAddress;
    @BindView(R.id.afk)
    View mTvName;
    @BindView(R.id.afl)
    View mTvPrice;
    @BindView(R.id.afm)
    TagFlowLayout mTelNumTag;
    @BindView(R.id.afd)
    TextView mNextBtn;
    @BindView(R.id.afn)
    XRecyclerView package_list;

    /**
     * Number tags; each QueryParam's enabled flag marks the selected number, not whether it can be
     * tapped.
     */
    private List<QueryParam> telNumList = new ArrayList<>();
    private List<PackageItem> solutionList = new ArrayList<>();
    private BroadbandOpenAdapter packageAdapter;
    private TripleTextHolder accountRow;
    private TripleTextHolder addressRow;
    private TripleTextHolder packageNameRow;
    private TripleTextHolder priceRow;
    /**
     * Request and selection state from the BEAN argument, filled as the user picks and read by
     * submitTelNum and onDestroyView.
     */
    private AddTvImsBean tvImsBean;
    /**
     * Host's order bean; the picked number and solution id are written into it only after a
     * successful pick.
     */
    private KdBusinessBean kdBusiness;
    private TagAdapter<QueryParam> telNumAdapter;
    private int defaultIndex = 1;

    /**
     * Common look for the four summary rows: right text capped at 14 ems, dark grey text, white
     * background.
     */
    private void styleRow(TripleTextHolder row) {
        row.getRightText().setMaxEms(14);
        row.getRightText().setTextColor(Color.parseColor("#333333"));
        row.rootView.setBackgroundColor(Color.WHITE);
    }

    private void initPackageList() {
        packageAdapter = new BroadbandOpenAdapter(getActivity(), solutionList);
        packageAdapter.setCheckListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), package_list, packageAdapter);
   }

    private void initTelNumAdapter() {
        telNumAdapter = new TagAdapter<QueryParam>(telNumList) {
            @Override
            public View getView(FlowLayout parent, int position, QueryParam bean) {
                // Inflated without a parent, so size and margins are set here: 136 by 34 dp with 5
                // dp on each side.
                TextView view = (TextView) getActivity().getLayoutInflater().inflate(R.layout.oa, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(136), ScreenUtils.dpToPx(34));
                lp.setMargins(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5));
                view.setLayoutParams(lp);
                view.setText(bean.getName());
                // Selected and unselected tags use different backgrounds and text colours.
                if (bean.isEnabled()) {
                    view.setBackgroundResource(R.drawable.av);
                    view.setTextColor(getResources().getColor(R.color.b3));
                } else {
                    view.setBackgroundResource(R.drawable.bw);
                    view.setTextColor(getResources().getColor(R.color.bh));
                }
                view.setOnClickListener(v -> { EventTrace.onClickEvent(v); onTagClick(bean, v); });
                return view;
            }

            final void onTagClick(QueryParam bean, View view) {
                // Tapping the already selected tag does nothing, so a number can't be deselected.
                // Otherwise every tag is cleared before this one is marked, which keeps at most
                // one selected.
                if (!bean.isEnabled()) {
                    for (QueryParam item : telNumList) {
                        item.setEnabled(false);
                    }
                    bean.setEnabled(true);
                    notifyDataChanged();
                    // The chosen number is recorded at once, even before any package is picked.
                    tvImsBean.setImsTelNum(bean.getName());
                    // Next is enabled only if a package is also selected (position not -1);
                    // onCheckChanged applies the same rule from the package side.
                    if(packageAdapter.getSelectedPosition()!=-1)
                        mNextBtn.setEnabled(true);
                    else
                        mNextBtn.setEnabled(false);
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hh;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createImsNumberPresenter();
    }

    public  ImsNumberPresenter createImsNumberPresenter() {
        return new ImsNumberPresenter((AppActivity)getActivity(), this);
    }

    @Override
    public void showNumbers(List<String> numbers, List<TvImsChooseNumGsonBean.ImsSolutionListBean> solutions) {
        // Both lists are cleared first, so a repeated call replaces rather than appends. A null
        // number list leaves the tags empty.
        telNumList.clear();
        solutionList.clear();
        if (numbers != null)
            for (String number : numbers) {
                telNumList.add(new QueryParam().setName(number).setEnabled(false));
            }
        telNumAdapter.notifyDataChanged();
        PackageItem packageItem;
        // Each solution becomes one package row with fixed icons; its id, price, description and
        // name are what onCheckChanged later copies out.
        for(TvImsChooseNumGsonBean.ImsSolutionListBean bean:solutions){
            packageItem = new PackageItem();
            packageItem.setSolutionId(bean.getImsSolutionId());
            packageItem.setName(bean.getImsSolutionName());
            packageItem.setSubName(bean.getImsSubName());
            packageItem.setPrice(bean.getPrice());
            packageItem.setDescription(bean.getImsSolutionDes());
            packageItem.setIconRes(R.drawable.r6);
            packageItem.setIndex(R.drawable.r5);
            solutionList.add(packageItem);
        }
        packageAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the broadband mobile set in initViews and the chosen number to the presenter; the
     * answer arrives through showPickResult.
     */
    final void submitTelNum(View v) {
        ((ImsNumberPresenter)presenter).pickNumber(tvImsBean.getServNumber(), tvImsBean.getImsTelNum());
    }

    @Override
    public void showPickResult(boolean result) {
        if (result) {
            kdBusiness.getBusinessBean().setImsTelNum(tvImsBean.getImsTelNum());
            kdBusiness.getBusinessBean().setImsSolutionId(tvImsBean.getImsSolutionId());
            BroadBandOpenActivity activity = (BroadBandOpenActivity) getActivity();
            // The bean is handed back to the host before navigating, so the host holds the updated
            // bean when step 3 opens.
            activity.setBusinessBean(kdBusiness);
            activity.navigateToStep(3);
        }
    }

    @Override
    public void onCheckChanged(boolean checked, int position) {
        if(checked) {
            // Details are copied only on check; an uncheck leaves the last package's values in
            // tvImsBean and just disables next.
            tvImsBean.setImsSolutionId(solutionList.get(position).getSolutionId());
            tvImsBean.setImsPrice(solutionList.get(position).getPrice());
            tvImsBean.setImsDes(solutionList.get(position).getDescription());
            tvImsBean.setImsName(solutionList.get(position).getName());
        }
        // For example, unchecked gives disabled, checked with no number picked yet also gives
        // disabled, and checked with a number gives enabled.
        if(!checked||TextUtils.isEmpty(tvImsBean.getImsTelNum())){
            mNextBtn.setEnabled(false);
        }else{
            mNextBtn.setEnabled(true);
        }
    }

    @Override
    public void initViews() {
        // Requires a BEAN parcelable argument; the host's business bean supplies the mobile and
        // address shown in the account and address rows.
        tvImsBean = getArguments().getParcelable("BEAN");
        kdBusiness = ((BroadBandOpenActivity) getActivity()).getBusinessBean();
        tvImsBean.setServNumber(kdBusiness.getBusinessBean().getMobile());
        tvImsBean.setInstAddr(kdBusiness.getBusinessBean().getAddress());
        accountRow = new TripleTextHolder(mKdAccount);
        addressRow = new TripleTextHolder(mKdAddress);
        packageNameRow = new TripleTextHolder(mTvName);
        priceRow = new TripleTextHolder(mTvPrice);
        accountRow.getLeftText().setText("宽带账号");
        addressRow.getLeftText().setText("宽带地址");
        packageNameRow.getLeftText().setText("选中套餐");
        priceRow.getLeftText().setText("费用");
        styleRow(accountRow);
        styleRow(addressRow);
        styleRow(packageNameRow);
        styleRow(priceRow);
        accountRow.getRightText().setText(tvImsBean.getServNumber());
        addressRow.getRightText().setText(tvImsBean.getInstAddr());
        // Only a null TV package name hides the package and price rows; an empty name still shows
        // them.
        if(tvImsBean.getTvPkgName()==null){
            packageNameRow.rootView.setVisibility(View.GONE);
            priceRow.rootView.setVisibility(View.GONE);
        }
        else {
            packageNameRow.getRightText().setText(tvImsBean.getTvPkgName());
            priceRow.getRightText().setText(tvImsBean.getPerFee());
        }
        // Both adapters must exist before loadNumbers, since showNumbers notifies them.
        initTelNumAdapter();
        initPackageList();
        mTelNumTag.setAdapter(telNumAdapter);
        WebH5Fragment.showInFragmentWithMode(this, ApiUrls.agreement07, R.id.afo,
                WebH5Fragment.MODE_BLOCK_TOUCH);
        // Next stays disabled until both a number and a package are chosen.
        mNextBtn.setEnabled(false);
        mNextBtn.setOnClickListener(new ChooseTelnumClickListener(this));
        // Set just before the load, so the presenter receives the bean with this flag.
        tvImsBean.setIsBusiness("1");
        ((ImsNumberPresenter) presenter).loadNumbers(tvImsBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a non-empty chosen number is passed to unpickNumber, after super.onDestroyView has
        // run.
        if (!TextUtils.isEmpty(tvImsBean.getImsTelNum())) {
            ((ImsNumberPresenter) presenter).unpickNumber(tvImsBean.getServNumber(), tvImsBean.getImsTelNum());
        }
    }

}

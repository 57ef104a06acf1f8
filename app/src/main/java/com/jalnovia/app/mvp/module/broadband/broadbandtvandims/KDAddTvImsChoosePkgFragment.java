/*
 * Lets the user pick a TV add-on tag, an IMS tag and a package, then moves on to number selection
 * or order pricing. On start it reads AddTvImsBean from the launch extras and asks
 * ImsSolutionPresenter for solutions. showSolution then fills both tag lists and solutionMap,
 * which maps each TV tag name to its packages. Choosing a TV tag loads that tag's packages through
 * updateSolutions. Choosing an IMS tag stores its code in the bean, and both IMS tags and package
 * checks recompute the next button. Next copies the chosen package into the bean, then starts
 * KDAddTvImsChooseTelnumActivity or has ImsOrderPresenter check the order; that check answers in
 * showOrderFees, which opens the order detail.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsMrkSolutionGsonBean;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageItem;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsOrderContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsOrderPresenter;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsSolutionContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsSolutionPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择套餐fragment
 */

public class KDAddTvImsChoosePkgFragment extends MvpBaseFragment
        implements BroadbandOpenAdapter.OnCheckChangeListener,
        ImsOrderContract.ImsOrderView, ImsSolutionContract.ImsSolutionView {

    /**
     * Each container is an included layout holding a label and a flow layout that use the same
     * child ids in both containers.
     */
    @BindView(R.id.afa)
    View mkdTvTag;
    @BindView(R.id.afb)
    View mkdImsTag;
    //宽带套餐列表
    @BindView(R.id.afc)
    XRecyclerView mTvPkgRec;
    @BindView(R.id.afe)
    TextView mBtn;

    private BroadbandOpenAdapter pkgAdapter;
    /**
     * Backing list of pkgAdapter. updateSolutions clears and refills it in place, and onNextClick
     * indexes it with the adapter's selected position.
     */
    private List<PackageItem> solutions = new ArrayList<>();
    /**
     * In both tag lists the enabled flag marks the selected tag. showSolution creates all tags
     * unselected, and a click on an unselected tag leaves exactly one selected.
     */
    private List<QueryParam> tvTags = new ArrayList<>();
    private List<QueryParam> imsTags = new ArrayList<>();
    /**
     * Keyed by the TV tag's display name as set in showSolution, which is what the TV
     * onTagSelected looks up.
     */
    private Map<String, List<TvImsMrkSolutionGsonBean.KdStockSolutionListBean.SolutionListBean>> solutionMap = new HashMap<>();
    private TagAdapter<QueryParam> tvTagAdapter;
    private TagAdapter<QueryParam> imsTagAdapter;
    private TextView tvTagView;
    private TextView imsTagView;
    private TagFlowLayout tvTagFlowLayout;
    private TagFlowLayout imsTagFlowLayout;
    /**
     * Kept apart from the base presenter and used only for the order check in onNextClick.
     */
    private ImsOrderPresenter imsOrderPresenter;
    /**
     * Order data that tags, package choice and fee results write into before it is passed to the
     * next screen.
     */
    private AddTvImsBean addTvImsBean ;

    @Override
    public int getLayoutId() {
        return R.layout.hg;
    }

    @Override
    public void initViews() {
        // Needs the ADDTVIMSBEAN extra written by KDAddTvImsChoosePkgActivity.start; if the intent
        // carries no extras, getExtras returns null and this line throws.
        addTvImsBean = getActivity().getIntent().getExtras().getParcelable("ADDTVIMSBEAN");
        // Must run before the setAdapter calls below, which would otherwise receive null adapters.
        initTagAdapters();
        // Both containers reuse ids b22 and b23, so each lookup is scoped to its own container
        // view.
        tvTagView = (TextView) mkdTvTag.findViewById(R.id.b22);
        tvTagView.setText("宽带电视");
        tvTagFlowLayout = (TagFlowLayout) mkdTvTag.findViewById(R.id.b23);
        tvTagFlowLayout.setAdapter(tvTagAdapter);
        imsTagView = (TextView) mkdImsTag.findViewById(R.id.b22);
        imsTagView.setText("IMS固话");
        imsTagFlowLayout = (TagFlowLayout) mkdImsTag.findViewById(R.id.b23);
        imsTagFlowLayout.setAdapter(imsTagAdapter);


        // The adapter shares the solutions list, so updateSolutions changes what it shows without
        // creating a new adapter.
        pkgAdapter = new BroadbandOpenAdapter(getActivity(), solutions);
        pkgAdapter.setCheckListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), mTvPkgRec, pkgAdapter);
        //后台接口
        ((ImsSolutionPresenter) presenter).loadSolution(addTvImsBean);

        //等待选择，下一步按钮不可用
        mBtn.setEnabled(false);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                onNextClick(v);
            }
        });
        // Only onNextClick uses this presenter, and its answer comes back through showOrderFees.
        imsOrderPresenter = new ImsOrderPresenter((AppActivity) getActivity(), this);


    }

    @Override
    public ActivityPresenter createPresenter() {
        // initViews casts presenter to ImsSolutionPresenter, the type built here, to load the
        // solutions.
        return newPresenter();
    }

    public ImsSolutionPresenter newPresenter() {
        return new ImsSolutionPresenter((AppActivity) getActivity(), this);
    }

    /**
     * 初始化TagAdapter,除此之外设置点击事件
     */
    private void initTagAdapters() {
        //电视adapter
        tvTagAdapter = new TagAdapter<QueryParam>(tvTags) {
            @Override
            public View getView(FlowLayout parent, int position, QueryParam queryParam) {
                // notifyDataChanged rebuilds every tag view, so each view takes its look from the
                // enabled flag alone.
                return createTagView(parent, position, queryParam);
            }

            View createTagView(FlowLayout parent, int position, final QueryParam queryParam) {
                TextView view = (TextView) getLayoutInflater().inflate(R.layout.oa, null);
                // Each tag is fixed at 100 by 34 dp, with a 5 dp margin on every side.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(100), ScreenUtils.dpToPx(34));
                layoutParams.setMargins(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5));
                view.setLayoutParams(layoutParams);
                view.setText(queryParam.getName());
                // Selected tags use drawable av with colour b3; unselected ones use bw with bh.
                if (queryParam.isEnabled()) {
                    view.setBackgroundResource(R.drawable.av);
                    view.setTextColor(getResources().getColor(R.color.b3));
                } else {
                    view.setBackgroundResource(R.drawable.bw);
                    view.setTextColor(getResources().getColor(R.color.bh));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        onTagSelected(queryParam, v);
                    }
                });
                return view;
            }


            // Tapping the tag that is already selected does nothing; any other tag becomes the
            // only selected TV tag.
            void onTagSelected(QueryParam queryParam, View view) {
                if (!queryParam.isEnabled()) {
                    for (QueryParam qp : tvTags) {
                        qp.setEnabled(false);
                    }
                    queryParam.setEnabled(true);
                    notifyDataChanged();
                    // Choosing any tag clears the package selection. The map entry of "不加装" is an
                    // empty list, so the package list empties too.
                    pkgAdapter.setSelectedPosition(-1);
                    // For example, selecting "报装两部" lists the solutions that came with include
                    // type "12".
                    updateSolutions(solutionMap.get(queryParam.getName()));
                }
            }
        };
        //ims
        imsTagAdapter = new TagAdapter<QueryParam>(imsTags) {
            @Override
            public View getView(FlowLayout parent, int position, QueryParam queryParam) {
                return createTagView(parent, position, queryParam);
            }

            View createTagView(FlowLayout parent, int position, final QueryParam queryParam) {
                TextView view = (TextView) getLayoutInflater().inflate(R.layout.oa, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(100), ScreenUtils.dpToPx(34));
                layoutParams.setMargins(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5));
                view.setLayoutParams(layoutParams);
                view.setText(queryParam.getName());
                if (queryParam.isEnabled()) {
                    view.setBackgroundResource(R.drawable.av);
                    view.setTextColor(getResources().getColor(R.color.b3));
                } else {
                    view.setBackgroundResource(R.drawable.bw);
                    view.setTextColor(getResources().getColor(R.color.bh));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        onTagSelected(queryParam, v);
                    }
                });
                return view;
            }

            // Same selection rule as the TV handler, but it writes the tag code into the bean and
            // recomputes the next button instead of touching the package list.
            void onTagSelected(QueryParam queryParam, View view) {
                if (!queryParam.isEnabled()) {
                    for (QueryParam qp : imsTags) {
                        qp.setEnabled(false);
                    }
                    queryParam.setEnabled(true);
                    notifyDataChanged();
                    // Code "1" comes only from the "加装" tag and "0" from "不加装", as built in
                    // showSolution.
                    addTvImsBean.setIsIms(queryParam.getCode());
                    // For example, "加装" enables next even with no package, and onNextClick then
                    // starts number selection; "不加装" enables next only when pkgAdapter has a
                    // selected position of 0 or more.
                    if (addTvImsBean.getIsIms().equals("1")){
                        mBtn.setEnabled(true);
                    } else {
                        if (pkgAdapter.getSelectedPosition()>=0){
                            mBtn.setEnabled(true);
                        } else {
                            mBtn.setEnabled(false);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void showSolution(TvImsMrkSolutionGsonBean gsonBean) {
        // Clearing all three collections first lets a repeated response replace the earlier tags
        // rather than add to them.
        solutionMap.clear();
        imsTags.clear();
        tvTags.clear();
        //是否可以选ims：0不支持ims的选择；1可支持ims
        if ("0".equals(gsonBean.getImsType())) {
            // IMS type "0" offers only "不加装", "1" offers "加装" and "不加装", and any other value
            // leaves the IMS row empty, so only a package check can then enable next.
            imsTags.add(new QueryParam().setName("不加装").setCode("0").setEnabled(false));
        } else if ("1".equals(gsonBean.getImsType())) {
            imsTags.add(new QueryParam().setName("加装").setCode("1").setEnabled(false));
            imsTags.add(new QueryParam().setName("不加装").setCode("0").setEnabled(false));
        }
        // TV tags appear only when the stock solution list is non-empty, and "不加装", with no
        // packages, always comes first.
        if (gsonBean.getKdStockSolutionList() != null && gsonBean.getKdStockSolutionList().size() > 0) {
            tvTags.add(new QueryParam().setName("不加装").setCode("").setEnabled(false));
            solutionMap.put("不加装",new ArrayList<TvImsMrkSolutionGsonBean.KdStockSolutionListBean.SolutionListBean>());
            for (TvImsMrkSolutionGsonBean.KdStockSolutionListBean bean : gsonBean.getKdStockSolutionList()) {
                // Type "11" becomes "报装一部", "12" becomes "报装两部" and "10" becomes "加装第二部", while
                // other types add no tag. A repeated type adds a second tag, and its list replaces
                // the earlier one in solutionMap.
                if ("11".equals(bean.getIncludeTVType())) {
                    tvTags.add(new QueryParam().setName("报装一部").setCode(bean.getIncludeTVType()).setEnabled(false));
                    solutionMap.put("报装一部", bean.getSolutionList());
                } else if ("12".equals(bean.getIncludeTVType())) {
                    tvTags.add(new QueryParam().setName("报装两部").setCode(bean.getIncludeTVType()).setEnabled(false));
                    solutionMap.put("报装两部", bean.getSolutionList());
                } else if ("10".equals(bean.getIncludeTVType())) {
                    tvTags.add(new QueryParam().setName("加装第二部").setCode(bean.getIncludeTVType()).setEnabled(false));
                    solutionMap.put("加装第二部", bean.getSolutionList());
                }
            }
        }
        // Only the two flow layouts are redrawn; the package list keeps whatever updateSolutions
        // last put in it.
        tvTagAdapter.notifyDataChanged();
        imsTagAdapter.notifyDataChanged();
    }

    /**
     * Turns each solution into a PackageItem, using the contract text as summary and solutionDes
     * as description. A null list leaves the package list empty.
     */
    public void updateSolutions(List<TvImsMrkSolutionGsonBean.KdStockSolutionListBean.SolutionListBean> solutionList) {
        solutions.clear();
        if (solutionList != null) {
            for (TvImsMrkSolutionGsonBean.KdStockSolutionListBean.SolutionListBean bean : solutionList) {
                PackageItem packageItem = new PackageItem();
                packageItem.setSolutionId(bean.getSolutionId());
                packageItem.setName(bean.getSolutionName());
                packageItem.setSubName(bean.getSubName());
                packageItem.setPrice(bean.getPrice());
                packageItem.setSummary(bean.getContract());
                packageItem.setDescription(bean.getSolutionDes());
                // Every item gets the same icon and index drawables.
                packageItem.setIconRes(R.drawable.r6);
                packageItem.setIndex(R.drawable.r5);
                solutions.add(packageItem);
            }
        }
        pkgAdapter.notifyDataSetChanged();
    }

    /**
     * 选中套餐后下一步跳转
     *
     * @param v 下一步按钮
     */
    void onNextClick(View v) {
        //用户勾选了套餐
        if (pkgAdapter.getSelectedPosition() >= 0) {
            // Copies the selected item's fields into the bean; with nothing selected the bean
            // keeps its earlier values.
            PackageItem packageItem = solutions.get(pkgAdapter.getSelectedPosition());
            addTvImsBean.setSolutionId(packageItem.getSolutionId());
            addTvImsBean.setTvPkgName(packageItem.getName());
            addTvImsBean.setContactTime(packageItem.getSummary());
            addTvImsBean.setPerFee(packageItem.getDetailUrl());
            addTvImsBean.setDes(packageItem.getDescription());
            addTvImsBean.setPrice(packageItem.getPrice());
        }
        //跳号选择
        if ("1".equals(addTvImsBean.getIsIms())) {
            // IMS code "1" leads to number selection with the bean. Any other code, null included,
            // sends the bean to ImsOrderPresenter for the order check.
            KDAddTvImsChooseTelnumActivity.start(getActivity(), addTvImsBean);
            //否则
        } else {
            imsOrderPresenter.checkOrder(addTvImsBean);
        }
    }

    @Override
    public void onCheckChanged(boolean isChecked, int position) {
        // Next is disabled only when a package is unchecked and the IMS code is not "1". For
        // example, unchecking while "加装" is chosen keeps it enabled.
        if ((!isChecked)&& (!"1".equals(addTvImsBean.getIsIms()))) {
            mBtn.setEnabled(false);
        } else {
            mBtn.setEnabled(true);
        }
        if (!isChecked) {
            String isIms = addTvImsBean.getIsIms();
            // On uncheck the bean is read again from the launch extras, and only the current IMS
            // code is carried over to it.
            addTvImsBean = getActivity().getIntent().getExtras().getParcelable("ADDTVIMSBEAN");
            addTvImsBean.setIsIms(isIms);
        }
    }

    @Override
    public void showOrderFees(String orderId, String fee, String origFee) {
        // Stored so the detail screen gets the order id along with the bean.
        addTvImsBean.setOrderId(orderId);
        // A null or empty fee counts as 0, and text that is not an integer throws
        // NumberFormatException. Example: fee "30" and origFee "20" give "50", which the detail shows as "￥50.0".
        int feeint =  0;
        int origFeeint = 0;
        if (!TextUtils.isEmpty(fee)) {
            feeint = Integer.parseInt(fee);
        }
        if (!TextUtils.isEmpty(origFee)) {
            origFeeint = Integer.parseInt(origFee);
        }
        addTvImsBean.setAllPrice(String.valueOf(feeint+origFeeint));
        // The detail screen receives this bean, now holding the order id, the package fields and
        // the summed price.
        KDAddTvImsOrderDetailActivity.start(getActivity(), addTvImsBean);
    }
    @Override
    public void showSubmitResult(boolean isSuccess) {

    }
}

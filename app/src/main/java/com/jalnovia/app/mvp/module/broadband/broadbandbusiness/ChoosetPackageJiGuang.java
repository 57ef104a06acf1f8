/*
 * Lets the user pick a broadband package through linked choices: a speed tag, a TV-box tag and,
 * when type is 1, an IMS landline tag, followed by the matching package rows. The presenter's
 * query result arrives in showSolutions, which rebuilds the speed tags. Choosing a speed rebuilds
 * the TV tags, and choosing a TV option rebuilds the package rows; each step clears any chosen
 * package. All rows share one list and one adapter: tag rows first, then package rows, then a
 * single summary row for the checked package. The next button copies the chosen package into the
 * shared business bean and asks for other fees, and showOtherFees then moves the host activity to
 * step 7 or step 3 depending on the IMS choice.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter2;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageItem;
import com.jalnovia.app.mvp.presenter.broadband.MarketingSolutionContract;
import com.jalnovia.app.mvp.presenter.broadband.MarketingSolutionPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the adapter's switch and item-checked listener; the host
 * activity must be BroadBandOpenActivity, since initViews casts to it.
 */
public class ChoosetPackageJiGuang extends MvpBaseFragment implements MarketingSolutionContract.MarketingSolutionView, BroadbandOpenAdapter2.OnSwitchListener, BroadbandOpenAdapter2.OnItemCheckedListener {

    @BindView(R.id.a0o)
    XRecyclerView list;
    @BindView(R.id.a0p)
    Button button_next;
    private BroadbandOpenAdapter2 solutionAdapter;
    /**
     * Rows shown by solutionAdapter, in order: the speed, TV and (type 1) IMS tag rows, then
     * package rows, then the summary row. onItemChecked relies on this order.
     */
    private List<PackageItem> solutionItems = new ArrayList<>();
    /**
     * Package rows currently in solutionItems, kept so clearSelection can remove them as a group.
     */
    private List<PackageItem> addedItems = new ArrayList<>();
    private TagAdapter<QueryParam> speedAdapter;//速率Tag适配器
    private TagAdapter<QueryParam> tvAdapter;//宽带电视Tag适配器
    private TagAdapter<QueryParam> imsAdapter;//IMS固话标签
    private List<QueryParam> speedTags = new ArrayList<>();
    private List<QueryParam> speedTagItems = new ArrayList<>();
    private List<QueryParam> tvTagItems = new ArrayList<>();
    private List<QueryParam> imsTagItems = new ArrayList<>();
    /**
     * Response data keyed by a fixed label. refreshSolutions fills only the key 普通手机宽带, from
     * responses whose isunlimcust is "0", so the last such response wins.
     */
    private Map<String, List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX>> mobileSolutionsByName = new HashMap<>();
    /**
     * Maps a speed tag name, such as "100M", to the package groups for that speed.
     */
    private Map<String, List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean>> speedSolutions = new HashMap<>();
    /**
     * Maps a TV tag name, as set in buildTvTags, to its package list.
     */
    private Map<String, List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean>> tvSolutions = new HashMap<>();
    /**
     * Package the user checked; null means nothing is chosen, which the next button rejects with a
     * toast.
     */
    private QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean selectedSolution = null;
    /**
     * Packages behind the current package rows, in the same order, so a row position can index
     * into it.
     */
    private List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean> solutionList = new ArrayList<>();
    private QueryMarketingSolutionsGsonBean2 marketingSolutions;

    private BroadBandOpenActivity openActivity;
    private KdBusinessBean kdBusiness;
    /**
     * One summary row object reused for every check, so at most one summary row is in the list.
     */
    private PackageItem selectedItem = new PackageItem();
    /**
     * Optional listener for the switch state; when it is null, both onSwitch and clearSelection
     * skip it.
     */
    private SwitchCallback callback = null;
    /**
     * Fixed at 1 here. Type 1 adds the IMS tag row, builds IMS tags and makes onItemChecked
     * subtract 3 rather than 2.
     */
    private int type = 1;
    public void setSelectedSolution(QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean selectedSolution) {
        this.selectedSolution = selectedSolution;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.em;
    }

    @Override
    public void initViews() {
        // The business bean is taken from the host activity here and written back to it before
        // navigation.
        openActivity = (BroadBandOpenActivity) getActivity();
        kdBusiness = openActivity.getBusinessBean();
        marketingSolutions = new QueryMarketingSolutionsGsonBean2();
        solutionAdapter = new BroadbandOpenAdapter2(getActivity(), solutionItems);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), list, solutionAdapter);
        solutionAdapter.setOnSwitchListener(this);
        solutionAdapter.setOnItemCheckedListener(this);

        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // Navigation does not happen on this click. The chosen package is copied into the
                // business bean, and the answer to the fee query arrives in showOtherFees.
                if(getSelectedSolution() == null){
                    ToastHelper.getInstance().showLong("请先选择您的套餐！");
                }else {
                    kdBusiness.getBusinessBean().setSolutionId(getSelectedSolution().getSolutionId());
                    kdBusiness.getBusinessBean().setSolutionName(getSelectedSolution().getSolutionName());
                    kdBusiness.getBusinessBean().setPrice(getSelectedSolution().getPrice());
                    kdBusiness.getBusinessBean().setContract(getSelectedSolution().getContract());

                    kdBusiness.getBusinessBean().setBroadSpeed(getSelectedSolution().getBroadSpeed());
                    kdBusiness.getBusinessBean().setSubName(getSelectedSolution().getSubName());
                    kdBusiness.getBusinessBean().setIsIncludeTVBox(getSelectedSolution().getIsIncludeTVBox());
                    kdBusiness.getBusinessBean().setRentFeeDescribe(getSelectedSolution().getRentFeeDescribe());
                    //queryOtherFees
                    ((MarketingSolutionPresenter) presenter).queryOtherFees(kdBusiness);
                }
            }
        });
        // Tag rows must be in solutionItems before the query result adds package rows, so that the
        // position offsets in onItemChecked hold.
        setupAdapters();
        ((MarketingSolutionPresenter) presenter).queryMarketingSolutions(kdBusiness);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public MarketingSolutionPresenter newPresenter() {
        return new MarketingSolutionPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Example: groups with speeds "100", "200", "100" give the tags 100M and 200M, and 100M maps
     * to the third group's data because put overwrites. A group with an empty speed adds the
     * single tag 速率不可筛选 and stops the scan, so later groups are ignored. A null list leaves both
     * the speed tags and the TV tags empty.
     */
    private void buildSpeedTags(List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX> list) {
        // Clearing the selection and the lower levels first keeps TV tags and package rows from
        // belonging to an earlier speed.
        clearSelection();
        solutionList.clear();
        speedTagItems.clear();
        speedSolutions.clear();
        tvTagItems.clear();
        tvSolutions.clear();
        if (list != null) {
            List<String> seenSpeeds = new ArrayList<>();
            for (QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX speedGroup : list) {
                //解析速率标签
                if (!speedGroup.getBroadSpeed().equals("")) {
                    if (!seenSpeeds.contains(speedGroup.getBroadSpeed())) {
                        seenSpeeds.add(speedGroup.getBroadSpeed());
                        speedTagItems.add(new QueryParam(speedGroup.getBroadSpeed() + "M", false));
                    }
                    speedSolutions.put(speedGroup.getBroadSpeed() + "M", speedGroup.getData());

                } else {
                    if (!seenSpeeds.contains("速率不可筛选")) {
                        seenSpeeds.add("速率不可筛选");
                        speedTagItems.add(new QueryParam("速率不可筛选", false));
                    }
                    speedSolutions.put("速率不可筛选", speedGroup.getData());
                    break;
                }
            }
            // When at least one tag was built, the first speed tag is preselected and fills the
            // TV tags.
            if (!speedTagItems.isEmpty()) {
                speedTagItems.get(0).setEnabled(true);
                buildTvTags(speedSolutions.get(speedTagItems.get(0).getName()));
            }
        }
        if (speedAdapter != null) {
            speedAdapter.notifyDataChanged();
        }
        if (tvAdapter != null) {
            tvAdapter.notifyDataChanged();
        }
    }

    /**
     * Builds TV tags from one speed's groups and preselects one of them, which fills the package
     * rows. The order of preference is one TV, then two, then none. For example, values "0" and
     * "2" give the tags 不加装 and 两部电视 in arrival order, and 两部电视 is preselected. A null list, or
     * one with no "0", "1" or "2", builds no package rows.
     */
    private void buildTvTags(List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean> list) {
        clearSelection();
        solutionList.clear();
        tvTagItems.clear();
        tvSolutions.clear();
        if (list != null) {
            // Each value has one object, reused across groups, so a repeated value finds the same
            // tag already in the list.
            QueryParam twoTvBox = new QueryParam();
            QueryParam oneTvBox = new QueryParam();
            QueryParam noTvBox = new QueryParam();
            for (QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean tv : list) {
                // Only "0", "1" and "2" make a tag. If a value repeats, its tag is added once and
                // the map keeps the last list.
                if (tv.getIsIncludeTVBox().equals("2")) {
                    twoTvBox.setName("两部电视");
                    twoTvBox.setEnabled(false);
                    if (!tvTagItems.contains(twoTvBox)) {
                        tvTagItems.add(twoTvBox);
                    }
                    tvSolutions.put("两部电视", tv.getSolutionList());
                }else if (tv.getIsIncludeTVBox().equals("1")) {
                    oneTvBox.setName("一部电视");
                    oneTvBox.setEnabled(false);
                    if (!tvTagItems.contains(oneTvBox)) {
                        tvTagItems.add(oneTvBox);
                    }
                    tvSolutions.put("一部电视", tv.getSolutionList());
                }else if (tv.getIsIncludeTVBox().equals("0")) {
                    noTvBox.setName("不加装");
                    noTvBox.setEnabled(false);
                    if (!tvTagItems.contains(noTvBox)) {
                        tvTagItems.add(noTvBox);
                    }
                    tvSolutions.put("不加装", tv.getSolutionList());
                }
            }
            if (tvTagItems.contains(oneTvBox)) {
                oneTvBox.setEnabled(true);
                buildSolutionItems(tvSolutions.get(oneTvBox.getName()));
            } else if (tvTagItems.contains(twoTvBox)) {
                buildSolutionItems(tvSolutions.get(twoTvBox.getName()));
                twoTvBox.setEnabled(true);
            }else if (tvTagItems.contains(noTvBox)) {
                buildSolutionItems(tvSolutions.get(noTvBox.getName()));
                noTvBox.setEnabled(true);
            }
        }
        if (tvAdapter != null) {
            tvAdapter.notifyDataChanged();
        }
    }

    /**
     * Replaces the package rows with one row per solution, in list order, so a row's index matches
     * solutionList. An isRecommend of "1" adds the 【推荐】 prefix, "2" uses the plain name, and any
     * other value leaves the name unset. A null list changes nothing.
     */
    private void buildSolutionItems(List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean> solutions) {
        if (solutions != null) {
            solutionList.clear();
            solutionList.addAll(solutions);
            // Removes the previous package rows and the summary row, and drops the chosen package,
            // before the new rows are appended.
            clearSelection();
            if (solutions != null) {
                for (QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean solution : solutions) {
                    PackageItem item = new PackageItem();
                    item.setTip(solution.getBroadSpeed());
                    item.setEnabled(false);
                    if(solution.getIsRecommend().equals("1")){
                        item.setName("【推荐】"+solution.getSolutionName());
                    }else if(solution.getIsRecommend().equals("2")){
                        item.setName(solution.getSolutionName());
                    }
                    item.setSubName(solution.getSubName());
                    item.setDetailUrl(solution.getRentFeeDescribe());
                    item.setDescription(solution.getSolutionDes());
                    item.setPriority(type);
                    // A package is marked only when isGiving is "1". Sort order 1 sits between the
                    // tag rows (0) and the summary row (2).
                    item.setMarked(solution.getIsGiving().equals("1"));
                    item.setSolutionId(solution.getSolutionId());
                    item.setSortOrder(1);
                    addedItems.add(item);
                }
                // Appended after the tag rows, matching the position offsets used in
                // onItemChecked.
                solutionItems.addAll(addedItems);
                solutionAdapter.notifyDataSetChanged();
            } else {
                solutionAdapter.notifyDataSetChanged();
            }
        }

    }

    //刷新套餐
    private void refreshSolutions() {
        clearSelection();
        solutionList.clear();
        speedTags.clear();
        mobileSolutionsByName.clear();
        speedTagItems.clear();
        speedSolutions.clear();
        tvTagItems.clear();
        tvSolutions.clear();
        imsTagItems.clear();
        // Only type 1 fills anything; with another type every list stays empty after the clears
        // above.
        if(this.type == 1) {
            for (QueryMarketingSolutionsGsonBean2.SolutionResponeBean s : marketingSolutions.getSolutionRespone()) {
                if (s.getIsunlimcust().equals("0")) {
                    mobileSolutionsByName.put("普通手机宽带", s.getData());
                }
            }
            // If no response has isunlimcust "0", get returns null and buildSpeedTags builds no
            // tags.
            buildSpeedTags(mobileSolutionsByName.get("普通手机宽带"));
            //解析ims固话标签
            if (marketingSolutions.getSolutionRespone().get(0).getImsType().equals("1")) {
                imsTagItems.add(new QueryParam("不加装", false));
                imsTagItems.add(new QueryParam("加装", true));
            } else if (marketingSolutions.getSolutionRespone().get(0).getImsType().equals("0")) {
                imsTagItems.add(new QueryParam("不加装", true));
            }
            if (imsAdapter != null) {
                imsAdapter.notifyDataChanged();
            }
        }
        if (speedAdapter != null) {
            speedAdapter.notifyDataChanged();
        }
        if (tvAdapter != null) {
            tvAdapter.notifyDataChanged();
        }
    }

    private void setupAdapters() {
        // The three tag adapters draw tags the same way, with enabled meaning selected. A click on
        // an unselected tag makes it the only selected tag in its group; a click on the selected
        // tag does nothing.
        imsAdapter = new TagAdapter<QueryParam>(imsTagItems) {
            @Override
            public View getView(FlowLayout parent, int position, QueryParam t) {
                return createTagView(parent, position, t);
            }

            public View createTagView(FlowLayout parent, int position, QueryParam t) {
                final TextView view = (TextView) getActivity().getLayoutInflater().inflate(R.layout.of, null);
                view.setText(t.getName());
                if (t.isEnabled()) {
                    view.setBackgroundResource(R.drawable.av);
                    view.setTextColor(getResources().getColor(R.color.b3));
                } else {
                    view.setBackgroundResource(R.drawable.bw);
                    view.setTextColor(getResources().getColor(R.color.bh));
                }
                view.setOnClickListener(v -> onTagClicked(t, v));
                return view;
            }

            void onTagClicked(QueryParam item, View view) {
                if (!item.isEnabled()) {
                    Iterator iterator = imsTagItems.iterator();

                    while (iterator.hasNext()) {
                        QueryParam tag = (QueryParam) iterator.next();
                        tag.setEnabled(false);
                    }
                    // The IMS choice is written onto the chosen package at once; onItemChecked
                    // also copies it when a package is checked later.
                    if(getSelectedSolution() != null)
                        getSelectedSolution().setIms_type(item.getName());
                    item.setEnabled(true);
                    this.notifyDataChanged();
                }
            }
        };
        speedAdapter = new TagAdapter<QueryParam>(speedTagItems) {
            @Override
            public View getView(FlowLayout parent, int position, QueryParam t) {
                return createTagView(parent, position, t);
            }

            public View createTagView(FlowLayout parent, int position, QueryParam t) {
                final TextView view = (TextView) getActivity().getLayoutInflater().inflate(R.layout.of, null);
                view.setText(t.getName());
                if (t.isEnabled()) {
                    view.setBackgroundResource(R.drawable.av);
                    view.setTextColor(getResources().getColor(R.color.b3));
                } else {
                    view.setBackgroundResource(R.drawable.bw);
                    view.setTextColor(getResources().getColor(R.color.bh));
                }
                view.setOnClickListener(v -> onTagClicked(t, v));
                return view;
            }

            void onTagClicked(QueryParam item, View view) {
                if (!item.isEnabled()) {
                    Iterator iterator = speedTagItems.iterator();

                    while (iterator.hasNext()) {
                        QueryParam tag = (QueryParam) iterator.next();
                        tag.setEnabled(false);
                    }
                    item.setEnabled(true);
                    this.notifyDataChanged();
                    // A new speed rebuilds the TV tags, which in turn rebuilds the package rows
                    // and clears the chosen package.
                    buildTvTags(speedSolutions.get(item.getName()));
                }
            }
        };
        tvAdapter = new TagAdapter<QueryParam>(tvTagItems) {
            @Override
            public View getView(FlowLayout parent, int position, QueryParam t) {
                return createTagView(parent, position, t);
            }

            public View createTagView(FlowLayout parent, int position, QueryParam t) {
                final TextView view = (TextView) getActivity().getLayoutInflater().inflate(R.layout.of, null);
                view.setText(t.getName());
                if (t.isEnabled()) {
                    view.setBackgroundResource(R.drawable.av);
                    view.setTextColor(getResources().getColor(R.color.b3));
                } else {
                    view.setBackgroundResource(R.drawable.bw);
                    view.setTextColor(getResources().getColor(R.color.bh));
                }
                view.setOnClickListener(v -> onTagClicked(t, v));
                return view;
            }

            void onTagClicked(QueryParam item, View view) {
                if (!item.isEnabled()) {
                    Iterator iterator = tvTagItems.iterator();
                    while (iterator.hasNext()) {
                        QueryParam tag = (QueryParam) iterator.next();
                        tag.setEnabled(false);
                    }
                    item.setEnabled(true);
                    this.notifyDataChanged();
                    // A new TV choice rebuilds the package rows from that tag's list.
                    buildSolutionItems(tvSolutions.get(item.getName()));
                }
            }
        };
        // Tag rows use sort order 0. The IMS row is added only for type 1, so type 1 has three
        // leading rows and other types have two.
        PackageItem speedTagItem = new PackageItem();
        speedTagItem.setSortOrder(0);
        speedTagItem.setFooter("宽带速率：");
        speedTagItem.setTagAdapter(speedAdapter);

        PackageItem tvTagItem = new PackageItem();
        tvTagItem.setSortOrder(0);
        tvTagItem.setTagAdapter(tvAdapter);
        tvTagItem.setFooter("宽带电视：");
        solutionItems.add(speedTagItem);
        solutionItems.add(tvTagItem);
        if(type == 1){
            PackageItem imsTagItem = new PackageItem();
            imsTagItem.setSortOrder(0);
            imsTagItem.setFooter("IMS固话：");
            imsTagItem.setTagAdapter(imsAdapter);
            solutionItems.add(imsTagItem);
        }

        solutionAdapter.notifyDataSetChanged();
    }

    /**
     * Saves the business bean back to the activity and moves to step 3.
     */
    private void goNext(){
        openActivity.setBusinessBean(kdBusiness);
        openActivity.navigateToStep(3);
    }
    /**
     * Removes the package rows only when all of them are still present, and removes the summary
     * row. It refreshes the list only when its size changed, disables the callback and forgets the
     * chosen package.
     */
    private void clearSelection() {
        int size = solutionItems.size();
        if(solutionItems.containsAll(addedItems)){
            solutionItems.removeAll(addedItems);
            addedItems.clear();
        }
        if (solutionItems.contains(selectedItem)) {
            solutionItems.remove(selectedItem);
        }
        if (size != solutionItems.size()) solutionAdapter.notifyDataSetChanged();
        if (getCallback() != null) {
            getCallback().setEnabled(false);
        }
        this.selectedSolution = null;
    }

    public SwitchCallback getCallback() {
        return callback;
    }

    public QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean getSelectedSolution() {
        return this.selectedSolution;
    }

    @Override
    public void showOtherFees(String fees) {
        kdBusiness.getBusinessBean().setOtherFree(fees);
        if(getSelectedSolution().getIms_type().equals("加装")){
            AddTvImsBean bean = new AddTvImsBean();
            bean.setSolutionId(getSelectedSolution().getSolutionId());
            bean.setTvPkgName(getSelectedSolution().getSolutionName());
            bean.setContactTime(getSelectedSolution().getContract());
            bean.setPerFee(getSelectedSolution().getRentFeeDescribe());
            bean.setDes(getSelectedSolution().getSolutionDes());
            bean.setPrice(getSelectedSolution().getPrice());
            bean.setKd_type(""+kdBusiness.getBusinessBean().getBroadbandType());
            openActivity.setBusinessBean(kdBusiness);
            openActivity.goToStep(7,bean);
        }
        if(getSelectedSolution().getIms_type().equals("不加装")){
            goNext();
        }
    }

    @Override
    public void showSolutions(List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean> dto) {
        if(dto.size() > 0){
            marketingSolutions.setSolutionRespone(dto);
            refreshSolutions();
        }
    }

    @Override
    public void onSwitch(boolean checked) {
        if (getCallback() != null) {
            callback.setEnabled(checked);
        }
    }

    @Override
    public void onItemChecked(boolean checked, int position) {
        // Removing the old summary row first keeps only one in the list.
        if (solutionItems.contains(selectedItem)) {
            solutionItems.remove(selectedItem);
        }
        // With no packages loaded, the check is ignored.
        if(solutionList.size() > 0){
            if(type==1){
                setSelectedSolution(solutionList.get(position - 3));
                for (QueryParam item : imsTagItems) {
                    if (item.isEnabled()) getSelectedSolution().setIms_type(item.getName());
                }
            }else {
                setSelectedSolution(solutionList.get(position - 2));
            }
            selectedItem.setLabels(new PackageItem.PackageLabels());
            selectedItem.setSortOrder(2);
            selectedItem.getLabels().setSubtitle(getSelectedSolution().getBroadSpeed());
            selectedItem.getLabels().setFootnote(getSelectedSolution().getIsIncludeTVBox());
            selectedItem.getLabels().setTitleText(getSelectedSolution().getIsunlimcust());
            selectedItem.getLabels().setButtonText(getSelectedSolution().getSolutionName());
            selectedItem.getLabels().setHint(getSelectedSolution().getRentFeeDescribe());
            solutionItems.add(selectedItem);
            solutionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the switch state through onSwitch and is disabled whenever the selection is
     * cleared.
     */
    interface SwitchCallback {
        void setEnabled(boolean enabled);
    }
}

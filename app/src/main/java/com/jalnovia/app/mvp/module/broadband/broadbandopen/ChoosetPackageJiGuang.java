/*
 * Builds a cascading package picker for broadband opening: a type row, a speed row and a TV row of
 * tags, followed by the solution rows that match the chosen tags. When the presenter delivers
 * solution data to showSolutionList, refreshTypeTags rebuilds everything. Each level picks a
 * default tag and calls the next refresh method, down to refreshSolutions. Clicking a tag re-runs
 * the cascade from that level, and clicking a solution row adds a detail row and records the
 * selected solution. The next button passes that selection to the OnNextStepListener. All rows
 * live in one list, items, which is shared with the RecyclerView adapter, so every change to it is
 * followed by a notify call.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.framework.base.ui.BaseFragment;
import com.app.jaf.mvp.BasePresenter;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter2;
import com.jalnovia.app.mvp.model.bean.TagBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2.SolutionResponeBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.marketingsolution.MarketingContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.marketingsolution.MarketingPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the adapter's item-check and switch listener and as the view that MarketingPresenter
 * reports to.
 */
public class ChoosetPackageJiGuang extends BaseFragment implements BroadbandOpenAdapter2.OnItemCheckedListener,
        BroadbandOpenAdapter2.OnSwitchListener, MarketingContract.MarketingView {
    @BindView(R.id.a0p)
    Button button_next;
    private BroadbandOpenAdapter2 adapter;
    /**
     * Holds the three header rows first, then the solution rows, then the optional detail row;
     * onItemChecked depends on this order.
     */
    private List<PackageItem> items = new ArrayList();
    private OnNextStepListener onNextStepListener;
    private QueryMarketingSolutionsGsonBean2 solutionsBean;
    /**
     * The solution rows currently inside items, kept so clearSolutions can remove exactly them.
     */
    private List<PackageItem> solutionItems = new ArrayList();
    @BindView(R.id.a0o)
    XRecyclerView list;
    private List<TagBean> typeTags = new ArrayList();
    private List<TagBean> speedTags = new ArrayList();
    private List<TagBean> tvTags = new ArrayList();
    private List<TagBean> imsTypeTags = new ArrayList();
    /**
     * Set to 1 or 2 from the host activity in initView; it decides which type tags refreshTypeTags
     * builds and is copied into each solution row's priority.
     */
    private int broadbandType = 1;
    /**
     * Each map is keyed by the exact tag name shown, including the "M" suffix on speeds, so a
     * click can look up its data with tag.getName().
     */
    private Map<String, List<DataBeanX>> typeMap = new HashMap();
    private Map<String, List<com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean>> speedMap = new HashMap();
    private Map<String, List<com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean>> tvMap = new HashMap();
    /**
     * Reset to null by every clearSolutions call, so it is non-null only after a solution row is
     * checked under the current tag choice.
     */
    private SolutionListBean selectedSolution = null;
    private List<SolutionListBean> solutions = new ArrayList();
    /**
     * One reused instance; it is removed and re-added instead of recreated, so items never holds
     * more than one detail row.
     */
    private PackageItem detailItem = new PackageItem();
    private TagAdapter<TagBean> imsTypeAdapter;
    private TagAdapter<TagBean> typeAdapter;
    private TagAdapter<TagBean> speedAdapter;
    private TagAdapter<TagBean> tvAdapter;
    private SelectionStateListener selectionStateListener = null;

    /**
     * Rebuilds the speed and TV levels for one type and drops the current solution rows; a null
     * list only clears these levels.
     */
    private void refreshSpeedTags(List<DataBeanX> typeData) {
        this.clearSolutions();
        this.solutions.clear();
        this.speedTags.clear();
        this.speedMap.clear();
        this.tvTags.clear();
        this.tvMap.clear();
        if (typeData != null) {
            ArrayList speeds = new ArrayList();
            Iterator speedIterator = typeData.iterator();

            while (speedIterator.hasNext()) {
                DataBeanX speedData = (DataBeanX) speedIterator.next();
                // An entry with an empty speed ends the scan under a single "速率不可筛选" tag, and
                // entries after it are ignored.
                if (!speedData.getBroadSpeed().equals("")) {
                    if (!speeds.contains(speedData.getBroadSpeed())) {
                        speeds.add(speedData.getBroadSpeed());
                        this.speedTags.add(new TagBean(speedData.getBroadSpeed() + "M", false));
                    }

                    // Runs for repeated speeds too, so when two entries share a speed, only the
                    // data of the last one is reachable from the tag.
                    this.speedMap.put(speedData.getBroadSpeed() + "M", speedData.getData());
                } else {
                    if (!speeds.contains("速率不可筛选")) {
                        speeds.add("速率不可筛选");
                        this.speedTags.add(new TagBean("速率不可筛选", false));
                    }

                    this.speedMap.put("速率不可筛选", speedData.getData());
                    break;
                }
            }

            // The first speed in data order is selected by default and cascades into the TV level.
            if (!this.speedTags.isEmpty()) {
                this.speedTags.get(0).setSelected(true);
                this.refreshTvTags((List) this.speedMap.get(this.speedTags.get(0).getName()));
            }
        }

        if (this.speedAdapter != null) {
            this.speedAdapter.notifyDataChanged();
        }

        if (this.tvAdapter != null) {
            this.tvAdapter.notifyDataChanged();
        }

    }

    /**
     * Maps isIncludeTVBox "2", "1" and "0" to three fixed tags; any other value gets no tag. Each
     * tag object is reused, so it appears at most once and the last entry's solution list wins.
     */
    private void refreshTvTags(List<QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean> speedData) {
        this.clearSolutions();
        this.solutions.clear();
        this.tvTags.clear();
        this.tvMap.clear();
        if (speedData != null) {
            TagBean twoTvTag = new TagBean();
            TagBean oneTvTag = new TagBean();
            TagBean noTvTag = new TagBean();
            Iterator tvIterator = speedData.iterator();

            while (tvIterator.hasNext()) {
                QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean tvData = (QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean) tvIterator.next();
                if (tvData.getIsIncludeTVBox().equals("2")) {
                    twoTvTag.setName("两部电视");
                    twoTvTag.setSelected(false);
                    if (!this.tvTags.contains(twoTvTag)) {
                        this.tvTags.add(twoTvTag);
                    }
                    this.tvMap.put("两部电视", tvData.getSolutionList());
                } else if (tvData.getIsIncludeTVBox().equals("1")) {
                    oneTvTag.setName("一部电视");
                    oneTvTag.setSelected(false);
                    if (!this.tvTags.contains(oneTvTag)) {
                        this.tvTags.add(oneTvTag);
                    }
                    this.tvMap.put("一部电视", tvData.getSolutionList());
                } else if (tvData.getIsIncludeTVBox().equals("0")) {
                    noTvTag.setName("不加装");
                    noTvTag.setSelected(false);
                    if (!this.tvTags.contains(noTvTag)) {
                        this.tvTags.add(noTvTag);
                    }
                    this.tvMap.put("不加装", tvData.getSolutionList());
                }
            }

            // The default choice prefers one TV, then two TVs, then none, no matter which order
            // the tags were added in.
            if (this.tvTags.contains(oneTvTag)) {
                oneTvTag.setSelected(true);
                this.refreshSolutions((List) this.tvMap.get(oneTvTag.getName()));
            } else if (this.tvTags.contains(twoTvTag)) {
                this.refreshSolutions((List) this.tvMap.get(twoTvTag.getName()));
                twoTvTag.setSelected(true);
            } else if (this.tvTags.contains(noTvTag)) {
                this.refreshSolutions((List) this.tvMap.get(noTvTag.getName()));
                noTvTag.setSelected(true);
            }
        }

        if (this.tvAdapter != null) {
            this.tvAdapter.notifyDataChanged();
        }

    }

    /**
     * Replaces the solution rows with one row per solution, in list order. A null list leaves the
     * current rows and selection as they are.
     */
    private void refreshSolutions(List<com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2.SolutionResponeBean.DataBeanX.DataBean.SolutionListBean> solutionList) {
        if (solutionList != null) {
            this.solutions.clear();
            this.solutions.addAll(solutionList);
            // Also clears selectedSolution and tells the selection listener false, because the old
            // selection may no longer be listed.
            this.clearSolutions();
            if (solutionList != null) {
                Iterator solutionIterator = solutionList.iterator();

                while (solutionIterator.hasNext()) {
                    SolutionListBean solution = (SolutionListBean) solutionIterator.next();
                    PackageItem item = new PackageItem();
                    item.setTip(solution.getBroadSpeed());
                    item.setEnabled(false);
                    // An isRecommend value other than "1" or "2" leaves the row name unset.
                    if (solution.getIsRecommend().equals("1")) {
                        item.setName("【推荐】" + solution.getSolutionName());
                    } else if (solution.getIsRecommend().equals("2")) {
                        item.setName(solution.getSolutionName());
                    }

                    item.setSubName(solution.getSubName());
                    item.setDetailUrl(solution.getRentFeeDescribe());
                    item.setDescription(solution.getSolutionDes());
                    item.setPriority(this.broadbandType);
                    item.setMarked(solution.getIsGiving().equals("1"));
                    item.setSolutionId(solution.getSolutionId());
                    // Sort order 1 marks a solution row; headers use 0 and the detail row uses 2.
                    item.setSortOrder(1);
                    this.solutionItems.add(item);
                }

                // Appended after the headers, so the row at items index 3 + i shows
                // solutions.get(i).
                this.items.addAll(this.solutionItems);
                this.adapter.notifyDataSetChanged();
            } else {
                this.adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Resets every level and rebuilds the type tags from solutionsBean. It must run after
     * showSolutionList has stored the response, or getSolutionRespone has nothing to iterate.
     */
    private void refreshTypeTags() {
        this.clearSolutions();
        this.solutions.clear();
        this.typeTags.clear();
        this.typeMap.clear();
        this.speedTags.clear();
        this.speedMap.clear();
        this.tvTags.clear();
        this.tvMap.clear();
        if (this.broadbandType == 1) {
            TagBean bigFlowTag = new TagBean();
            TagBean normalTag = new TagBean();
            TagBean regionTag = new TagBean();
            Iterator typeIterator = this.solutionsBean.getSolutionRespone().iterator();

            while (typeIterator.hasNext()) {
                QueryMarketingSolutionsGsonBean2.SolutionResponeBean typeData = (QueryMarketingSolutionsGsonBean2.SolutionResponeBean) typeIterator.next();
                if (typeData.getIsunlimcust().equals("1")) {
                    bigFlowTag.setName("大流量套餐客户专属");
                    bigFlowTag.setSelected(false);
                    // The tag is added on each matching entry, while the map keeps only the last
                    // entry's data for that name.
                    this.typeTags.add(bigFlowTag);
                    this.typeMap.put("大流量套餐客户专属", typeData.getData());
                } else if (typeData.getIsunlimcust().equals("0")) {
                    normalTag.setName("普通手机宽带");
                    normalTag.setSelected(false);
                    this.typeTags.add(normalTag);
                    this.typeMap.put("普通手机宽带", typeData.getData());
                } else if (typeData.getIsunlimcust().equals("3")) {
                    regionTag.setName("指定区域专属");
                    regionTag.setSelected(false);
                    this.typeTags.add(regionTag);
                    this.typeMap.put("指定区域专属", typeData.getData());
                }
            }

            // The default type prefers the large-data tag, then the ordinary tag, then the region
            // tag.
            if (this.typeTags.contains(bigFlowTag)) {
                bigFlowTag.setSelected(true);
                this.refreshSpeedTags((List) this.typeMap.get(bigFlowTag.getName()));
            } else if (this.typeTags.contains(normalTag)) {
                this.refreshSpeedTags((List) this.typeMap.get(normalTag.getName()));
                normalTag.setSelected(true);
            } else if (this.typeTags.contains(regionTag)) {
                this.refreshSpeedTags((List) this.typeMap.get(regionTag.getName()));
                regionTag.setSelected(true);
            }
        } else if (this.broadbandType == 2) {
            Iterator typeIterator = this.solutionsBean.getSolutionRespone().iterator();

            while (typeIterator.hasNext()) {
                QueryMarketingSolutionsGsonBean2.SolutionResponeBean typeData = (QueryMarketingSolutionsGsonBean2.SolutionResponeBean) typeIterator.next();
                if (typeData.getIsunlimcust().equals("2")) {
                    this.typeTags.add(new TagBean("独立宽带", true));
                    this.typeMap.put("独立宽带", typeData.getData());
                }
            }

            this.refreshSpeedTags((List) this.typeMap.get("独立宽带"));
        }

        if (this.typeAdapter != null) {
            this.typeAdapter.notifyDataChanged();
        }

        if (this.speedAdapter != null) {
            this.speedAdapter.notifyDataChanged();
        }

        if (this.tvAdapter != null) {
            this.tvAdapter.notifyDataChanged();
        }

    }

    /**
     * Creates one tag adapter per level and the three header rows that hold them. It needs adapter
     * to exist, so initView calls it after creating the adapter.
     */
    private void initTagAdapters() {
        // The imsTypeTags list is not filled anywhere in this class, and this adapter is not
        // attached to a header row here.
        this.imsTypeAdapter = new TagAdapter<TagBean>(this.imsTypeTags) {
            @Override
            public View getView(FlowLayout parent, int position, final TagBean tag) {
                TextView tagView = (TextView) ChoosetPackageJiGuang.this.getActivity().getLayoutInflater().inflate(R.layout.of, null);
                tagView.setText(tag.getName());
                if (tag.isSelected()) {
                    tagView.setBackgroundResource(R.drawable.av);
                    tagView.setTextColor(ChoosetPackageJiGuang.this.getResources().getColor(R.color.b3));
                } else {
                    tagView.setBackgroundResource(R.drawable.bw);
                    tagView.setTextColor(ChoosetPackageJiGuang.this.getResources().getColor(R.color.bh));
                }

                tagView.setOnClickListener(view -> onTagClick(tag, view));
                return tagView;
            }

            // A click on an already selected tag does nothing. Otherwise it keeps a single
            // selection and writes the tag name into the selected solution's ims_type, if a
            // solution is selected.
            final void onTagClick(TagBean tag, View view) {
                if (!tag.isSelected()) {
                    Iterator tagIterator = ChoosetPackageJiGuang.this.imsTypeTags.iterator();

                    while (tagIterator.hasNext()) {
                        TagBean other = (TagBean) tagIterator.next();
                        other.setSelected(false);
                    }

                    if (ChoosetPackageJiGuang.this.getSelectedSolution() != null) {
                        ChoosetPackageJiGuang.this.getSelectedSolution().setIms_type(tag.getName());
                    }

                    tag.setSelected(true);
                    this.notifyDataChanged();
                }

            }
        };
        this.typeAdapter = new TagAdapter<TagBean>(this.typeTags) {
            @Override
            public View getView(FlowLayout parent, int position, final TagBean tag) {
                TextView tagView = (TextView) ChoosetPackageJiGuang.this.getActivity().getLayoutInflater().inflate(R.layout.of, null);
                tagView.setText(tag.getName());
                if (tag.isSelected()) {
                    tagView.setBackgroundResource(R.drawable.av);
                    tagView.setTextColor(ChoosetPackageJiGuang.this.getResources().getColor(R.color.b3));
                } else {
                    tagView.setBackgroundResource(R.drawable.bw);
                    tagView.setTextColor(ChoosetPackageJiGuang.this.getResources().getColor(R.color.bh));
                }

                tagView.setOnClickListener(view -> onTagClick(tag, view));
                return tagView;
            }

            final void onTagClick(TagBean tag, View view) {
                if (!tag.isSelected()) {
                    Iterator tagIterator = ChoosetPackageJiGuang.this.typeTags.iterator();

                    while (tagIterator.hasNext()) {
                        TagBean other = (TagBean) tagIterator.next();
                        other.setSelected(false);
                    }

                    tag.setSelected(true);
                    this.notifyDataChanged();
                    // Redraws this row first, then rebuilds speed, TV and solutions for the
                    // clicked type.
                    ChoosetPackageJiGuang.this.refreshSpeedTags((List) ChoosetPackageJiGuang.this.typeMap.get(tag.getName()));
                }

            }
        };
        this.speedAdapter = new TagAdapter<TagBean>(this.speedTags) {
            @Override
            public View getView(FlowLayout parent, int position, final TagBean tag) {
                TextView tagView = (TextView) ChoosetPackageJiGuang.this.getActivity().getLayoutInflater().inflate(R.layout.of, null);
                tagView.setText(tag.getName());
                if (tag.isSelected()) {
                    tagView.setBackgroundResource(R.drawable.av);
                    tagView.setTextColor(ChoosetPackageJiGuang.this.getResources().getColor(R.color.b3));
                } else {
                    tagView.setBackgroundResource(R.drawable.bw);
                    tagView.setTextColor(ChoosetPackageJiGuang.this.getResources().getColor(R.color.bh));
                }

                tagView.setOnClickListener(view -> onTagClick(tag, view));
                return tagView;
            }

            final void onTagClick(TagBean tag, View view) {
                if (!tag.isSelected()) {
                    Iterator tagIterator = ChoosetPackageJiGuang.this.speedTags.iterator();

                    while (tagIterator.hasNext()) {
                        TagBean other = (TagBean) tagIterator.next();
                        other.setSelected(false);
                    }

                    tag.setSelected(true);
                    this.notifyDataChanged();
                    // Rebuilds the TV tags and the solutions for the clicked speed.
                    ChoosetPackageJiGuang.this.refreshTvTags((List) ChoosetPackageJiGuang.this.speedMap.get(tag.getName()));
                }

            }
        };
        this.tvAdapter = new TagAdapter<TagBean>(this.tvTags) {
            @Override
            public View getView(FlowLayout parent, int position, final TagBean tag) {
                TextView tagView = (TextView) ChoosetPackageJiGuang.this.getActivity().getLayoutInflater().inflate(R.layout.of, null);
                tagView.setText(tag.getName());
                if (tag.isSelected()) {
                    tagView.setBackgroundResource(R.drawable.av);
                    tagView.setTextColor(ChoosetPackageJiGuang.this.getResources().getColor(R.color.b3));
                } else {
                    tagView.setBackgroundResource(R.drawable.bw);
                    tagView.setTextColor(ChoosetPackageJiGuang.this.getResources().getColor(R.color.bh));
                }

                tagView.setOnClickListener(view -> onTagClick(tag, view));
                return tagView;
            }

            final void onTagClick(TagBean tag, View view) {
                if (!tag.isSelected()) {
                    Iterator tagIterator = ChoosetPackageJiGuang.this.tvTags.iterator();

                    while (tagIterator.hasNext()) {
                        TagBean other = (TagBean) tagIterator.next();
                        other.setSelected(false);
                    }

                    tag.setSelected(true);
                    this.notifyDataChanged();
                    // Only swaps the solution rows; the type and speed choices stay as they are.
                    ChoosetPackageJiGuang.this.refreshSolutions((List) ChoosetPackageJiGuang.this.tvMap.get(tag.getName()));
                }

            }
        };
        // Header rows are marked with sort order 0 and carry their tag adapter and label text.
        PackageItem typeItem = new PackageItem();
        typeItem.setSortOrder(0);
        typeItem.setFooter("宽带类型：");
        typeItem.setTagAdapter(this.typeAdapter);
        PackageItem speedItem = new PackageItem();
        speedItem.setSortOrder(0);
        speedItem.setFooter("宽带速率：");
        speedItem.setTagAdapter(this.speedAdapter);
        PackageItem tvItem = new PackageItem();
        tvItem.setSortOrder(0);
        tvItem.setTagAdapter(this.tvAdapter);
        tvItem.setFooter("宽带电视：");
        // Added in the order type, speed, TV, which gives the fixed offset of 3 that onItemChecked
        // uses.
        this.items.add(typeItem);
        this.items.add(speedItem);
        this.items.add(tvItem);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Removes the solution rows and the detail row, tells the listener that nothing is selected,
     * and drops selectedSolution. It is called at the start of every refresh.
     */
    private void clearSolutions() {
        int oldSize = this.items.size();
        // The rows are removed only when all of them are still in items. If any one is missing,
        // solutionItems keeps its old rows and the next refresh appends to them.
        if (this.items.containsAll(this.solutionItems)) {
            this.items.removeAll(this.solutionItems);
            this.solutionItems.clear();
        }

        if (this.items.contains(this.detailItem)) {
            this.items.remove(this.detailItem);
        }

        // The adapter is notified only when rows were actually removed.
        if (oldSize != this.items.size()) {
            this.adapter.notifyDataSetChanged();
        }

        if (this.getSelectionStateListener() != null) {
            this.getSelectionStateListener().onSelectionChanged(false);
        }

        this.selectedSolution = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.em;
    }

    /**
     * This fragment reacts only to showSolutionList; this callback and the other contract
     * callbacks below do nothing.
     */
    @Override
    public void showMarketingSolutions(int type, String key, String value, boolean enabled, boolean checked, List<QueryMarketingSolutionsGsonBean.SolutionResponeBean.SolutionListBean> solutionList) {
    }

    public void setSelectedSolution(SolutionListBean bean) {
        this.selectedSolution = bean;
    }

    public void setOnNextStepListener(OnNextStepListener listener) {
        this.onNextStepListener = listener;
    }

    public void setSelectionStateListener(SelectionStateListener listener) {
        this.selectionStateListener = listener;
    }

    @Override
    public void showSolutionList(List<SolutionResponeBean> solutionRespone) {
        // An empty response keeps the tags and rows already shown.
        if (solutionRespone.size() > 0) {
            this.solutionsBean.setSolutionRespone(solutionRespone);
            this.refreshTypeTags();
        }

    }

    /**
     * Passes the adapter's switch state straight to the selection listener, if one is set.
     */
    @Override
    public void onSwitch(boolean checked) {
        if (this.getSelectionStateListener() != null) {
            selectionStateListener.onSelectionChanged(checked);
        }

    }

    /**
     * Works with rows built by refreshSolutions. isFold is not read, and position must point at a
     * solution row.
     */
    @Override
    public void onItemChecked(boolean isFold, int position) {
        if (this.items.contains(this.detailItem)) {
            this.items.remove(this.detailItem);
        }

        if (this.solutions.size() > 0) {
            // The first three rows are the tag selector headers.
            this.setSelectedSolution(this.solutions.get(position - 3));
            // A fresh labels object each time, so no label from the previous selection carries
            // over.
            this.detailItem.setLabels(new PackageItem.PackageLabels());
            this.detailItem.setSortOrder(2);
            this.detailItem.getLabels().setSubtitle(this.getSelectedSolution().getBroadSpeed());
            // The detail labels show the raw field values of the chosen solution: speed, TV flag,
            // type flag, name and fee text.
            this.detailItem.getLabels().setFootnote(this.getSelectedSolution().getIsIncludeTVBox());
            this.detailItem.getLabels().setTitleText(this.getSelectedSolution().getIsunlimcust());
            this.detailItem.getLabels().setButtonText(this.getSelectedSolution().getSolutionName());
            this.detailItem.getLabels().setHint(this.getSelectedSolution().getRentFeeDescribe());
            // The detail row is appended after all solution rows, not directly below the checked
            // row.
            this.items.add(this.detailItem);
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Reads broadbandType and openType from the host activity, which must be a
     * BroadBandOpenActivity or the cast fails.
     */
    @Override
    public void initView() {
        BroadBandOpenActivity activity = (BroadBandOpenActivity) this.getActivity();
        this.broadbandType = activity.broadbandType;
        this.solutionsBean = new QueryMarketingSolutionsGsonBean2();
        // The adapter keeps the same items list that the refresh methods change, which is why they
        // call notifyDataSetChanged instead of passing new data.
        this.adapter = new BroadbandOpenAdapter2(this.getActivity(), this.items);
        RecyclerViewHelper.setupLinearList((AppActivity) this.getActivity(), this.list, this.adapter);
        this.adapter.setOnSwitchListener((BroadbandOpenAdapter2.OnSwitchListener) this);
        this.adapter.setOnItemCheckedListener((BroadbandOpenAdapter2.OnItemCheckedListener) this);
        this.button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // The selection may be null if no solution row was checked. The listener must be
                // set before the button is clicked, or this call fails.
                ChoosetPackageJiGuang.this.getOnNextStepListener().onNextStep(ChoosetPackageJiGuang.this.getSelectedSolution());
            }
        });
        this.initTagAdapters();
        // The query runs only for open type 3; for other types no solution data is loaded, and the
        // header rows stay without tags.
        if (activity.openType == 3) {
            ((MarketingPresenter) presenter).queryMarketingSolutions("" + this.broadbandType, 1);
        }

    }

    @Override
    public BasePresenter createPresenter() {
        return this.createSolutionPresenter();
    }

    /**
     * Builds the presenter with this fragment as its view; it is a MarketingPresenter, which
     * matches the cast in initView.
     */
    public MarketingPresenter createSolutionPresenter() {
        return new MarketingPresenter((AppActivity) this.getActivity(), this);
    }

    @Override
    public void onOtherFeesLoaded() {
    }

    @Override
    public void onAccountLoaded() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public OnNextStepListener getOnNextStepListener() {
        return this.onNextStepListener;
    }

    public SelectionStateListener getSelectionStateListener() {
        return this.selectionStateListener;
    }

    public SolutionListBean getSelectedSolution() {
        return this.selectedSolution;
    }

    /**
     * Told false whenever the solutions are cleared, and gets the adapter's switch state through
     * onSwitch.
     */
    interface SelectionStateListener {
        void onSelectionChanged(boolean selected);
    }

    /**
     * Receives the selected solution, or null, when the next button is clicked.
     */
    interface OnNextStepListener {
        void onNextStep(SolutionListBean solution);
    }
}

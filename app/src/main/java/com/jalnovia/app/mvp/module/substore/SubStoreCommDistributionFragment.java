/*
 * Shows a store's sales packages split into category tabs, with one content fragment for each tab
 * level from 0 to 9. initViews reads the store from the activity intent, asks SubStorePresenter2
 * to load its packages, builds the tab list and adds only the level 0 fragment. The presenter
 * answers through onPackagesLoaded, which sorts every product into one of ten reused lists, keys
 * them by level and refreshes the selected tab via switchPackageTab. Tab taps and a level 1 event
 * take the same paths, sharing selectedType, currentFragment and both maps.
 */
package com.jalnovia.app.mvp.module.substore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.framework.base.bean2.Level;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SelectableTabAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.SubStorePkgRecBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.SalesGridPackageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.presenter.substore.SubStoreContract2;
import com.jalnovia.app.mvp.presenter.substore.SubStorePresenter2;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubStoreCommDistributionFragment extends MvpBaseFragment implements SubStoreContract2.SubStoreCallback {
    @BindView(R.id.apq)
    LinearLayout mPkgList;
    @BindView(R.id.apr)
    XRecyclerView mRecyclerPkgType;

    /**
     * Holds one content fragment per tab level and is filled once in initContentFragments; every
     * level passed to switchPackageTab must be one of its keys, 0 to 9.
     */
    private Map<Integer, SubStorePkgContentFragment> contentFragments;
    private Fragment currentFragment;
    private SelectableTabAdapter pkgTypeAdapter;
    /**
     * Read from preferences on the first onPackagesLoaded and then reused; its region decides how
     * the branch label is filled.
     */
    private TokenLoginBean tokenLoginBean;

    private String storeId;
    private String storeName;
    private String storeAddr;
    //key为tab的level
    private Map<Integer, ArrayList<SubStorePkgRecBean>> pkgRecordsByType;
    //对应的选项列表
    private List<QueryParam> pkgTypes;

    //当前选中的包类型
    private int selectedType;
    //O2O业务
    private ArrayList<SubStorePkgRecBean> o2oRecords;
    //融合业务
    private ArrayList<SubStorePkgRecBean> fusionRecords;
    //商品组合
    private ArrayList<SubStorePkgRecBean> combinedRecords;
    //4G专区
    private ArrayList<SubStorePkgRecBean> fourGRecords;
    //流量套餐
    private ArrayList<SubStorePkgRecBean> flowComboRecords;
    //数据业务
    private ArrayList<SubStorePkgRecBean> dataRecords;
    //其他
    private ArrayList<SubStorePkgRecBean> otherRecords;
    //本地
    private ArrayList<SubStorePkgRecBean> cityRecords;
    //宽带专区
    private ArrayList<SubStorePkgRecBean> kdRecords;
    //集团
    private ArrayList<SubStorePkgRecBean> groupRecords;

    /**
     * Allocates every collection once. The ten category lists are later cleared and refilled in
     * place but never replaced, so the references in pkgRecordsByType and in fragment arguments
     * stay the same objects.
     */
    public SubStoreCommDistributionFragment() {
        contentFragments = new HashMap<>();
        pkgRecordsByType = new HashMap<>();
        pkgTypes = new ArrayList<>();
        selectedType = 0;

        o2oRecords = new ArrayList<>();
        fusionRecords = new ArrayList<>();
        combinedRecords = new ArrayList<>();
        fourGRecords = new ArrayList<>();
        flowComboRecords = new ArrayList<>();
        dataRecords = new ArrayList<>();
        otherRecords = new ArrayList<>();
        cityRecords = new ArrayList<>();
        kdRecords = new ArrayList<>();
        groupRecords = new ArrayList<>();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public SubStorePresenter2 buildPresenter() {
        return new SubStorePresenter2((AppActivity)getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jx;
    }

    /**
     * Appends tabs as (level, label) pairs in an order that differs from the level order, so a
     * tab's position is not its level. Without the FAMILY_FUSE_ENABLE token, position 7 is "集团优惠"
     * with level 9; with it, every tab after O2O shifts down one and level 9 sits at position 8.
     */
    private void addPkgTypes(List<QueryParam> types) {
        types.add(new QueryParam(0, "O2O"));
        //融合业务按开关判断是否显示
        if (TokenManager.getInstance().hasToken("FAMILY_FUSE_ENABLE")) {
            types.add(new QueryParam(8, "融合业务"));
        }
        types.add(new QueryParam(1, "商品组合"));
        types.add(new QueryParam(2, "4G专区"));
        types.add(new QueryParam(3, "流量套餐"));
        types.add(new QueryParam(4, "通话与\n短/彩信"));
        types.add(new QueryParam(5, "功能\n与娱乐"));
        types.add(new QueryParam(6, "个人优惠"));
        types.add(new QueryParam(9, "集团优惠"));
        types.add(new QueryParam(7, "宽带专区"));
    }

    /**
     * Creates a fragment for each level 0 to 9 but adds only level 0, tagged "package0". Its
     * "Content" argument is o2oRecords, the same list that onPackagesLoaded later refills; the
     * other nine are added on their first switch.
     */
    private void initContentFragments() {
        contentFragments.put(0, new SubStorePkgContentFragment());
        contentFragments.put(1, new SubStorePkgContentFragment());
        contentFragments.put(2, new SubStorePkgContentFragment());
        contentFragments.put(3, new SubStorePkgContentFragment());
        contentFragments.put(4, new SubStorePkgContentFragment());
        contentFragments.put(5, new SubStorePkgContentFragment());
        contentFragments.put(6, new SubStorePkgContentFragment());
        contentFragments.put(7, new SubStorePkgContentFragment());
        contentFragments.put(8, new SubStorePkgContentFragment());
        contentFragments.put(9, new SubStorePkgContentFragment());
        FragmentTransaction trans=getActivity().getSupportFragmentManager().beginTransaction();
        trans.add(R.id.aps, contentFragments.get(0), "package0");
        Bundle args=new Bundle();
        args.putParcelableArrayList("Content", o2oRecords);
        contentFragments.get(0).setArguments(args);
        trans.commit();
        currentFragment = contentFragments.get(0);
    }

    /**
     * Shows the fragment for the given level and hands it that level's records. A fragment not yet
     * added is added with the records as "Content" arguments. One already added is shown and gets
     * them through setPackages. The current one only gets setPackages, which is how
     * onPackagesLoaded refreshes the visible tab.
     */
    public void switchPackageTab(int level) {
        // Stored first so that the next onPackagesLoaded refreshes this tab.
        selectedType = level;
        SubStorePkgContentFragment toFragment = contentFragments.get(level);
        if(currentFragment != toFragment) {
            FragmentTransaction trans=getActivity().getSupportFragmentManager().beginTransaction();
            // Fragments are added lazily: the first tap on level 3 hides the current fragment and
            // adds "package3"; later taps on level 3 only show it again.
            if (!toFragment.isAdded()) {
                trans.hide(currentFragment).add(R.id.aps, toFragment, "package"+level);
                Bundle args=new Bundle();
                // Before the first onPackagesLoaded the map is empty, so the arguments carry null
                // for this level.
                args.putParcelableArrayList("Content", pkgRecordsByType.get(level));
                contentFragments.get(level).setArguments(args);
                trans.commit();
            } else {
                trans.hide(currentFragment).show(toFragment);
                trans.commit();
                toFragment.setPackages(pkgRecordsByType.get(level));
            }
            currentFragment=toFragment;
        } else {
            toFragment.setPackages(pkgRecordsByType.get(level));
        }
    }

    @Override
    public void onPackagesLoaded(SalesGridPackageGsonBean data) {
        // Every list is emptied before refilling, so records from an earlier load never remain;
        // the list objects themselves are kept.
        pkgRecordsByType.clear();
        o2oRecords.clear();
        fusionRecords.clear();
        combinedRecords.clear();
        fourGRecords.clear();
        flowComboRecords.clear();
        dataRecords.clear();
        otherRecords.clear();
        cityRecords.clear();
        kdRecords.clear();
        groupRecords.clear();
        if (tokenLoginBean == null) {
            tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        }
        List<SalesGridPackageGsonBean.ProdListBean> pkgs = data.getProdList();

            //处理返回数据,将返回包数据封装为记录model

        if (pkgs != null) {
            for (SalesGridPackageGsonBean.ProdListBean prod : pkgs) {
                SubStorePkgRecBean record = new SubStorePkgRecBean();
                // Uses the mid-size image unless it is null or empty, and then falls back to the
                // small one.
                record.setImage(!TextUtils.isEmpty(prod.getMidImage())?prod.getMidImage():prod.getSmallImage());
                record.setCommodityCode(prod.getCommodityCode());
                record.setCommodityName(prod.getCommodityName());
                record.setSpecUrl(prod.getSpecurl());
                record.setIntroduce(prod.getCommdityIntroduce());
                record.setStoreAddr(storeAddr);
                record.setStoreName(storeName);
                // Only the first dimensionality code is checked; a product whose first code is the
                // O2O allocation code gets the branch "全省" whatever the region.
                if (prod.getDimensionalityCode() != null && prod.getDimensionalityCode().size() > 0 && "CodeCommType_numAllocation".equals(prod.getDimensionalityCode().get(0))) {
                    record.setBranch("全省");
                } else {
                    // Region "GD": the labels of all branch codes are joined with "、", and the
                    // trailing "、" is removed.
                    if (tokenLoginBean.getRegion() != null && "GD".equals(tokenLoginBean.getRegion()) && prod.getBranch() != null) {
                        // record.getBranch() starts null, so the first pass adds no prefix. Codes
                        // X and Y with labels LX and LY build "LX、LY、", which is trimmed below to
                        // "LX、LY". An empty branch list leaves the branch null.
                        for (String Branch : prod.getBranch()) {
                            record.setBranch((record.getBranch() == null ? "" : record.getBranch()) + EnumLookup.getLabelByCode(Branch) + "、");
                        }

                        if (record.getBranch() != null && record.getBranch().endsWith("、")) {
                            record.setBranch(record.getBranch().substring(0, record.getBranch().length() - 1));
                        }
                    } else if (tokenLoginBean.getRegion() != null && !"GD".equals(tokenLoginBean.getRegion()) && prod.getBranch() != null) {
                        // Outside GD the branch becomes the label of the first code equal to the
                        // user's region; if none matches, the branch stays null.
                        for (String Branch : prod.getBranch()) {
                            if (tokenLoginBean.getRegion().equals(Branch)) {
                                record.setBranch(EnumLookup.getLabelByCode(Branch));
                                break;
                            }
                        }
                    }
                }
                // The same first code chooses both the channel and the target list; a product with
                // no code or an unlisted code is dropped and appears in no tab.
                if (prod.getDimensionalityCode() != null && prod.getDimensionalityCode().size() >= 1) {
                    switch (prod.getDimensionalityCode().get(0)) {
                        case "CodeCommType_numAllocation":
                            //O2O业务
                            record.setChannel("WAP_O2O");
                            o2oRecords.add(record);
                            break;

                        // Fusion records are collected whether or not the FAMILY_FUSE_ENABLE tab
                        // exists; without that tab no tab has level 8 to show them.
                        case "CodeCommType_fusionBusiness":
                            //融合业务
                            record.setChannel("FUSIONBUSINESS");
                            fusionRecords.add(record);
                            break;
                        case "CodeCommType_combinedCommodity":
                            //商品组合
                            record.setChannel("HSH_COMMGROUP");
                            combinedRecords.add(record);
                            break;
                        // Levels 2 to 7 and level 9 all share the EC_COMM channel; only O2O,
                        // fusion and combined products get channels of their own.
                        case "CodeCommType_4GPrefecture":
                            //4G专区
                            record.setChannel("EC_COMM");
                            fourGRecords.add(record);
                            break;
                        case "CodeCommType_flowCombo":
                            //流量套餐
                            record.setChannel("EC_COMM");
                            flowComboRecords.add(record);
                            break;
                        case "CodeCommType_dataBusiness":
                            //数据业务
                            record.setChannel("EC_COMM");
                            dataRecords.add(record);
                            break;
                        case "CodeCommType_others":
                            //其他
                            record.setChannel("EC_COMM");
                            otherRecords.add(record);
                            break;
                        case "CodeCommType_city":
                            //本地
                            record.setChannel("EC_COMM");
                            cityRecords.add(record);
                            break;
                        case "CodeCommType_kd":
                            //宽带专区
                            record.setChannel("EC_COMM");
                            kdRecords.add(record);
                            break;
                        case "CodeCommType_Group":
                            //集团
                            record.setChannel("EC_COMM");
                            groupRecords.add(record);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Maps each tab level to its list, matching the levels in addPkgTypes. For example, the
        // "通话与\n短/彩信" tab (level 4) shows dataRecords, "个人优惠" (level 6) shows cityRecords and
        // "集团优惠" (level 9) shows groupRecords.
        pkgRecordsByType.put(0, o2oRecords);
        pkgRecordsByType.put(1, combinedRecords);
        pkgRecordsByType.put(2, fourGRecords);
        pkgRecordsByType.put(3, flowComboRecords);
        pkgRecordsByType.put(4, dataRecords);
        pkgRecordsByType.put(5, otherRecords);
        pkgRecordsByType.put(6, cityRecords);
        pkgRecordsByType.put(7, kdRecords);
        pkgRecordsByType.put(8, fusionRecords);
        pkgRecordsByType.put(9, groupRecords);
        // Refreshes whichever tab is selected; for the current fragment this only calls
        // setPackages with the refilled list. initContentFragments must have run first.
        switchPackageTab(selectedType);
    }

    @Override
    public void initViews() {
        // Store name and address must be read before the load result arrives, since
        // onPackagesLoaded copies them into every record; the reload event reuses storeId.
        this.storeId = getActivity().getIntent().getStringExtra("storeId");
        this.storeName = getActivity().getIntent().getStringExtra("storeName");
        this.storeAddr = getActivity().getIntent().getStringExtra("storeAddr");
        ((SubStorePresenter2) presenter).loadPackages(storeId);
        // Tabs and fragments are set up after the load request, and onPackagesLoaded needs
        // contentFragments and currentFragment to be set by the time it runs.
        addPkgTypes(pkgTypes);
        initContentFragments();
        initTypeList();
    }

    private void initTypeList() {
        pkgTypeAdapter = new SelectableTabAdapter(getActivity(), pkgTypes);
        // A click selects by position but switches by the item's level, since the two differ after
        // O2O.
        pkgTypeAdapter.setOnItemClickListener((HeaderFooterAdapter.OnItemClickListener<Object>)(View view, Object item, int position) -> {
            QueryParam type = (QueryParam)item;
            pkgTypeAdapter.setSelectedPosition(position);
            pkgTypeAdapter.notifyDataSetChanged();
            switchPackageTab(type.getLevel());
        });
        // Position 0 is the O2O tab at level 0, which matches the initial selectedType and the
        // fragment that initContentFragments shows.
        pkgTypeAdapter.setSelectedPosition(0);
        RecyclerViewHelper.setupLinearList((AppActivity)getActivity(), mRecyclerPkgType, pkgTypeAdapter);
    }

    /**
     * Runs on the main thread. A Level event with level 1 reloads this store's packages, and the
     * reply redraws the selected tab through onPackagesLoaded; other levels are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubStorePackageEvent(Level level) {
        //刷新当前tab
        if(level.getLevel()==1) {
            ((SubStorePresenter2) presenter).loadPackages(storeId);
        }
    }
}

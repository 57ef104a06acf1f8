/*
 * Shows six package categories as a column of tappable tab cells, with one content fragment per
 * category beside it, filled from a product-list response. initViews fills the tab names, creates
 * the fragments, builds the adapter and selects tab 0. It then binds a cached response from
 * PackageBeanStore or requests a fresh one. bindPackages sorts products into six lists by their
 * first dimensionality code and maps them to tab indexes 0 to 5, in the same order as the names
 * from fillTabNames. selectTab swaps the visible fragment and pushes that tab's list into it, both
 * for tab clicks and after every bind. A Position event with value 1 triggers a reload.
 */
package com.crm.wdsoft.fragment.mainview.homesales.grid.packages;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.bean2.Position;
import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.main.holder.BaseHolder;
import app.framework.main.holder.HeadingHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.BascItemRec;
import com.jalnovia.app.mvp.model.bean.gsonbean.SalesGridPackageGsonBean;
import com.crm.wdsoft.adapter.HeaderRecyclerAdapter;
import com.crm.wdsoft.activity.GridPacKageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class GridPackageFragment extends SimpleBaseFragment {

    @BindView(R.id.acq)
    RecyclerView recyclerView;
    @BindView(R.id.acr)
    TextView textView_tips;
    private HeaderRecyclerAdapter adapter;
    private Fragment currentFragment;
    /**
     * Content fragments keyed by tab index 0 to 5, all created up front in initFragments;
     * selectTab looks a fragment up by index, so an index outside that range finds no fragment.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Per-tab item lists rebuilt by bindPackages; the keys match the fragments map, and the values
     * are the same list objects as the pkg fields below.
     */
    private Map<Integer, ArrayList<BascItemRec>> itemsByTab = new HashMap<>();
    private List<Object> tabNames = new ArrayList<>();
    /**
     * Index of the tab currently shown; bindPackages reselects it, so a reload refreshes the
     * visible tab instead of jumping back to tab 0.
     */
    private int currentIndex = 0;

    /**
     * Category buckets are cleared and refilled on each bind rather than replaced, so the list
     * objects put into itemsByTab stay the same instances.
     */
    private ArrayList<BascItemRec> pkg4G = new ArrayList<>();

    private ArrayList<BascItemRec> pkgFlow = new ArrayList<>();
    private ArrayList<BascItemRec> pkgData = new ArrayList<>();
    private ArrayList<BascItemRec> pkgOthers = new ArrayList<>();
    private ArrayList<BascItemRec> pkgCity = new ArrayList<>();
    private ArrayList<BascItemRec> pkgGroup = new ArrayList<>();
    /**
     * Posts Position(2) before checking the response, so the event goes out even when the reply
     * fails; only a response passing HttpHelper.checkResponse is bound. Value 2 does not re-enter
     * onSalePackageEvent, which reacts only to 1.
     */
    private HttpResponseListener packageListener = response -> {
        HermesEventBus.getDefault().post(new Position(2));

        if (HttpHelper.checkResponse(response)) {
            bindPackages((SalesGridPackageGsonBean) response);
        }
    };

    /**
     * Empties all six buckets first, so products from an earlier bind never remain; a null product
     * list leaves every tab empty.
     */
    private void bindPackages(SalesGridPackageGsonBean gsonBean) {
        itemsByTab.clear();
        pkg4G.clear();
        pkgFlow.clear();
        pkgData.clear();
        pkgOthers.clear();
        pkgCity.clear();
        pkgGroup.clear();
        List<SalesGridPackageGsonBean.ProdListBean> prodList = gsonBean.getProdList();
        if (prodList != null) {
            for (SalesGridPackageGsonBean.ProdListBean prod : prodList) {
                BascItemRec bascItemRec = new BascItemRec();
                // Uses the mid-size image and falls back to the small one when the mid URL is null
                // or empty; for example, an empty mid URL yields the small image URL.
                bascItemRec.setImageView1_url(!TextUtils.isEmpty(prod.getMidImage()) ? prod.getMidImage() : prod.getSmallImage());
                bascItemRec.setTextView1_String(prod.getCommodityName());
                bascItemRec.setTextView2_String(prod.getCommodityCode());
                // The response-level number is put on every item, while the other fields come from
                // the product itself.
                bascItemRec.setTextView3_String(gsonBean.getJNumber());
                bascItemRec.setTextView4_String(prod.getSpecurl());
                bascItemRec.setTextView5_String(prod.getPageFileName());

                // Only the first dimensionality code picks the bucket; a product with no codes, or
                // whose first code matches none of the six cases, appears in no tab.
                if (prod.getDimensionalityCode().size() >= 1) {
                    switch (prod.getDimensionalityCode().get(0)) {
                        case "CodeCommType_4GPrefecture":
                            pkg4G.add(bascItemRec);
                            break;
                        case "CodeCommType_flowCombo":
                            pkgFlow.add(bascItemRec);
                            break;
                        case "CodeCommType_dataBusiness":
                            pkgData.add(bascItemRec);
                            break;
                        case "CodeCommType_others":
                            pkgOthers.add(bascItemRec);
                            break;
                        case "CodeCommType_city":
                            pkgCity.add(bascItemRec);
                            break;
                        case "CodeCommType_Group":
                            pkgGroup.add(bascItemRec);
                            break;
                    }
                }
            }
        }
        // The index order here must match the name order in fillTabNames, because tab clicks pass
        // their position to selectTab, which reads this key.
        itemsByTab.put(0, pkg4G);
        itemsByTab.put(1, pkgFlow);
        itemsByTab.put(2, pkgData);
        itemsByTab.put(3, pkgOthers);
        itemsByTab.put(4, pkgCity);
        itemsByTab.put(5, pkgGroup);
        // Refreshes whichever tab is visible, then caches the response so a later initViews binds
        // it without a network call.
        selectTab(currentIndex);
        PackageBeanStore.getInstance().setPackageBean(gsonBean);
    }

    /**
     * Six labels in the same order as the tab indexes used by bindPackages; the embedded line
     * breaks wrap long labels inside a tab cell and are stripped when a label is copied into the
     * tips text.
     */
    private void fillTabNames(List<Object> list) {
        list.add("4G专区");
        list.add("流量套餐");
        list.add("通话与\n短/彩信");
        list.add("功能\n与娱乐");
        list.add("个人优惠");
        list.add("集团优惠");
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        adapter = new HeaderRecyclerAdapter(tabNames, new HeaderRecyclerAdapter.ViewHolderFactory() {
            @Override
            public BaseHolder createHolder(int position) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.kj, null);
                // Each tab cell is a quarter of the display width wide and 0.9 of that tall; on a
                // 1080-pixel-wide screen that is 270 by 243.
                int screen_wind = ScreenUtils.getDisplayWidth(getActivity()) / 4;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screen_wind, (int) (screen_wind * 0.9));
                itemView.setBackgroundResource(R.color.gu);
                itemView.setLayoutParams(params);

                HeadingHolder headingHolder = new HeadingHolder(itemView);
                headingHolder.getHeadingText().setTextSize(18);
                return headingHolder;
            }

            @Override
            public void bindHolder(BaseHolder holder, Object item) {
                String title = ((String) item);
                HeadingHolder headingHolder = (HeadingHolder) holder;
                headingHolder.getHeadingText().setText(title);
            }
        });

        // The header cell has the same size as a tab cell but uses a different background and red,
        // 18-size text.
        HeaderRecyclerAdapter.HeaderProvider headerProvider = new HeaderRecyclerAdapter.HeaderProvider() {

            @Override
            public BaseHolder getHeaderHolder() {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.kj, null);
                int screen_wind = ScreenUtils.getDisplayWidth(getActivity()) / 4;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screen_wind, (int) (screen_wind * 0.9));
                itemView.setBackgroundResource(R.color.ad);
                itemView.setLayoutParams(params);
                HeadingHolder headingHolder = new HeadingHolder(itemView);
                headingHolder.getHeadingText().setTextSize(18);
                headingHolder.getHeadingText().setTextColor(Color.RED);
                return headingHolder;
            }
        };
        HeaderRecyclerAdapter.OnItemClickListener clickListener = new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseHolder holder, Object item, int position) {
                String name = (String) item;
                // Strips line breaks from the label before adding the suffix, then switches to the
                // clicked position's fragment.
                textView_tips.setText(name.replace("\n", "") + "选择");
                selectTab(position);
            }
        };

        adapter.setClickListener(clickListener);
        adapter.setHeaderProvider(headerProvider);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Tab 0 starts selected, matching the selectTab(0) in initViews, and the tips text is
        // primed from the first label, so fillTabNames must already have run.
        adapter.setSelectedPosition(0);
        textView_tips.setText(((String) tabNames.get(0)).replace("\n", "") + "选择");
    }

    /**
     * Creates all six fragments but adds only fragment 0 to container R.id.acs, with pkg4G as its
     * arguments; selectTab adds each other fragment on its first use. currentFragment must be set
     * here because selectTab hides it on the first switch.
     */
    private void initFragments() {
        fragments.put(0, new PackageContentFragment());
        fragments.put(1, new PackageContentFragment());
        fragments.put(2, new PackageContentFragment());
        fragments.put(3, new PackageContentFragment());
        fragments.put(4, new PackageContentFragment());
        fragments.put(5, new PackageContentFragment());

        FragmentTransaction transaction = getActivity()
                .getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.acs, fragments.get(0), "package" + 0);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Content", pkg4G);
        fragments.get(0).setArguments(bundle);

        transaction.commit();

        currentFragment = fragments.get(0);
    }

    @Override
    public void initViews() {

        // Order matters: the tab names feed the adapter and the tips text, and the fragments map
        // and currentFragment must exist before selectTab runs.
        fillTabNames(tabNames);
        initFragments();
        setupAdapter();
        selectTab(0);

        // A cached response with at least one product is bound directly; otherwise the product
        // list is requested and bound when packageListener receives it.
        SalesGridPackageGsonBean gsonBean = PackageBeanStore.getInstance().getPackageBean();
        if (gsonBean == null || gsonBean.getProdList() == null || gsonBean.getProdList().size() <= 0)
            ApiRequests.getProdList((AppActivity) getActivity(),
                    packageListener, "", true);
        else bindPackages(gsonBean);

    }

    /**
     * A fragment not yet added is added with its tab list as arguments after hiding the current
     * one. An already added fragment is shown and receives the list through updateItems.
     * Reselecting the visible tab only refreshes its items. pos must be 0 to 5.
     */
    public void selectTab(int pos) {
        // 记录切换前的位置
        GridPacKageActivity.currentPosition = currentIndex;
        currentIndex = pos;
        PackageContentFragment fragment = (PackageContentFragment) fragments.get(pos);
        if (currentFragment != fragment) {
            FragmentTransaction trans =
                    (getActivity()).getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                trans.hide(currentFragment).add(R.id.acs,
                        fragment, "package" + pos);

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("Content", itemsByTab.get(pos));
                fragments.get(pos).setArguments(bundle);
                trans.commit();
            } else {
                trans.hide(currentFragment).show(fragment);
                trans.commit();
                fragment.updateItems(itemsByTab.get(pos));
            }
            currentFragment = fragment;
        } else {
            fragment.updateItems(itemsByTab.get(pos));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gw;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSalePackageEvent(Position position) {
        // Only event value 1 reloads; this request passes false where the first request in
        // initViews passes true.
        if (position.getPosition() == 1)
            ApiRequests.getProdList((AppActivity) getActivity(),
                    packageListener, "", false);
    }

}

/*
 * Hosts six flow-category pages in a ViewPager with a tab indicator and keeps the last
 * ProductDetail in flowData for all of them. requestFlowData asks the presenter to load by the
 * activity's "phoneNo" extra. showProductInfo stores the result and pushes it only to the current
 * page. The other pages receive it through dispatchData when they are selected, or by reading
 * flowData themselves. Children also call setHint and read the shared ring colors.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.view.indicatorview.ViewpagerIndicator;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.ProductDetail;
import com.jalnovia.app.mvp.presenter.flowmanager.FlowManagerPresenter;
import com.jalnovia.app.mvp.presenter.flowmanager.ProductContract;

import java.util.ArrayList;
import java.util.List;

public class FlowManagerFragment extends MvpBaseFragment<FlowManagerPresenter> implements ProductContract.ProductInfoView {
    @BindView(R.id.a8m)
    ViewpagerIndicator mIndicator;
    @BindView(R.id.a8n)
    ViewPager mViewPager;
    private CommonFlowFragment commonFragment;//常用
    private ShareFlowFragment shareFragment;//共享
    private TimeLimitFlowFragment timeLimitFragment;//限时
    private OrientationFlowFragment orientationFragment;//定向
    private LocationFlowFragment locationFragment;//位置
    private OtherFlowFragment otherFragment;//其他
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Public so that child pages can read it lazily. It stays null until the first result and is
     * replaced by each later one.
     */
    public ProductDetail flowData = null;

    /**
     * ARGB constants used by CommonFlowFragment for its progress ring.
     */
    public final int colorRed = 0xffff3f94;
    public final int colorGray = 0xff88e73c;
    public final int colorGreen = 0xff0b72bc;

    /**
     * Each page type has its own entry point for the same data. A type not listed here receives
     * nothing.
     */
    private void dispatchData(int position) {
        if(fragments.get(position) instanceof CommonFlowFragment){
            ((CommonFlowFragment)fragments.get(position)).showFlow(flowData);
        }else if(fragments.get(position) instanceof ShareFlowFragment){
            ((ShareFlowFragment)fragments.get(position)).bindFlowInfo(flowData);
        }else if(fragments.get(position) instanceof TimeLimitFlowFragment){
            ((TimeLimitFlowFragment)fragments.get(position)).bindFlowInfo(flowData);
        }else if(fragments.get(position) instanceof OrientationFlowFragment){
            ((OrientationFlowFragment)fragments.get(position)).showProductInfo(flowData);
        }else if(fragments.get(position) instanceof LocationFlowFragment){
            ((LocationFlowFragment)fragments.get(position)).showProductInfo(flowData);
        }else if(fragments.get(position) instanceof OtherFlowFragment){
            ((OtherFlowFragment)fragments.get(position)).showProductInfo(flowData);
        }
    }

    private void initFragments() {
        commonFragment = new CommonFlowFragment();
        shareFragment = new ShareFlowFragment();
        timeLimitFragment = new TimeLimitFlowFragment();
        orientationFragment = new OrientationFlowFragment();
        locationFragment = new LocationFlowFragment();
        otherFragment = new OtherFlowFragment();

        fragments.add(commonFragment);
        fragments.add(shareFragment);
        fragments.add(timeLimitFragment);
        fragments.add(orientationFragment);
        fragments.add(locationFragment);
        fragments.add(otherFragment);

        // The fragments list order fixes both the tab order and the page index used by
        // dispatchData.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The FragmentManager may return a fragment it already holds rather than calling
                // getItem. Storing that instance keeps dispatchData aimed at the fragment actually
                // on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        };
        // A limit of five keeps all six pages alive, so their views exist whenever data is
        // dispatched to them.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection re-sends the cached flowData, which may still be null before
                // the first load.
                dispatchData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabs() {
        tabTitles.add("常用");
        tabTitles.add("共享");
        tabTitles.add("限时");
        tabTitles.add("定向");
        tabTitles.add("位置");
        tabTitles.add("其他");
        mIndicator.setViewPager(mViewPager, 0);
        mIndicator.setTabTitles(tabTitles);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fx;
    }

    /**
     * Hiding uses GONE, so the hint takes no layout space. The text is set in both cases.
     */
    public void setHint(TextView hintView, boolean show, String hint) {
        if (show) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        hintView.setText(hint);
    }

    @Override
    public void showProductInfo(ProductDetail productDetail) {
        // Only the current page is updated now. The rest are updated by onPageSelected.
        this.flowData = productDetail;
        dispatchData(mViewPager.getCurrentItem());
    }

    @Override
    public void initViews() {
        initFragments();
        initTabs();
    }

    @Override
    public FlowManagerPresenter createPresenter() {
        return new FlowManagerPresenter((AppActivity) getActivity(), this);
    }


    public void requestFlowData(){
        // The phone number comes from the extra set by FlowManagerActivity.start. Without it, a
        // toast is shown and no load is started.
        if(getActivity().getIntent().getStringExtra("phoneNo")==null){
            ToastHelper.getInstance().showLong("查询不到客户相关的流量业务！");
        }else {
            presenter.loadFlowInfo(getActivity().getIntent().getStringExtra("phoneNo"));
        }
    }
}

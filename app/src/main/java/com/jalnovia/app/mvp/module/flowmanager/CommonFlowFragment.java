/*
 * Shows the subscriber's usage summary and two expandable product lists (package and traffic)
 * inside the parent FlowManagerFragment. Data never arrives here directly: loadFlowData asks the
 * parent to fetch, and the parent pushes the result back through showFlow while this page is
 * current. showFlow draws the ring, labels and hint, then fills only the list for the selected
 * type. The other list is filled later by selectType from the parent's cached flowData when its
 * page is shown. The click on tv_flow_low_hint retries the fetch while data or the current list is
 * missing.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.view.indicatorview.ViewpagerIndicator;
import com.app.jaf.view.progressview.CircleProgress;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ViewPagerAdapter;
import com.jalnovia.app.mvp.adapter.ExpandableAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.ProductDetail;
import com.jalnovia.app.mvp.presenter.flowmanager.ProductContract;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class CommonFlowFragment extends SimpleBaseFragment  implements  ProductContract.CountView {
    @BindView(R.id.b8w)
    ImageView iv_type;
    @BindView(R.id.b8x)
    TextView tv_flow_value;
    @BindView(R.id.b8y)
    TextView tv_flow_bottom_hint;
    @BindView(R.id.b8v)
    CircleProgress flow_cir_progress;
    @BindView(R.id.b8z)
    TextView tv_overflow;
    @BindView(R.id.b92)
    TextView tv_flow_total;
    @BindView(R.id.b93)
    TextView tv_flow_useable;
    @BindView(R.id.b94)
    TextView tv_flow_used;
    @BindView(R.id.b95)
    TextView tv_flow_average;
    @BindView(R.id.a6a)
    TextView tv_flow_low_hint;
    @BindView(R.id.a6b)
    ViewpagerIndicator indicator_flow_type;
    @BindView(R.id.a6d)
    ViewPager viewpager;
    /**
     * Built in initPages. Index 0 of typeTitles, the inner ViewPager and the indicator is the
     * package list; index 1 is the traffic list.
     */
    private XRecyclerView packageList, trafficList;//套餐列表、流量列表
    private ExpandableAdapter packageAdapter,trafficAdapter;
    private List<View> pageViews = new ArrayList<>();
    /**
     * These lists are fields, so they outlive a view rebuild. initPages wraps them in new
     * adapters, which lets initViews redraw from them without fetching again.
     */
    private List<ProductDetail.SubItem> packageItems = new ArrayList<>();//套餐列表
    private List<ProductDetail.SubItem> trafficItems = new ArrayList<>();//流量列表
    private String[] typeTitles = new String[]{"按套餐","按流量"};
    /**
     * Tracks the title of the inner page on screen. showFlow and the hint click compare it with
     * typeTitles to decide which list they act on.
     */
    private String selectedType = typeTitles[0];

    /**
     * Called on each inner page change. If the chosen list already has rows, the hint is hidden.
     * If it is empty, it is filled from the parent's cached flowData. If nothing is cached, the
     * hint is shown.
     */
    private void selectType(int position) {
        selectedType = typeTitles[position];
        if (typeTitles[0].equals(typeTitles[position])) {
            if(packageAdapter.getItemCount()>0)
                getFlowFragment().setHint(tv_flow_low_hint,false,"");
            else if(getFlowFragment().flowData !=null && getFlowFragment().flowData.getExtraItems()!=null && getFlowFragment().flowData.getExtraItems().size()>0) {
                // Cleared before adding so that a repeat fill cannot duplicate rows.
                packageItems.clear();
                packageItems.addAll(getFlowFragment().flowData.getExtraItems());
                packageAdapter.notifyDataSetChanged();
            }else
                getFlowFragment().setHint(tv_flow_low_hint,true,getString(R.string.mo));
        }else if (typeTitles[1].equals(typeTitles[position])) {
            if(trafficAdapter.getItemCount()>0)
                getFlowFragment().setHint(tv_flow_low_hint,false,"");
            else if(getFlowFragment().flowData !=null && getFlowFragment().flowData.getSubItems()!=null && getFlowFragment().flowData.getSubItems().size()>0) {
                trafficItems.clear();
                trafficItems.addAll(getFlowFragment().flowData.getSubItems());
                trafficAdapter.notifyDataSetChanged();
            }else
                getFlowFragment().setHint(tv_flow_low_hint,true,getString(R.string.mo));
        }
    }

    /**
     * The cast holds because FlowManagerFragment creates this fragment and hosts it through its
     * child fragment manager.
     */
    private FlowManagerFragment  getFlowFragment(){
        return  (FlowManagerFragment)getParentFragment();
    }

    /**
     * Both pages inflate the same layout, so the id wa resolves separately inside each
     * NestedScrollView. Nested scrolling is turned off so the outer scroll view, not the list,
     * handles scrolling.
     */
    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        NestedScrollView pageView = (NestedScrollView) inflater.inflate(R.layout.e0, null);

        packageList = (XRecyclerView) pageView.findViewById(R.id.wa);
        packageAdapter = new ExpandableAdapter(getActivity(), packageItems);
        packageList.setHasFixedSize(true);
        packageList.setNestedScrollingEnabled(false);
        RecyclerViewHelper.setupLinearList((AppActivity)getActivity(),packageList, packageAdapter);
        // The adapters report back through onCountChanged.
        packageAdapter.setListener(this);

        NestedScrollView trafficPageView = (NestedScrollView) inflater.inflate(R.layout.e0, null);
        trafficList = (XRecyclerView) trafficPageView.findViewById(R.id.wa);
        trafficAdapter = new ExpandableAdapter(getActivity(), trafficItems);
        trafficList.setHasFixedSize(true);
        trafficList.setNestedScrollingEnabled(false);
        RecyclerViewHelper.setupLinearList((AppActivity)getActivity(),trafficList, trafficAdapter);
        trafficAdapter.setListener(this);

        pageViews.add(pageView);
        pageViews.add(trafficPageView);
        // Page order here must match typeTitles, because onPageSelected passes the page index
        // straight to selectType.
        viewpager.setAdapter(new ViewPagerAdapter(pageViews));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {  selectType(position); }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }


    private void initIndicator(){
        List<String> tabTitles = new ArrayList<>();
        for(int i=0;i<typeTitles.length;i++){
            tabTitles.add(typeTitles[i]);
        }
        // Starts on tab 0, which matches the initial value of selectedType.
        indicator_flow_type.setViewPager(viewpager, 0);
        indicator_flow_type.setTabTitles(tabTitles);
    }

    @Override
    public void initViews() {
        initPages();
        initIndicator();
        tv_flow_low_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // A tap refetches only when nothing is cached or the list for the selected type is
                // still empty. Otherwise it does nothing.
                if(getFlowFragment().flowData ==null) {
                    loadFlowData();
                }else if(typeTitles[0].equals(selectedType) && packageAdapter.getItemCount()<=0){
                    loadFlowData();
                }else if(typeTitles[1].equals(selectedType) && trafficAdapter.getItemCount()<=0){
                    loadFlowData();
                }
            }
        });
        // An empty package list means a first open. A non-empty one means the view was rebuilt
        // around lists kept from before, so the cached parent data is redrawn instead.
        if(packageAdapter.getItemCount()<=0){
            loadFlowData();//打开界面时自动请求套餐列表和流量列表
        }else{
            showFlow(getFlowFragment().flowData);
        }
    }

    /**
     * Scrolls whichever inner list is on screen to the row index count. Any page index other than
     * 0 or 1 is ignored.
     */
    @Override
    public void onCountChanged(int count) {
        if (viewpager.getCurrentItem() == 0) {
            packageList.scrollToPosition(count);
        } else if (viewpager.getCurrentItem() == 1) {
            trafficList.scrollToPosition(count);
        }
    }

    private void loadFlowData(){
        getFlowFragment().requestFlowData();
    }

    /**
     * Picks one display state from the string fields of flow. getItemId and getIconUrl, when
     * reached, must parse as floats, or Float.parseFloat throws NumberFormatException.
     */
    public void showFlow(ProductDetail flow){
        if(flow!=null) {
            float per;
            // An empty getCategory or getItemId shows the R.string.mo hint and draws no ring. The
            // four totals and the list fill below still run.
            if (TextUtils.isEmpty(flow.getCategory()) || TextUtils.isEmpty(flow.getItemId())) {
                getFlowFragment().setHint(tv_flow_low_hint, true, getString(R.string.mo));
            } else if (flow.getIconUrl() != null && Float.parseFloat(flow.getIconUrl()) <= 0 && Float.parseFloat(flow.getItemId()) <= 0) {
                flow_cir_progress.setGradientColors(new int[]{getFlowFragment().colorGreen, getFlowFragment().colorGreen, getFlowFragment().colorGreen});
                flow_cir_progress.setMaxValue(100F);
                flow_cir_progress.setValue((float) 0);
                tv_flow_value.setText("未办理");
                tv_flow_bottom_hint.setText("马上办理 >");
                getFlowFragment().setHint(tv_flow_low_hint, false, "");
            } else if(flow.getIconUrl()!=null && Float.parseFloat(flow.getIconUrl())>0 && Float.parseFloat(flow.getItemId())<=0){
                flow_cir_progress.setGradientColors(new int[]{getFlowFragment().colorGreen, getFlowFragment().colorGreen, getFlowFragment().colorGreen});
                flow_cir_progress.setMaxValue(100F);
                flow_cir_progress.setValue((float) 0);
                tv_flow_value.setText("未办理");
                tv_flow_bottom_hint.setText("马上办理 >");
                tv_overflow.setVisibility(View.VISIBLE);
                tv_overflow.setText(String.format(getString(R.string.mp), flow.getIconUrl()));
                getFlowFragment().setHint(tv_flow_low_hint,true, "超流量了！办理流量叠加包");
            }else {
                // A non-null getImageUrl is taken as the percentage as-is. Otherwise it is
                // computed, e.g. getCategory "5" and getItemId "50" give 5/50*100 = 10.
                if(flow.getImageUrl()!=null){
                    per = Float.parseFloat(flow.getImageUrl());
                }else {
                    per = ((Float.parseFloat(flow.getCategory()) / Float.parseFloat(flow.getItemId())) * 100);
                }
                // A zero percentage with a positive getIconUrl is drawn like the overflow case,
                // but with "0%" text.
                if (per == 0 && flow.getIconUrl()!=null && Float.parseFloat(flow.getIconUrl())>0) {
                    //超流量
                    getFlowFragment().setHint(tv_flow_low_hint, true, getString(R.string.mn));
                    flow_cir_progress.setGradientColors(new int[]{getFlowFragment().colorGreen, getFlowFragment().colorGreen, getFlowFragment().colorGreen});
                    flow_cir_progress.setMaxValue(100F);
                    flow_cir_progress.setValue((float) 0);
                    tv_flow_value.setText("0%");
                    tv_flow_bottom_hint.setText(getString(R.string.mt));
                    tv_overflow.setVisibility(View.VISIBLE);
                    tv_overflow.setText(String.format(getString(R.string.mp),flow.getIconUrl()));
                }else if (per <= 10) {
                    //余量小于或者等于10%时提示流量不足
                    getFlowFragment().setHint(tv_flow_low_hint, true, getString(R.string.mn));
                    // At 10 or below, e.g. the 10 above, the ring turns red. Above 10 it is gray
                    // and the hint is hidden. Both scale the ring with getItemId as max and
                    // getCategory as value.
                    flow_cir_progress.setGradientColors(new int[]{getFlowFragment().colorRed, getFlowFragment().colorRed, getFlowFragment().colorRed});
                    tv_flow_value.setText(String.format("%.2f",per)+ "%");
                    tv_flow_bottom_hint.setText(getString(R.string.mt));
                    flow_cir_progress.setMaxValue(Float.parseFloat(flow.getItemId()));
                    flow_cir_progress.setValue(Float.parseFloat(flow.getCategory()));
                } else {
                    getFlowFragment().setHint(tv_flow_low_hint, false, "");
                    flow_cir_progress.setGradientColors(new int[]{getFlowFragment().colorGray, getFlowFragment().colorGray, getFlowFragment().colorGray});
                    tv_flow_value.setText(String.format("%.2f",per) + "%");
                    tv_flow_bottom_hint.setText(getString(R.string.mt));
                    flow_cir_progress.setMaxValue(Float.parseFloat(flow.getItemId()));
                    flow_cir_progress.setValue(Float.parseFloat(flow.getCategory()));
                }
            }
            // Each of the four totals uses the same R.string.my format, filled with the raw string
            // from flow.
            tv_flow_total.setText(String.format(getString(R.string.my), flow.getItemId()));
            tv_flow_useable.setText(String.format(getString(R.string.my),flow.getCategory()));
            tv_flow_used.setText(String.format(getString(R.string.my),flow.getAlias()));
            tv_flow_average.setText(String.format(getString(R.string.my),flow.getDescription()));

            // Only the selected type's list is filled, and only if it is empty. The other list
            // waits for selectType.
            if(typeTitles[0].equals(selectedType)){
                //加载套餐列表
                if(packageAdapter.getItemCount()<=0) {
                    packageItems.clear();
                    // A null getExtraItems is skipped and leaves the list empty. The same holds
                    // for getSubItems below.
                    if(flow.getExtraItems()!=null)
                        packageItems.addAll(flow.getExtraItems());
                    packageAdapter.notifyDataSetChanged();
                }
            } else if(trafficAdapter.getItemCount()<=0) {
                //加载流量列表
                trafficItems.clear();
                if(flow.getSubItems()!=null)
                    trafficItems.addAll(flow.getSubItems());
                trafficAdapter.notifyDataSetChanged();
            }
        }else {
            // A null result shows the R.string.mo hint. The click on that hint then refetches,
            // because flowData is null.
            getFlowFragment().setHint(tv_flow_low_hint, true, getString(R.string.mo));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg;
    }
}

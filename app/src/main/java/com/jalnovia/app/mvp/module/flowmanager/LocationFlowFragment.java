/*
 * Renders one flow category held by the parent FlowManagerFragment: a ring progress with a
 * percentage, lines for total, available and used, and an expandable list of options. initViews
 * sets up the list and then draws the parent's flowData through showProductInfo. The low-hint text
 * doubles as a retry control that asks the parent to reload.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.view.progressview.CircleProgress;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ExpandableTreeAdapter;
import com.jalnovia.app.mvp.model.bean.ProductDetail;
import com.jalnovia.app.mvp.presenter.flowmanager.ProductContract;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class LocationFlowFragment extends SimpleBaseFragment implements ProductContract.CountView{
    private ExpandableTreeAdapter adapter;

    private List<ProductDetail.Option> items = new ArrayList<>();

    @BindView(R.id.wa)
    XRecyclerView content_scrolling;

    @BindView(R.id.b8w)
    ImageView iv_type;//中间圆圈旁的 icon
    @BindView(R.id.b8x)
    TextView tv_flow_value;
    @BindView(R.id.b8y)
    TextView tv_flow_bottom_hint;
    @BindView(R.id.b91)
    LinearLayout ll_top1;
    @BindView(R.id.b96)
    LinearLayout ll_top2;
    @BindView(R.id.b8v)
    CircleProgress flow_cir_progress;
    @BindView(R.id.b97)
    TextView tv_topview2_flow_total;//本月总量
    @BindView(R.id.b98)
    TextView tv_topview2_flow_useable;//可用
    @BindView(R.id.b99)
    TextView tv_topview2_flow_used;//已用
    @BindView(R.id.a6a)
    TextView tv_flow_low_hint;

    /**
     * Only works when hosted as a child of FlowManagerFragment; any other parent makes the cast
     * throw ClassCastException. Both flowData and requestFlowData live on that parent.
     */
    private FlowManagerFragment getFlowManager(){
        return ((FlowManagerFragment)getParentFragment());
    }

    private void requestFlowData(){
        getFlowManager().requestFlowData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fw;
    }

    @Override
    public void initViews() {
        //隐藏顶部1
        ll_top1.setVisibility(View.GONE);
        ll_top2.setVisibility(View.VISIBLE);
        // The adapter must exist before showProductInfo runs at the end of this method, because
        // that call reads its item count.
        adapter = new ExpandableTreeAdapter(getActivity(),items);
        content_scrolling.setHasFixedSize(true);
        content_scrolling.setNestedScrollingEnabled(false);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), content_scrolling, adapter);
        // Makes this fragment the adapter's CountView, so onCountChanged can scroll the list.
        adapter.setListener(this);

        tv_flow_low_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Reloads only when the hint shows R.string.mo, which showProductInfo sets for
                // null or incomplete data, or when the parent's details list is null or empty;
                // otherwise the tap is only traced.
                if(tv_flow_low_hint.getText().equals(getString(R.string.mo))
                        || getFlowManager().flowData.getDetails() == null || getFlowManager().flowData.getDetails().size()<=0){
                    requestFlowData();
                }
            }
        });

        showProductInfo(getFlowManager().flowData);
    }

    @Override
    public void onCountChanged(int scrollPosition) {
        content_scrolling.scrollToPosition(scrollPosition);
    }

    public void showProductInfo(ProductDetail entity) {
        if (entity != null) {
            //流量展示
            if(!TextUtils.isEmpty(entity.getCount()) && !TextUtils.isEmpty(entity.getNote())){
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.rc);
                // A note of exactly "-" skips all parsing: the ring sits at 0 of 100 and the
                // centre reads "未限制".
                if("-".equals(entity.getNote())) {//总量为"-"时表示不限制
                    flow_cir_progress.setMaxValue(100);
                    flow_cir_progress.setValue(0);
                    flow_cir_progress.setGradientColors(new int[]{-16026948, -16026948, -16026948});
                    tv_flow_value.setText("未限制");
                }else{
                    float flowleft;
                    // getCode, when non-null, is taken as the percentage as-is; otherwise it is
                    // count/note*100. For example, count "2" and note "8" give 25.0, shown as
                    // "25.00%". Non-numeric text makes Float.parseFloat throw
                    // NumberFormatException.
                    if(entity.getCode() != null){
                        flowleft = Float.parseFloat(entity.getCode());
                    }else{
                        flowleft = Float.parseFloat(entity.getCount())/Float.parseFloat(entity.getNote())*100;
                    }

                    // At or below 10 the R.string.mn hint shows and the ring changes colour; count
                    // "0.5" over note "10" gives 5.0 and lands here.
                    if(flowleft <=10 ){//流量使用
                        getFlowManager().setHint(tv_flow_low_hint,true,getString(R.string.mn));
                        flow_cir_progress.setGradientColors(new int[]{-49260, -49260, -49260});
                    }else{
                        getFlowManager().setHint(tv_flow_low_hint,false,"");
                        flow_cir_progress.setGradientColors(new int[]{-7805124, -7805124, -7805124});
                    }
                    // The ring scale uses the raw note and count rather than the percentage, even
                    // when getCode supplied the text.
                    flow_cir_progress.setMaxValue(Float.parseFloat(entity.getNote()));
                    flow_cir_progress.setValue(Float.parseFloat(entity.getCount()));
                    tv_flow_value.setText(String.format("%.2f",flowleft)+"%");
                    tv_flow_bottom_hint.setText(getString(R.string.mt));
                }
            }else{
                getFlowManager().setHint(tv_flow_low_hint,true,getString(R.string.mo));
            }

            if("-".equals(entity.getNote())) {//总量为"-"时表示不限制
                tv_topview2_flow_total.setText("不限制");
            }else{
                tv_topview2_flow_total.setText(String.format(getString(R.string.my),entity.getNote()));//本月总量
            }
            // Available shows getCount and used shows getTotal, each through the R.string.my
            // format.
            tv_topview2_flow_useable.setText(String.format(getString(R.string.my),entity.getCount()));//可用
            tv_topview2_flow_used.setText(String.format(getString(R.string.my),entity.getTotal()));//已用

            // Fills the list only while the adapter is empty, so later calls keep the first
            // details. A null details list leaves it empty, which makes a hint tap reload.
            if(adapter.getItemCount()<=0 && entity.getDetails() != null){
                items.clear();
                items.addAll(entity.getDetails());
                adapter.notifyDataSetChanged();
            }
        }else{
            //无数据
            getFlowManager().setHint(tv_flow_low_hint,true,getString(R.string.mo));
        }

    }
}

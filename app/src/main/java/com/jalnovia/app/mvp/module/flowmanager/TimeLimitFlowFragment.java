/*
 * Shows time-limited data from the parent FlowManagerFragment's ProductDetail: a circular gauge
 * with a percentage, four text figures, a hint and a list of options. startTime and updateTime
 * drive the gauge, and updateTime "-" means no limit. The percentage comes from tag when present,
 * and otherwise from startTime / updateTime × 100; a result of 10 or less switches to the low hint
 * and its colours. As in the shared view, initViews creates the adapter before the first bind, and
 * a tap on the hint asks the parent to reload when no data is shown.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class TimeLimitFlowFragment extends SimpleBaseFragment implements ProductContract.CountView {

    @BindView(R.id.b8v)
    CircleProgress flow_cir_progress;
    @BindView(R.id.b92)
    TextView tv_flow_total;
    @BindView(R.id.b93)
    TextView tv_flow_useable;
    @BindView(R.id.b94)
    TextView tv_flow_used;
    @BindView(R.id.b95)
    TextView tv_flow_average;
    @BindView(R.id.wa)
    XRecyclerView content_scrolling;
    @BindView(R.id.b8y)
    TextView tv_flow_bottom_hint;//底部显示文字提示
    @BindView(R.id.b8w)
    ImageView iv_type; // 圆形progressBar图标
    @BindView(R.id.b8x)
    TextView tv_flow_value;//圆形progressBar中显示的数字
    @BindView(R.id.a6a)
    TextView tv_flow_low_hint; // 流量不足提示

    private ExpandableTreeAdapter adapter;
    /**
     * Filled in place by bindFlowInfo and passed to the adapter in initViews.
     */
    private List<ProductDetail.Option> flowItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fw;
    }

    @Override
    public void initViews() {
        // Has to exist before bindFlowInfo at the end of initViews, which reads
        // adapter.getItemCount.
        adapter = new ExpandableTreeAdapter(getActivity(), flowItems);
        content_scrolling.setHasFixedSize(true);
        content_scrolling.setNestedScrollingEnabled(false);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), content_scrolling, adapter);
        adapter.setListener(this);

        tv_flow_low_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Reloads when the hint shows the R.string.mo text or the parent has no options.
                if (tv_flow_low_hint.getText().equals(getString(R.string.mo)) || getFlowManagerFragment().flowData.getOptions() == null || getFlowManagerFragment().flowData.getOptions().size() <= 0) {
                    reloadData();
                }
            }
        });

        bindFlowInfo(getFlowManagerFragment().flowData);
    }


    @Override
    public void onCountChanged(int count) {
        content_scrolling.scrollToPosition(count);
    }

    public void bindFlowInfo(final ProductDetail flowData) {
        if (flowData != null) {
            // Both startTime and updateTime must be non-empty to draw the gauge. The time-limit
            // hint set here stays in the "-" branch and is replaced in the numeric branch.
            if (!TextUtils.isEmpty(flowData.getStartTime()) && !TextUtils.isEmpty(flowData.getUpdateTime())) {
                //存在流量
                iv_type.setVisibility(View.VISIBLE);
                iv_type.setImageResource(R.drawable.wl); // 限时流量
                getFlowManagerFragment().setHint(tv_flow_low_hint, true, "限时流量只能在限定时段内使用！");

                // Unlimited: the gauge shows 0 of 100 and the centre text reads 未限制.
                if ("-".equals(flowData.getUpdateTime())) {
                    flow_cir_progress.setMaxValue(100);
                    flow_cir_progress.setValue(0);
                    flow_cir_progress.setGradientColors(new int[]{-16026948, -16026948, -16026948});
                    tv_flow_value.setText("未限制");
                } else {
                    float flowValue;
                    // tag is used directly as the percentage. Otherwise, for example, startTime
                    // "250" and updateTime "1000" give 25.0, which is displayed as "25.00%" with
                    // the normal colours. Non-numeric strings make parseFloat throw, and
                    // updateTime "0" yields Infinity.
                    if (flowData.getTag() != null) {
                        flowValue = Float.parseFloat(flowData.getTag());
                    } else {
                        flowValue = (Float.parseFloat(flowData.getStartTime()) / Float.parseFloat(flowData.getUpdateTime())) * 100;
                    }

                    // 10 or less counts as low: the R.string.mn hint and the low colours are
                    // applied.
                    if (flowValue <= 10) {
                        getFlowManagerFragment().setHint(tv_flow_low_hint, true, getString(R.string.mn));
                        flow_cir_progress.setGradientColors(new int[]{-49260, -49260, -49260});
                    } else {
                        getFlowManagerFragment().setHint(tv_flow_low_hint, false, "");
                        flow_cir_progress.setGradientColors(new int[]{-7805124, -7805124, -7805124});
                    }
                    // The gauge arc uses the raw numbers, not flowValue, so a tag changes only the
                    // text and colour.
                    flow_cir_progress.setMaxValue(Float.parseFloat(flowData.getUpdateTime()));
                    flow_cir_progress.setValue(Float.parseFloat(flowData.getStartTime()));
                    tv_flow_value.setText(String.format("%.2f", flowValue) + "%");
                    tv_flow_bottom_hint.setText(getString(R.string.mt));
                }
            } else {
                //不存在流量
                getFlowManagerFragment().setHint(tv_flow_low_hint, true, getString(R.string.mo));
            }

            // These figures are set whenever the detail is non-null, even when the gauge branch
            // was skipped.
            if ("-".equals(flowData.getUpdateTime())) {
                tv_flow_total.setText("未限制");
            } else {
                tv_flow_total.setText(String.format(getString(R.string.my), flowData.getUpdateTime()));
            }
            tv_flow_useable.setText(String.format(getString(R.string.my), flowData.getStartTime()));
            tv_flow_used.setText(String.format(getString(R.string.my), flowData.getEndTime()));
            tv_flow_average.setText(String.format(getString(R.string.my), flowData.getAuthor()));

            // Options are loaded only while the adapter is empty and the customer has any.
            if (adapter.getItemCount() <= 0 && flowData.getOptions() != null) {
                flowItems.clear();
                flowItems.addAll(flowData.getOptions());
                adapter.notifyDataSetChanged();
            }
        } else {
            // Null detail: only the hint changes, and the figures keep their previous text.
            getFlowManagerFragment().setHint(tv_flow_low_hint, true, getString(R.string.mo));//没有流量时
        }
    }

    private FlowManagerFragment getFlowManagerFragment() {
        // Requires a FlowManagerFragment parent; any other parent fails the cast.
        return (FlowManagerFragment) getParentFragment();
    }

    private void reloadData() {
        getFlowManagerFragment().requestFlowData();
    }

}

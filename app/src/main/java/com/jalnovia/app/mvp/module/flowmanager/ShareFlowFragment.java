/*
 * Shows shared data for the parent FlowManagerFragment's current ProductDetail in two places: a
 * summary area of rows inflated into a LinearLayout, and a list whose adapter is fed the detail's
 * groups. initViews builds the adapter before it calls bindFlowInfo, and bindFlowInfo is public so
 * the same data path can run again later. Each bind first rebuilds the summary rows and then
 * refreshes the list. The parent is also the shared source of data, hints and reloads: tapping the
 * hint asks it to request data again when nothing is shown.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ExpandableTreeAdapter2;
import com.jalnovia.app.mvp.model.bean.ProductDetail;
import com.jalnovia.app.mvp.presenter.flowmanager.ProductContract;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 共享流量
 */
public class ShareFlowFragment extends SimpleBaseFragment implements ProductContract.CountView {

    /**
     * Summary container: renderTopView empties it and refills it with inflated rows on every bind.
     */
    @BindView(R.id.anm)
    LinearLayout ll_share_flow_topview;
    /**
     * Status hint, set through the parent's setHint; its text is also read by the click handler to
     * decide whether to reload.
     */
    @BindView(R.id.a6a)
    TextView tv_flow_low_hint;
    @BindView(R.id.wa)
    XRecyclerView content_scrolling;//流量详述列表

    private ExpandableTreeAdapter2 adapter;
    /**
     * List passed to the adapter in initViews; updateFlowItems changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ProductDetail.Node> flowItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.j7;
    }

    @Override
    public void initViews() {
        // Must run before bindFlowInfo below, because updateFlowItems reads adapter.getItemCount
        // and would fail on a null adapter.
        adapter = new ExpandableTreeAdapter2(getActivity(), flowItems);
        content_scrolling.setHasFixedSize(true);
        content_scrolling.setNestedScrollingEnabled(false);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), content_scrolling, adapter);
        // Hands this fragment to the adapter as its ProductContract.CountView.
        adapter.setPresenter(this);

        tv_flow_low_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);

                // Reloads when the hint shows the R.string.mo text or the parent holds no groups;
                // when the text matches, the group checks are skipped.
                if (tv_flow_low_hint.getText().equals(getString(R.string.mo)) || getFlowManagerFragment().flowData.getGroups() == null || getFlowManagerFragment().flowData.getGroups().size() <= 0) {
                    reloadData();
                }
            }
        });

        // Renders whatever the parent holds when the views are created; a null detail ends in the
        // no-data hint.
        bindFlowInfo(getFlowManagerFragment().flowData);
    }

    @Override
    public void onCountChanged(int count) {
        // Scrolls the list so that the position given as count becomes visible.
        content_scrolling.scrollToPosition(count);
    }

    /**
     * Rows are built before the list is updated; both steps read the same ProductDetail.
     */
    public void bindFlowInfo(final ProductDetail flowData) {
        renderTopView(flowData);
        updateFlowItems(flowData);
    }


    /**
     * 更新队列
     */
    private void updateFlowItems(ProductDetail flowData) {
        // With groups present, the list is only filled while the adapter is empty. For example, a
        // first bind with 3 groups shows 3 items, and a later bind with 5 groups keeps those 3.
        if (flowData != null && flowData.getGroups() != null && flowData.getGroups().size() > 0) {
            if (adapter.getItemCount() <= 0) {
                flowItems.clear();
                flowItems.addAll(flowData.getGroups());
                adapter.notifyDataSetChanged();
            }
        } else {
            // With null or empty groups the list is cleared and the hint shows R.string.mo, which
            // also makes a tap on it trigger a reload.
            flowItems.clear();
            adapter.notifyDataSetChanged();
            getFlowManagerFragment().setHint(tv_flow_low_hint, true, getString(R.string.mo));//没有流量时
        }
    }

    /**
     * Requires this fragment to be hosted inside a FlowManagerFragment; any other parent fails the
     * cast, and no parent returns null.
     */
    private FlowManagerFragment getFlowManagerFragment() {
        return (FlowManagerFragment) getParentFragment();
    }

    /**
     * 渲染顶部View
     */
    private void renderTopView(ProductDetail flowData) {
        // Removes the rows from the previous bind so that rebinding never stacks duplicates.
        if (ll_share_flow_topview != null && ll_share_flow_topview.getChildCount() > 0) {
            ll_share_flow_topview.removeAllViews();
        }
        if (flowData != null && flowData.getGroups() != null && flowData.getGroups().size() > 0) {
            // Hides the hint before any rows are added, because data is present.
            getFlowManagerFragment().setHint(tv_flow_low_hint, false, "");
            // isSelected chooses the layout: when true, one r2 row per group; otherwise each
            // group's name string decides how it is shown.
            if (flowData.isSelected()) {

                for (int i = 0; i < flowData.getGroups().size(); i++) {
                    // Groups with a null or empty path get no row.
                    if (flowData.getGroups().get(i).getPath() == null || "".equals(flowData.getGroups().get(i).getPath())) {
                        continue;
                    }

                    View topView;
                    topView = LayoutInflater.from(getActivity()).inflate(R.layout.r2, null);

                    TextView tv_top_title = (TextView) topView.findViewById(R.id.b9d);
                    TextView tv_top_detail_item1 = (TextView) topView.findViewById(R.id.b9n);
                    TextView tv_top_detail_item2 = (TextView) topView.findViewById(R.id.b9h);
                    TextView tv_top_detail_item3 = (TextView) topView.findViewById(R.id.b9f);
                    View top_view_line_down = topView.findViewById(R.id.b9g);
                    ll_share_flow_topview.addView(topView);

                    tv_top_title.setText(flowData.getGroups().get(i).getPath());
                    tv_top_detail_item1.setText(String.format(getString(R.string.a63), flowData.getGroups().get(i).getRoute()));
                    tv_top_detail_item2.setText(String.format(getString(R.string.my), flowData.getGroups().get(i).getValue()));
                    tv_top_detail_item3.setText(String.format(getString(R.string.my), flowData.getGroups().get(i).getKey()));
                    // The divider is hidden only when the index is the last group. If the last
                    // group was skipped for an empty path, every row that was drawn keeps its
                    // divider: with 3 groups and no path on the third, rows 0 and 1 both show it.
                    if (i == flowData.getGroups().size() - 1) {
                        top_view_line_down.setVisibility(View.GONE); //最后一条记录不显示分割线
                    } else {
                        top_view_line_down.setVisibility(View.VISIBLE);
                    }

                }

            } else {

                for (int i = 0; i < flowData.getGroups().size(); i++) {
                    // A name of "true" gives a single qy total row for the group, with route and
                    // key. A name of "false" expands the group's children. Any other value adds
                    // nothing.
                    if ("true".equals(flowData.getGroups().get(i).getName())) { // 直接显示该节点

                        if (flowData.getGroups().get(i).getPath() == null || "".equals(flowData.getGroups().get(i).getPath())) {
                            continue;
                        }

                        View topView_total;
                        topView_total = LayoutInflater.from(getActivity()).inflate(R.layout.qy, null);

                        TextView tv_top_title = (TextView) topView_total.findViewById(R.id.b9d);
                        TextView tv_total_item1 = (TextView) topView_total.findViewById(R.id.b9e);
                        TextView tv_total_item2 = (TextView) topView_total.findViewById(R.id.b9f);
                        View top_view_line_down = topView_total.findViewById(R.id.b9g);
                        ll_share_flow_topview.addView(topView_total);

                        tv_top_title.setText(flowData.getGroups().get(i).getPath());
                        tv_total_item1.setText(String.format(getString(R.string.my), flowData.getGroups().get(i).getRoute()));
                        tv_total_item2.setText(String.format(getString(R.string.my), flowData.getGroups().get(i).getKey()));
                        if (i == flowData.getGroups().size() - 1) {
                            top_view_line_down.setVisibility(View.GONE); //最后一条记录不显示分割线
                        } else {
                            top_view_line_down.setVisibility(View.VISIBLE);
                        }

                    } else if ("false".equals(flowData.getGroups().get(i).getName())) {  // 逐条显示子节点
                        // Children are shown without a path check, and the group's own path is not
                        // displayed.
                        if (flowData.getGroups().get(i).getChildren() != null && flowData.getGroups().get(i).getChildren().size() > 0) {

                            for (int k = 0; k < flowData.getGroups().get(i).getChildren().size(); k++) {
                                View topView_child;
                                topView_child = LayoutInflater.from(getActivity()).inflate(R.layout.qz, null);
                                TextView tv_top_title = (TextView) topView_child.findViewById(R.id.b9d);
                                TextView tv_top_detail_item1 = (TextView) topView_child.findViewById(R.id.b9h);
                                TextView tv_top_detail_item2 = (TextView) topView_child.findViewById(R.id.b9f);
                                TextView tv_top_detail_item3 = (TextView) topView_child.findViewById(R.id.b9i);
                                View top_view_line_down = topView_child.findViewById(R.id.b9g);
                                ll_share_flow_topview.addView(topView_child);

                                tv_top_title.setText(flowData.getGroups().get(i).getChildren().get(k).getPath());

                                // A code of "-1" or "-" is shown as the literal 未限制 instead of
                                // being formatted.
                                if ("-1".equals(flowData.getGroups().get(i).getChildren().get(k).getCode()) || "-".equals(flowData.getGroups().get(i).getChildren().get(k).getCode())) {
                                    tv_top_detail_item1.setText("未限制");
                                } else {
                                    tv_top_detail_item1.setText(String.format(getString(R.string.my), flowData.getGroups().get(i).getChildren().get(k).getCode()));
                                }
                                tv_top_detail_item2.setText(String.format(getString(R.string.my), flowData.getGroups().get(i).getChildren().get(k).getGroup()));
                                tv_top_detail_item3.setText(String.format(getString(R.string.a61), flowData.getGroups().get(i).getChildren().get(k).getIcon()));
                                // Only the last child of the last group hides its divider; all
                                // other children show it.
                                if (i == flowData.getGroups().size() - 1 && k == flowData.getGroups().get(i).getChildren().size() - 1) {
                                    top_view_line_down.setVisibility(View.GONE); //最后一条记录不显示分割线
                                } else {
                                    top_view_line_down.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }
                }

            }
        } else {
            // No groups: the rows were already removed above, so only the no-data hint remains.
            getFlowManagerFragment().setHint(tv_flow_low_hint, true, getString(R.string.mo));//没有流量时
        }
    }

    private void reloadData() {
        // Data loading belongs to the parent; this fragment only triggers it.
        getFlowManagerFragment().requestFlowData();
    }

}

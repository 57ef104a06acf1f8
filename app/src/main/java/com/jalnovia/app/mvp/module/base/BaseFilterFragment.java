/*
 * Builds the filter form from the request list in the host activity's intent and returns the
 * choices. For each request initViews inflates a row with a title and a TagFlowLayout of tags,
 * caps and preselects its selection, and keeps the layout in flowLayouts. The commit button turns
 * each layout's selected positions into one ResultBean, in request order, then finishes with
 * RESULT_OK.
 */
package com.jalnovia.app.mvp.module.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.BaseFilterBean;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseFilterFragment extends SimpleBaseFragment {
    @BindView(R.id.xq)
    LinearLayout ly_filter_item;
    @BindView(R.id.xr)
    Button btn_commit;

    /**
     * One entry per request, in request order; submitResult relies on this to line results up with
     * requests.
     */
    List<TagFlowLayout> flowLayouts = new ArrayList<>();

    private void submitResult() {
        ArrayList<BaseFilterBean.ResultBean> beans = new ArrayList<>();
        for (TagFlowLayout flowLayout : flowLayouts) {
            BaseFilterBean.ResultBean bean = new BaseFilterBean.ResultBean();
            List<Integer> ids = new ArrayList<>();
            // The selected set holds tag positions in that row, matching the positions preselected
            // from request ids in initViews.
            Set<Integer> selected = flowLayout.getSelectedList();
            for (Integer integer : selected) {
                ids.add(integer);
            }
            bean.setIds(ids);
            beans.add(bean);
        }
        Intent intent = new Intent();
        // With exactly one row the bean is also put under "result" for single-filter callers;
        // "resultList" is always present, and empty when there were no requests.
        if (beans.size() == 1) {
            intent.putExtra("result", (Parcelable) beans.get(0));
            intent.putParcelableArrayListExtra("resultList", beans);
        } else {
            intent.putParcelableArrayListExtra("resultList", beans);
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void initViews() {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Horizontal gap per tag: 2dp converted to pixels, doubled.
        final int padding = ScreenUtils.dpToPx(getActivity(), 2.0F) * 2;
        Intent intent = getActivity().getIntent();
        List<BaseFilterBean.RequestBean> requests = intent.getParcelableArrayListExtra("list");
        if (requests != null && requests.size() > 0) {
            for (BaseFilterBean.RequestBean request : requests) {
                View view = inflater.inflate(R.layout.lj, null);
                // getPageNum is used as tags per row and getPageSize as the selection limit.
                final int columnCount = request.getPageNum();
                TextView tv_title = (TextView) view.findViewById(R.id.awf);
                tv_title.setText(request.getKeyword());
                TagFlowLayout tagLayout = (TagFlowLayout) view.findViewById(R.id.awg);
                List<String> tags = request.getTags();
                TagAdapter<String> adapter = new TagAdapter<String>(tags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) inflater.inflate(R.layout.t8, tagLayout, false);
                        // split the screen width evenly into columnCount tags per row
                        if (columnCount > -1) {
                            ViewGroup.LayoutParams params = tv.getLayoutParams();
                            // Example: screen 1080px, padding 12, tag paddings 20 and 20,
                            // columnCount 3 gives (1080 - 3*52)/3 = 308px per tag; a negative
                            // columnCount keeps the layout's own width.
                            params.width = (screenWidth - columnCount * (padding + tv.getPaddingLeft() + tv.getPaddingRight())) / columnCount;
                            tv.setLayoutParams(params);
                        }
                        tv.setText(s);
                        return tv;
                    }
                };
                tagLayout.setAdapter(adapter);
                tagLayout.setMaxSelectCount(request.getPageSize());

                List<Integer> ids = request.getIds();
                // Ids are taken as tag positions to preselect; a null or empty list leaves nothing
                // selected.
                if (ids != null && ids.size() > 0) {
                    Set<Integer> selected = new HashSet<Integer>();
                    for (Integer integer : ids) {
                        selected.add(integer.intValue());
                    }
                    adapter.setSelectedList(selected);
                }


                // Rows are kept and shown even when a request has no tags, so it still yields a
                // ResultBean.
                flowLayouts.add(tagLayout);
                ly_filter_item.addView(view);
            }
        }

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                submitResult();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e5;
    }
}

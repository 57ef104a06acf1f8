/*
 * Builds a list of three rounded rows under a header and sends taps to CommonO2OConfigActivity.
 * Each row's title comes from labelIds and its gravity value from valueIds at the same index.
 * onItemClick compares the tapped row's title with the same string resources to choose type 3, 2
 * or 1.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.view.View;
import android.widget.TextView;

import app.framework.base.bean.BaseRecTextBean;
import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.RoundedListAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/*
 加入O2O新零售
 */

public class JoinO2ONewRetailFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener {
    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    private RoundedListAdapter adapter;
    private List<BaseRecTextBean> dataList;

    /**
     * These are parallel arrays. Entry i gives row i's label resource and the value passed to
     * setGravity (the row's icon; 0 shows none), so valueIds must be at least as long as labelIds.
     */
    private int labelIds[] = {R.string.a5, R.string.a2, R.string.a4};
    private int valueIds[] = {0, 0, 0};

    @Override
    public void initViews() {
        // header
        View header = getActivity().getLayoutInflater().inflate(R.layout.nc, null);
        final TextView title = (TextView) header.findViewById(R.id.f5);
        title.setText("设置新零售业务范围");

        // list
        dataList = new ArrayList<>();
        // The loop is bounded by labelIds, so valueIds must have at least as many entries or the
        // index goes out of range.
        for (int i = 0; i < labelIds.length; i++) {
            dataList.add(new BaseRecTextBean().setTitle(getString(labelIds[i])).setGravity(valueIds[i]));
        }

        adapter = new RoundedListAdapter((AppActivity) getActivity(), dataList);
        adapter.setOnItemClickListener(this);
        // The header occupies the first adapter row, so routing relies on the item's title rather
        // than on the position.
        adapter.addHeader(header);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);
    }

    @Override
    public void onItemClick(View itemView, Object item, int position) {
        // Matching by label text keeps routing independent of row order; a title that matches none
        // of the three labels does nothing.
        String label = ((BaseRecTextBean) item).getTitle();
        if (getString(R.string.a5).equals(label)) {
            CommonO2OConfigActivity.start(getActivity(), 3);

        } else if (getString(R.string.a2).equals(label)) {
            CommonO2OConfigActivity.start(getActivity(), 2);
        } else if (getString(R.string.a4).equals(label)) {
            CommonO2OConfigActivity.start(getActivity(), 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gy;
    }
}

/*
 * Lists earned-points records inside JiFenDetailActivity. It keeps its own row list behind a
 * JiFenRecordAdapter. It registers a listener on the activity that copies each new list in and
 * refreshes the adapter. It then pulls the activity's current list once, so rows loaded earlier
 * are shown too.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.support.v7.widget.LinearLayoutManager;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.JiFenRecordAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.JiFenRecordBean;

import java.util.ArrayList;
import java.util.List;

public class JiFenRecordGetFragment extends SimpleBaseFragment {

    @BindView(R.id.aey)
    XRecyclerView record_list;

    private JiFenRecordAdapter adapter;
    private List<JiFenRecordBean> records;

    @Override
    public void initViews() {

        // This list is separate from the activity's and is only filled by copying, so the activity
        // clearing its own list does not empty this one.
        records = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        record_list.setLayoutManager(manager);
        // Pull-to-refresh and load-more are off; new rows come only through the activity's
        // listener.
        record_list.setPullRefreshEnabled(false);
        record_list.setLoadingMoreEnabled(false);
        adapter = new JiFenRecordAdapter(getActivity(), records);
        record_list.setAdapter(adapter);
        // The cast requires this fragment to be hosted by JiFenDetailActivity.
        final JiFenDetailActivity activity = (JiFenDetailActivity) getActivity();
        activity.setIntegralListener(new JiFenDetailActivity.IntegralRecordsListener() {
            @Override
            public void onRecordsUpdated(List<JiFenRecordBean> newRecords) {
                records.clear();
                records.addAll(newRecords);
                adapter.notifyDataSetChanged();
            }
        });

        // Feeds the listener just registered with the activity's stored rows. Without this call
        // the list would stay empty until the next load.
        activity.getIntegralListener().onRecordsUpdated(activity.getIntegralRecords());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hb;
    }

}

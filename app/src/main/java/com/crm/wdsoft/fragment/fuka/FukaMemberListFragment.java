/*
 * Lists the main number with its secondary numbers and limits how many can be added. loadMembers
 * rebuilds the shared members list from preferences: first the main number as a type-1 item, then
 * each stored secondary as a type-2 item with its mobile number and fee. It then notifies the
 * adapter, which holds that same list. The add button opens FukaAddActivity while the list has
 * fewer than three entries and otherwise shows a limit message. The list is loaded once, from
 * initView during onCreateView.
 */
package com.crm.wdsoft.fragment.fuka;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.framework.base.util.PreferenceStore;
import app.framework.main.view.dialog.AlertDialogBuilder;

import com.app.jaf.data.StringConfig;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaAuthAndQueryInfoGsonBean;
import com.crm.wdsoft.adapter.DetailListAdapter;
import com.crm.wdsoft.activity.fuka.FukaAddActivity;
import com.crm.wdsoft.bean.SectionRec;
import app.framework.base.ui.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 多号码卡；主副号码列表
 */
public class FukaMemberListFragment extends BaseFragment2 {

    private TextView addButton;
    private XRecyclerView memberList; //主副号码列表
    private DetailListAdapter memberAdapter; //主副号码适配器
    /**
     * Backing list handed to memberAdapter; loadMembers clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    private List<SectionRec.SectionItem> members = new ArrayList<>(); //主副号码列表

    private void loadMembers() {
        members.clear();

        //主号
        SectionRec.SectionItem mainItem = new SectionRec.SectionItem(1);
        mainItem.setTitle(PreferenceStore.getInstance().getString("sp_fuka_temp_value", "key_sp_main_tel"));
        members.add(mainItem);

        //副号
        List<FukaAuthAndQueryInfoGsonBean.SecMembersBean> secMembers = (List<FukaAuthAndQueryInfoGsonBean.SecMembersBean>)(Object)PreferenceStore.getInstance().getList("sp_fuka_temp_value", "key_sp_second_tel_list", FukaAuthAndQueryInfoGsonBean.SecMembersBean.class);
        if (secMembers != null && secMembers.size() > 0) {
            for (FukaAuthAndQueryInfoGsonBean.SecMembersBean bean : secMembers) {
                SectionRec.SectionItem item = new SectionRec.SectionItem(2);
                item.setTitle(bean.getMobileNumber());
                item.setSubtitle(bean.getFee());
                members.add(item);
            }
        }
        // Required because the adapter reads members directly and gets no other notice of the
        // in-place changes.
        memberAdapter.notifyDataSetChanged();
    }

    private DebouncedClickListener addClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.a_b:
                    // The count includes the main number: main plus one secondary gives 2 and
                    // allows another add, while main plus two gives 3 and shows the limit dialog.
                    if (members.size() < 3) {
                        startActivity(new Intent(getActivity(), FukaAddActivity.class));
                    } else {
                        // The message comes from key Tr0014 with R.string.nl as the other
                        // argument, and the dialog only confirms.
                        AlertDialogBuilder.newInstance().setContext(getActivity())
                                .setTitle(null)
                                .setMessage(StringConfig.getInstance().getString("Tr0014", getString(R.string.nl)))
                                .setConfirmText(getString(R.string.b8))
                                .setCancelText("-1").show();
                    }
                    break;
            }
        }
    };

    private void initView(View rootView) {
        //添加副号
        addButton = (TextView)rootView.findViewById(R.id.a_b);
        addButton.setOnClickListener(addClickListener);
        addButton.setEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //主副号码列表
        memberList = (XRecyclerView)rootView.findViewById(R.id.hr);
        memberList.setLayoutManager(layoutManager);
        // Refresh and load-more are disabled; the list changes only through loadMembers.
        memberList.setPullRefreshEnabled(false);
        memberList.setLoadingMoreEnabled(false);
        memberList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The adapter must exist before loadMembers runs, since that method calls
        // notifyDataSetChanged on it.
        memberAdapter = new DetailListAdapter(getActivity(), members);
        memberList.setAdapter(memberAdapter);
        //load data
        loadMembers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.g7, container, false);
        initView(view);
        return view;
    }
}

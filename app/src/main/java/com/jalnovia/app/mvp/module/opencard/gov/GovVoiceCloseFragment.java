/*
 * Lists the cached work order's users and lets the manager confirm and then submit the close.
 * initViews reads the order from GovCache and builds the list from a type-1 item, one type-2 item
 * per cached user and a type-3 item. Tapping tv_to_confirm opens GovVoiceConfirmActivity for
 * request 11101. Its OK result highlights the last item and sets whether the right button is
 * enabled. The right button submits the static signatureData and the work id through
 * VoiceSubmitPresenter, and the left button finishes the activity.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.view.IvTvIvTvLayout;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.GovInfoAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;
import com.jalnovia.app.mvp.presenter.opencard.gov.VoiceSubmitContract;
import com.jalnovia.app.mvp.presenter.opencard.gov.VoiceSubmitPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class GovVoiceCloseFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnHeaderFooterClickListener,
        VoiceSubmitContract.View2 {

    //签名数据
    public static String signatureData;

    @BindView(R.id.ly_bottom)
    IvTvIvTvLayout ly_bottom;

    @BindView(R.id.rec_result)
    XRecyclerView rec_result;

    private GovInfoAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so loadData and onActivityResult change it
     * in place and then call notifyDataSetChanged.
     */
    private List<GovInfoAdapter.ListItem> items = new ArrayList<>();

    private GovBean loginInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gov_voice_close;
    }

    @Override
    public void onHeaderFooterClick(com.app.jaf.recyclerview.animation.HeaderFooterAdapter headerFooterAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_to_confirm:
                // This request code must match the one checked in onActivityResult, or the confirm
                // result is ignored.
                GovVoiceConfirmActivity.start(this, 11101);
                break;
        }
    }

    @Override
    public void initViews() {
        loginInfo = GovCache.getInstance().getGovBean();
        adapter = new GovInfoAdapter(getActivity(), items, loginInfo);
        adapter.setOnHeaderFooterClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);

        ly_bottom.setOnClickListener(new IvTvIvTvLayout.OnSideClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {
                ((VoiceSubmitPresenter) presenter).submitVoice(signatureData, loginInfo.getWorkId());
            }
        });
        // Submit stays disabled until the confirm screen returns isConfirm true.
        ly_bottom.setRightEnable(false);
        loadData();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public VoiceSubmitPresenter newPresenter() {
        return new VoiceSubmitPresenter((AppActivity) getActivity(), this);
    }

    /*
     *  加载数据
     */
    private void loadData() {
        // Clearing first keeps a repeated load from duplicating rows.
        items.clear();
        items.add(new GovInfoAdapter.ListItem(1));
        List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> govUsers = GovCache.getInstance().getGovUsers();
        // With no cached users, only the first and last items are added.
        if (govUsers.size() > 0) {
            for (int i = 0; i < govUsers.size(); i++) {
                GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean govUser = govUsers.get(i);
                GovInfoAdapter.ListItem listItem = new GovInfoAdapter.ListItem(2);
                listItem.subtitle = govUser.getDutyusername();// 姓名
                listItem.title = govUser.getDutycertid();// 证件号
                // Only the user at index 9, the tenth, has visible set to false. For example, with
                // 12 users, indices 0–8 and 10–11 keep the item's default.
                if (i == 9) {
                    listItem.visible = false;
                }
                items.add(listItem);
            }
        }
        // The type-3 item is always added last, which onActivityResult relies on when it takes the
        // final element.
        items.add(new GovInfoAdapter.ListItem(3));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101 && resultCode == Activity.RESULT_OK) {
            // A false isConfirm from the not-confirm path removes the highlight and disables
            // submit again.
            boolean confirm = data.getBooleanExtra("isConfirm", false);
            // This is the type-3 item that loadData appends last.
            GovInfoAdapter.ListItem item = items.get(items.size() - 1);
            item.highlighted = confirm;
            ly_bottom.setRightEnable(confirm);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the static here means a later instance starts without the previous signature.
        signatureData = null;
        super.onDestroy();
    }

}

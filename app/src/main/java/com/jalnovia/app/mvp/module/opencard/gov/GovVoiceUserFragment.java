/*
 * Shows and edits the users registered on the cached work order. initViews takes the order and any
 * cached users from GovCache, fetches from the server only when the list is empty, and hides
 * adding when the order state is "1". showUsers and onUserOperated refill the same userList the
 * adapter holds, then post its size on HermesEventBus as a GovCodeHolder. Deleting goes through a
 * confirm dialog and the presenter. Adding is refused once the count reaches the order's limit;
 * otherwise the read-card screen starts.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.GovUserAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.opencard.gov.UserListPresenter;
import com.jalnovia.app.mvp.presenter.opencard.gov.UserListView;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermeseventbus.HermesEventBus;

import app.framework.base.ui.MvpBaseFragment;

public class GovVoiceUserFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnHeaderFooterClickListener,
        UserListView.View2 {

    @BindView(R.id.a_b)
    TextView tv_add;
    @BindView(R.id.nc)
    XRecyclerView rec_result;

    private GovUserAdapter adapter;
    /**
     * Read from GovCache in initViews and used without null checks afterwards, so the cache must
     * hold a GovBean before this screen opens.
     */
    private GovBean loginInfo;
    /**
     * The adapter holds this instance, so it is cleared and refilled, never reassigned.
     */
    private List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> userList;

    @Override
    protected int getLayoutId() {
        return R.layout.gv;
    }

    @Override
    public UserListPresenter createPresenter() {
        return new UserListPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void initViews() {
        loginInfo = GovCache.getInstance().getGovBean();
        userList = GovCache.getInstance().getGovUsers();
        if (userList == null) {
            userList = new ArrayList<>();
        }
        adapter = new GovUserAdapter(getActivity(), userList);
        // State "1" hides the item checks and the add button; any other value, null included,
        // keeps both.
        adapter.setHideCheck("1".equals(loginInfo.getState()));
        adapter.setOnHeaderFooterClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);

        tv_add.setOnClickListener(addClickListener);

        // A non-empty cached list is shown without a server call; only an empty one triggers a
        // fetch.
        if (userList.size() == 0) { // 重新进来，如果缓存没有就从服务器中获取做展示列表
            ((UserListPresenter) presenter).queryUsers(loginInfo.getWorkId());
        }

        if ("1".equals(loginInfo.getState())) {
            tv_add.setVisibility(View.GONE);
        }
    }

    /**
     * Called from GovVoiceUserActivity.onNewIntent; reloads with the same work id.
     */
    public void refreshList() {
        ((UserListPresenter) presenter).queryUsers(loginInfo.getWorkId());
    }

    @Override
    public void showUsers(List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> workinfolist) {
        // Both branches post the final count, so listeners receive 0 after a null or empty
        // response.
        userList.clear();
        if (workinfolist == null || workinfolist.size() == 0) {
            adapter.notifyDataSetChanged();
            HermesEventBus.getDefault().post(new GovTypes.GovCodeHolder(userList.size()));
        } else {
            userList.addAll(workinfolist);
            adapter.notifyDataSetChanged();
            HermesEventBus.getDefault().post(new GovTypes.GovCodeHolder(userList.size()));
        }
    }

    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter adapter, View view, int pos) {
        // pos indexes userList directly; bean and pos are captured in the lambda, so the confirmed
        // delete targets the row that was tapped.
        GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean bean = userList.get(pos);
        switch (view.getId()) {
            case R.id.acm: // 删除使用人信息
                getDialogManager().setMessage("确定删除选中记录吗？").setOnButtonClickListener((id) -> {
                    getDialogManager().dismiss();
                    // Only button id 0 deletes; any other button just closes the dialog.
                    if (id == 0) {
                        ((UserListPresenter) presenter).deleteUser(loginInfo.getWorkId(), bean.getDutycertid(), pos);
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onUserOperated(boolean success, int index) {
        if (success) {
            ToastHelper.getInstance().showLong("删除成功");
            rec_result.removeItem(userList, index);
            GovCache.getInstance().saveGovUsers(userList);
            HermesEventBus.getDefault().post(new GovTypes.GovCodeHolder(userList.size()));
            ((UserListPresenter) presenter).queryUsers(loginInfo.getWorkId());
        }
    }

    private DebouncedClickListener addClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.a_b: // 添加使用人信息
                    // The order's operType is used as the maximum user count, with "1" when it is
                    // empty. For example, with "2" and two users listed the toast is shown; with
                    // one user the read-card screen opens. Non-numeric text makes parseInt throw.
                    int operType = Integer.parseInt(TextUtils.isEmpty(loginInfo.getOperType()) ? "1" :
                            (loginInfo.getOperType()));
                    if (userList.size() >= (operType)) {
                        ToastHelper.getInstance().showLong("已录入" + userList.size() + "个使用人证件，不能再录入");
                    } else {
                        // The read-card screen is given GovVoiceUserActivity's class to go back
                        // to.
                        RealNameReadCardActivity.startWithClass(getActivity(), GovVoiceUserActivity.class);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}

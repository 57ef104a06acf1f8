/*
 * Lets the user activate a secondary number. One button sends a query for the main number that the
 * authentication screen saved in PreferenceStore, and the response decides where the user goes
 * next. On retcode 0 the secondary member list is written to the shared store before the detail or
 * add screen opens, so those screens read fresh data. Retcode 416 offers to authenticate again,
 * and any other code shows the server's retmsg.
 */
package com.crm.wdsoft.fragment.fuka;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.framework.base.util.PreferenceStore;
import app.framework.main.view.dialog.AlertDialogBuilder;

import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaAuthAndQueryInfoGsonBean;
import com.crm.wdsoft.activity.fuka.FukaAddActivity;
import com.crm.wdsoft.activity.fuka.FukaAuthActivity;
import com.crm.wdsoft.activity.fuka.FukaDetailActivity;
import com.crm.wdsoft.activity.fuka.FukaEnableActivity;
import app.framework.base.ui.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 多号码卡；激活副号
 */
public class FukaEnableFragment extends BaseFragment2 {

    /**
     * Called from onCreateView once the layout is inflated. Its only job is to attach the click
     * listener to the a_e view.
     */
    private void initView(View parentView) {
        //激活副号
        parentView.findViewById(R.id.a_e).setOnClickListener(enableClickListener);
    }

    /**
     * Clicks arrive through onDebouncedClick. Only the a_e id starts a request; any other id falls
     * through without doing anything.
     */
    private DebouncedClickListener enableClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.a_e:
                    requestEnable();
                    break;
            }
        }
    };

    private void requestEnable() {
        // Queries by the main number FukaAuthFragment saved. The host must be FukaEnableActivity
        // for the cast.
        String mainTel = PreferenceStore.getInstance().getString("sp_fuka_temp_value", "key_sp_main_tel");
        FukaApi.rightAuthAndQueryInformation((FukaEnableActivity)getActivity(), queryListener, mainTel);
    }

    /**
     * A responseId of -1 or -2 means a network or parse failure and shows a toast. Only 0 carries
     * a parsed FukaAuthAndQueryInfoGsonBean, and any other id is ignored.
     */
    public HttpResponseListener queryListener = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！",Toast.LENGTH_LONG).show();
                break;
            case 0:
                FukaAuthAndQueryInfoGsonBean gsonBean = (FukaAuthAndQueryInfoGsonBean)response;
                int result = gsonBean.getRetcode();
                // Retcode 0 stores members and navigates; 416 (auth failed) offers re-auth; any
                // other code toasts retmsg.
                if (result == 0) {
                    List<FuKa2InfoBean.SecMemberBean> secMembers = gsonBean.getSecMembers();
                    // Null becomes an empty list so the store is always overwritten. Otherwise a
                    // previous main number's secondaries would stay for FukaMemberListFragment.
                    if (secMembers == null) {
                        secMembers = new ArrayList<>();
                    }
                    // The cast through Object turns the typed list into a plain List for putList.
                    // FukaMemberListFragment later reads this same key and shows its rows after
                    // the main number.
                    PreferenceStore.getInstance().putList("sp_fuka_temp_value", "key_sp_second_tel_list", (List)(Object)secMembers);
                    // The list is stored before either screen opens. isOrder true opens details;
                    // false opens the add screen.
                    if (gsonBean.isOrder()) {
                        startActivity(new Intent(getActivity(), FukaDetailActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), FukaAddActivity.class));
                    }
                } else if (result == 416) {
                    //鉴权失败
                    showAuthDialog();
                } else {
                    Toast.makeText(getActivity(), gsonBean.getRetmsg(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    };

    /**
     * Builds a two-button dialog showing the nr text, with b6 as the cancel label and nq as the
     * confirm label. It is used only for the 416 auth failure.
     */
    private void showAuthDialog() {
        AlertDialogBuilder dialog = AlertDialogBuilder.newInstance().setContext(getActivity());
        dialog.setTitle(null)
                .setMessage(getString(R.string.nr))
                .setCancelText(getString(R.string.b6))
                .setConfirmText(getString(R.string.nq))
                .setItemListener(which -> {
                    // The dialog is dismissed for either button; only which 0 leads to
                    // authentication.
                    dialog.dismiss();
                    if (which == 0) {
                        FukaAuthActivity.startAuth(getActivity(), false);
                    }
                }).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The g9 layout must contain the a_e view. Otherwise findViewById in initView returns null
        // and setting the listener throws a NullPointerException.
        View view = inflater.inflate(R.layout.g9, container, false);
        initView(view);
        return view;
    }
}

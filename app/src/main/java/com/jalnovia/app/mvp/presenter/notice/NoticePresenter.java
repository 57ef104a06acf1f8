/*
 * Drives the notice screen in three ways: it fetches the current employee and caches its fields in
 * the "hsh_config" preference store, fetches announcements until one response has been parsed, and
 * runs logout after a confirmation dialog. Results arrive through the listener fields, which
 * branch on responseId first (0 is a parsed response, while -1 and -2 only toast an error) and
 * only then read the server retcode. Logout clears both login flags before sending its request,
 * and the request's callback reinitialises push, cancels notifications and navigates away.
 */
package com.jalnovia.app.mvp.presenter.notice;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.main.push.NotificationHelper;
import app.framework.main.push.util.PushUtil;
import app.framework.main.view.dialog.AlertDialogBuilder;
import app.framework.main.view.dialog.BaseDialog;
import app.framework.base.ui.ActivityPresenter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentEmployeeGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.NoticeBean;
import com.jalnovia.app.mvp.module.login.LoginActivity;
import com.jalnovia.app.mvp.module.lunch.LunchActivity;
import com.jalnovia.app.mvp.prefs.UserSession;

public class NoticePresenter extends ActivityPresenter<NoticeContract.NoticeView> {
    /**
     * Set by the first parsed NoticeBean, whatever its retcode or list size, and never cleared
     * here, so loadNotices sends no more requests after that.
     */
    private boolean loaded = false;

    public NoticePresenter(AppActivity activity, NoticeContract.NoticeView view) {
        super(activity, view);
    }

    /**
     * Writes to preferences only for responseId 0 with retcode 0 and a non-null employee; any
     * other retcode is ignored without a message.
     */
    public HttpResponseListener employeeListener = response -> {
        switch (response.responseId) {
            case -2:
                ToastHelper.getInstance().showLong("解析数据时发生错误！");
                break;
            case -1:
                ToastHelper.getInstance().showLong("请求失败，网络不好或者服务器不稳定!");
                break;
            case 0:

                CurrentEmployeeGsonBean employeeGsonBean = ((CurrentEmployeeGsonBean) response);
                switch (((CurrentEmployeeGsonBean) response).getRetcode()) {
                    case 0:
                        CurrentEmployeeGsonBean.EmployeeBean employee = employeeGsonBean.getEmployee();
                        if (employee != null) {
                            // The six employee fields go under separate keys of "hsh_config"; when
                            // the employee is null, values cached earlier stay as they were.
                            PreferenceStore.getInstance().put("hsh_config", "employee_crm_oper_id", employee.getCrmoperid());
                            PreferenceStore.getInstance().put("hsh_config", "employee_name", employee.getEmployeename());
                            PreferenceStore.getInstance().put("hsh_config", "employee_tel", employee.getOfficetel());
                            PreferenceStore.getInstance().put("hsh_config", "employee_type", employee.getEmployeetype());
                            PreferenceStore.getInstance().put("hsh_config", "employee_id", employee.getEmployeeid());
                            PreferenceStore.getInstance().put("hsh_config", "encryptTel", employee.getEncryptTel());
                        }
                        break;
                }
                break;
        }
    };

    /**
     * Fire-and-forget: the result is handled by employeeListener, not returned here.
     */
    public void loadEmployee() {
        ApiRequests.getCurrentEmployee(getActivity(), employeeListener);
    }

    public void logout() {
        final AlertDialogBuilder builder = AlertDialogBuilder.reset().setContext(getActivity());
        // Builds a confirm/cancel dialog; only the first button (position 0) goes on to log out.
        builder.setTitle((String) null).setMessage(getActivity().getString(R.string.y8)).setConfirmText(getActivity().getString(R.string.bc))
                .setCancelText(getActivity().getString(R.string.b6))
                .setItemListener(new BaseDialog.ItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The dialog is dismissed for either choice before the position is
                        // checked.
                        builder.dismiss();
                        if (position == 0) {
                            // Runs when the logout request returns and does not inspect
                            // responseId, so push reset, notification cleanup and navigation
                            // happen for failed responses too.
                            HttpResponseListener listener = response -> {
                                PushUtil.init();

                                NotificationHelper.getInstance().cancelAll2(getActivity());
                                UserSession.getInstance().logoutAndNavigate(LoginActivity.class);
                                LunchActivity.start(getActivity());
                            };

                            // 是否登录标示置为false
                            PreferenceStore.getInstance().put("hsh_config", "isLogin", false);

                            // Both login flags are cleared before the request is sent, so locally
                            // the user already counts as logged out even if the server call never
                            // answers.
                            PreferenceStore.getInstance().put("hsh_config", "__isLogin___", false);

                            LoginApi.logout(getActivity(), listener);
                        }
                    }
                })
                .show();
    }

    /**
     * The view is called only for retcode 0 with at least one announcement; an error code or an
     * empty list shows nothing yet still sets loaded.
     */
    public HttpResponseListener noticeListener = response -> {
        switch (response.responseId) {
            case 0:
                NoticeBean noticeBean = (NoticeBean) response;
                if (noticeBean != null) {
                    loaded = true;
                    if (noticeBean.getRetcode() == 0 && noticeBean.getAnnouncements().size() > 0) {
                        getView().showNotices(noticeBean.getRetcode(), noticeBean.getAnnouncements());
                    }
                }
                break;
        }
    };

    /**
     * currpage is passed through unchanged as a string; once loaded is set, every later call,
     * including one for another page, sends nothing.
     */
    public void loadNotices(String businessid, String currpage) {
        if (!loaded) {
            ApiRequests.getAnnouncements(getActivity(), noticeListener, businessid, currpage);
        }
    }

    /**
     * Only delegates to the superclass; no state of its own is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

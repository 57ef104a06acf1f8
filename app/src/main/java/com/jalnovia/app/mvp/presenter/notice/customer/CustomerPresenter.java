/*
 * Drives the customer list screen. It queries clients by keyword, gives each one an uppercase
 * initial taken from the pinyin of its name (or "#"), and sorts them with CityComparator before
 * handing them to the view. Deleting a client passes a permission check and a confirmation dialog,
 * and any parsed delete response reruns the query with an empty keyword. The id chosen for
 * deletion is kept in a field that the dialog callback reads later.
 */
package com.jalnovia.app.mvp.presenter.notice.customer;

import android.text.TextUtils;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.main.view.dialog.AlertDialogBuilder;
import app.framework.main.view.dialog.BaseDialog;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.activity.AppFragment;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.pinyin.PinyinHelper;
import com.app.jaf.pinyin.CityComparator;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.ConsumerGsonBean;
import com.crm.wdsoft.activity.consumer.ConsumerAddActivity;
import com.crm.wdsoft.activity.consumer.ConsumerDetailActivity;

import java.util.Collections;
import java.util.List;

public class CustomerPresenter extends ActivityPresenter<CustomerContract.CustomerView> {
    /**
     * Written by each confirmDelete call and read only when the dialog is confirmed, so the delete
     * uses the id from the most recent confirmDelete.
     */
    private int selectedId;

    public CustomerPresenter(AppActivity activity, CustomerContract.CustomerView view) {
        super(activity, view);
    }

    /**
     * For a parsed response, a non-zero retcode toasts the server's retmsg, and retcode 0 with a
     * null or empty list sends null to the view.
     */
    public HttpResponseListener clientListener = response -> {
        switch (response.responseId) {
            case -2:
                ToastHelper.getInstance().showLong("解析数据时发生错误！");
                break;
            case -1:
                ToastHelper.getInstance().showLong("请求失败，网络不好或者服务器不稳定!");
                break;
            case 0:
                ConsumerGsonBean resultGsonBean = (ConsumerGsonBean) response;
                switch (((ConsumerGsonBean) response).getRetcode()) {
                    case 0:
                        List<ConsumerGsonBean.ClientListBean> list = resultGsonBean.getClientList();
                        if (list != null && list.size() > 0) {
                            PinyinHelper characterParser = PinyinHelper.getInstance();
                            CityComparator pinyinComparator = new CityComparator();
                            // Each client gets a sort key before sorting: if toPinyin returns text
                            // starting with "z", the key is "Z"; an empty name, or a first
                            // character outside A–Z such as a digit, gives "#".
                            for (int i = 0; i < list.size(); i++) {
                                ConsumerGsonBean.ClientListBean customer = list.get(i);
                                String pinyin;
                                if (TextUtils.isEmpty(customer.getName())) {
                                    customer.setSortLetters("#");
                                } else {
                                    // substring(0, 1) relies on toPinyin returning at least one
                                    // character for a non-empty name.
                                    pinyin = characterParser.toPinyin(customer
                                            .getName()).substring(0, 1).toUpperCase();
                                    if (pinyin.matches("[A-Z]")) {
                                        customer.setSortLetters(pinyin.toUpperCase());
                                    } else {
                                        customer.setSortLetters("#");
                                    }
                                }
                            }
                            // Sorting runs after every key is set and reorders the response's own
                            // list in place; that same list object is then passed to the view.
                            Collections.sort(list, pinyinComparator);
                            getView().showClients(list);
                        } else {
                            getView().showClients(null);
                        }
                        break;
                    default:
                        ToastHelper.getInstance().showLong(resultGsonBean.getRetmsg());
                }
                break;
        }
    };

    /**
     * The keyboard is hidden at once, without waiting for the response, which arrives in
     * clientListener.
     */
    public void loadClients(String keyWord) {
        ApiRequests.queryClientList(getActivity(), clientListener, keyWord);
        UiUtils.hideKeyboard(getActivity());
    }

    /**
     * Any parsed delete response triggers a reload without checking retcode, and the empty keyword
     * drops whatever search filter was in use.
     */
    public HttpResponseListener deleteListener = response -> {
        switch (response.responseId) {
            case -2:
                ToastHelper.getInstance().showLong("解析数据时发生错误！");
                break;
            case -1:
                ToastHelper.getInstance().showLong("请求失败，网络不好或者服务器不稳定!");
                break;
            case 0:
                loadClients("");
                break;
        }
    };

    /**
     * The id is stored first, and the confirmation dialog appears only when checkPermission with
     * the enable/display keys returns false; when it returns true the call does nothing further.
     */
    public void confirmDelete(int id) {
        selectedId = id;
        final String ENABLE = "CUSTOMER_DETAIL_DELETE_ENABLE";
        final String DISPLAY = "CUSTOMER_DETAIL_DELETE_DISPLAY";
        if (!TokenManager.getInstance().checkPermission(ENABLE, DISPLAY)) {
            final AlertDialogBuilder builder = AlertDialogBuilder.reset().setContext(getActivity());
            builder.setTitle((String) null).setMessage("您确定要删除吗？").setConfirmText(getActivity().getString(R.string.bc))
                    .setCancelText(getActivity().getString(R.string.b6))
                    .setItemListener(new BaseDialog.ItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            builder.dismiss();
                            if (position == 0) {
                                // The id is sent as its decimal string, so 42 becomes "42"; the
                                // outcome is handled by deleteListener.
                                ApiRequests.deleteClient(getActivity(), deleteListener, String.valueOf(selectedId));
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Uses the same gate as deletion but with the modify keys: the detail screen opens only when
     * checkPermission returns false.
     */
    public void openClientDetail(AppFragment fragment, int id) {
        final String ENABLE = "CUSTOMER_DETAIL_MODIFY_ENABLE";
        final String DISPLAY = "CUSTOMER_DETAIL_MODIFY_DISPLAY";
        if (!TokenManager.getInstance().checkPermission(ENABLE, DISPLAY)) {
            ConsumerDetailActivity.start(getActivity(), fragment, id);
        }
    }

    /**
     * Opens the add screen with no permission check; the fragment is passed along to the started
     * activity.
     */
    public void openAddClient(AppFragment fragment) {
        ConsumerAddActivity.start(getActivity(), fragment);
    }
}

/*
 * Lists overdue-fee records for the ID card saved in preferences under SP_REAL_NAME_INFO and
 * KEY_SP_ID_CARD. initViews reads that card, sets up the list and the masked number, then asks
 * CustomerOverDuePresenter to load the records. The presenter answers through showInfolist, which
 * refills the list the adapter was built on. Tapping a record opens its URL in a web view.
 */
package com.jalnovia.app.mvp.module.sensebusiness.custoverdue;

import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebViewLauncher;
import app.framework.base.helper.ToastHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.OverdueFeeAdapter;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness.CustomerOverDueGsonBean;
import com.jalnovia.app.mvp.presenter.overdue.CustomerOverDueContract;
import com.jalnovia.app.mvp.presenter.overdue.CustomerOverDuePresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 欠费信息查询
 */
public class CustomerOverDueFragment extends MvpBaseFragment implements CustomerOverDueContract.View2 {

    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    @BindView(R.id.a7n)
    TextView tvIdcard;

    private List<CustomerOverDueGsonBean.InfolistBean> infoList = new ArrayList<>();
    private OverdueFeeAdapter adapter = null;

    private HeaderFooterAdapter.OnItemClickListener itemClickListener=(view,item,position)->
    {
        CustomerOverDueGsonBean.InfolistBean bean=(CustomerOverDueGsonBean.InfolistBean) item;
        WebViewLauncher.openUrl(getActivity(),bean.getUrl());

    };
    /**
     * Keeps the first two and last two characters, with thirteen asterisks between them, so any
     * input yields 17 characters. For example, an 18-character number has its middle 14 characters
     * hidden. The input needs at least two characters.
     */
    private String maskIdCard(String idCard)
    {
        return idCard.substring(0,2)+"*************"+idCard.substring(idCard.length()-2);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fq;
    }

    @Override
    public void showInfolist(List<CustomerOverDueGsonBean.InfolistBean> list) {
        // The list is cleared and refilled in place, so the list object given to the adapter in
        // initViews stays the same.
        infoList.clear();
        infoList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        IdCard idCard = PreferenceStore.getInstance()
                .getObject("SP_REAL_NAME_INFO",
                        "KEY_SP_ID_CARD", IdCard.class);
        // Without a stored card it shows a toast and stops, before the adapter is created and
        // before any query is made.
        if(idCard == null){
            ToastHelper.getInstance().showByKey("Pe0004","身份信息错误，请退出重新扫描身份证");
            return;
        }

        String number=idCard.idCardNo;


        adapter = new OverdueFeeAdapter(getActivity(), infoList);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);
        adapter.setOnItemClickListener(itemClickListener);
        //掩码显示idcard
        tvIdcard.setText(maskIdCard(number));
        ((CustomerOverDuePresenter) presenter).loadOverDueInfo(number);
    }
    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 创建Presenter
     */
    public CustomerOverDuePresenter newPresenter() {
        return new CustomerOverDuePresenter((AppActivity) getActivity(), this);
    }

}

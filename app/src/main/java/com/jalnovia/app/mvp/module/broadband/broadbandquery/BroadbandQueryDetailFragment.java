/*
 * Shows one broadband order passed in through the host activity's intent and fills a city label
 * from the stored login token. It asks an order-progress presenter for progress text, which comes
 * back through showProgress. The done button broadcasts the action BroadbandQueryOrderActivity
 * listens for, so the list screen and this screen both close.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandquery;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.KdQueryOrderAdapter;
import com.jalnovia.app.mvp.util.CityMapper;
import com.jalnovia.app.mvp.model.bean.Ng3City;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.presenter.orderquery.OrderProgressContract;
import com.jalnovia.app.mvp.presenter.orderquery.OrderProgressPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class BroadbandQueryDetailFragment extends MvpBaseFragment implements OrderProgressContract.OrderProgressView {
    @BindView(R.id.a2c)
    TextView tv_order_city;
    @BindView(R.id.a2d)
    TextView tv_order_info;
    @BindView(R.id.a2e)
    TextView tv_order_id;
    @BindView(R.id.a2f)
    TextView tv_order_state;
    @BindView(R.id.a2g)
    ImageView iv_info;
    @BindView(R.id.a2h)
    TextView tv_info_title;
    @BindView(R.id.a2i)
    TextView tv_info_detail;
    @BindView(R.id.a2j)
    TextView tv_process;
    @BindView(R.id.a2k)
    Button bt_done;

    private KdQueryOrderAdapter.OrderListBean orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.et;
    }

    @Override
    public void initViews() {
        // Must run before the label and presenter steps below, which all dereference orderBean.
        // The extra is present only when the activity was opened through
        // BroadbandQueryDetailActivity.start.
        orderBean = getActivity().getIntent().getParcelableExtra("orderListBean");
        TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        if (tokenLoginBean != null) {
            // The city label keeps its layout text when no token is stored or its region maps to
            // no city.
            Ng3City ng3city = CityMapper.parseCity(tokenLoginBean.getRegion());
            if (ng3city != null) tv_order_city.setText(ng3city.getCityName());
        }
        tv_order_id.setText(orderBean.getOrderId());
        // Each label shows whatever BroadbandQueryOrderFragment.showOrders stored under that
        // setter name, so the visible text follows that mapping rather than the view names.
        tv_order_info.setText(orderBean.getOrderStatus());
        tv_order_state.setText(orderBean.getCustName());
        tv_info_title.setText(orderBean.getAddress());
        tv_info_detail.setText(orderBean.getRemark());
        iv_info.setImageResource(R.drawable.wo);
        bt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Sent before finish so the list activity receives it and closes too.
                getActivity().sendBroadcast(new Intent("com.jalnovia.kill_kd_query_order_list"));
                getActivity().finish();
            }
        });
        ((OrderProgressPresenter) presenter).loadProgress(orderBean.getOrderId());
    }

    @Override
    public void showProgress(String progress) {
        // The progress text is appended to a fixed string-resource prefix.
        tv_process.setText(getString(R.string.ux) + progress);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createOrderProgressPresenter();
    }

    public OrderProgressPresenter createOrderProgressPresenter() {
        // The host activity must be an AppActivity or this cast throws.
        return new OrderProgressPresenter((AppActivity) getActivity(), this);
    }
}

/*
 * Lists order addresses and lets them be added, edited, deleted or tapped, with every request made
 * through the hosting OrderingAddressListActivity. loadAddressList fetches the list, and
 * queryListener replaces the shared items with the result; each row shows receiver, masked phone
 * and address, and a default address gets a different badge and no delete action. Add and edit
 * open EditOrderingAddressActivity with editType 1 or 2, delete goes through a dimming popup whose
 * reply reloads the list, and tapping a row resends that address as an update, after which the
 * screen closes. maskPhoneNumber is static and also formats the phone on the edit form.
 */
package com.crm.wdsoft.fragment.address;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.helper.ToastHelper;
import app.framework.main.holder.BaseHolder;
import app.framework.main.holder.CompositeHolder;

import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderAddressListGsonBean;
import com.crm.wdsoft.activity.ordering.EditOrderingAddressActivity;
import com.crm.wdsoft.activity.ordering.OrderingAddressListActivity;
import com.crm.wdsoft.adapter.HeaderRecyclerAdapter;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAddressListFragment extends BaseFragment2 {
    private RecyclerView recyclerView;
    private HeaderRecyclerAdapter adapter;
    /**
     * Delete popup, rebuilt per opening in showPopupAt; the cancel and delete handlers both
     * dismiss it through this field.
     */
    private PopupWindow popupWindow;

    /**
     * Entries are the address beans themselves; bindHolder and the item click cast each one back
     * to ListOrderAddressInforBean.
     */
    private List<Object> items = new ArrayList<>();


    /**
     * On responseId 0 the whole list is replaced, and a null list leaves it empty; on -2 or -1 a
     * toast is shown and the current rows stay.
     */
    public HttpResponseListener queryListener = response -> {
        switch (response.responseId) {
            case 0:
                List<OrderAddressListGsonBean.ListOrderAddressInforBean> result = ((OrderAddressListGsonBean) response).getListOrderAddressInfor();
                items.clear();
                if (result != null) {
                    items.addAll(result);
                }
                adapter.notifyDataSetChanged();
                break;

            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;

            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
        }
    };

    /**
     * A successful delete shows a toast and fetches the list again, so rows change only once the
     * new list arrives.
     */
    public HttpResponseListener deleteListener = response -> {
        switch (response.responseId) {
            case 0:
                ToastHelper.getInstance().showLong("删除成功");
                loadAddressList();
                break;

            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;

            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
        }
    };

    /**
     * Serves the row-tap update; success closes the hosting activity instead of refreshing the
     * list.
     */
    public HttpResponseListener setDefaultListener = response -> {
        switch (response.responseId) {
            case 0:
                getActivity().finish();
                break;

            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;

            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
        }
    };


    /**
     * Null or empty input returns null; 8 or more characters have indices 3 to 6 replaced by ****,
     * so 13812345678 becomes 138****5678 and 12345678 becomes 123****8; shorter input such as
     * 1234567 comes back unchanged. The edit form looks for **** to spot an untouched masked
     * number.
     */
    public static String maskPhoneNumber(String number) {
        String text = number;
        if (TextUtils.isEmpty(number)) {
            text = null;

        } else if (number.length() >= 8) {
            StringBuffer buf = new StringBuffer(number);
            buf.replace(3, 7, "****");
            text = buf.toString();
        }

        return text;
    }

    /**
     * Sets the whole activity window's alpha: 0.5 dims the screen behind the popup and 1.0
     * restores it on dismiss.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes(); //获取对应窗体的属性
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);

    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.aim);

        // The add button opens the edit screen with editType 1 and no address bean.
        view.findViewById(R.id.ail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                Intent intent = new Intent();
                intent.setClass(getActivity(), EditOrderingAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(EditOrderingAddressActivity.editTypeKey, 1);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Builds, but does not show, a popup for one address; bean is captured so delete sends that
     * address's busioId.
     */
    private void createPopupWindow(OrderAddressListGsonBean.ListOrderAddressInforBean bean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dc, null);
        TextView cancel = (TextView) view.findViewById(R.id.u2);
        TextView delete = (TextView) view.findViewById(R.id.u3);
        delete.setText("删除"); // the popup's layout is the scan retry's, whose button says 重扫

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                popupWindow.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                Map<String, String> map = new HashMap<>();
                map.put("busioId", String.valueOf(bean.getBusioId()));
                // The popup closes right after the request is sent, without waiting for
                // deleteListener.
                ApiRequests.deleteOrderGoodsAddress(((OrderingAddressListActivity) getActivity()), deleteListener, map);
                popupWindow.dismiss();
            }
        });

        // Focusable and outside-touchable with a background drawable, so a touch outside or the
        // back key can close it; however it closes, the dismiss listener restores full window
        // alpha.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HeaderRecyclerAdapter(items, new HeaderRecyclerAdapter.ViewHolderFactory() {
            @Override
            public BaseHolder createHolder(int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.pi, null);
                CompositeHolder holder = new CompositeHolder(view);
                // Every new row starts with badge x_; bindHolder sets the badge again on each
                // bind.
                holder.getBadgeImage().setImageResource(R.drawable.x_);

                return holder;
            }

            @Override
            public void bindHolder(BaseHolder holder, Object data) {
                final OrderAddressListGsonBean.ListOrderAddressInforBean bean = (OrderAddressListGsonBean.ListOrderAddressInforBean) data;
                CompositeHolder compositeHolder = (CompositeHolder) holder;
                compositeHolder.getTripleTextHolder().getFirstText().setText(bean.getReceiver());
                compositeHolder.getTripleTextHolder().getSecondText().setText(OrderAddressListFragment.maskPhoneNumber(bean.getReceiverNum()));
                compositeHolder.getTripleTextHolder().getThirdText().setText(bean.getShipAddress());
                // The caption size is reset to 10 on every bind.
                compositeHolder.getCaptionText().setTextSize(10);

                // The first action opens the edit screen in mode 2 with this row's bean passed as
                // a Parcelable under orderBeanKey.
                compositeHolder.getPairTextHolder().getFirstText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), EditOrderingAddressActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt(EditOrderingAddressActivity.editTypeKey, 2);
                        bundle.putParcelable(EditOrderingAddressActivity.orderBeanKey, bean);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                });

                // The second action opens the delete popup centred over the list.
                compositeHolder.getPairTextHolder().getSecondText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventTrace.onClickEvent(view);
                        showPopupAt(recyclerView, bean);
                    }
                });

                // Badge and visibility are set in both branches because recycled holders keep what
                // an earlier row left; an address whose defaultAddr is "1" gets badge xa and an
                // invisible delete action, which still keeps its space in the row.
                if (bean.getDefaultAddr().equals("1")) {
                    compositeHolder.getBadgeImage().setImageResource(R.drawable.xa);
                } else {
                    compositeHolder.getBadgeImage().setImageResource(R.drawable.x_);
                }


                int visibility = 0;
                if (bean.getDefaultAddr().equals("1")) {

                    visibility = View.INVISIBLE;

                } else {

                    visibility = View.VISIBLE;

                }
                compositeHolder.getPairTextHolder().getSecondText().setVisibility(visibility);
            }
        });

        // Tapping a row sends an update with that address's own receiver, full stored number,
        // address and busioId unchanged; setDefaultListener then closes the screen.
        adapter.setClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseHolder holder, Object data, int position) {
                OrderAddressListGsonBean.ListOrderAddressInforBean bean = (OrderAddressListGsonBean.ListOrderAddressInforBean) data;
                Map<String, String> map = new HashMap<>();
                map.put("receiver", bean.getReceiver());
                map.put("receiverNum", bean.getReceiverNum());
                map.put("shipAddress", bean.getShipAddress());
                map.put("busioId", String.valueOf(bean.getBusioId()));

                ApiRequests.updateOrderGoodsAddress(((OrderingAddressListActivity) getActivity()), setDefaultListener, map);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Replies go to queryListener, so setupRecyclerView must already have created the adapter; the
     * cast requires an OrderingAddressListActivity host.
     */
    public void loadAddressList() {
        ApiRequests.getOrderGoodsAddressList(((OrderingAddressListActivity) getActivity()), queryListener);
    }

    public void showPopupAt(View view, OrderAddressListGsonBean.ListOrderAddressInforBean bean) {

        // rebuilt each time it opens so the delete action targets the chosen address
        if (popupWindow == null || !popupWindow.isShowing()) {
            createPopupWindow(bean);

        }

        // If the popup is already up nothing happens; otherwise the window is dimmed to 0.5 and
        // the fresh popup is shown centred in view's window.
        if (!popupWindow.isShowing()) {
            setWindowAlpha(0.5f);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the add button and the list view are wired here; the adapter is attached in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.i7, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No fetch starts here; rows appear only after loadAddressList runs and queryListener
        // handles the reply.
        setupRecyclerView();
    }


}

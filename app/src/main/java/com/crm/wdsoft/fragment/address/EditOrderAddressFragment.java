/*
 * Shows a three-row form for receiver, phone and shipping address inside the hosting
 * EditOrderingAddressActivity, and submits it as a new or changed order address depending on that
 * activity's editType (1 adds, 2 edits). onActivityCreated builds the adapter and fills the shared
 * items list with three rows, taken from the activity's addressBean in edit mode or from a fresh
 * bean otherwise. The submit button reads the rows back from the RecyclerView's children by
 * position, so the row order set by bindAddressItems is what ties each input to its request key.
 * Server replies come back through responseListener, which closes the activity on success.
 */
package com.crm.wdsoft.fragment.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.helper.ToastHelper;
import app.framework.main.holder.BaseHolder;
import app.framework.main.holder.InputRowHolder;

import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.BascItemRec;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.AddOrEditOrderAddressBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderAddressListGsonBean;
import com.crm.wdsoft.activity.ordering.EditOrderingAddressActivity;
import com.crm.wdsoft.adapter.HeaderRecyclerAdapter;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditOrderAddressFragment extends BaseFragment2 {

    private RecyclerView recyclerView;
    private TextView submitButton;

    public HeaderRecyclerAdapter adapter;
    /**
     * Rows backing the adapter, in the order name, phone, address; submit depends on that order.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Host activity, cached in onActivityCreated; the holder factory and responseListener's error
     * toast read it.
     */
    private EditOrderingAddressActivity activity;
    /**
     * Address being edited, set only when editType is 2; submit takes its busioId and stored phone
     * number from it.
     */
    public OrderAddressListGsonBean.ListOrderAddressInforBean selectedAddress;

    /**
     * For responseId 0 a non-zero retcode shows the server's retmsg and keeps the form open, while
     * a zero retcode or a null result closes the activity; -2 and -1 only show a toast, and other
     * ids are ignored.
     */
    public HttpResponseListener responseListener = response -> {
        switch (response.responseId) {
            case 0:
                AddOrEditOrderAddressBean result = (AddOrEditOrderAddressBean) response;
                if (result != null && result.getRetcode() != 0) {
                    Toast.makeText(activity, result.getRetmsg(), Toast.LENGTH_LONG).show();
                } else {
                    getActivity().finish();
                }
                break;

            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;

            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
        }
    };


    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.aj7);
        submitButton = (TextView) view.findViewById(R.id.aj8);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The first three children of the RecyclerView are taken as the name, phone and
                // address rows, matching the order bindAddressItems appends them; each row's input
                // has id as6.
                EditText userName = (EditText) recyclerView.getChildAt(0).findViewById(R.id.as6);
                EditText phoneNumber = (EditText) recyclerView.getChildAt(1).findViewById(R.id.as6);
                EditText address = (EditText) recyclerView.getChildAt(2).findViewById(R.id.as6);
                String userNameStr = userName.getText().toString();
                String phoneNumberStr = phoneNumber.getText().toString();
                String addressStr = address.getText().toString();

                // Fields are checked in form order and only the first empty one is reported;
                // nothing is sent until all three have text.
                if (TextUtils.isEmpty(userNameStr)) {
                    ToastHelper.getInstance().showLong("名字不能为空");

                } else if (TextUtils.isEmpty(phoneNumberStr)) {
                    ToastHelper.getInstance().showLong("手机号码不能为空");
                } else if (TextUtils.isEmpty(addressStr)) {
                    ToastHelper.getInstance().showLong("地址不能为空");

                } else {

                    Map<String, String> map = new HashMap<>();
                    map.put("receiver", userNameStr);
                    map.put("receiverNum", phoneNumberStr);
                    map.put("shipAddress", addressStr);

                    // editType 1 sends a new address; editType 2 also sends busioId so the
                    // existing one is updated; any other value sends nothing.
                    if (((EditOrderingAddressActivity) getActivity()).editType == 1) {
                        ApiRequests.addOrderGoodsAddress(((EditOrderingAddressActivity) getActivity()), responseListener, map);

                    } else if (((EditOrderingAddressActivity) getActivity()).editType == 2) {
                        map.put("busioId", String.valueOf(selectedAddress.getBusioId()));
                        // the masked number was left untouched, so send the stored one
                        if (phoneNumberStr.contains("****")) {
                            // For example a stored 13812345678 is shown as 138****5678; sent back
                            // untouched it still contains ****, so 13812345678 is sent in its
                            // place.
                            map.put("receiverNum", selectedAddress.getReceiverNum());
                        }
                        ApiRequests.updateOrderGoodsAddress(((EditOrderingAddressActivity) getActivity()), responseListener, map);
                    }

                }

            }
        });

    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        adapter = new HeaderRecyclerAdapter(items, new HeaderRecyclerAdapter.ViewHolderFactory() {
            @Override
            public BaseHolder createHolder(int viewType) {
                // Every row inflates the same layout; the icon is shown with drawable xc only in
                // add mode and hidden in edit mode, so the clear action below is reachable only
                // when adding.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.km, null);
                final InputRowHolder holder = new InputRowHolder(view);

                if (activity.editType == 1) {
                    holder.getIconImage().setVisibility(View.VISIBLE);
                    holder.getIconImage().setImageResource(R.drawable.xc);

                } else if (activity.editType == 2) {
                    holder.getIconImage().setVisibility(View.GONE);
                }

                return holder;
            }

            @Override
            public void bindHolder(BaseHolder holder, Object data) {
                final InputRowHolder inputRowHolder = (InputRowHolder) holder;
                final BascItemRec item = (BascItemRec) data;

                inputRowHolder.getLabelText().setText(item.getTextView1_rec());
                inputRowHolder.getInputField().setText(item.getTextView2_String());
                inputRowHolder.getInputField().setHint(item.getTextView3_rec());
                // Tapping the icon empties this row's input.
                inputRowHolder.getIconImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        inputRowHolder.getInputField().setText("");
                    }
                });

                // Only the row carrying the phone row's label gets phone input type and the focus
                // hook.
                if (item.getTextView1_rec() == R.string.a0e) { //手机号码
                    inputRowHolder.getInputField().setInputType(InputType.TYPE_CLASS_PHONE);
                    inputRowHolder.getInputField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Focusing a field that still shows the masked number clears it so a
                            // full number is typed; the new text has no ****, so submit sends it
                            // as typed instead of the stored number.
                            if (hasFocus) {
                                if (inputRowHolder.getInputField().getText().toString().contains("****")) {
                                    inputRowHolder.getInputField().setText("");
                                }
                            }
                        }
                    });
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends the three rows and refreshes the adapter; a second call would add three more rows
     * rather than replace them. The phone value goes through maskPhoneNumber, which returns null
     * for a null or empty number.
     */
    private void bindAddressItems(OrderAddressListGsonBean.ListOrderAddressInforBean addressBean) {

        BascItemRec name = new BascItemRec();
        name.setTextView1_rec(R.string.a0d);
        name.setTextView2_String(addressBean.getReceiver());
        name.setTextView3_rec(R.string.a0b);

        BascItemRec number = new BascItemRec();
        number.setTextView1_rec(R.string.a0e);
        number.setTextView2_String(OrderAddressListFragment.maskPhoneNumber(addressBean.getReceiverNum()));
        number.setTextView3_rec(R.string.a0c);

        BascItemRec address = new BascItemRec();
        address.setTextView1_rec(R.string.a06);
        address.setTextView2_String(addressBean.getShipAddress());
        address.setTextView3_rec(R.string.a0a);

        items.add(name);
        items.add(number);
        items.add(address);

        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the views and the submit listener are set up here; the adapter waits for
        // onActivityCreated because it needs the host activity.
        View view = inflater.inflate(R.layout.i9, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity is cached before setupRecyclerView, since the holder factory reads
        // activity.editType.
        activity = (EditOrderingAddressActivity) getActivity();
        setupRecyclerView();
        // Edit mode prefills from the activity's addressBean and keeps it in selectedAddress for
        // submit; otherwise a fresh bean is bound so the three rows still exist for submit to
        // read.
        if (((EditOrderingAddressActivity) getActivity()).editType == 2) {
            OrderAddressListGsonBean.ListOrderAddressInforBean addressBean = ((EditOrderingAddressActivity) getActivity()).addressBean;
            selectedAddress = addressBean;
            bindAddressItems(addressBean);

        } else {
            bindAddressItems(new OrderAddressListGsonBean.ListOrderAddressInforBean());
        }
    }


}

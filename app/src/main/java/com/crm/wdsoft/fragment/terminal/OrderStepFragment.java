package com.crm.wdsoft.fragment.terminal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.crm.wdsoft.database.CheckOrderParser;
import com.crm.wdsoft.database.CommitOrderObject;
import com.crm.wdsoft.database.SelectContractInfo;
import com.crm.wdsoft.service.core.ServiceHolder;
import com.google.gson.Gson;

/**
 * Step four, the last step of the purchase flow: the order's lines; the button checks the order
 * (its order sequence comes back) and commits it, and the committed order's number is shown.
 * BuyPhoneProcessActivity hosts it and highlights the step header by its type.
 */
public class OrderStepFragment extends StepFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = screen(inflater, container, 4, "请确认订单", "提交订单");
        SelectContractInfo contract = host().getContractInfo();
        String imei = getArguments().getString("imei");
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new String[]{
                "串号：" + imei, "合约：" + (contract == null ? "无" : contract.packageName), "应付金额：" + getArguments().getInt("fee") + "元"}));
        button.setOnClickListener(b -> post("checkOrder", json -> {
            host().setOrderId(new CheckOrderParser().parseJson(json).data.orderseq);
            post("commitOrder", committed -> {
                text.setText("订单提交成功，订单号：" + new Gson().fromJson(committed.toString(), CommitOrderObject.class).data.response.orderNo);
                button.setVisibility(View.GONE);
            }, "orderseq", host().getOrderId());
        }, "phoneId", host().getPhoneId(), "colorId", host().getColorId(), "imei", imei,
                "packageId", contract == null ? "" : contract.packageId, "productId", contract == null ? "" : contract.productId,
                "servnumber", ServiceHolder.getInstance().service.phoneNumber));
        return v;
    }
}

/*
 * Builds the step screen with StepFragment.screen, then makes two post calls whose trailing
 * arguments appear to be request name and value pairs. queryBalanceIntegral writes the customer's
 * balance into text. queryContract fills the list with one row per contract. Tapping a row copies
 * that contract into a SelectContractInfo, stores it on the host and replaces this fragment with
 * ProductStepFragment. The customer number is read once from the ServiceHolder service.
 */
package com.crm.wdsoft.fragment.terminal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.crm.wdsoft.database.BalanceIntegralObject;
import com.crm.wdsoft.database.ContractInfoObject;
import com.crm.wdsoft.database.ContractInfoParser;
import com.crm.wdsoft.database.SelectContractInfo;
import com.crm.wdsoft.service.core.ServiceHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Step one of the contract purchase (contract types 1 and 2 start here): the verified customer's
 * balance and the phone's contracts; a tap chooses one and goes on to its products
 * (ProductStepFragment).
 * BuyPhoneProcessActivity hosts it and highlights the step header by its type.
 */
public class ContractStepFragment extends StepFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Step 1 screen with no button label.
        View v = screen(inflater, container, 1, "请选择合约", null);
        String customer = ServiceHolder.getInstance().service.phoneNumber;
        // The balance reply is turned back into a string and parsed with Gson into
        // BalanceIntegralObject.
        post("queryBalanceIntegral", json -> text.setText("客户" + customer + " 余额："
                + new Gson().fromJson(json.toString(), BalanceIntegralObject.class).data.balance + "元，请选择合约"), "servnumber", customer);
        post("queryContract", json -> {
            // Rows are built in the order of contracts, so the tapped position indexes this list
            // directly.
            List<ContractInfoObject.QueryContractResponse.ContractInfo> contracts = new ContractInfoParser().parseJson(json).data.contractinfoList;
            List<String> rows = new ArrayList<>();
            for (ContractInfoObject.QueryContractResponse.ContractInfo c : contracts) {
                rows.add(c.packageName + "  " + c.packageCycle + "个月  购机价" + c.price + "元");
            }
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener((parent, row, position, id) -> {
                ContractInfoObject.QueryContractResponse.ContractInfo c = contracts.get(position);
                // Only these six fields are copied; any other field of SelectContractInfo keeps
                // its default.
                SelectContractInfo chosen = new SelectContractInfo();
                chosen.price = c.price;
                chosen.packageId = c.packageId;
                chosen.packageName = c.packageName;
                chosen.prodId = c.prodId;
                chosen.prodName = c.prodName;
                chosen.packageCycle = c.packageCycle;
                // The choice is stored on the host before the fragment is replaced, so the next
                // step can read it through host().
                host().setContractInfo(chosen);
                host().replaceFragment(new ProductStepFragment());
            });
        }, "phoneId", host().getPhoneId(), "servnumber", customer);
        return v;
    }
}

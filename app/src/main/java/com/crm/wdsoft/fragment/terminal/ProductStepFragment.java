package com.crm.wdsoft.fragment.terminal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.crm.wdsoft.database.ContractProductObject;
import com.crm.wdsoft.database.ContractProductParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Step two of the purchase flow: the products of the chosen contract; a tap chooses one and goes
 * on to the IMEI (ImeiStepFragment).
 * BuyPhoneProcessActivity hosts it and highlights the step header by its type.
 */
public class ProductStepFragment extends StepFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = screen(inflater, container, 2, "请选择合约产品：" + host().getContractInfo().packageName, null);
        post("queryContractProduct", json -> {
            List<ContractProductObject.QueryContractProductResp.ContractProduct> products = new ContractProductParser().parseJson(json).data.contractProductList;
            List<String> rows = new ArrayList<>();
            for (ContractProductObject.QueryContractProductResp.ContractProduct p : products) {
                rows.add(p.prodname);
            }
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener((parent, row, position, id) -> {
                host().getContractInfo().productId = products.get(position).prodid;
                host().setProductId(products.get(position).prodid);
                host().replaceFragment(new ImeiStepFragment());
            });
        }, "packageId", host().getContractInfo().packageId);
        return v;
    }
}

/*
 * Lists the IMEIs returned by queryImeiResource for the host's phone and colour. A tap copies the
 * chosen IMEI into the step's text view through ImeiClickListener. The button runs fee(), which
 * checks that text, requests caculateFee with the host's contract, and starts OrderStepFragment
 * with the IMEI and total fee in its arguments. imeiText and imeiList have package access so the
 * static listener can reach them through its fragment reference.
 */
package com.crm.wdsoft.fragment.terminal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.crm.wdsoft.database.ImeiResourceObject;
import com.crm.wdsoft.database.OrderFeeParser;
import com.crm.wdsoft.database.SelectContractInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The IMEI and fee step (ImeiStepFragment): the phone's IMEIs in stock in the chosen colour, one
 * tapped (ImeiClickListener shows it), its fee; then on to the order (OrderStepFragment) with the
 * IMEI and fee.
 */
public class NonContractFragment extends StepFragment {
    /**
     * Same view as StepFragment's text: the listener writes the chosen IMEI here and fee() reads
     * it back.
     */
    TextView imeiText;
    /**
     * Null until queryImeiResource answers; the item listener is attached only after it is set.
     */
    List<ImeiResourceObject.Data.ImeiInfo> imeiList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = screen(inflater, container, 3, "请选择串号", "下一步");
        imeiText = text;
        post("queryImeiResource", json -> {
            imeiList = new Gson().fromJson(json.toString(), ImeiResourceObject.class).data.imeiInfoList;
            List<String> rows = new ArrayList<>();
            for (ImeiResourceObject.Data.ImeiInfo info : imeiList) {
                rows.add(info.imei + "  " + info.colorName);
            }
            list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
            // Attached inside the callback, after imeiList is assigned, so a tap can never index a
            // null list.
            list.setOnItemClickListener(new ImeiClickListener(this));
        }, "phoneId", host().getPhoneId(), "colorId", host().getColorId());
        button.setOnClickListener(b -> fee());
        return v;
    }

    private void fee() {
        String imei = imeiText.getText().toString();
        // Exactly 15 digits is required; 14 digits, or any text that is not all digits, stops here
        // with a toast.
        if (!imei.matches("\\d{15}")) {
            Toast.makeText(getActivity(), "请选择串号", Toast.LENGTH_SHORT).show();
            return;
        }
        // May be null when the flow starts here; packageId and productId are then sent as "".
        SelectContractInfo contract = host().getContractInfo();
        post("caculateFee", json -> {
            Bundle order = new Bundle();
            order.putString("imei", imei);
            // OrderStepFragment reads these keys with getString("imei") and getInt("fee").
            order.putInt("fee", new OrderFeeParser().parseJson(json).data.totalFee);
            OrderStepFragment next = new OrderStepFragment();
            next.setArguments(order);
            host().replaceFragment(next);
        }, "phoneId", host().getPhoneId(), "imei", imei,
                "packageId", contract == null ? "" : contract.packageId, "productId", contract == null ? "" : contract.productId);
    }

    /**
     * Static, so it holds an explicit reference to its fragment and reads the fragment's fields
     * through it.
     */
    static class ImeiClickListener implements AdapterView.OnItemClickListener {
        final NonContractFragment fragment;

        ImeiClickListener(NonContractFragment nonContractFragment) {
            this.fragment = nonContractFragment;
        }

        /**
         * The position indexes imeiList directly, so the list must stay in the order the adapter shows
         * it.
         */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            this.fragment.imeiText.setText(this.fragment.imeiList.get(position).imei);
        }
    }
}

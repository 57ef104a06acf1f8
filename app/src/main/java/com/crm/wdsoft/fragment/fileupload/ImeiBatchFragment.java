/*
 * Lets a user enter or scan up to five IMEI codes and register them together in one request.
 * setupImeiRow gives each of the five rows a scan icon and a clear badge. A scan launches the
 * capture screen with a per-row request code, and onActivityResult writes the scanned text back
 * into the row stored in pendingRequestIndex. The submit button is wired in onActivityCreated,
 * after onCreateView has bound the views; it runs validateImeiRow on the rows and only then calls
 * submitImeis, which joins the non-empty codes and posts them through MciRecordApi. resultCallback
 * reports the outcome and clears the inputs on success.
 */
package com.crm.wdsoft.fragment.fileupload;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import app.framework.main.holder.NestedHolder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.CardNumberUtil;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.MciRecordApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.sellerregister.SaveMciMmRcordGsonBean;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.crm.wdsoft.service.core.ServiceHolder;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.HashMap;
import java.util.Map;

public class ImeiBatchFragment extends BaseFragment2 {
    /**
     * Holders for the five IMEI rows; submitImeis reads them in this fixed order, and setupImeiRow
     * and onActivityResult index them 0 to 4.
     */
    private NestedHolder firstImeiRow;
    private NestedHolder secondImeiRow;
    private NestedHolder thirdImeiRow;
    private NestedHolder fourthImeiRow;
    private NestedHolder fifthImeiRow;
    /**
     * Hidden in bindViews and never read by submitImeis; its field is only cleared after a
     * successful registration.
     */
    private NestedHolder phoneRow;   //客户手机号
    private Button submitButton;
    /**
     * Row index of the latest scan launched. The scan icon listener sets it, and onActivityResult
     * uses it both to check the request code and to pick the target row. Because it is static,
     * every instance of this class shares the one value.
     */
    private static int pendingRequestIndex = 0;
    private ProgressDialog progressDialog;

    /**
     * 登记Imei
     */
    private void submitImeis() {
        // Each non-empty row adds its trimmed code plus a trailing underscore, so with only the
        // first and third rows filled the builder holds first_third_ before the last underscore is
        // dropped.
        StringBuilder imeiBuilder = new StringBuilder("");
        String firstImei = readImeiText(firstImeiRow);
        if (!TextUtils.isEmpty(firstImei)) {
            imeiBuilder.append(firstImei).append("_");
        }
        String secondImei = readImeiText(secondImeiRow);
        if (!TextUtils.isEmpty(secondImei)) {
            imeiBuilder.append(secondImei).append("_");
        }
        String thirdImei = readImeiText(thirdImeiRow);
        if (!TextUtils.isEmpty(thirdImei)) {
            imeiBuilder.append(thirdImei).append("_");
        }
        String forthImei = readImeiText(fourthImeiRow);
        if (!TextUtils.isEmpty(forthImei)) {
            imeiBuilder.append(forthImei).append("_");
        }
        String fifthImei = readImeiText(fifthImeiRow);
        if (!TextUtils.isEmpty(fifthImei)) {
            imeiBuilder.append(fifthImei).append("_");
        }
        // An empty builder means all five rows were blank, so nothing is sent.
        if (TextUtils.isEmpty(imeiBuilder.toString())) {
            Toast.makeText(getActivity(), "请至少输入或扫描一个IMEI码！", Toast.LENGTH_LONG).show();
            return;
        }
        // Removes the final underscore, turning first_third_ into first_third.
        if (imeiBuilder.length() > 0) {
            imeiBuilder = imeiBuilder.deleteCharAt(imeiBuilder.length() - 1);
        }
        Map<String, String> args = new HashMap<>();
        args.put("imeiList", imeiBuilder.toString());
        // Region, account id and uuid come from the shared service object; the uuid is sent under
        // the key commonStrParam2.
        args.put("region", ServiceHolder.getInstance().service.region);
        args.put("accountId", ServiceHolder.getInstance().service.accountId);
        args.put("commonStrParam2", ServiceHolder.getInstance().service.uuid);
        // The result arrives later in resultCallback; getActivity() must be an AppActivity, or the
        // cast throws ClassCastException.
        MciRecordApi.saveMciRecords((AppActivity) getActivity(), resultCallback, args);
    }

    /**
     * Handles the registration response by responseId: -1 for a failed request, -2 for a parse
     * error and 0 for a parsed reply; any other id is ignored.
     */
    private HttpResponseListener resultCallback = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case 0:
                SaveMciMmRcordGsonBean responseBean = (SaveMciMmRcordGsonBean) response;
                // A retcode of 0 counts as success and clears all six input fields, the hidden
                // phone row included, so the next batch starts blank; any other retcode shows the
                // server's retmsg.
                if (responseBean != null && responseBean.getRetcode() == 0) {
                    Toast.makeText(getActivity(), "登记成功！", Toast.LENGTH_LONG).show();
                    firstImeiRow.getInputRowHolder().getInputField().setText("");
                    secondImeiRow.getInputRowHolder().getInputField().setText("");
                    thirdImeiRow.getInputRowHolder().getInputField().setText("");
                    fourthImeiRow.getInputRowHolder().getInputField().setText("");
                    fifthImeiRow.getInputRowHolder().getInputField().setText("");
                    phoneRow.getInputRowHolder().getInputField().setText("");
                } else {
                    Toast.makeText(getActivity(), responseBean.getRetmsg(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    };

    /**
     * 绑定控件
     *
     * @param root
     */
    private void bindViews(View root) {
        // When isNotPermitted returns true, the batch layout an2 is shown and the single-scan
        // layout an1 is hidden; otherwise the reverse.
        boolean enable = TokenManager.getInstance().isNotPermitted("BATCH_ADD_SALES_ENABLE", "BATCH_ADD_SALES_DISPLAY");
        View singleScanLayout = root.findViewById(R.id.an1);
        View batchScanLayout = root.findViewById(R.id.an2);
        if (enable) {
            singleScanLayout.setVisibility(View.GONE);
            batchScanLayout.setVisibility(View.VISIBLE);
        } else {
            batchScanLayout.setVisibility(View.GONE);
            singleScanLayout.setVisibility(View.VISIBLE);
        }
        View firstLine = root.findViewById(R.id.an3);
        View phone = root.findViewById(R.id.an8); //客户手机号
        phone.setVisibility(View.GONE);       //隐藏客户手机号
        View secondLine = root.findViewById(R.id.an4);
        View thirdLine = root.findViewById(R.id.an5);
        View forthLine = root.findViewById(R.id.an6);
        View fifthLine = root.findViewById(R.id.an7);
        // Each holder wraps one row view, and setupImeiRow gets the row's index 0 to 4, which
        // later fixes its scan request code.
        firstImeiRow = new NestedHolder(firstLine);
        setupImeiRow(firstImeiRow, 0);
        secondImeiRow = new NestedHolder(secondLine);
        setupImeiRow(secondImeiRow, 1);
        thirdImeiRow = new NestedHolder(thirdLine);
        setupImeiRow(thirdImeiRow, 2);
        fourthImeiRow = new NestedHolder(forthLine);
        setupImeiRow(fourthImeiRow, 3);
        fifthImeiRow = new NestedHolder(fifthLine);
        setupImeiRow(fifthImeiRow, 4);
        phoneRow = new NestedHolder(phone);
        submitButton = (Button) root.findViewById(R.id.an9);
        phoneRow.getInputRowHolder().getSeparatorView().setVisibility(View.GONE);
        phoneRow.getBadgeImage().setVisibility(View.GONE);
        phoneRow.getInputRowHolder().getIconImage().setVisibility(View.GONE);
        phoneRow.getInputRowHolder().getLabelText().setText("手机号码");
        // The phone row's input type is set twice; the later TYPE_CLASS_PHONE is the one in
        // effect.
        phoneRow.getInputRowHolder().getInputField().setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneRow.getInputRowHolder().getInputField().setHint("请输入客户手机号");
        phoneRow.getInputRowHolder().getInputField().setInputType(InputType.TYPE_CLASS_PHONE);
        phoneRow.getBadgeImage().setVisibility(View.GONE);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在查询...");
    }

    /**
     * Gives one IMEI row its label, numeric input, hint and a visible clear badge, and wires its
     * two click targets. index is the row's position and ties a scan to this row through request
     * code index + 5, so the codes run from 5 to 9.
     */
    private void setupImeiRow(final NestedHolder holder, final int index) {

        holder.getInputRowHolder().getSeparatorView().setVisibility(View.GONE);
        holder.getBadgeImage().setImageResource(R.drawable.xb);
        holder.getInputRowHolder().getLabelText().setText("IMEI");
        holder.getInputRowHolder().getInputField().setInputType(InputType.TYPE_CLASS_NUMBER);
        holder.getInputRowHolder().getInputField().setHint("请输入客户手机IMEI");
        holder.getBadgeImage().setVisibility(View.VISIBLE);

        holder.getInputRowHolder().getIconImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Stores which row asked for the scan before launching it; for index 2 the request
                // code is 7, and onActivityResult accepts only a code that equals the stored index
                // plus 5.
                pendingRequestIndex = index;
                MipcaActivityCapture.startForResult(getActivity(), ImeiBatchFragment.this, index + 5);

            }
        });

        holder.getBadgeImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The badge clears only its own row.
                holder.getInputRowHolder().getInputField().setText("");
            }
        });
    }

    /**
     * Checks one row. A blank row passes; a filled row must trim to exactly 15 characters and pass
     * CardNumberUtil.isValid, or a toast naming the entered text is shown and false is returned.
     */
    private boolean validateImeiRow(NestedHolder holder) {
        boolean isPassed = true;
        String iccid = holder.getInputRowHolder().getInputField().getText().toString().trim();
        if (!TextUtils.isEmpty(iccid)) {
            if (iccid.trim().length() != 15
                    || !CardNumberUtil.isValid(iccid.trim())) {
                Toast.makeText(getActivity(), "输入或者扫码的IMEI[" + iccid + "]有误！", Toast.LENGTH_LONG).show();
                isPassed = false;
            }
        }
        return isPassed;

    }

    /**
     * Returns an empty string for a blank field and the trimmed text otherwise, so submitImeis can
     * test each row with TextUtils.isEmpty.
     */
    private String readImeiText(NestedHolder holder) {
        return TextUtils.isEmpty(holder.getInputRowHolder().getInputField().getText()) ? "" : holder.getInputRowHolder().getInputField().getText().toString().trim();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // submitButton is already bound here, because onCreateView runs before this callback.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The && chain stops at the first invalid row, so at most one error toast appears
                // and later rows go unchecked; submitImeis runs only when all five pass.
                if (validateImeiRow(firstImeiRow) && validateImeiRow(secondImeiRow)
                        && validateImeiRow(thirdImeiRow) && validateImeiRow(fourthImeiRow)
                        && validateImeiRow(fifthImeiRow)) {
                    submitImeis();
                }
            }
        });
    }

    //扫码结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose request code matches the last launched scan is used. For a scan
        // from the fourth row, pendingRequestIndex is 3 and the code must be 8. The scanned text
        // is read from the extra named result.
        if (requestCode == (pendingRequestIndex + 5) && resultCode == getActivity().RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (pendingRequestIndex == 0) {
                firstImeiRow.getInputRowHolder().getInputField().setText(bundle.getString("result"));
            } else if (pendingRequestIndex == 1) {
                secondImeiRow.getInputRowHolder().getInputField().setText(bundle.getString("result"));
            } else if (pendingRequestIndex == 2) {
                thirdImeiRow.getInputRowHolder().getInputField().setText(bundle.getString("result"));
            } else if (pendingRequestIndex == 3) {
                fourthImeiRow.getInputRowHolder().getInputField().setText(bundle.getString("result"));
            } else if (pendingRequestIndex == 4) {
                fifthImeiRow.getInputRowHolder().getInputField().setText(bundle.getString("result"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding right after inflation means the holders exist before onActivityCreated wires the
        // submit button.
        View view = inflater.inflate(R.layout.j5, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

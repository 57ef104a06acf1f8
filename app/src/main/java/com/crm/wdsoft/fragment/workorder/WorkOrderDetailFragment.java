/*
 * Shows one work order as five rows (sequence id, work name, state, delegate, duty user), collects
 * an ID card and a face image for the delegate and the duty user, then sends either a pre-record
 * submission or a face check. onCreateView fills resultMap, and initViews then takes the "bean"
 * extra, stores its seqid in SubmitPrefs and renders the rows. Row taps start the card or face
 * screens, and their results return through onIdCardResult. That method fills the four identity
 * fields and switches the action button to submit. The button's text selects the request, and each
 * request has its own listener. reload and a retcode of 111 both clear the identity fields and set
 * the button back to check.
 */
package com.crm.wdsoft.fragment.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.helper.ToastHelper;
import app.framework.main.view.dialog.AlertDialogBuilder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.StyleConfig;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiAddGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiQueryGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiRequestBean;
import com.jalnovia.app.mvp.model.request.RealNameRequests;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameFaceRecognitionActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.prefs.SubmitPrefs;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.crm.wdsoft.adapter.WorkOrderAdapter;
import com.crm.wdsoft.activity.zhengqi.WorkOrderDetailActivity;
import com.crm.wdsoft.activity.zhengqi.WorkOrderTipActivity;
import com.crm.wdsoft.bean.ZhengqiRec;
import app.framework.base.ui.BaseFragment2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the header/footer click callback so the adapter can report taps on the card and photo
 * buttons of the two identity rows, together with the row position.
 */
public class WorkOrderDetailFragment extends BaseFragment2 implements HeaderFooterAdapter.OnHeaderFooterClickListener {


    /**
     * Besides starting requests, this button's text is the fragment's mode: the submit label sends
     * the pre-record request and the check label sends the face check.
     */
    private TextView                   actionButton;
    private XRecyclerView              recyclerView;
    private WorkOrderAdapter           adapter;
    /**
     * Maps a check result code ("0" to "7") to the status text shown under the delegate and duty
     * user rows. It is filled once in onCreateView.
     */
    private Map<String, String>        resultMap = new HashMap<>();
    /**
     * This list instance is handed to the adapter, so it is cleared and refilled in place rather
     * than reassigned, and each rebuild ends with notifyDataSetChanged.
     */
    private List<ZhengqiRec.WorkOrderBean> workOrders = new ArrayList<>();
    /**
     * A null card means that person's card has not been read, or that it was cleared by
     * clearIdentity.
     */
    private IdCard                     userIdCard, managerIdCard;
    /**
     * These hold the image numbers returned by the face screen, with null meaning no capture.
     * validateIdentity requires each one to be paired with the matching card.
     */
    private String                     userFaceId, managerFaceId;

    /**
     * Only response ids -1 (request failed), -2 (parse error) and 0 (parsed) are handled; any
     * other id is ignored without feedback.
     */
    private HttpResponseListener submitCallback = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case 0:
                // This listener is passed only to preRecordRealName, so a parsed response is cast
                // to the add bean.
                ZhengqiAddGsonBean gsonBean = (ZhengqiAddGsonBean) response;
                int retcode = gsonBean.getRetcode();
                if (retcode == 0) {
                    // A zero retcode with an empty seqid is still treated as a failure, so the tip
                    // screen opens only when a sequence id came back.
                    if (TextUtils.isEmpty(gsonBean.getSeqid())) {
                        Toast.makeText(getActivity(), "预采集工单流水号获取异常，请重新提交", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // The returned code is saved in SubmitPrefs before the tip screen starts,
                        // and the server message becomes the tip title.
                        SubmitPrefs.setSubmitReturnCode(gsonBean.getCode());
                        WorkOrderTipActivity.startWithTitle(getActivity(), gsonBean.getRetmsg());
                    }
                }
                else if (retcode == 111) {
                    clearIdentity();
                    showMessage(getString(R.string.a9a, gsonBean.getRetmsg()));
                }
                else {
                    showMessage(getString(R.string.a9a, gsonBean.getRetmsg()));
                }
                break;
        }
    };
    private HttpResponseListener checkCallback = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case 0:
                ZhengqiCheckGsonBean gsonBean = (ZhengqiCheckGsonBean) response;
                if (gsonBean.getRetcode() == 0) {
                    // On success the server message is the title, the detail is empty and the flag
                    // is true. On failure the title is a fixed string, the server message is the
                    // detail and the flag is false.
                    WorkOrderTipActivity.startResultTip(getActivity(), gsonBean.getRetmsg(), "", true);
                } else {
                    WorkOrderTipActivity.startResultTip(getActivity(), getString(R.string.a8m), gsonBean.getRetmsg(), false);
                }
                break;
        }
    };
    private HttpResponseListener queryCallback = response -> {
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case 0:
                ZhengqiQueryGsonBean gsonBean = (ZhengqiQueryGsonBean) response;
                // Only the first returned record is shown; a zero retcode with an empty or null
                // list leaves the current display unchanged.
                if (gsonBean.getRetcode() == 0) {
                    List<ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean> infoList =
                            gsonBean.getWorkinfolist().getWorkinfo();
                    if (infoList != null && infoList.size() > 0) {
                        // Rebuilds all five rows from the refreshed record. Because reload clears
                        // the identity fields first, the rows reflect only the server's check
                        // results.
                        showWorkOrderInfo(infoList.get(0));
                    }
                } else {
                    showMessage(gsonBean.getRetmsg());
                }
                break;
        }
    };

    private void initViews(View view) {
        actionButton = (TextView) view.findViewById(R.id.agy);
        actionButton.setOnClickListener(clickListener);
        recyclerView = (XRecyclerView) view.findViewById(R.id.hr);
        adapter = new WorkOrderAdapter(getActivity(), workOrders);
        adapter.setOnHeaderFooterClickListener(this);
        // This cast requires the host activity to be an AppActivity.
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), recyclerView, adapter);
        // The hosting activity must supply a "bean" extra. Its seqid is stored before display
        // because submit, check and reload read the sequence id from SubmitPrefs, not from this
        // bean.
        ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean bean =
                getActivity().getIntent().getParcelableExtra("bean");
        SubmitPrefs.setSeqId(bean.getSeqid());
        showWorkOrderInfo(bean);
    }

    private void showWorkOrderInfo(ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean bean) {
        // Row order is fixed: 0 sequence id, 1 work name, 2 state, 3 delegate (manager), 4 duty
        // user. submitWorkOrder reads row 1, and onHeaderFooterClick relies on positions 3 and 4.
        workOrders.clear();
        // These three string ids are the titles of rows 0 to 2, paired by index with
        // workOrdersArr.
        int[] ints = new int[]{R.string.a97, R.string.a95, R.string.a98};
        // Index 2 starts empty and is filled from the state code just below.
        String[] workOrdersArr = new String[]{bean.getSeqid(), bean.getWorkname(), ""};
        // Any state other than "0" or "1" leaves the state row with an empty subtitle in caption
        // style.
        String state = bean.getState();
        //流水状态：0 录入中，1 完成录入
        if ("0".equals(state)) {
            workOrdersArr[2] = "录入中";
        }
        else if ("1".equals(state)) {
            workOrdersArr[2] = "完成录入";
        }

        for (int i = 0; i < ints.length; i++) {
            ZhengqiRec.WorkOrderBean workOrder=new ZhengqiRec.WorkOrderBean();
            workOrder.setTitle(getString(ints[i]))
                    .setTitleStyle(StyleConfig.plainStyle)
                    .setSubtitle(workOrdersArr[i])
                    .setSubtitleStyle(StyleConfig.captionStyle)
                    .setValueColor(R.color.bp);
            // Only the last info row, the state row, gets a state-dependent subtitle style. For
            // example, state "1" gives the subtitle "完成录入" in badge style, and state "0" gives
            // "录入中" in hint style.
            if (i == ints.length - 1) {
                if ("0".equals(state)) {
                    workOrder.setSubtitleStyle(StyleConfig.hintStyle);
                }
                else if ("1".equals(state)) {
                    workOrder.setSubtitleStyle(StyleConfig.badgeStyle);
                }
            }
            workOrders.add(workOrder);
        }

        // The duty user's result feeds row 4 and the delegate's result feeds row 3, which are the
        // positions onHeaderFooterClick switches on.
        String checkRes = bean.getDutycheckresult();
        String agentCheckRes = bean.getDelegatecheckresult();

        Logger2.log("imgNoUser = " + userFaceId + ",   imgNoManager = " + managerFaceId, new Object[0]);
        Logger2.log("idCardUser = " + userIdCard + ",   idCardManager = " + managerIdCard, new Object[0]);

        // Card and photo show as checked only for result "1". A code missing from resultMap,
        // including null, gives a null status text.
        ZhengqiRec.WorkOrderBean iHaveRunIt=new ZhengqiRec.WorkOrderBean();
        // Worked example: a delegate result of "1" sets urgent and done to true with the remark
        // "证件已采集和已拍照". A result of "4" sets both flags to false with the remark "人脸对比一致".
        iHaveRunIt.setTitle(getString(R.string.a8v))
                .setUrgent("1".equals(agentCheckRes))
                .setDone("1".equals(agentCheckRes))
                .setRemark(resultMap.get(agentCheckRes))
                .setCount(R.color.bh)
                .setLines(1)
                .setValueColor(R.color.bp);
        workOrders.add(iHaveRunIt);
        ZhengqiRec.WorkOrderBean iHaveWorkIt=new ZhengqiRec.WorkOrderBean();
        iHaveWorkIt.setTitle(getString(R.string.a8w))
                .setUrgent("1".equals(checkRes))
                .setDone("1".equals(checkRes))
                .setRemark(resultMap.get(checkRes))
                .setCount(R.color.bh)
                .setLines(1)
                .setValueColor(R.color.gd);
        workOrders.add(iHaveWorkIt);
        // A single full refresh after the clear and all five adds keeps the adapter in step with
        // the rebuilt list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows msg in an untitled dialog whose confirm label comes from R.string.bc.
     */
    private void showMessage(String msg) {
        AlertDialogBuilder.reset()
                .setContext(getActivity())
                .setTitle(null)
                .setMessage(msg)
                .setConfirmText(getString(R.string.bc))
                .setCancelText("-1")
                .show();
    }

    /**
     * All taps go through the debounced listener, and only the action button's id is handled.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.agy://action button
                    // The action is chosen by the button's current text: onIdCardResult sets the
                    // submit label, and clearIdentity sets the check label.
                    if (getString(R.string.a9_).equals(actionButton.getText().toString())) {
                        submitWorkOrder();
                    }
                    else if (getString(R.string.a8q).equals(actionButton.getText().toString())) {
                        checkFace();
                    }
                    // If the text matches neither label, the tap does nothing.
                    break;
            }
        }
    };

    /**
     * 校验经办人与使用人的身份证和人脸照片是否成对采集
     *
     */
    private boolean validateIdentity(boolean showToast) {
        // Each person's card and face must be both present or both absent. The delegate is checked
        // before the duty user, and only the first mismatch is reported. Example: delegate card
        // read with no face gives false and the a8s toast, and the duty user is not checked. If no
        // card or face has been collected at all, the result is true.
        boolean validated = true;
        if (managerIdCard == null && managerFaceId != null) {
            validated = false;
            if (showToast) {
                Toast.makeText(getActivity(), getString(R.string.a8s), Toast.LENGTH_LONG).show();
            }

        }
        else if (managerIdCard != null && managerFaceId == null) {
            validated = false;
            if (showToast) {
                Toast.makeText(getActivity(), getString(R.string.a8s), Toast.LENGTH_LONG).show();
            }

        }
        else if (userIdCard == null && userFaceId != null) {
            validated = false;
            if (showToast) {
                Toast.makeText(getActivity(), getString(R.string.a8t), Toast.LENGTH_LONG).show();
            }

        }
        else if (userIdCard != null && userFaceId == null) {
            validated = false;
            if (showToast) {
                Toast.makeText(getActivity(), getString(R.string.a8t), Toast.LENGTH_LONG).show();
            }
        }
        return validated;
    }

    private void fillResultMap() {
        // Keys are result codes as strings, compared with the delegate and duty check results from
        // the work order bean.
        resultMap.clear();
        resultMap.put("0", "证件已采集");
        resultMap.put("1", "证件已采集和已拍照");
        resultMap.put("2", "身份核查一致");
        resultMap.put("3", "身份核查不一致");
        resultMap.put("4", "人脸对比一致");
        resultMap.put("5", "人脸对比不一致");
        resultMap.put("6", "人工核对一致");
        resultMap.put("7", "核对失败");
    }

    /**
     * 提交工单
     */
    private void submitWorkOrder() {
        if (validateIdentity(true)) {
            Map<String, String> mapParams = new HashMap<>();
            ZhengqiRequestBean.AddWorkOrder first = new ZhengqiRequestBean.AddWorkOrder();
            first.setSeqid(SubmitPrefs.getSeqId());
            // Row 1's subtitle is the work name written by showWorkOrderInfo, so the rows must
            // already be built before a submit.
            first.setWorkname(workOrders.get(1).getSubtitle());
            first.setOpertype("2");
            // A person is added only when their card was read. validateIdentity has already
            // ensured the matching face id is present, so every person included carries both a
            // card and a face.
            if (managerIdCard != null) {
                first.setDelegatename(managerIdCard.idName);
                first.setDelegateidtype("IdCard");
                first.setDelegateid(managerIdCard.idCardNo);
                first.setDelegateaddr(managerIdCard.idAddress);
                first.setDelegatefaceid(managerFaceId);
            }
            if (userIdCard != null) {
                first.setDutyusername(userIdCard.idName);
                first.setDutycerttype("IdCard");
                first.setDutycertid(userIdCard.idCardNo);
                first.setDutycertaddr(userIdCard.idAddress);
                first.setDutyuserfaceid(userFaceId);
            }
            // The whole request is a single parameter, "realnamejson", holding the Gson
            // serialization of the bean.
            mapParams.put("realnamejson", new Gson().toJson(first));
            Logger2.log(InputValidator.formatParams(mapParams), new Object[0]);
            RealNameRequests.preRecordRealName((AppActivity) getActivity(), submitCallback, mapParams);
        }
    }

    private void checkFace() {
        // No identity validation runs here. Only the stored sequence id and the face type
        // "DutyuserFace" are sent, so the check concerns the duty user's face.
        Map<String, String> mapParams = new HashMap<>();
        ZhengqiRequestBean.CheckInfo first = new ZhengqiRequestBean.CheckInfo();
        first.setSeqid(SubmitPrefs.getSeqId());
        first.setChkfacetype("DutyuserFace");
        mapParams.put("realnamejson", new Gson().toJson(first));
        Logger2.log(InputValidator.formatParams(mapParams), new Object[0]);
        RealNameRequests.checkRealName((AppActivity) getActivity(), checkCallback, mapParams);
    }

    /**
     * Called on a retcode of 111 and at the start of reload. The rows are not rebuilt here.
     */
    private void clearIdentity() {
        userFaceId = null;
        managerFaceId = null;
        userIdCard = null;
        managerIdCard = null;
        // The button falls back to the check action until a new card or face result arrives.
        actionButton.setText(getString(R.string.a8q));
    }

    /**
     * The work name filter is empty, so the query is narrowed only by the stored sequence id.
     */
    public void reload() {
        // Identity is cleared before the query so that the refreshed rows and the check label
        // start from an empty collection.
        clearIdentity();
        RealNameRequests.queryRealNameOrder((AppActivity) getActivity(), queryCallback, SubmitPrefs.getSeqId(), "");
    }

    /**
     * For card results any request type other than 1 is stored as the manager card. Face results
     * with a type other than 1 or 2 are ignored, but the button still switches to submit.
     */
    public void onIdCardResult(Intent data) {
        // startType 1：读卡结果，2：人脸识别结果；请求类型 1 为使用人，2 为经办人
        if (1 == data.getIntExtra("startType", 0)) {
            // The user type is read from the same result intent, and 1 selects the duty user card.
            if (1 == RealNameReadCardActivity.getUserType(data)) {
                userIdCard = RealNameReadCardActivity.getIdCard(data);
            }
            else {
                managerIdCard = RealNameReadCardActivity.getIdCard(data);
            }
        }
        else if (2 == data.getIntExtra("startType", 0)) {
            if (1 == RealNameFaceRecognitionActivity.getUserType(data)) {
                userFaceId = RealNameFaceRecognitionActivity.getImgNo(data);
            }
            else if (2 == RealNameFaceRecognitionActivity.getUserType(data)) {
                managerFaceId = RealNameFaceRecognitionActivity.getImgNo(data);
            }
        }
        // The button switches to submit after any card or face result, even when only half of a
        // pair is present. validateIdentity then blocks an unpaired submission.
        actionButton.setText(getString(R.string.a9_));
    }

    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter adapter, View view, int position) {
        // Position 3 is the delegate row and position 4 the duty user row. Request type 2 means
        // manager and 1 means user, matching onIdCardResult.
        switch (position) {
            case 3://manager
                // Within a row, the tapped view's id separates the scan card button from the take
                // photo button.
                if (view.getId() == R.id.ahd) {//scan card
                    // Request type 2 marks the delegate, matching the manager branch in
                    // onIdCardResult.
                    RealNameReadCardActivity.startWithTypeAndClass(getActivity(), 2, WorkOrderDetailActivity.class);
                }
                else if (view.getId() == R.id.b7o) {//take photo
                    // A face capture is started only after the matching card has been read,
                    // because that card is passed to the face screen.
                    if (managerIdCard == null) {
                        ToastHelper.getInstance().showLong("请先读取经办人身份证");
                    }
                    else {
                        RealNameFaceRecognitionActivity.startWithIdCard(getActivity(), 2, WorkOrderDetailActivity.class,
                                managerIdCard);
                    }
                }
                break;
            case 4://user
                if (view.getId() == R.id.ahd) {//scan card
                    // Request type 1 marks the duty user, matching the user branch in
                    // onIdCardResult.
                    RealNameReadCardActivity.startWithTypeAndClass(getActivity(), 1, WorkOrderDetailActivity.class);
                }
                else if (view.getId() == R.id.b7o) {//take photo
                    // As with the delegate, the face capture needs the duty user's card first,
                    // because that card is passed to the face screen.
                    if (userIdCard == null) {
                        ToastHelper.getInstance().showLong("请先读取使用人身份证");
                    }
                    else {
                        RealNameFaceRecognitionActivity.startWithIdCard(getActivity(), 1, WorkOrderDetailActivity.class, userIdCard);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Adds nothing beyond the superclass behaviour.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework adds the returned view.
        View v = inflater.inflate(R.layout.k7, container, false);
        // Each time the view is created, tip activity type 1 is recorded in SubmitPrefs before the
        // rows are built.
        SubmitPrefs.setTipActivityType(1);
        // fillResultMap must run before initViews, because initViews renders the rows through
        // showWorkOrderInfo, which reads resultMap.
        fillResultMap();
        initViews(v);
        return v;
    }
}

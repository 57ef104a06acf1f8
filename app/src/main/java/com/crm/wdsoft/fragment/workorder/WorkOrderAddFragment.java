/*
 * Collects a work order from a form of nine list rows and submits it as JSON. There are seven
 * titled rows and two person rows: a delegate (经办人) and a duty user (使用人), each needing an ID-card
 * read and a face capture. Row clicks open an editor, a radio picker, card-reading or face-capture
 * screens. onActivityResult and handleCardResult store what comes back in editValues,
 * certTypeIndex or the card and face fields. refreshItems then rebuilds every row from that state.
 * submit validates with checkInput, builds the request and sends it; responseListener stores the
 * returned sequence id in SubmitPrefs, and that id switches later submits from operation type "1"
 * to "2".
 */
package com.crm.wdsoft.fragment.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.bean.BaseRecTextBean;
import app.framework.base.helper.ToastHelper;
import app.framework.main.view.dialog.AlertDialogBuilder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.StyleConfig;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiAddGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiRequestBean;
import com.jalnovia.app.mvp.model.request.RealNameRequests;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameFaceRecognitionActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.prefs.SubmitPrefs;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.crm.wdsoft.adapter.WorkOrderAdapter;
import com.crm.wdsoft.activity.common.BaseOneEditActivity;
import com.crm.wdsoft.activity.common.BaseRadioActivity;
import com.crm.wdsoft.activity.zhengqi.WorkOrderAddActivity;
import com.crm.wdsoft.activity.zhengqi.WorkOrderTipActivity;
import com.crm.wdsoft.bean.ZhengqiRec;
import app.framework.base.ui.BaseFragment2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter reports row taps here, so onHeaderFooterClick receives list positions matching the
 * item indexes that refreshItems builds.
 */
public class WorkOrderAddFragment extends BaseFragment2 implements HeaderFooterAdapter.OnHeaderFooterClickListener {

    private TextView submitView;
    private XRecyclerView recyclerView;

    // 标题id
    private final int[] titleIds = {
            R.string.a8k, R.string.a95, R.string.a92,
            R.string.a8x, R.string.a91, R.string.a8y,
            R.string.a8r
    };
    // 证件类型Code
    private final String[] certTypeCodes = {
            "CorpLicence", "BusinessLicence", "UnitID",
            "OrgaLicence", "OrgCodeCard"
    };
    // 证件类型name
    private final String[] certTypeNames = {
            "事业单位登记证", "营业执照", "单位证明",
            "社团法人登记证", "组织机构代码证"
    };
    // 当前选中值
    private int certTypeIndex = -1;
    /**
     * Radio options for the certificate-type picker, one per entry of certTypeNames in the same
     * order, so the picked index also indexes certTypeCodes.
     */
    private ArrayList<BaseRecTextBean> textBeans;

    /**
     * Rebuilt from scratch by refreshItems. Indexes 0–6 follow titleIds and 7 and 8 are the
     * delegate and duty-user rows, so durable state must live in the fields, not here.
     */
    private List<ZhengqiRec.WorkOrderBean> items = new ArrayList<>();

    /**
     * Face image numbers returned by the face-capture screen; null or empty until a capture for
     * that person comes back.
     */
    private String dutyFaceId, delegateFaceId;

    /**
     * ID cards read for the duty user and the delegate; a non-null card is what enables the
     * face-capture button for that person.
     */
    private IdCard dutyUserCard, delegateCard;
    /**
     * Sized to titleIds.length in onCreateView and indexed like titleIds. Slots 0 and 2 are never
     * written because those rows show only a title; slot 4 holds the chosen certificate-type name.
     */
    private String[] editValues;

    /**
     * Shares the items list by reference, so refreshItems only has to call notifyDataSetChanged
     * after rebuilding it.
     */
    private WorkOrderAdapter adapter;

    private void bindViews(View view) {
        // 提交
        submitView = (TextView) view.findViewById(R.id.agy);
        submitView.setOnClickListener(clickListener);

        recyclerView = (XRecyclerView) view.findViewById(R.id.hr);
        adapter = new WorkOrderAdapter(getActivity(), items);
        adapter.setOnHeaderFooterClickListener(this);
        // refreshItems runs here and reads editValues, which onCreateView allocates before calling
        // bindViews.
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), recyclerView, adapter);
        refreshItems();
    }

    private void showMessage(String retmsg) {
        // Shows the server's failure text in a confirm dialog with no title.
        AlertDialogBuilder.reset()
                .setContext(getActivity())
                .setTitle(null)
                .setMessage(retmsg)
                .setConfirmText(getString(R.string.bc))
                .setCancelText("-1").show();
    }

    /**
     * 接收相应{@link HttpResponse}：
     * <p/>
     */
    private HttpResponseListener responseListener = response -> {
        // responseId -1 and -2 signal request and parse failures; only 0 carries a parsed
        // ZhengqiAddGsonBean.
        switch (response.responseId) {
            case -1://服务器异常
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case -2://解析异常
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case 0:
                ZhengqiAddGsonBean userinfo = (ZhengqiAddGsonBean) response;
                // A retcode of 0 counts as success only when a sequence id also came back. The id
                // and code are saved so the next submit sends the id with operation type "2".
                if (userinfo.getRetcode() == 0) {
                    if (!TextUtils.isEmpty(userinfo.getSeqid())) {
                        SubmitPrefs.setSeqId(userinfo.getSeqid());
                        SubmitPrefs.setSubmitReturnCode(userinfo.getCode());
                        // 跳转成功页面
                        WorkOrderTipActivity.startWithTitle(getActivity(), userinfo.getRetmsg());
                    } else {
                        Toast.makeText(getActivity(), "预采集工单流水号获取异常，请重新提交", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Chooses the failure wording by whether an earlier submit already stored a
                    // sequence id, which makes this attempt a resubmission.
                    if (TextUtils.isEmpty(SubmitPrefs.getSeqId())) {
                        showMessage(getString(R.string.a93, userinfo.getRetmsg()));
                    } else {
                        showMessage(getString(R.string.a9a, userinfo.getRetmsg()));
                    }
                }
                break;
        }
    };

    /**
     * Debounced so a quick double tap on submit does not send the request twice.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.agy:
                    submit();
                    break;
            }
        }
    };

    private void startEditActivity(String title, String oldText) {
        // The title goes out as KEY_TITLE, and onActivityResult matches the returned title against
        // the titleIds strings to decide which editValues slot gets the text.
        startActivityForResult(new Intent(getActivity(), BaseOneEditActivity.class)
                .putExtra("KEY_TITLE", title)
                .putExtra("KEY_OLD_TEXT", oldText)
                .putExtra("KEY_TIP_TEXT", title), 10001);
    }

    private boolean isItemEmpty(int position, boolean isTip) {
        boolean result = false;
        // Reads the rendered row value, which refreshItems copied from editValues. An unedited
        // field therefore shows as empty, and the toast names that row's title.
        if (TextUtils.isEmpty(items.get(position).getValue())) {
            if (isTip) {
                Toast.makeText(getActivity(), getString(R.string.a9e, getString(titleIds[position])), Toast.LENGTH_LONG).show();
            }
            result = true;
        }
        return result;
    }

    /**
     * 检查编辑输入是否完整
     *
     * @return true表示输入完整
     */
    private boolean checkInput(boolean isTip) {
        boolean result = false;
        // Checks rows 1, 3, 4, 5 and 6 in that order, and only the first empty one is reported.
        // Empty branches just stop the chain with result still false.
        if (isItemEmpty(1, isTip)) {

        } else if (isItemEmpty(3, isTip)) {

        } else if (isItemEmpty(4, isTip)) {

        } else if (isItemEmpty(5, isTip)) {

        } else if (isItemEmpty(6, isTip)) {

        } else if ((delegateCard == null && delegateFaceId != null) || (delegateCard != null && delegateFaceId == null)) {
            if (isTip) {
                Toast.makeText(getActivity(), getString(R.string.a8s), Toast.LENGTH_LONG).show();
            }
        } else if ((dutyUserCard == null && dutyFaceId != null) || (dutyUserCard != null && dutyFaceId == null)) {
            if (isTip) {
                Toast.makeText(getActivity(), getString(R.string.a8t), Toast.LENGTH_LONG).show();
            }
        } else if (delegateCard == null && delegateFaceId == null && dutyUserCard == null && dutyFaceId == null) {
            if (isTip) {
                Toast.makeText(getActivity(), getString(R.string.a8s), Toast.LENGTH_LONG).show();
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 初始化证件类型选项
     */
    private void initTexts() {
        // Built once in onCreateView; the radio screen receives this list together with the
        // current certTypeIndex as the preselection.
        textBeans = new ArrayList<>();
        for (String name : certTypeNames) {
            BaseRecTextBean bean = new BaseRecTextBean();
            bean.setTitle(name);
            textBeans.add(bean);
        }
    }

    private void refreshItems() {
        items.clear();
        for (int i = 0, len = titleIds.length; i < len; i++) {
            ZhengqiRec.WorkOrderBean item = new ZhengqiRec.WorkOrderBean();
            // Rows 0 and 2 carry only their title, so they get no value, hint or icon.
            if (i == 0 || i == 2) {
                item.setOrderNo(getString(titleIds[i]));
                // 这里不需要显示数据
            } else {
                // A null value here leaves the row empty, so the hint built from the row title is
                // what the user sees.
                String value = editValues[i];
                item.setOrderNo(getString(titleIds[i]))
                        .setTitleStyle(StyleConfig.titleStyle)
                        .setValue(value)
                        .setSubtitleStyle(StyleConfig.subtitleStyle)
                        .setIconRes(R.drawable.a22)
                        .setHint(getString(R.string.a9d, getString(titleIds[i])))
                        .setLabelColor(R.color.gu)
                        .setValueColor(R.color.bp);
                if (i == 1) {
                    item.setValueColor(R.color.gd);
                }
            }
            items.add(item);
        }

        // 经办人
        ZhengqiRec.WorkOrderBean delegateItem = new ZhengqiRec.WorkOrderBean();
        // The urgent flag tracks whether a card is read and the done flag whether a face id
        // exists, letting the row reflect each step of that person's flow.
        delegateItem.setOrderNo(getString(R.string.a8v))
                .setUrgent(delegateCard != null).setDone(!TextUtils.isEmpty(delegateFaceId))
                .setCount(R.color.bc).setLines(1)
                .setValueColor(R.color.bp);
        items.add(delegateItem);
        // 使用人
        ZhengqiRec.WorkOrderBean dutyUserItem = new ZhengqiRec.WorkOrderBean();
        dutyUserItem.setOrderNo(getString(R.string.a8w))
                .setUrgent(dutyUserCard != null).setDone(!TextUtils.isEmpty(dutyFaceId))
                .setCount(R.color.bc).setLines(1)
                .setValueColor(R.color.gd);
        items.add(dutyUserItem);
        // One full notify after rebuilding all nine rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * 提交预采集工单
     */
    private void submit() {
        // With isTip true, a failed check has already shown its toast, so returning is enough.
        if (!checkInput(true)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        ZhengqiRequestBean.AddWorkOrder addWorkOrder = new ZhengqiRequestBean.AddWorkOrder();
        // 流水号（默认为空）
        String seqId = SubmitPrefs.getSeqId();
        if (TextUtils.isEmpty(seqId)) {
            addWorkOrder.setSeqid("");
        } else {
            addWorkOrder.setSeqid(seqId);
        }
        // Values come from the row list by index: 1 name, 3 customer, 5 certificate number, 6
        // address.
        addWorkOrder.setWorkname(items.get(1).getValue());
        // 操作类型（无流水号为1，有流水号为2）
        if (TextUtils.isEmpty(seqId)) {
            addWorkOrder.setOpertype("1");
        } else {
            addWorkOrder.setOpertype("2");
        }
        addWorkOrder.setCustname(items.get(3).getValue());
        // certTypeIndex indexes the parallel code array; for example, index 1 picked in the radio
        // (营业执照) sends "BusinessLicence".
        String certType = certTypeCodes[certTypeIndex];
        addWorkOrder.setCustcerttype(certType);

        String numStr = items.get(5).getValue();
        addWorkOrder.setCustcertid(numStr);
        addWorkOrder.setCustaddress(items.get(6).getValue());

        // 经办人
        if (delegateCard != null) {
            // 经办人姓名
            addWorkOrder.setDelegatename(delegateCard.idName);
            addWorkOrder.setDelegateidtype("IdCard");
            // 经办人证件号码
            addWorkOrder.setDelegateid(delegateCard.idCardNo);
            // 经办人证件地址
            addWorkOrder.setDelegateaddr(delegateCard.idAddress);
            // 经办人人像
            addWorkOrder.setDelegatefaceid(delegateFaceId);
        }
        // 使用人
        if (dutyUserCard != null) {
            // 使用人姓名
            addWorkOrder.setDutyusername(dutyUserCard.idName);
            addWorkOrder.setDutycerttype("IdCard");
            // 使用人证件号码
            addWorkOrder.setDutycertid(dutyUserCard.idCardNo);
            // 使用人证件地址
            addWorkOrder.setDutycertaddr(dutyUserCard.idAddress);
            // 使用人人像
            addWorkOrder.setDutyuserfaceid(dutyFaceId);
        }
        // 参数和值
        Gson gson = new Gson();
        // The whole request is serialized into the single realnamejson parameter.
        String paramsValue = gson.toJson(addWorkOrder);
        map.put("realnamejson", paramsValue);
        Logger2.debug(InputValidator.mapToString(map), new Object[0]);
        // The reply arrives in responseListener.
        RealNameRequests.preRecordRealName((WorkOrderAddActivity) getActivity(), responseListener, map);
    }

    /**
     * 重置所有字段
     */
    public void reset() {
        // Clears the slots in place, so the array keeps the titleIds length that refreshItems
        // indexes.
        if (editValues != null) {
            for (int i = 0; i < editValues.length; i++) {
                editValues[i] = null;
            }
        }
        dutyFaceId = null;
        delegateFaceId = null;
        dutyUserCard = null;
        delegateCard = null;
        certTypeIndex = -1;

        // 清空流水号
        SubmitPrefs.clearAll();
        refreshItems();
    }

    /**
     * Applies card-read and face-capture results; startType 1 means a card read and 2 a face
     * capture.
     */
    public void handleCardResult(Intent data) {
        if (1 == data.getIntExtra("startType", 0)) {
            // 读卡回调
            if (1 == RealNameReadCardActivity.getUserType(data)) {
                // 读的使用人
                dutyUserCard = RealNameReadCardActivity.getIdCard(data);
            } else {
                // 读的经办人
                delegateCard = RealNameReadCardActivity.getIdCard(data);
            }
        } else if (2 == data.getIntExtra("startType", 0)) {
            // 获取人像回调
            if (1 == RealNameFaceRecognitionActivity.getUserType(data)) {
                // 采集的使用人
                dutyFaceId = RealNameFaceRecognitionActivity.getImgNo(data);
            } else if (2 == RealNameFaceRecognitionActivity.getUserType(data)) {
                // 采集的经办人
                delegateFaceId = RealNameFaceRecognitionActivity.getImgNo(data);
            }
        }
        // Rebuilds the rows so the person rows pick up the new urgent and done flags.
        refreshItems();
    }

    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter adapter, View view, int position) {
        switch (position) {
            case 1:
                // 工单名称
                startEditActivity(getString(titleIds[1]), editValues[1]);
                break;
            case 3:
                // 用户名称
                startEditActivity(getString(titleIds[3]), editValues[3]);
                break;
            case 4:
                // 证件类型
                startActivityForResult(BaseRadioActivity.start(getActivity(), getString(titleIds[4]), textBeans, certTypeIndex), 10004);
                break;
            case 5:
                // 证件号码
                startEditActivity(getString(titleIds[5]), editValues[5]);
                break;
            case 6:
                // 证件地址
                startEditActivity(getString(titleIds[6]), editValues[6]);
                break;
            case 7:
                // 经办人的读卡和获取人像
                if (view.getId() == R.id.ahd) {
                    RealNameReadCardActivity
                            .startWithTypeAndClass(getActivity(), 2, WorkOrderAddActivity.class);
                } else if (view.getId() == R.id.b7o) {
                    // Face capture is given the read card, so it is refused until the delegate
                    // card exists.
                    if (delegateCard == null) {
                        ToastHelper.getInstance().showLong("请先读取经办人身份证");
                    } else {
                        RealNameFaceRecognitionActivity.startWithIdCard(getActivity(), 2, WorkOrderAddActivity.class, delegateCard);
                    }
                }
                break;
            case 8:
                // 使用人的读卡和获取人像
                if (view.getId() == R.id.ahd) {
                    // Type 1 selects the duty user, matching the check in handleCardResult.
                    RealNameReadCardActivity
                            .startWithTypeAndClass(getActivity(), 1, WorkOrderAddActivity.class);
                } else if (view.getId() == R.id.b7o) {
                    if (dutyUserCard == null) {
                        ToastHelper.getInstance().showLong("请先读取使用人身份证");
                    } else {
                        RealNameFaceRecognitionActivity.startWithIdCard(getActivity(), 1, WorkOrderAddActivity.class, dutyUserCard);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors return a non-OK result and leave every field unchanged.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                String title = BaseOneEditActivity.getTitle(data);
                // The returned title picks the slot; a title matching none of rows 1, 3, 5 or 6
                // changes nothing but still refreshes.
                if (getString(titleIds[1]).equals(title)) {
                    editValues[1] = BaseOneEditActivity.getResultText(data);
                } else if (getString(titleIds[3]).equals(title)) {
                    editValues[3] = BaseOneEditActivity.getResultText(data);
                } else if (getString(titleIds[5]).equals(title)) {
                    editValues[5] = BaseOneEditActivity.getResultText(data);
                } else if (getString(titleIds[6]).equals(title)) {
                    editValues[6] = BaseOneEditActivity.getResultText(data);
                }
                refreshItems();
            }
        } else if (requestCode == 10004) {
            // 获取证件类型
            if (resultCode == Activity.RESULT_OK) {
                // The same index drives both the name shown in row 4 and the code that submit
                // sends.
                certTypeIndex = BaseRadioActivity.getSelectedIndex(data);
                editValues[4] = certTypeNames[certTypeIndex];
                refreshItems();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.k6, container, false);
        // Clears any stored sequence id so a newly created form starts as a first submit.
        SubmitPrefs.clearAll();
        SubmitPrefs.setTipActivityType(0);

        // Must be allocated before bindViews, whose refreshItems reads editValues[i].
        editValues = new String[titleIds.length];
        bindViews(view);
        initTexts();
        return view;
    }
}

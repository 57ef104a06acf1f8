/*
 * Shows a tip screen in a work order check flow: the intent supplies tipType, isSuccess, a title
 * and a detail text, and SubmitPrefs supplies the user role. setupTip picks the header texts and
 * the top icon from tipType and isSuccess. Clicks pass through a debounced listener that
 * dispatches by view id to nextAction, which starts a face check request or opens the next screen,
 * or to lastAction, which opens the next screen. A successful check reply opens a follow-up tip
 * screen through WorkOrderTipActivity, using startResultTip or startErrorTip depending on which
 * listener handles it.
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

import app.framework.main.holder.HeaderRowHolder;

import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.prefs.SubmitPrefs;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.model.request.RealNameRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiRequestBean;
import com.crm.wdsoft.activity.zhengqi.WorkOrderAddActivity;
import com.crm.wdsoft.activity.zhengqi.WorkOrderDetailActivity;
import com.crm.wdsoft.activity.zhengqi.WorkOrderTipActivity;
import app.framework.base.ui.BaseFragment2;
import com.google.gson.Gson;
import com.taltavik.agent.android.instrumentation.GsonInstrumentation;

import java.util.HashMap;
import java.util.Map;

public class WorkOrderTipFragment extends BaseFragment2 {

    // 提示类型
    private int tipType;
    // 判断责任人还是代办人
    private int userRole;
    // 查询返回结果
    private boolean isSuccess;

    private HeaderRowHolder headerRow;
    private TextView titleView, detailView;

    /**
     * Case 1 fills both title and subtitle. Case 2 fills only title on success, and both plus icon
     * a1k on failure. Case 3 fills only title and switches to icon a1k on failure. Any other
     * tipType leaves both null and sets drawable to 0.
     */
    private void setupTip() {
        Intent intent = getActivity().getIntent();
        tipType = intent.getIntExtra("tipType", 0);

        String title = null;
        String subtitle = null;
        int drawable = R.drawable.a1l;
        userRole = SubmitPrefs.getSubmitReturnCode();
        isSuccess = intent.getBooleanExtra("isSuccess", false);

        switch (tipType) {
            case 1:
                subtitle = getString(R.string.a8n);
                title = getString(R.string.a8q);
                break;
            case 2:
                if (isSuccess) {
                    title = getString(R.string.a8n);
                } else {
                    subtitle = getString(R.string.a8o);
                    title = getString(R.string.a99);
                    drawable = R.drawable.a1k;
                }
                break;
            case 3:
                title = getString(R.string.a94);
                if (isSuccess) subtitle = null;
                else {
                    subtitle = null;
                    drawable = R.drawable.a1k;
                }
                break;
            default:
                drawable = 0;
                break;
        }

        // The subtitle string goes into the holder's title text and the title string into its
        // subtitle text. Each empty one is hidden, and when both are empty the whole header row is
        // hidden, as happens for an unknown tipType.
        headerRow.getTitleText().setText(subtitle);
        headerRow.getSubtitleText().setText(title);
        if (TextUtils.isEmpty(subtitle)) {
            headerRow.getTitleText().setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(title)) {
            headerRow.getSubtitleText().setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(subtitle) && TextUtils.isEmpty(title)) {
            headerRow.getItemRoot().setVisibility(View.GONE);
        }

        titleView.setText(intent.getStringExtra("tipTitle"));

        // Places the chosen icon above the title text; a resource id of 0 leaves it with no icon.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);

        detailView.setText(intent.getStringExtra("tipDetail"));
    }

    /**
     * 责任人或代办人核验
     *
     * @param type 1 责任人 2 代办人
     */
    private void requestCheckFace(int type) {
        // Type 1 sets the check type DutyuserFace and type 2 sets DelegateFace; any other value
        // leaves the check type unset.
        Map<String, String> req = new HashMap<>();
        ZhengqiRequestBean.CheckInfo realName = new ZhengqiRequestBean.CheckInfo();
        realName.setSeqid(SubmitPrefs.getSeqId());
        if (type == 1) {
            realName.setChkfacetype("DutyuserFace");
        } else if (type == 2) {
            realName.setChkfacetype("DelegateFace");
        }
        Gson gson = new Gson();
        // The CheckInfo is turned into JSON and sent under the key realnamejson, and the formatted
        // request map is logged first.
        String json = !(gson instanceof Gson)
                ?
                gson.toJson(realName)
                : GsonInstrumentation
                .toJson(gson, realName);
        req.put("realnamejson", json);

        Logger2.log(InputValidator.format(req));

        // Only type 1 with userRole 1 goes to dutyCheckListener; every other combination, for
        // example userRole 3 with type 1, is handled by delegateCheckListener.
        if (userRole == 1
                && type == 1) {
            RealNameRequests.checkRealName((WorkOrderTipActivity) getActivity(),
                    dutyCheckListener, req);
        } else {
            RealNameRequests.checkRealName((WorkOrderTipActivity) getActivity(),
                    delegateCheckListener, req);
        }
    }

    /**
     * Retcode 0 opens a success result tip with the server message as its title. Any other retcode
     * opens a failure result tip with string a8m as title and the server message as detail. For -1
     * and -2 it only shows a toast and stays on this screen.
     */
    private HttpResponseListener dutyCheckListener = response -> {
        switch (response.responseId) {
            case 0:
                ZhengqiCheckGsonBean checkGsonBean = (ZhengqiCheckGsonBean) response;
                int code = checkGsonBean.getRetcode();
                if (code == 0) {
                    WorkOrderTipActivity.startResultTip(getActivity(), checkGsonBean.getRetmsg(), "", true);
                } else {
                    WorkOrderTipActivity.startResultTip(getActivity(), getString(R.string.a8m),
                            checkGsonBean.getRetmsg(), false);
                }
                break;
            case -1:
                Toast.makeText(getActivity(),
                        "\u8bf7\u6c42\u5931\u8d25\uff0c\u7f51\u7edc\u4e0d\u597d\u6216\u8005\u670d\u52a1\u5668\u4e0d\u7a33\u5b9a!",
                        Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(),
                        "\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u9519\u8bef\uff01", Toast.LENGTH_LONG).show();
                break;
        }
    };

    /**
     * Same branching as dutyCheckListener, but the follow-up screen is opened with startErrorTip
     * instead of startResultTip.
     */
    private HttpResponseListener delegateCheckListener = response -> {
        switch (response.responseId) {
            case 0:
                ZhengqiCheckGsonBean checkGsonBean = (ZhengqiCheckGsonBean) response;
                int code = checkGsonBean.getRetcode();
                if (code == 0) {
                    WorkOrderTipActivity.startErrorTip(getActivity(), checkGsonBean.getRetmsg(), "", true);
                } else {
                    WorkOrderTipActivity.startErrorTip(getActivity(), getString(R.string.a8m),
                            checkGsonBean.getRetmsg(), false);
                }

                break;
            case -1:
                Toast.makeText(getActivity(),
                        "\u8bf7\u6c42\u5931\u8d25\uff0c\u7f51\u7edc\u4e0d\u597d\u6216\u8005\u670d\u52a1\u5668\u4e0d\u7a33\u5b9a!",
                        Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(),
                        "\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u9519\u8bef\uff01", Toast.LENGTH_LONG).show();
                break;
        }
    };

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.asj:
                    lastAction(view);
                    break;
                case R.id.ask:
                    nextAction(view);
                    break;
            }
        }
    };

    /**
     * For tipType 1 the face check follows userRole: 1 or 3 checks type 1, 2 checks type 2, and
     * any other role does nothing. tipType 3 always checks type 2. tipType 2 opens the detail
     * screen when the stored tip activity type is 1 and the add screen otherwise, passing
     * isSuccess on. Other tip types do nothing.
     */
    private void nextAction(View v) {
        if (tipType == 1) {
            if (userRole == 1
                    || userRole == 3) {
                // 责任人核验
                requestCheckFace(1);
            } else if (userRole == 2) {
                // 代办人核验
                requestCheckFace(2);
            }
        } else {
            if (tipType == 3) {
                requestCheckFace(2);
            } else if (tipType == 2) {
                if (SubmitPrefs.getTipActivityType() == 1) {
                    ((WorkOrderTipActivity) getActivity())
                            .openNext(WorkOrderDetailActivity.class, isSuccess);
                } else {
                    ((WorkOrderTipActivity) getActivity())
                            .openNext(WorkOrderAddActivity.class, isSuccess);
                }
            }
        }
    }

    /**
     * For tipType 1 and 2 it opens the detail or add screen according to the stored tip activity
     * type, always passing true whatever isSuccess holds; other tip types do nothing.
     */
    private void lastAction(View v) {
        if (tipType == 1) {
            if (SubmitPrefs.getTipActivityType() == 1) {
                ((WorkOrderTipActivity) getActivity())
                        .openNext(WorkOrderDetailActivity.class, true);
            } else {
                ((WorkOrderTipActivity) getActivity())
                        .openNext(WorkOrderAddActivity.class, true);
            }
        } else if (tipType == 2) {
            if (SubmitPrefs.getTipActivityType() == 1) {
                ((WorkOrderTipActivity) getActivity())
                        .openNext(WorkOrderDetailActivity.class, true);
            } else {
                ((WorkOrderTipActivity) getActivity())
                        .openNext(WorkOrderAddActivity.class, true);
            }
        }
    }

    /**
     * Must run before setupTip, which writes into headerRow, titleView and detailView; the
     * header's two text views share the one click listener.
     */
    private void initViews(View view) {
        headerRow = new HeaderRowHolder(view.findViewById(R.id.nh));
        headerRow.getTitleText().setOnClickListener(clickListener);
        headerRow.getSubtitleText().setOnClickListener(clickListener);

        titleView = ((TextView) view.findViewById(R.id.aqu));
        detailView = ((TextView) view.findViewById(R.id.aqv));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.k5, container, false);
        initViews(rootView);
        setupTip();
        return rootView;
    }
}

/*
 * Fragment for a work-order query form. The user picks start and end dates from a picker, may type
 * a sequence id and a work name, and then taps query. submitQuery checks the date range, saves the
 * inputs to SubmitPrefs and sends the request, with queryCallback as the listener. queryCallback
 * then opens the result screen with the records or shows a dialog. SubmitPrefs is cleared each
 * time the view is created, so values from an earlier query are dropped.
 */
package com.crm.wdsoft.fragment.workorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.main.view.dialog.AlertDialogBuilder;

import com.app.group.picker.listener.OnDateSelectedListener2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiQueryGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.model.request.RealNameRequests;
import com.jalnovia.app.mvp.prefs.SubmitPrefs;
import com.jalnovia.app.mvp.util.MultiTextWatcher;
import com.jalnovia.app.mvp.util.PickerHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.activity.zhengqi.WorkOrderQueryActivity;
import com.crm.wdsoft.activity.zhengqi.WorkOrderResultActivity;
import app.framework.base.ui.BaseFragment2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkOrderQueryFragment extends BaseFragment2 {


    private TextView  startDateView, endDateView, queryButton;
    private EditText  seqIdInput, workNameInput;


    /**
     * Handles three response ids: -1 (network failure) and -2 (parse error) each show a toast, and
     * 0 is success; any other id does nothing. On success, a retcode of 0 with a non-empty list
     * opens the results, a null or empty list shows the no-record dialog, and any other retcode
     * shows the server's retmsg.
     */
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
                if (gsonBean.getRetcode() == 0) {
                    List<ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean> infoList =
                            gsonBean.getWorkinfolist().getWorkinfo();
                    if (infoList != null && infoList.size() > 0) {
                        WorkOrderResultActivity.start(getActivity(), (ArrayList) infoList);
                    } else {
                        showNoRecord();
                    }
                } else {
                    showMessage(gsonBean.getRetmsg());
                }
                break;
        }
    };

    private void initViews(View view) {
        startDateView = (TextView) view.findViewById(R.id.aco);
        startDateView.setOnClickListener(clickListener);
        endDateView = (TextView) view.findViewById(R.id.ac7);
        endDateView.setOnClickListener(clickListener);
        seqIdInput = (EditText) view.findViewById(R.id.acn);
        workNameInput = (EditText) view.findViewById(R.id.abn);
        queryButton = (TextView) view.findViewById(R.id.acp);
        queryButton.setOnClickListener(clickListener);
        // The query button starts disabled. The watcher below is given the button and both date
        // views.
        queryButton.setEnabled(false);

        MultiTextWatcher multiTextWatcher = new MultiTextWatcher(queryButton);
        multiTextWatcher.addTextView(startDateView).addTextView(endDateView);
    }

    /**
     * The picker is bound to the given TextView. The callback finds which field to fill from the
     * view's id and writes the date as yyyy-MM-dd, the same pattern submitQuery parses.
     */
    private void showDatePicker(TextView textView) {
        PickerHelper.getInstance().showPicker(getActivity(), new OnDateSelectedListener2() {

            @Override
            public void onDateSelected(Date date, View view) {
                if (view.getId() == R.id.aco) {
                    startDateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                } else if (view.getId() == R.id.ac7) {
                    endDateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                }

            }
        }, textView);
    }

    /**
     * Shows the server message in an untitled dialog, using the same builder calls as
     * showNoRecord.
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

    private void showNoRecord() {
        AlertDialogBuilder.reset()
                .setContext(getActivity())
                .setTitle(null)
                .setMessage("无记录")
                .setConfirmText(getString(R.string.bc))
                .setCancelText("-1")
                .show();
    }

    /**
     * Clicks are routed by view id through DebouncedClickListener. The query click also records a
     * page click using the button's current label.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.aco://start date
                    showDatePicker(startDateView);
                    break;
                case R.id.ac7://end date
                    showDatePicker(endDateView);
                    break;
                case R.id.acp://query button
                    submitQuery();
                    WebtrendsTracker2.trackPageClick(PageType.OPEN_CARD, queryButton.getText().toString());
                    break;
            }
        }
    };

    /**
     * Rejects a start date after the end date, and a span of more than 30 days. For example, a
     * start and end on the same day gives 0 and is accepted, while a gap of 31 days is refused
     * with a toast.
     */
    private void submitQuery() {
        String startTime = startDateView.getText().toString();
        String endTime = endDateView.getText().toString();
        int diddays = DateUtils.daysBetween("yyyy-MM-dd", startTime, endTime);
        if (diddays < 0) {
            Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
        } else if (diddays > 30) {
            Toast.makeText(getActivity(), "开始时间与结束时间不能超过30天", Toast.LENGTH_SHORT).show();
        } else {
            // Strips the dashes, so yyyy-MM-dd values are stored in yyyyMMdd form.
            String timeBegin = startTime.replaceAll("-", "");
            String timeEnd = endTime.replaceAll("-", "");
            String seqId=seqIdInput.getText().toString();
            String workName=workNameInput.getText().toString();
            // All four values are written to SubmitPrefs before the request is sent, but only
            // seqId and workName are passed to the request call itself.
            SubmitPrefs.setQueryTimeBegin(timeBegin);
            SubmitPrefs.setQueryTimeEnd(timeEnd);
            SubmitPrefs.setQueryWorkId(seqId);
            SubmitPrefs.setQueryWorkName(workName);
            // The host activity must be a WorkOrderQueryActivity, or this cast throws
            // ClassCastException.
            RealNameRequests.queryRealNameOrder((WorkOrderQueryActivity) getActivity(), queryCallback,seqId,workName);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.k8, container, false);
        initViews(v);
        // Runs after initViews, on every view creation, so prefs from a previous query never carry
        // into a new one.
        SubmitPrefs.clearAll();
        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

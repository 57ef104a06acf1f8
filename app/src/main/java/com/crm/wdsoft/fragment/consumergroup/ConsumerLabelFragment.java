/*
 * Lets the user pick labels from a tag flow and hands the picks back to the hosting activity as an
 * intent. The launch intent's "request_code" sets the mode. In mode 2 the options are three fixed
 * strings, preselected from the client's three 0/1 flags. In mode 1 the group list comes from the
 * server, and entries named in the incoming "group_select" array are preselected. Selecting in the
 * option row rewrites selectedLabels, which backs a read-only selected row. submitResult packs the
 * result for the mode and passes it to the listener the host supplies in onAttach.
 */
package com.crm.wdsoft.fragment.consumergroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.main.holder.TagHolder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerGroupCountGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import app.framework.base.ui.BaseFragment2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConsumerLabelFragment extends BaseFragment2 {
    /**
     * Contract the host activity must implement; onAttach casts the context to it, and
     * submitResult delivers its built intent through onResult.
     */
    public interface OnConsumerLabelFragmentListener {
        void onResult(Intent intent);
    }

    private OnConsumerLabelFragmentListener listener;
    private View rootView;
    private LayoutInflater inflater;
    private ConsumerDetailGsonBean.ClientBean clientDetail;
    /**
     * Read from "request_code" with a default of 1; 2 selects the fixed three-flag options, 1
     * selects the server group list, and any other value gets neither.
     */
    private int requestCode;
    /**
     * Group names already assigned to the client; in mode 1 they are matched case-insensitively
     * against the fetched option names.
     */
    private String[] selectedGroups;

    private TagHolder selectedRow;
    private TagAdapter<String> selectedAdapter;
    private TagHolder optionRow;
    private TagAdapter<String> optionAdapter;

    /**
     * Shared by reference with selectedAdapter and changed only in place, so a notifyDataChanged
     * call is enough to redraw the row; it is an ArrayList because submitResult passes it to
     * putStringArrayListExtra.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();
    /**
     * Held by optionAdapter, so it is cleared and refilled rather than replaced; in mode 1 it
     * stays empty until the group response arrives.
     */
    private List<String> optionLabels = new ArrayList<>();

    /**
     * Handles the group request sent from loadIntentData; -2 and -1 only show a long toast and
     * leave both lists as they were.
     */
    public HttpResponseListener responseListener = response -> {
        switch (response.responseId) {
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！",
                        Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!",
                        Toast.LENGTH_LONG).show();
                break;
            case 0:
                ConsumerGroupCountGsonBean gsonBean = (ConsumerGroupCountGsonBean) response;
                List<ConsumerGroupCountGsonBean.GroupBean> groupBeans = gsonBean.getGroup();
                // Both lists are emptied first so a repeated response does not duplicate tags.
                optionLabels.clear();
                selectedLabels.clear();
                if (groupBeans != null && groupBeans.size() > 0) {
                    for (ConsumerGroupCountGsonBean.GroupBean groupBean : groupBeans) {
                        optionLabels.add(groupBean.getGROUPNAME());
                    }
                }
                Set<Integer> selectOptions = new HashSet<>();
                // Each incoming group is compared against every option, so names with no match are
                // dropped and the incoming spelling is kept; e.g. selectedGroups {"vip"} with
                // options ["New","VIP"] selects index 1 and adds "vip" to selectedLabels.
                for (String group : selectedGroups) {
                    for (int i = 0; i < optionLabels.size(); ++i) {
                        if (group.equalsIgnoreCase(optionLabels.get(i))) {
                            selectOptions.add(i);
                            selectedLabels.add(group);
                        }
                    }
                }
                // Option tags are redrawn from the refilled list, the matched indices are then
                // marked, and the selected row redraws from selectedLabels.
                optionAdapter.notifyDataChanged();
                optionAdapter.setSelectedList(selectOptions);
                selectedAdapter.notifyDataChanged();
                break;
            default:
                break;
        }
    };


    /**
     * Maps three 0/1 flags onto fixed option positions 0, 1 and 2, and only the value 1 selects;
     * e.g. (1,0,1) selects {0,2}. It needs at least three options, which setupOptions adds in mode
     * 2.
     */
    private void selectDefaults(int a, int m, int p) {
        Set<Integer> selectOptions = new HashSet<>();
        selectedLabels.clear();
        if (a == 1) {
            selectedLabels.add(optionLabels.get(0));
            selectOptions.add(0);
        }
        if (m == 1) {
            selectedLabels.add(optionLabels.get(1));
            selectOptions.add(1);
        }
        if (p == 1) {
            selectedLabels.add(optionLabels.get(2));
            selectOptions.add(2);
        }
        selectedAdapter.notifyDataChanged();
        optionAdapter.setSelectedList(selectOptions);
    }

    private void bindViews(View view) {
        selectedRow = new TagHolder(view.findViewById(R.id.j1));
        // The title depends on requestCode, so the intent must be read before this runs.
        selectedRow.getTitleText().setText(requestCode == 2 ? getString(R.string.ee) : getString(R.string.en));
        optionRow = new TagHolder(view.findViewById(R.id.j2));
        optionRow.getTitleText().setText(getString(R.string.eh));
    }


    private void setupOptions() {
        // In mode 2 the fixed strings are added in the position order that selectDefaults and
        // submitResult rely on; both branches set the same -1 limit.
        if (requestCode == 2) {
            optionLabels.add(getString(R.string.eg));
            optionLabels.add(getString(R.string.ef));
            optionLabels.add(getString(R.string.ed));
            optionRow.getTagLayout().setMaxSelectCount(-1);
        } else {
            optionRow.getTagLayout().setMaxSelectCount(-1);
        }

        optionAdapter = new TagAdapter<String>(optionLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) inflater.inflate(R.layout.m7,
                        optionRow.getTagLayout(), false);
                textView.setText(s);
                return textView;
            }
        };
        optionRow.getTagLayout().setAdapter(optionAdapter);
        optionRow.getTagLayout().setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectedLabels.clear();
                for (int i : selectPosSet) {
                    selectedLabels.add(optionLabels.get(i));
                }
                selectedAdapter.notifyDataChanged();
            }
        });
    }

    /**
     * Shows the current picks as red tags on their own background; the row is made non-clickable
     * because it only mirrors the option row.
     */
    private void setupSelectedFlow() {
        selectedAdapter = new TagAdapter<String>(selectedLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) inflater.inflate(R.layout.m7,
                        selectedRow.getTagLayout(), false);
                textView.setText(s);
                textView.setTextColor(Color.parseColor("#d12c2c"));
                textView.setBackgroundResource(R.drawable.b6);
                return textView;
            }
        };

        selectedRow.getTagLayout().setAdapter(selectedAdapter);
        selectedRow.getTagLayout().setClickable(false);
    }

    /**
     * Call order matters: requestCode is read before bindViews and setupOptions use it, and both
     * adapters exist before selectDefaults or the response callback notify them. rootView must
     * already be inflated.
     */
    private void loadIntentData() {
        Intent intent = getActivity().getIntent();
        requestCode = intent.getIntExtra("request_code", 1);
        clientDetail = getActivity().getIntent().getParcelableExtra("client_detail");
        selectedGroups = getActivity().getIntent().getStringArrayExtra("group_select");
        inflater = getActivity().getLayoutInflater();
        bindViews(rootView);
        setupOptions();
        setupSelectedFlow();
        if (requestCode == 2 && clientDetail != null) {
            selectDefaults(clientDetail.getIsaccepre(),
                    clientDetail.getIsmobpre(), clientDetail.getIsphopre());
        }
        // Only mode 1 fetches groups. Defaults above are picked only in mode 2.
        if (requestCode == 1) {
            ApiRequests.getGroupAndCount((AppActivity) getActivity(), responseListener, "");
        }
    }

    /**
     * Mode 2 writes one 0/1 per fixed position under "label_result", taken from the option
     * layout's selection; e.g. positions {0,2} give [1,0,1]. Mode 1 writes the selected names. Any
     * other code sends an intent with no extra.
     */
    public void submitResult() {
        Intent intent = new Intent();
        ArrayList<Integer> labelIntList = new ArrayList<>();
        if (requestCode == 2) {
            Set<Integer> selectedPos = optionRow.getTagLayout().getSelectedList();
            if (selectedPos.contains(0)) {
                labelIntList.add(1);
            } else {
                labelIntList.add(0);
            }
            if (selectedPos.contains(1)) {
                labelIntList.add(1);
            } else {
                labelIntList.add(0);
            }
            if (selectedPos.contains(2)) {
                labelIntList.add(1);
            } else {
                labelIntList.add(0);
            }
            intent.putIntegerArrayListExtra("label_result", labelIntList);
        } else if (requestCode == 1) {
            intent.putStringArrayListExtra("label_result", selectedLabels);
        }
        listener.onResult(intent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host lacks the interface, so listener is set before
        // submitResult uses it.
        try {
            listener = (OnConsumerLabelFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnConsumerLabelFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is stored before loadIntentData, because bindViews looks up the rows inside it.
        rootView = inflater.inflate(R.layout.fn,
                container, false);
        loadIntentData();
        return rootView;

    }
}

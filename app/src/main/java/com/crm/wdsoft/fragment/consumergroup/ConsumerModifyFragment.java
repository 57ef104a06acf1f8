/*
 * Edits one field of a client record, chosen by the "KEY_MODIFY_TYPE" extra, and sends the change
 * through ApiRequests.modifyClientField. Types 0, 1 and 3 use a text box limited to 32, 16 or 512
 * by ChineseLengthFilter. Type 2 uses two radio buttons, type 4 picks groups from a list passed in
 * the intent, and type 5 toggles three fixed flags. loadIntentData shows only the matching row and
 * preloads current values from the "KEY_MODIFY_GSONBEAN" bean. The host calls submit or cancel,
 * and each successful response runs continueModify. For type 5 that method sends the remaining
 * changed flags one request at a time; otherwise it finishes the activity with RESULT_OK.
 */
package com.crm.wdsoft.fragment.consumergroup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.Validator;
import app.framework.main.holder.TagHolder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerDetailGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.util.ChineseLengthFilter;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConsumerModifyFragment extends BaseFragment2 implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    private RelativeLayout nameRow;
    private RelativeLayout sexRow;
    private LinearLayout labelRow;

    private EditText inputEdit;
    private ImageView clearButton;

    private ImageView firstSexIcon;
    private ImageView secondSexIcon;
    private RadioButton firstSexRadio;
    private RadioButton secondSexRadio;

    private TagHolder selectedRow;
    private TagAdapter<String> selectedAdapter;
    private TagHolder optionRow;
    private TagAdapter<String> optionAdapter;

    /**
     * Which field is edited; -1 when the extra is absent, and updateRowVisibility then hides all
     * three rows.
     */
    private int modifyType;
    private ConsumerDetailGsonBean.ClientBean clientDetail;
    private LayoutInflater inflater;

    /**
     * Shared by reference with selectedAdapter and changed only in place, so notifyDataChanged
     * redraws it.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();
    private List<String> optionLabels = new ArrayList<>();

    /**
     * Recomputed in submit from the selected labels and compared with the bean's current values in
     * submit and continueModify.
     */
    private int acceptFlag = 0;
    private int mobileFlag = 0;
    private int phoneFlag = 0;

    /**
     * Constant field codes that also serve as case labels in loadIntentData; the group and flag
     * types are compared as the literals 4 and 5.
     */
    private final int nameType = 0;
    private final int numberType = 1;
    private final int sexType = 2;
    private final int commentType = 3;

    public static final int[] labelResIds = new int[]{R.string.f2,
            R.string.f6, R.string.ej,
            R.string.f4, R.string.en, R.string.ec
    };

    /**
     * Progress of the type 5 chain: 0 means nothing sent, and 1, 2 and 3 mean the accept, mobile
     * or phone flag request was the last one sent. continueModify uses it to pick the next
     * request.
     */
    private int updateStep = 0;

    /**
     * Maps three 0/1 flags onto option positions 0 to 2, and only 1 selects; e.g. (0,1,1) selects
     * {1,2}. In type 5, setupOptions adds exactly three options before this is called.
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
        nameRow = (RelativeLayout) view.findViewById(R.id.ho);
        sexRow = (RelativeLayout) view.findViewById(R.id.iu);
        labelRow = (LinearLayout) view.findViewById(R.id.j0);

        inputEdit = (EditText) view.findViewById(R.id.hp);
        clearButton = (ImageView) view.findViewById(R.id.hq);
        // The clear button and both radios report to this fragment's onClick and onCheckedChanged.
        clearButton.setOnClickListener(this);

        firstSexIcon = (ImageView) view.findViewById(R.id.iw);
        secondSexIcon = (ImageView) view.findViewById(R.id.ix);
        firstSexRadio = (RadioButton) view.findViewById(R.id.iy);
        secondSexRadio = (RadioButton) view.findViewById(R.id.iz);
        firstSexRadio.setOnCheckedChangeListener(this);
        secondSexRadio.setOnCheckedChangeListener(this);

        selectedRow = new TagHolder(view.findViewById(R.id.j1));
        optionRow = new TagHolder(view.findViewById(R.id.j2));
        optionRow.getTitleText().setText(getString(R.string.eh));
    }

    private void toggleSexIcons(boolean isMale) {
        if (isMale) {
            firstSexIcon.setVisibility(View.VISIBLE);
            secondSexIcon.setVisibility(View.INVISIBLE);
        } else {
            firstSexIcon.setVisibility(View.INVISIBLE);
            secondSexIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * RESULT_OK is set only when a change was saved; otherwise the activity finishes without
     * setting a result here.
     */
    private void finishWithResult(boolean isModified) {
        if (isModified) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        getActivity().finish();
    }

    private void loadIntentData() {
        Intent intent = getActivity().getIntent();
        modifyType = intent.getIntExtra("KEY_MODIFY_TYPE", -1);
        clientDetail = intent.getParcelableExtra("KEY_MODIFY_GSONBEAN");
        // Order matters: rows are shown first, the text and radio are prefilled from the bean, and
        // the adapters are built before selectDefaults or applySelectedGroups notify them.
        updateRowVisibility();
        if (clientDetail != null) {
            switch (modifyType) {
                case nameType:
                    inputEdit.setText(clientDetail.getName());
                    inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    InputFilter[] nameFilters = new InputFilter[1];
                    nameFilters[0] = new ChineseLengthFilter(32);
                    inputEdit.setFilters(nameFilters);
                    break;
                case numberType:
                    inputEdit.setText(clientDetail.getNumber());
                    inputEdit.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    InputFilter[] numberFilters = new InputFilter[1];
                    numberFilters[0] = new ChineseLengthFilter(16);
                    inputEdit.setFilters(numberFilters);
                    break;
                case commentType:
                    inputEdit.setText(clientDetail.getComment());
                    inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    InputFilter[] commentFilters = new InputFilter[1];
                    commentFilters[0] = new ChineseLengthFilter(512);
                    inputEdit.setFilters(commentFilters);
                    break;
                default:
                    break;
            }
            // Puts the cursor after the prefilled text; for types that leave the box empty this is
            // position 0.
            inputEdit.setSelection(inputEdit.getText().length());
            // A sex of 1 checks the second radio, whose change listener then shows the second
            // icon; null or any other value leaves it unchecked.
            boolean isMale = clientDetail.getSex() == null || clientDetail.getSex() != 1;
            secondSexRadio.setChecked(!isMale);
        }
        setupOptions();
        setupSelectedFlow();
        if (clientDetail != null) {
            if (modifyType == 5) {
                selectDefaults(clientDetail.getIsaccepre(),
                        clientDetail.getIsmobpre(), clientDetail.getIsphopre());
            } else if (modifyType == 4) {
                applySelectedGroups();
            }
        }
        selectedRow.getTitleText().setText(modifyType == 5 ? getString(R.string.ee) :
                getString(R.string.en));
    }

    private void setupOptions() {
        // Type 5 adds three fixed strings at positions 0 to 2. Every other type, including those
        // whose label row is hidden, copies "KEY_MODIFY_ALL_GROUPS", and an absent extra leaves
        // the list empty.
        if (modifyType == 5) {
            optionLabels.add(getString(R.string.eg));
            optionLabels.add(getString(R.string.ef));
            optionLabels.add(getString(R.string.ed));
        } else {
            ArrayList<String> options = getActivity().getIntent().
                    getStringArrayListExtra("KEY_MODIFY_ALL_GROUPS");
            if (options != null) {
                optionLabels.addAll(options);
            }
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
     * Shows the current picks as red tags on their own background; the row is non-clickable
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
     * Each of the client's groups is compared case-insensitively with every option; matched
     * indices are selected and the client's own spelling is kept. Groups with no option are
     * dropped, e.g. ["Vip","Old"] with options ["VIP","New"] selects {0} and yields ["Vip"]. A
     * null group list changes nothing.
     */
    private void applySelectedGroups() {
        List<String> afterModifyGroups = clientDetail.getGroup();
        if (afterModifyGroups != null) {
            Set<Integer> selectOptions = new HashSet<>();
            for (String group : afterModifyGroups) {
                for (int i = 0; i < optionLabels.size(); ++i) {
                    if (group.equalsIgnoreCase(optionLabels.get(i))) {
                        selectOptions.add(i);
                        selectedLabels.add(group);
                    }
                }
            }
            selectedAdapter.notifyDataChanged();
            optionAdapter.setSelectedList(selectOptions);
        }
    }

    /**
     * INVISIBLE rather than GONE, so hidden rows still take their layout space.
     */
    private void updateRowVisibility() {
        if (modifyType == nameType || modifyType == commentType || modifyType == numberType) {
            nameRow.setVisibility(View.VISIBLE);
            sexRow.setVisibility(View.INVISIBLE);
            labelRow.setVisibility(View.INVISIBLE);
        } else if (modifyType == sexType) {
            nameRow.setVisibility(View.INVISIBLE);
            sexRow.setVisibility(View.VISIBLE);
            labelRow.setVisibility(View.INVISIBLE);
        } else if (modifyType == 4 || modifyType == 5) {
            nameRow.setVisibility(View.INVISIBLE);
            sexRow.setVisibility(View.INVISIBLE);
            labelRow.setVisibility(View.VISIBLE);
        } else {
            nameRow.setVisibility(View.INVISIBLE);
            sexRow.setVisibility(View.INVISIBLE);
            labelRow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs after each successful response. After step 1 the mobile flag is checked, then the phone
     * flag; after step 2 only the phone flag is checked; step 0 (every non-flag type) or step 3
     * finishes with RESULT_OK. E.g. if the accept and phone flags changed, submit sends accept
     * (step 1), this sends phone (step 3), and the next response finishes.
     */
    private void continueModify() {
        if (updateStep == 1) {
            if (mobileFlag != clientDetail.getIsmobpre()) {
                updateStep = 2;
                ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                        clientDetail.getClientid(), "ismobpre", String.valueOf(mobileFlag));
            } else if (phoneFlag != clientDetail.getIsphopre()) {
                updateStep = 3;
                ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                        clientDetail.getClientid(), "isphopre", String.valueOf(phoneFlag));
            } else {
                finishWithResult(true);
            }
        } else if (updateStep == 2) {
            if (phoneFlag != clientDetail.getIsphopre()) {
                updateStep = 3;
                ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                        clientDetail.getClientid(), "isphopre", String.valueOf(phoneFlag));
            } else {
                finishWithResult(true);
            }
        } else {
            finishWithResult(true);
        }
    }

    /**
     * Reads the edit text for every type, but only types 0, 1 and 3 use it; a failed check shows a
     * toast and sends nothing.
     */
    public void submit() {
        String inputStr = inputEdit.getText().toString();
        if (modifyType == nameType) {
            if (TextUtils.isEmpty(inputStr)) {
                ToastHelper.getInstance().showLong(getString(R.string.f8));
            } else {
                ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                        clientDetail.getClientid(), "name", inputStr);
            }
        } else if (modifyType == numberType) {
            // A number must be non-empty and pass Validator.isMobilePhone before it is sent.
            if (TextUtils.isEmpty(inputStr)) {
                ToastHelper.getInstance().showLong(getString(R.string.f9));
            } else if (!Validator.isMobilePhone(inputStr)) {
                ToastHelper.getInstance().showLong(getString(R.string.f_));
            } else {
                ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                        clientDetail.getClientid(), "number", inputStr);
            }
        } else if (modifyType == commentType) {
            ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                    clientDetail.getClientid(), "comment", inputStr);
        } else if (modifyType == sexType) {
            // 0 for the first radio and 1 for the second, matching how loadIntentData reads sex.
            int sex = 0;
            if (secondSexRadio.isChecked()) {
                sex = 1;
            }
            ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                    clientDetail.getClientid(), "sex", String.valueOf(sex));
        } else if (modifyType == 5) {
            // Reset on each submit. The flags come from whether each fixed string appears in
            // selectedLabels, not from positions.
            updateStep = 0;
            acceptFlag = 0;
            mobileFlag = 0;
            phoneFlag = 0;
            if (selectedLabels.contains(getString(R.string.eg))) {
                acceptFlag = 1;
            }
            if (selectedLabels.contains(getString(R.string.ef))) {
                mobileFlag = 1;
            }
            if (selectedLabels.contains(getString(R.string.ed))) {
                phoneFlag = 1;
            }
            // Only the first differing flag is sent here, and continueModify sends the rest; if
            // none differ, updateStep stays 0 and the screen closes without RESULT_OK.
            if (acceptFlag != clientDetail.getIsaccepre()) {
                updateStep = 1;
                ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                        clientDetail.getClientid(), "isaccepre", String.valueOf(acceptFlag));
            } else if (mobileFlag != clientDetail.getIsmobpre()) {
                updateStep = 2;
                ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                        clientDetail.getClientid(), "ismobpre", String.valueOf(mobileFlag));
            } else if (phoneFlag != clientDetail.getIsphopre()) {
                updateStep = 3;
                ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                        clientDetail.getClientid(), "isphopre", String.valueOf(phoneFlag));
            }
            if (updateStep == 0) {
                finishWithResult(false);
            }
        } else if (modifyType == 4) {
            // Builds repeated "&groupname=" pairs in selectedLabels order; e.g. ["A","B"] gives
            // "&groupname=A&groupname=B", and no selection gives an empty string.
            StringBuilder  fieldValue = new StringBuilder();
            for (int i = 0; i < selectedLabels.size(); ++i) {
                fieldValue.append("&groupname=" + selectedLabels.get(i));
            }

            ApiRequests.modifyClientField((AppActivity) getActivity(), responseListener,
                    clientDetail.getClientid(), "groupname", fieldValue.toString());
        }
    }

    /**
     * Closes without RESULT_OK, so nothing is reported as changed.
     */
    public void cancel() {
        finishWithResult(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked radio swaps the icons; the unchecked event is ignored, so each
        // switch updates them once.
        switch (buttonView.getId()) {
            case R.id.iy:
                if (isChecked) {
                    toggleSexIcons(true);
                }
                break;
            case R.id.iz:
                if (isChecked) {
                    toggleSexIcons(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.hq:
                // Empties the box; for name and number, submit then rejects the empty value with a
                // toast.
                inputEdit.setText(null);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every request from this fragment. -2 and -1 show a toast and leave the screen open
     * with updateStep unchanged, and 0 advances through continueModify.
     */
    public HttpResponseListener responseListener = response -> {
        switch (response.responseId) {
            case -2:
                ToastHelper.getInstance().showLong("解析数据时发生错误！");
                break;
            case -1:
                ToastHelper.getInstance().showLong("请求失败，网络不好或者服务器不稳定!");
                break;
            case 0:
                continueModify();
                break;
            default:
                break;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ao, container, false);
        // The inflater is kept for the adapters' getView; bindViews must run before
        // loadIntentData, which writes into the bound views.
        this.inflater = inflater;
        bindViews(view);
        loadIntentData();
        return view;
    }
}

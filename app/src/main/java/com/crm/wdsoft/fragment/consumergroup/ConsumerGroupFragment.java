/*
 * Shows either every consumer group with its member count or, when the hosting
 * ConsumerGroupActivity reports edit mode, the members of the one group named by the "group_name"
 * intent extra. onCreateView inflates a layout for the mode and calls initData, which binds views,
 * registers a broadcast receiver and sends the first ApiRequests call. Each HttpResponseListener
 * field then refills the shared items list shown by a CheckboxListAdapter, or fires a follow-up
 * request. The header's subtitle text doubles as a mode flag: when it equals R.string.et the list
 * is in delete-selection mode, and the receiver, onBottomButtonClicked and handleBack all branch
 * on that text. Successful writes reload from the server and notify the host through
 * OnConsumerGroupFragmentListener.
 */
package com.crm.wdsoft.fragment.consumergroup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.Validator;
import app.framework.main.holder.HeaderRowHolder;
import app.framework.main.view.dialog.AlertDialogBuilder;
import app.framework.main.view.dialog.BaseDialog;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.dialog.ImageDialog;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.animation.ItemAdapter;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerGroupAddMemberGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerGroupCountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerGroupDetailGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.util.ChineseLengthFilter;
import com.crm.wdsoft.adapter.CheckboxListAdapter;
import com.crm.wdsoft.activity.consumer.ConsumerGroupActivity;
import com.crm.wdsoft.activity.consumer.ConsumerGroupAddMemberActivity;
import com.crm.wdsoft.bean.GroupRec;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the header texts and the rename button, and taps on list rows; onAttach
 * requires the host context to implement OnConsumerGroupFragmentListener.
 */
public class ConsumerGroupFragment extends BaseFragment2 implements View.OnClickListener, ItemAdapter.OnItemClickListener {
    private HeaderRowHolder buttonBar;
    private EditText searchEdit;
    private TextView clearButton;
    private RelativeLayout emptyView;
    private RecyclerView recyclerView;
    private LinearLayout buttonContainer;
    private View rootView;

    private OnConsumerGroupFragmentListener listener;
    /**
     * The four state values are passed only to updateButtons, which picks the header's labels,
     * visibility and enabled flag from them.
     */
    private final int stateInitial = 1;
    private final int stateList = 2;
    private final int stateDisabled = 3;
    private final int stateActive = 4;
    /**
     * In edit mode this holds the current group's name: initData reads it from the intent, and
     * renameCallback replaces it with searchText once the server accepts a rename.
     */
    private String groupName = "";
    /**
     * Last text typed in searchEdit, set by searchWatcher and sent as the new name when the rename
     * button is clicked.
     */
    private String searchText;
    private CheckboxListAdapter adapter;
    /**
     * The list instance handed to the adapter; callbacks clear and refill this same instance
     * rather than assigning a new list.
     */
    private List<GroupRec> items = new ArrayList<>();

    /**
     * Reacts to "action_check_changed" broadcasts only while the subtitle reads R.string.et: the
     * subtitle is enabled when at least one row is selected and disabled when none is.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (buttonBar.getSubtitleText().getText().toString().equalsIgnoreCase(getString(R.string.et))) {
                if (adapter.getSelectedPositions().size() > 0) {
                    updateButtons(stateActive);
                } else {
                    updateButtons(stateDisabled);
                }
            }
        }
    };

    /**
     * In every callback, responseId -2 shows a parse-error toast, -1 shows a request-failure
     * toast, 0 is success, and any other id is ignored.
     */
    public HttpResponseListener groupCountCallback = response -> {
        switch (response.responseId) {
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case 0:
                // Each group becomes a GroupRec whose other text is its count in full-width
                // parentheses, e.g. a count of 5 gives "（5）"; a null or empty result leaves items
                // empty, so refreshList shows the empty view.
                List<ConsumerGroupCountGsonBean.GroupBean> result = ((ConsumerGroupCountGsonBean) response).getGroup();
                items.clear();
                if (result != null && result.size() > 0) {
                    for (ConsumerGroupCountGsonBean.GroupBean bean : result) {
                        GroupRec rec = new GroupRec();
                        rec.setName(bean.getGROUPNAME());
                        rec.setOther("（" + bean.getCOUNT() + "）");
                        items.add(rec);
                    }
                }
                adapter.setSelectionEnabled(false);
                refreshList();
                break;
            default:
                break;
        }
    };

    /**
     * Used for deleteGroups; on success it reloads the group list with counts, which also leaves
     * selection mode through refreshList.
     */
    public HttpResponseListener removeMemberCallback = response -> {
        switch (response.responseId) {
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case 0:
                ApiRequests.getGroupAndCount((AppActivity) getActivity(), groupCountCallback, "");
                break;
            default:
                break;
        }
    };

    public HttpResponseListener addMemberCallback = response -> {
        switch (response.responseId) {
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case 0:
                // A body retcode of -1 counts as failure even though responseId is 0, and shows
                // the R.string.fc toast; any other retcode reloads the group list.
                if (((ConsumerGroupAddMemberGsonBean) response).getRetcode() == -1) {
                    Toast.makeText(getActivity(), getString(R.string.fc), Toast.LENGTH_SHORT).show();
                } else {
                    ApiRequests.getGroupAndCount((AppActivity) getActivity(), groupCountCallback, "");
                }
                break;
            default:
                break;
        }
    };

    public HttpResponseListener renameCallback = response -> {
        switch (response.responseId) {
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case 0:
                // The typed text becomes the group name only after the server confirms. The clear
                // button is hidden because the field now matches groupName.
                groupName = searchText;
                clearButton.setVisibility(View.GONE);
                listener.onDataChanged();
                break;
            default:
                break;
        }
    };

    public HttpResponseListener deleteCallback = response -> {
        switch (response.responseId) {
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case 0:
                onDeleteSuccess();
                break;
            default:
                break;
        }
    };

    /**
     * Member rows store the client id in level, and onBottomButtonClicked later reads it back as
     * the id to delete; sex is mapped through Validator.getStatusResource with mode 2 to a string
     * resource.
     */
    public HttpResponseListener detailCallback = response -> {
        switch (response.responseId) {
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case 0:
                List<ConsumerGroupDetailGsonBean.ClientInfosBean> result = ((ConsumerGroupDetailGsonBean) response).getClientInfos();
                items.clear();
                if (result != null && result.size() > 0) {
                    for (ConsumerGroupDetailGsonBean.ClientInfosBean bean : result) {
                        GroupRec rec = new GroupRec();
                        rec.setName(bean.getName());
                        rec.setOther("（" + getString(Validator.getStatusResource(bean.getSex(), 2)) + "）");
                        rec.setTel(bean.getNumber());
                        rec.setLevel(bean.getClientid());
                        items.add(rec);
                    }
                }
                adapter.setSelectionEnabled(false);
                refreshList();
                break;
            default:
                break;
        }
    };

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The button is hidden when the text is empty or equals groupName ignoring case; e.g.
            // with groupName "VIP", typing "vip" keeps it hidden and typing "VIP2" shows it.
            searchText = charSequence.toString();
            if (TextUtils.isEmpty(searchText) || searchText.equalsIgnoreCase(groupName)) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * stateInitial and stateList set the subtitle to the edit-mode or list-mode label, and
     * stateList also shows the title. stateDisabled and stateActive both set the subtitle to
     * R.string.et and differ only in whether it is enabled. Every state ends in
     * refreshPermissions, which may then hide either text.
     */
    private void updateButtons(int state) {
        if (state == stateInitial) {
            buttonBar.getTitleText().setVisibility(View.GONE);
            buttonBar.getSubtitleText().setText(((ConsumerGroupActivity) getActivity()).isEditMode() ? getString(R.string.ep) : getString(R.string.eo));
            buttonBar.getSubtitleText().setEnabled(true);
        } else if (state == stateList) {
            buttonBar.getTitleText().setVisibility(View.VISIBLE);
            buttonBar.getTitleText().setText(((ConsumerGroupActivity) getActivity()).isEditMode() ? getString(R.string.eu) : getString(R.string.es));
            buttonBar.getSubtitleText().setText(((ConsumerGroupActivity) getActivity()).isEditMode() ? getString(R.string.ep) : getString(R.string.eo));
            buttonBar.getSubtitleText().setEnabled(true);
        } else if (state == stateDisabled) {
            buttonBar.getTitleText().setVisibility(View.GONE);
            buttonBar.getSubtitleText().setText(getString(R.string.et));
            buttonBar.getSubtitleText().setEnabled(false);
        } else if (state == stateActive) {
            buttonBar.getTitleText().setVisibility(View.GONE);
            buttonBar.getSubtitleText().setText(getString(R.string.et));
            buttonBar.getSubtitleText().setEnabled(true);
        }
        refreshPermissions();
    }

    private void initViews(View view) {
        // Both header texts route clicks to onClick, which dispatches on view id.
        buttonBar = new HeaderRowHolder(view.findViewById(R.id.nh));
        buttonBar.getTitleText().setOnClickListener(this);
        buttonBar.getSubtitleText().setOnClickListener(this);
        emptyView = view.findViewById(R.id.a6u);
        buttonContainer = view.findViewById(R.id.jv);
        // The search field and rename button exist only in the edit-mode layout; outside edit mode
        // searchEdit and clearButton stay null and the rename path is never wired.
        if (((ConsumerGroupActivity) getActivity()).isEditMode()) {
            searchEdit = view.findViewById(R.id.a6r);
            searchEdit.addTextChangedListener(searchWatcher);
            searchEdit.setSelection(searchEdit.getText().toString().length());
            // Names are limited by ChineseLengthFilter with a limit of 64, the same filter the
            // new-group dialog uses.
            InputFilter[] filters = {new ChineseLengthFilter(64)};
            searchEdit.setFilters(filters);
            clearButton = view.findViewById(R.id.a6s);
            clearButton.setOnClickListener(this);
            clearButton.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.a6p);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new CheckboxListAdapter(getActivity(), items);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Permission keys are chosen by mode: add keys for the subtitle, delete keys for the title.
     * The button container is hidden when neither text is visible after TokenManager has applied
     * them.
     */
    private void refreshPermissions() {
        TokenManager.getInstance().hideIfNoPermission(buttonBar.getSubtitleText(),
                ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_ADDMEMBER_ENABLE" : "CUSTOMER_GROUP_ADD_ENABLE",
                ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_ADDMEMBER_DISPLAY" : "CUSTOMER_GROUP_ADD_DISPLAY");
        TokenManager.getInstance().hideIfNoPermission(buttonBar.getTitleText(),
                ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_DELETEMEMBER_ENABLE" : "CUSTOMER_GROUP_DELETE_ENABLE",
                ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_DELETEMEMBER_DISPLAY" : "CUSTOMER_GROUP_DELETE_DISPLAY");
        if (buttonBar.getTitleText().getVisibility() == View.VISIBLE || buttonBar.getSubtitleText().getVisibility() == View.VISIBLE) {
            buttonContainer.setVisibility(View.VISIBLE);
        } else {
            buttonContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each call registers actionReceiver with the activity; onDestroy unregisters it.
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_check_changed");
        getActivity().registerReceiver(actionReceiver, filter);
    }

    /**
     * Turns selection off, then picks stateList or stateInitial from the size of items and shows
     * either the list or the empty view. handleBack also uses it to leave delete-selection mode.
     */
    private void refreshList() {
        adapter.setSelectionEnabled(false);
        if (items.size() > 0) {
            updateButtons(stateList);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            updateButtons(stateInitial);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Selection mode starts only when checkPermission returns false, the same sense
     * onBottomButtonClicked uses for its early returns. The subtitle starts disabled until a check
     * broadcast reports a selection.
     */
    private void enterDeleteMode() {
        if (!TokenManager.getInstance().checkPermission(
                ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_DELETEMEMBER_ENABLE" : "CUSTOMER_GROUP_DELETE_ENABLE",
                ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_DELETEMEMBER_DISPLAY" :
                        "CUSTOMER_GROUP_DELETE_DISPLAY")) {
            adapter.setSelectionEnabled(true);
            updateButtons(stateDisabled);
        }
    }

    private void onBottomButtonClicked() {
        // The subtitle reading R.string.et means the tap confirms a delete of the selected rows;
        // any other text means the tap adds.
        if (buttonBar.getSubtitleText().getText().toString().equalsIgnoreCase(getString(R.string.et))) {
            if (TokenManager.getInstance().checkPermission(
                    ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_DELETEMEMBER_ENABLE" : "CUSTOMER_GROUP_DELETE_ENABLE",
                    ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_DELETEMEMBER_DISPLAY" :
                            "CUSTOMER_GROUP_DELETE_DISPLAY")) {
                return;
            }
            // In edit mode the ids are client ids taken from level and are removed from groupName.
            // Otherwise the ids are group names and go to deleteGroups. The local items holds
            // selected positions and shadows the field, so this.items is the data list; e.g.
            // positions [0, 2] read this.items[0] and this.items[2].
            if (((ConsumerGroupActivity) getActivity()).isEditMode()) {
                List<Integer> items = adapter.getSelectedPositions();
                String[] ids = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    ids[i] = String.valueOf(this.items.get(items.get(i)).getLevel());
                }
                ApiRequests.deleteGroupMembers((AppActivity) getActivity(), deleteCallback, groupName, ids);
            } else {
                List<Integer> items = adapter.getSelectedPositions();
                String[] ids = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    ids[i] = String.valueOf(this.items.get(items.get(i)).getName());
                }
                ApiRequests.deleteGroups((AppActivity) getActivity(), removeMemberCallback, ids);
            }
        } else {
            if (TokenManager.getInstance().checkPermission(
                    ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_ADDMEMBER_ENABLE" : "CUSTOMER_GROUP_ADD_ENABLE",
                    ((ConsumerGroupActivity) getActivity()).isEditMode() ? "CUSTOMER_GROUPEDIT_ADDMEMBER_DISPLAY" :
                            "CUSTOMER_GROUP_ADD_DISPLAY")) {
                return;
            }
            // In edit mode this opens the add-member screen with request code 3, which
            // onActivityResult handles. Otherwise a dialog asks for a new group's name.
            if (((ConsumerGroupActivity) getActivity()).isEditMode()) {
                Intent intent = new Intent(getActivity(), ConsumerGroupAddMemberActivity.class);
                intent.putExtra("group_name", groupName);
                startActivityForResult(intent, 3);
            } else {
                final AlertDialogBuilder builder = AlertDialogBuilder.reset().setContext(getActivity());
                InputFilter[] filters = {new ChineseLengthFilter(64)};
                builder.setTitle(getString(R.string.ev)).setSubtitle(getString(R.string.ev)).setConfirmText(getString(R.string.bc))
                        .setCancelText(getString(R.string.b6)).setInputFilters(filters).setItemListener(new BaseDialog.ItemListener() {
                    @Override
                    public void onItemClick(int index) {
                        // Index 0 is the confirm button. An empty name shows a toast and keeps the
                        // dialog open. This local groupName shadows the field, so creating a group
                        // never changes the fragment's groupName.
                        if (index == 0) {
                            String groupName = builder.getResultText();
                            if (TextUtils.isEmpty(groupName)) {
                                ToastHelper.getInstance().showShort("群组名称不能为空");
                            } else {
                                ApiRequests.newGroup((AppActivity) getActivity(), addMemberCallback, groupName);
                                builder.dismiss();
                            }
                        } else {
                            builder.dismiss();
                        }
                    }
                }).showBuilt();
            }
        }
    }

    /**
     * Reloads this group's members, shows the success dialog and tells the host the data changed.
     */
    private void onDeleteSuccess() {
        ApiRequests.getGroupMemberList((AppActivity) getActivity(), detailCallback, groupName);
        ImageDialog dialog = new ImageDialog((AppActivity) getActivity());
        dialog.setIconResource(R.drawable.a1s);
        dialog.setMessage(getString(R.string.fb));
        dialog.show();
        listener.onDataChanged();
    }

    /**
     * In delete-selection mode, back only leaves that mode through refreshList; otherwise it
     * finishes the activity.
     */
    public void handleBack() {
        if (buttonBar.getSubtitleText().getText().toString().equalsIgnoreCase(getString(R.string.et))) {
            refreshList();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Only outside edit mode: opens another ConsumerGroupActivity for the tapped group with
     * request code 2, so a RESULT_OK return reloads the counts.
     */
    @Override
    public void onItemClick(View v, Object item, int position) {
        if (!((ConsumerGroupActivity) getActivity()).isEditMode()) {
            GroupRec rec = (GroupRec) item;
            Intent intent = new Intent(getActivity(), ConsumerGroupActivity.class);
            intent.putExtra("request_code", 2);
            intent.putExtra("group_name", rec.getName());
            startActivityForResult(intent, 2);
        }
    }

    /**
     * groupName must be read before initViews, and initViews must run before refreshList, which
     * uses the adapter and views. In edit mode, setText fires searchWatcher, so searchText starts
     * equal to groupName and the rename button stays hidden.
     */
    public void initData() {
        groupName = getActivity().getIntent().getStringExtra("group_name");
        initViews(rootView);
        refreshList();
        registerActionReceiver();
        if (((ConsumerGroupActivity) getActivity()).isEditMode()) {
            searchEdit.setText(groupName);
            searchEdit.setSelection(searchEdit.getText().toString().length());
            ApiRequests.getGroupMemberList((AppActivity) getActivity(), detailCallback, groupName);
        } else {
            ApiRequests.getGroupAndCount((AppActivity) getActivity(), groupCountCallback, "");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. Code 2 reloads group counts; code 3 shows the member-added
        // dialog, reloads members and notifies the host.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ApiRequests.getGroupAndCount((AppActivity) getActivity(), groupCountCallback, "");
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            ImageDialog dialog = new ImageDialog((AppActivity) getActivity());
            dialog.setIconResource(R.drawable.a1s);
            dialog.setMessage(getString(R.string.fa));
            dialog.show();
            ApiRequests.getGroupMemberList((AppActivity) getActivity(), detailCallback, groupName);
            listener.onDataChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time if the host context does not implement the listener, because
        // callbacks call listener without a null check.
        try {
            listener = (OnConsumerGroupFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnConsumerGroupFragmentListener");
        }
    }

    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        // R.id.a6s is the edit-mode button bound in initViews, and clicking it renames groupName
        // to searchText; the other ids lead to handleBack, onBottomButtonClicked and
        // enterDeleteMode.
        switch (v.getId()) {
            case R.id.f5:
                handleBack();
                break;
            case R.id.a6s:
                ApiRequests.renameGroup((AppActivity) getActivity(), renameCallback, groupName, searchText);
                break;
            case R.id.ask:
                onBottomButtonClicked();
                break;
            case R.id.asj:
                enterDeleteMode();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is chosen by edit mode, and initData runs here, so every view and the first
        // request are set up before the view is returned.
        rootView = inflater.inflate(((ConsumerGroupActivity) getActivity()).isEditMode() ?
                R.layout.fl : R.layout.fm, container, false);
        registerActionReceiver();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the receiver registration so the activity does not keep delivering broadcasts
        // to a destroyed fragment.
        getActivity().unregisterReceiver(actionReceiver);
    }

    /**
     * Implemented by the host; it is called after a rename, a member deletion or a member addition
     * succeeds.
     */
    public interface OnConsumerGroupFragmentListener {
        void onDataChanged();
    }
}

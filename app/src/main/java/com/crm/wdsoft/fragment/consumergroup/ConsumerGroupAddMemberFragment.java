/*
 * Lists clients that are not yet in a consumer group, lets the user tick some of them and adds
 * them to the group. onCreateView builds the views, disables the confirm text, reads the group
 * name from the host activity's intent and requests the client list. memberListCallback turns each
 * returned client into a GroupRec row in the list shown by CheckboxListAdapter. Check-change
 * broadcasts toggle the confirm text, and confirming sends the ticked client ids through
 * newGroupMember. On success, addMemberCallback tells the host activity through the listener
 * interface.
 */
package com.crm.wdsoft.fragment.consumergroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.util.Validator;
import app.framework.main.holder.FormFieldHolder;
import app.framework.main.holder.HeaderRowHolder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerGroupDetailGsonBean;
import com.crm.wdsoft.adapter.CheckboxListAdapter;
import com.crm.wdsoft.bean.GroupRec;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class ConsumerGroupAddMemberFragment extends BaseFragment2 implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * The two states accepted by setConfirmEnabled; any other value leaves the confirm text
     * unchanged.
     */
    private final int STATE_ENABLED = 0;
    private final int STATE_DISABLED = 1;

    private HeaderRowHolder titleBar;
    private FormFieldHolder searchBar;
    private RecyclerView recyclerView;
    private CheckboxListAdapter adapter;
    /**
     * Starts empty and is replaced in onCreateView, before any request is sent with it.
     */
    private String groupName = "";
    /**
     * The same list instance is handed to the adapter in initViews, so the callbacks clear and
     * refill it in place rather than reassigning it.
     */
    private List<GroupRec> members = new ArrayList<GroupRec>();

    /**
     * Set in onAttach from the host context and used only by addMemberCallback after a successful
     * add.
     */
    private ConsumerGroupAddMemberFragmentListener listener;

    public interface ConsumerGroupAddMemberFragmentListener {
        void onMembersAdded();
    }

    /**
     * Enables the confirm text whenever at least one row is selected and disables it otherwise,
     * re-checking the adapter's selection on each broadcast.
     */
    private BroadcastReceiver checkChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter.getSelectedPositions().size() > 0) {
                setConfirmEnabled(STATE_ENABLED);
            } else {
                setConfirmEnabled(STATE_DISABLED);
            }
        }
    };

    /**
     * Registered on the activity in onCreateView and unregistered in onDestroy; it listens only
     * for the plain action string "action_check_changed".
     */
    private void registerCheckChangedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_check_changed");
        getActivity().registerReceiver(checkChangedReceiver, filter);
    }

    private void setConfirmEnabled(int state) {
        if (state == STATE_DISABLED) {
            titleBar.getSubtitleText().setEnabled(false);
        } else if (state == STATE_ENABLED) {
            titleBar.getSubtitleText().setEnabled(true);
        }
    }

    /**
     * Must run before setConfirmEnabled or any callback, because those read titleBar and adapter,
     * which are assigned here.
     */
    private void initViews(View view) {
        searchBar = new FormFieldHolder(view.findViewById(R.id.n8));
        searchBar.getInputField().setOnEditorActionListener(this);
        searchBar.getLabelText().setText(R.string.er);
        searchBar.getLabelText().setOnClickListener(this);
        searchBar.getStatusImage().setOnClickListener(this);
        searchBar.getIconImage().setOnClickListener(this);

        titleBar = new HeaderRowHolder(view.findViewById(R.id.nh));
        titleBar.getTitleText().setVisibility(View.GONE);
        titleBar.getSubtitleText().setOnClickListener(this);
        titleBar.getSubtitleText().setText(getString(R.string.eq));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) view.findViewById(R.id.a6p);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new CheckboxListAdapter(getActivity(), members);
        recyclerView.setAdapter(adapter);
    }

    /**
     * An empty key first leaves search mode, but the request is still sent with that empty key,
     * the same one onCreateView uses for the first load.
     */
    private void searchMembers(String key) {
        if (TextUtils.isEmpty(key)) {
            setSearchMode(false);
        }

        UiUtils.hideKeyboard(getActivity());

        ApiRequests.getClientsNotInGroup(((AppActivity) getActivity()),
                memberListCallback,
                groupName,
                key);
    }

    /**
     * Toggles between the static label and the editable field. Leaving search mode also clears the
     * typed text, so a later search starts from an empty field.
     */
    private void setSearchMode(boolean enabled) {
        if (enabled) {
            searchBar.getLabelText().setVisibility(View.INVISIBLE);
            searchBar.getInputField().setVisibility(View.VISIBLE);
            searchBar.getInputField().requestFocus();

            UiUtils.toggleKeyboard(getActivity());
        } else {
            searchBar.getLabelText().setVisibility(View.VISIBLE);
            searchBar.getInputField().setVisibility(View.INVISIBLE);
            searchBar.getInputField().setText(null);

            UiUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * Builds a comma-separated id list from the level field, which memberListCallback fills with
     * each client's id. For example, ticked positions 0 and 2 with ids 7 and 9 give "7,9," and
     * then "7,9". Nothing is sent when no row is ticked.
     */
    private void addSelectedMembers() {
        List<Integer> selectedPositions = adapter.getSelectedPositions();

        if (selectedPositions.size() > 0) {
            String ids = "";

            for (int i : selectedPositions) {
                ids += members.get(i).getLevel() + ",";
            }

            // Drops the trailing comma left by the loop; the size check above ensures the string
            // is not empty here.
            ids = ids.substring(0, ids.length() - 1);

            ApiRequests.newGroupMember(((AppActivity) getActivity()), addMemberCallback, groupName, ids);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement the listener interface; otherwise attaching fails
            // with a ClassCastException that names the context.
            listener = (ConsumerGroupAddMemberFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnConsumerGroupAddMemberFragmentListener");
        }
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        // Dispatches by view id: one id opens search mode, one clears the input, one searches with
        // the current text, and one submits the ticked rows.
        switch (v.getId()) {
            case R.id.beg:
                setSearchMode(true);
                break;
            case R.id.bei:
                searchBar.getInputField().setText(null);
                break;
            case R.id.bef:
                searchMembers(searchBar.getInputField().getText().toString());
                break;
            case R.id.ask:
                addSelectedMembers();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fk, container, false);

        initViews(view);
        registerCheckChangedReceiver();
        setConfirmEnabled(STATE_DISABLED);

        // The group name is read after the views are built and before the first request, which
        // passes it as the group filter.
        groupName = getActivity().getIntent().getStringExtra("group_name");

        ApiRequests.getClientsNotInGroup(((AppActivity) getActivity()),
                memberListCallback,
                groupName,
                "");

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(checkChangedReceiver);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the keyboard's search action runs a query; other editor actions are reported as
        // unhandled, so the default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchMembers(v.getText().toString());
            handled = true;
        }
        return handled;
    }

    public HttpResponseListener memberListCallback = response -> {
        // A responseId of -1 and -2 show failure toasts, 0 is treated as success, and any other
        // value is ignored.
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case 0:
                ConsumerGroupDetailGsonBean gsonBean = (ConsumerGroupDetailGsonBean) response;

                List<ConsumerGroupDetailGsonBean.ClientInfosBean> list = gsonBean.getClientInfos();

                // A null or empty result still clears the previous rows, so a search with no
                // matches shows an empty list instead of stale entries.
                if (list != null && list.size() > 0) {
                    members.clear();

                    for (ConsumerGroupDetailGsonBean.ClientInfosBean clientInfosBean : list) {
                        GroupRec groupRec = new GroupRec();
                        groupRec.setName(clientInfosBean.getName());
                        // The sex code is mapped to a string resource through Validator with
                        // argument 2 and wrapped in full-width parentheses for display.
                        groupRec.setOther("（" + getString(Validator.getStatusResource(clientInfosBean.getSex(), 2)) + "）");
                        groupRec.setTel(clientInfosBean.getNumber());
                        groupRec.setLevel(clientInfosBean.getClientid());

                        members.add(groupRec);
                    }

                    // Selection is re-enabled after every successful load, in both the filled and
                    // the empty branch.
                    adapter.setSelectionEnabled(true);
                } else {
                    members.clear();
                    adapter.setSelectionEnabled(true);
                }

                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
        }
    };

    public HttpResponseListener addMemberCallback = response -> {
        // Uses the same response codes as memberListCallback. Only code 0 notifies the host;
        // failures only show a toast and leave the selection as it was.
        switch (response.responseId) {
            case -1:
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                break;
            case 0:
                listener.onMembersAdded();
                break;
            case -2:
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                break;
        }
    };
}

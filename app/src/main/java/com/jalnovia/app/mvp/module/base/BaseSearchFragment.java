/*
 * Shows a search page's recent-search list and handles a submitted search key. The host activity's
 * intent supplies the preference name for history ("spName"), an optional target class
 * ("gotoClass") and an optional prefill ("searchKey"). A search arrives from the title fragment
 * through onSearch, or from a tapped history row, and goes through submitSearch. There it is saved
 * into history and then either returned to the caller as a result or forwarded to the target
 * activity. History is stored as a string list, oldest first, and shown newest first with a clear
 * row at the end.
 */
package com.jalnovia.app.mvp.module.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.TypedItemAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseSearchFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener, BaseSearchTitleFragment.SearchListener {
    @BindView(R.id.rec_recent)
    XRecyclerView rec_recent;
    @BindView(R.id.ly_recent)
    LinearLayout ly_recent;

    private String spName;
    private String gotoClassName; //点击搜索后跳转到的类名
    private TypedItemAdapter historyAdapter;
    /**
     * Display list: history rows are type 1, newest first, followed by a single type-2 row that
     * asks to clear; it is empty when nothing is stored.
     */
    private List<TypedItemAdapter.TypedItemBean> historyItems = new ArrayList<>();
    private BaseSearchTitleFragment.TextSetter searchTextSetter;

    /**
     * Rebuilds the stored list from historyItems, dropping the clear row and any case-insensitive
     * match of searchKey, so a repeated search moves to the end instead of being duplicated. E.g.
     * stored [a, b] is displayed as [b, a, clear]; searching "A" reverses that in place to [clear,
     * a, b], keeps only b, appends A and saves [b, A]. Does nothing when there is no spName or the
     * key is empty.
     */
    private void saveHistory(String searchKey) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(searchKey)) return;
        List<String> oldItems = new ArrayList<>();
        Collections.reverse(historyItems);
        for (int i = 0; i < historyItems.size(); i++) {
            if (historyItems.get(i).getType() == 1 && !historyItems.get(i).getName().equalsIgnoreCase(searchKey)) {
                oldItems.add(historyItems.get(i).getName());
            }
        }
        //最新的搜索记录放在最后
        oldItems.add(searchKey);
        PreferenceStore.getInstance().saveList("hsh_search_history", spName, oldItems);
    }


    /**
     * Reads the stored oldest-first list, reverses it for display and, when anything was stored,
     * appends the clear row; the whole section hides when the list stays empty. Needs
     * historyAdapter, which initViews creates only when spName is set.
     */
    private void loadHistory() {
        historyItems.clear();
        List<String> list = PreferenceStore.getInstance().getList("hsh_search_history", spName, String.class);
        if (list != null && list.size() > 0) {
            for (String item : list) {
                TypedItemAdapter.TypedItemBean bean = new TypedItemAdapter.TypedItemBean(1);
                bean.setName(item);
                historyItems.add(bean);
            }
        }
        //倒序排列
        Collections.reverse(historyItems);
        if (historyItems.size() > 0) {
            TypedItemAdapter.TypedItemBean bean = new TypedItemAdapter.TypedItemBean(2);
            historyItems.add(bean);
        }
        historyAdapter.notifyDataSetChanged();
        ly_recent.setVisibility(historyItems.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The target class is resolved by name before history is saved, so an unknown class name only
     * prints the stack trace: nothing is saved and the activity stays open.
     */
    private void submitSearch(String searchKey) {
        //没有设定要跳转的类时把结果返回，否则跳转到该类
        if (TextUtils.isEmpty(gotoClassName)) {
            saveHistory(searchKey);
            Intent intent = new Intent();
            intent.putExtra("searchKey", searchKey);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            try {
                Class<?> cls = Class.forName(gotoClassName);
                saveHistory(searchKey);
                Intent intent = new Intent(getActivity(), cls);
                intent.putExtra("searchKey", searchKey);
                startActivity(intent);
                getActivity().finish();
            } catch (ClassNotFoundException ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }

    /**
     * Overwrites the stored list with an empty one and then reloads, which leaves historyItems
     * empty and hides the section.
     */
    private void clearHistory() {
        //清空本地的保存与内存中的记录
        ArrayList<String> list = new ArrayList<>();
        PreferenceStore.getInstance().saveList("hsh_search_history", spName, list);
        loadHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_search;
    }

    @Override
    public void initViews() {
        spName = getActivity().getIntent().getStringExtra("spName");
        gotoClassName = getActivity().getIntent().getStringExtra("gotoClass");
        // Without spName no adapter is attached and the history section stays hidden, so
        // loadHistory, clearHistory and onItemClick are never reached.
        if (TextUtils.isEmpty(spName)) {
            ly_recent.setVisibility(View.GONE);
        } else {
            historyAdapter = new TypedItemAdapter(getActivity(), historyItems);
            historyAdapter.setOnItemClickListener(this);
            RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_recent, historyAdapter);
            loadHistory();
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        TypedItemAdapter.TypedItemBean bean = (TypedItemAdapter.TypedItemBean) data;
        if (bean.getType() == 1) {
            submitSearch(bean.getName());
        } else if (bean.getType() == 2) {
            // The dialog item at index 0 is taken as confirmation; any choice dismisses the
            // dialog.
            getDialogManager().setTitle(null).setMessage("确定清空搜索历史？").setItemListener(i -> {
                getDialogManager().dismiss();
                if (i == 0) {
                    clearHistory();
                }
            }).show();
        }
    }

    /**
     * Must be set before onViewCreated runs, or the intent's searchKey does not prefill the search
     * box.
     */
    public void setSearchTextSetter(BaseSearchTitleFragment.TextSetter searchTextSetter) {
        this.searchTextSetter = searchTextSetter;
    }

    @Override
    public void onSearch(String text) {
        submitSearch(text);
    }

    @Override
    public void onCancel() {
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String searchKey = getActivity().getIntent().getStringExtra("searchKey");
        if (searchKey != null && searchTextSetter != null) {
            searchTextSetter.setText(searchKey);
        }
    }
}

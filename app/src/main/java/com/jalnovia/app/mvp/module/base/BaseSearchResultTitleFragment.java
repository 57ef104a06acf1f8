/*
 * Title bar for a search result page: a left title with an optional icon, and a tappable box
 * showing a hint or the current search text. All settings and both listeners come through the
 * argument constructor, and initViews applies them once the views are bound. onClick forwards taps
 * on the search box or on the left title to the matching listener. With the no-argument
 * constructor both listeners stay null and taps do nothing.
 */
package com.jalnovia.app.mvp.module.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class BaseSearchResultTitleFragment extends SimpleBaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_title_left) TextView tv_title_left;
    @BindView(R.id.ly_search) RelativeLayout ly_search;
    @BindView(R.id.tv_search) TextView tv_search;
    private String title;
    private int leftIconRes;
    private String searchHint;
    private BackListener leftListener;
    private SearchListener searchListener;

    public BaseSearchResultTitleFragment() {

    }

    @SuppressLint("ValidFragment")
    public BaseSearchResultTitleFragment(String searchHint, String title, int leftIconRes, BackListener leftListener, SearchListener searchListener) {
        this.title = title;
        this.leftIconRes = leftIconRes;
        this.leftListener = leftListener;
        this.searchListener = searchListener;
        this.searchHint = searchHint;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_search_result_title;
    }

    @Override
    public void initViews() {
        tv_search.setText(searchHint);
        ly_search.setOnClickListener(this);
        // The left title is set only when there is text or a positive icon resource; otherwise the
        // layout's own content stays.
        if (!TextUtils.isEmpty(title) || leftIconRes > 0) {
            setTitleLeft(title, leftIconRes);
        }
        tv_title_left.setOnClickListener(this);
    }

    /**
     * Needs the views bound, so call it after initViews.
     */
    public void setSearchText(String searchText) {
        tv_search.setText(searchText);
    }

    /**
     * 设置标题栏左侧显示的标题和图标
     */
    public void setTitleLeft(String title, int leftIconRes) {
        tv_title_left.setText(title);
        // An icon resource of 0 removes any left drawable.
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Each click goes to the tracing hook before it is dispatched.
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ly_search:
                if (searchListener != null) {
                    searchListener.call();
                }
                break;
            case R.id.tv_title_left:
                if (leftListener != null) {
                    leftListener.call();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listeners releases the references to the host's callbacks once the fragment
        // is destroyed.
        if (leftListener != null) {
            leftListener = null;
        }
        if (searchListener != null) {
            searchListener = null;
        }
    }

    /**
     * BackListener and SearchListener add no methods; the two subtypes let callers pass each
     * callback for its own role.
     */
    public interface TitleClickListener {
        void call();
    }

    public interface BackListener extends TitleClickListener {
    }

    public interface SearchListener extends TitleClickListener {
    }
}

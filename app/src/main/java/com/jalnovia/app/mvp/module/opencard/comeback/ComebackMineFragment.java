/*
 * Shows the user's records in a paged list, filtered by one of four status buttons and optional
 * search text, and opens a detail screen for a tapped row. loadData sends the status code, page
 * number, search text and the shared beans list to ComebackListPresenter, which answers through
 * showListPage and showStateCounts. The adapter displays that same beans list, so results appear
 * once notifyDataSetChanged runs. A search tap, the keyboard search key, a status change and a
 * successful return from the detail screen each restart at page 1.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.UiUtils;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ComebackListAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.comeback.ComebackListGsonBean;
import com.jalnovia.app.mvp.presenter.comeback.ComebackListContract;
import com.jalnovia.app.mvp.presenter.comeback.ComebackListPresenter;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComebackMineFragment extends MvpBaseFragment implements TextView.OnEditorActionListener, HeaderFooterAdapter.OnItemClickListener, XRecyclerView.LoadingListener, ComebackListContract.ComebackListView {

    @BindView(R.id.nc) XRecyclerView rec_result;
    @BindView(R.id.a55) RadioGroup rg_type;
    @BindView(R.id.a56) RadioButton rb_1;
    @BindView(R.id.a57) RadioButton rb_2;
    @BindView(R.id.a58) RadioButton rb_3;
    @BindView(R.id.a59) RadioButton rb_4;
    @BindView(R.id.xu) EditText et_search;
    @BindView(R.id.xt) ImageView iv_search;

    private ComebackListAdapter adapter;

    /**
     * Shared by the adapter and every presenter call, so clearing it here empties the visible
     * list.
     */
    private List<ComebackListGsonBean.ListBean> beans = new ArrayList<>();
    /**
     * Page to request next; loadData sets it, and showListPage replaces it with the page the
     * presenter reports.
     */
    private int pageNo =1;


    /**
     * Only the search icon is registered with this listener in initViews; a tap hides the keyboard
     * and reloads from page 1.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override protected void onDebouncedClick(View v) {
            switch (v.getId()) {

                case R.id.xt:
                    UiUtils.hideKeyboard(getActivity());
                    loadData(1);
                    break;
            }

        }
    };

    private void loadData(int pageNo) {
        // Page 1 means a fresh query, so old rows are removed and the list is redrawn before the
        // request starts.
        if(pageNo==1){
            beans.clear();
            adapter.notifyDataSetChanged();
        }
        // Stores the requested page, then maps the checked button to a status code in a fixed
        // order: rb_3 gives 4, then rb_4 gives 2, then rb_2 gives 1, and anything else, including
        // rb_1, gives 0.
        this.pageNo=pageNo;
        ((ComebackListPresenter)presenter).loadList((rb_3.isChecked()==true) ? 4 : (rb_4.isChecked()==true) ? 2 : (rb_2.isChecked()==true) ? 1 : 0,this.pageNo, et_search.getText().toString(),beans);
    }

    @Override protected int getLayoutId() {
        return R.layout.fb;
    }

    @Override public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public ComebackListPresenter buildPresenter() {
        return new ComebackListPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void showListPage(int pageNo) {
        rec_result.loadMoreComplete();
        // If the presenter reports the page already stored, no more pages are offered; otherwise
        // the reported value becomes the page onLoadMore asks for next. For example, after loading
        // page 1, a report of 2 keeps loading enabled and stores 2.
        rec_result.setNoMore((pageNo == this.pageNo) ? true : false);
        this.pageNo=pageNo;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showStateCounts(int num1, int num2, int num3, int num4) {
        // The counts fill the labels in button order, num1 to rb_1 through num4 to rb_4, unlike
        // the status codes that loadData sends.
        rb_1.setText("待处理("+num1+")");
        rb_2.setText("已登记("+num2+")");
        rb_3.setText("已触达("+num3+")");
        rb_4.setText("已完成("+num4+")");
    }

    @Override public void initViews() {
        clickListener.setClickListeners(iv_search);
        et_search.setOnEditorActionListener(this);

        adapter = new ComebackListAdapter(getActivity(), beans);
        adapter.setOnItemClickListener(this);

        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, adapter,this);
        // Pull-to-refresh is turned off, so onRefresh below has nothing to do and only load-more
        // paging is active.
        rec_result.setPullRefreshEnabled(false);
        // The listener is set before rb_1 is checked, so that check triggers the first page load
        // if it changes the selection.
        rg_type.setOnCheckedChangeListener(((group, checkedId) -> loadData(1)));
        rb_1.setChecked(true);
        ((ComebackListPresenter)presenter).loadTotals();

    }



    @Override
    public void onRefresh() {

    }

    @Override public void onLoadMore() {
        // Reuses the stored pageNo, which showListPage has advanced; since it is not 1, existing
        // rows stay in place.
        loadData(pageNo);
    }

    @Override public void onItemClick(View itemView, Object item, int position) {
        ComebackMineDetailActivity.start(this,(ComebackListGsonBean.ListBean)item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 with RESULT_OK reloads the counts and restarts the list at page 1, so
        // a changed record shows under its new state.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            ((ComebackListPresenter)presenter).loadTotals();
            loadData(1);
        }
    }

    @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action is consumed; returning false for any other action
        // leaves it to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            UiUtils.hideKeyboard(getActivity());
            loadData(1);
            return true;
        }
        return false;
    }
}

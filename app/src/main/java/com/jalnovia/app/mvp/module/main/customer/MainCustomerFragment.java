/*
 * Shows the CRM customer list in a swipeable RecyclerView, with side bars for jumping by letter, a
 * search bar, a group entry and an add button. CustomerPresenter loads clients and calls back
 * showClients, which refills the shared clients list that the adapter and every click handler
 * index into. Row taps open client details and swipe menu taps ask to confirm deletion, both
 * through the presenter. The search bar opens a search screen with the names from the last
 * unfiltered load. Its result sets searchKeyword and reloads, while OK results for request codes 1
 * or 2 clear the keyword and reload all clients.
 */
package com.jalnovia.app.mvp.module.main.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.SearchBarHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.irecyclerview.RecyclerViewCallbacks;
import com.app.jaf.recyclerview.irecyclerview.SectionDecoration;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexSideBar;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexZSideBar;
import com.app.jaf.recyclerview.irecyclerview.widget.SwipeItemClickListener;
import com.app.jaf.recyclerview.irecyclerview.widget.TouchableRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ConsumerGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.base.BaseSearchActivity;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.presenter.notice.customer.CustomerContract;
import com.jalnovia.app.mvp.presenter.notice.customer.CustomerPresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.activity.consumer.ConsumerGroupActivity;
import com.crm.wdsoft.adapter.CustomerIndexAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * CRM客户列表页
 */
public class MainCustomerFragment extends MvpBaseFragment implements View.OnClickListener, RecyclerViewCallbacks.OnItemClickListener<ConsumerGsonBean.ClientListBean>, TouchableRecyclerView.OnTouchableRecyclerViewListener, CustomerContract.CustomerView {
  @BindView(R.id.bh2)
  IndexZSideBar mZSideBar;
  @BindView(R.id.bh1)
  IndexSideBar mSideBar;
  @BindView(R.id.bh0)
  TextView mUserDialog;
  @BindView(R.id.bgz)
  TouchableRecyclerView mRecyclerView;

  @BindView(R.id.a6i)
  RelativeLayout ly_group;
  @BindView(R.id.a_e)
  ImageView iv_add;
  @BindView(R.id.n9)
  View search_bar;

  /**
   * This same list instance is given to the adapter and is refilled in place, so row positions
   * always refer to it.
   */
  private List<ConsumerGsonBean.ClientListBean> clients = new ArrayList<>();
  /**
   * Names from the last load made with no keyword, passed to the search screen; filtered loads
   * leave it unchanged.
   */
  private ArrayList<String> clientNames = new ArrayList<>();

  private CustomerIndexAdapter adapter;
  /**
   * Null on the first load. Null and empty both count as no filter when showClients decides
   * whether to refresh clientNames.
   */
  private String searchKeyword;

  private void initRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    // Both swipe callbacks look up the client by position in clients, so adapter positions must
    // match that list.
    adapter = new CustomerIndexAdapter(getActivity(), clients, "0", new SwipeItemClickListener() {
      @Override
      public void onItemClick(int position) {
        ((CustomerPresenter) presenter).openClientDetail(MainCustomerFragment.this, clients.get(position).getClientid());
      }

      @Override
      public void onMenuClick(int position) {
        ((CustomerPresenter) presenter).confirmDelete(clients.get(position).getClientid());
      }
    });
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setPauseOnScrollListener(ImageLoader.getInstance(), false, true);
    adapter.setOnItemClickListener(this);
    // The decoration works from the adapter's data, so it is told to recompute each time the
    // adapter reports a full change.
    final SectionDecoration decoration = new SectionDecoration(adapter);
    mRecyclerView.addItemDecoration(decoration);
    //注册RecyclerView的数据监听
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        decoration.onDataChanged();
      }
    });
    mSideBar.setOnTouchingLetterChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {
      @Override
      public void onTouchingLetterChanged(String s) {
        // The adapter maps the touched letter's first character to a row position; -1 leaves the
        // list where it is.
        int index = adapter.getPositionForLetter(s.charAt(0));
        if (index != -1) {
          mRecyclerView.getLayoutManager().scrollToPosition(index);
        }
      }
    });
    mZSideBar.setupWithRecycler(mRecyclerView);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.jh;
  }

  @Override
  public ActivityPresenter createPresenter() {
    return createClientPresenter();
  }

  @Override
  public void onItemClick(View view, ConsumerGsonBean.ClientListBean clientListBean, int position) {
    ((CustomerPresenter) presenter).openClientDetail(this, clients.get(position).getClientid());
  }

  public void searchClients(String keyword) {
    ((CustomerPresenter) presenter).loadClients(keyword);
  }

  @Override
  public void showClients(List<ConsumerGsonBean.ClientListBean> clients) {
    // The list is cleared and refilled instead of replaced, which keeps the instance the adapter
    // holds. A null result leaves it empty.
    this.clients.clear();
    if (clients != null) {
      this.clients.addAll(clients);
    }
    adapter.setClients(this.clients);
    // The Z side bar is set up again after each reload.
    mZSideBar.setupWithRecycler(mRecyclerView);
    // Example: after a search for a keyword, clientNames still holds every name from the earlier
    // unfiltered load, so the next search screen gets the full name list.
    if (TextUtils.isEmpty(searchKeyword)) {
      clientNames.clear();
      for (ConsumerGsonBean.ClientListBean clientListBean : this.clients) {
        clientNames.add(clientListBean.getName());
      }
    }
  }

  @Override
  public void initViews() {
    mRecyclerView.setOnTouchableRecyclerViewListener(this);
    mSideBar.setTextView(mUserDialog);
    ly_group.setOnClickListener(this);
    iv_add.setOnClickListener(this);
    // The add button is visible only when the token store holds CUSTOMER_ADD_ENABLE; otherwise it
    // is GONE and takes no space.
    iv_add.setVisibility(TokenManager.getInstance().hasToken("CUSTOMER_ADD_ENABLE") ? View.VISIBLE : View.GONE);
    new SearchBarHolder(search_bar).getText().setText("搜索店铺熟客");
    search_bar.setOnClickListener(this);
    initRecyclerView();
    // initRecyclerView must run before this first load, because showClients uses the adapter and
    // side bar it sets up.
    searchClients(searchKeyword);
  }

  public CustomerPresenter createClientPresenter() {
    return new CustomerPresenter(((AppActivity) getActivity()), this);
  }

  @Override
  public void refreshList() {
    // Resets the adapter's swipe state without reloading any data.
    adapter.resetSwipeState();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 1 and 2 with RESULT_OK drop any filter and reload all clients. Code 1001 is the search
    // screen started from onClick, and its key becomes the new filter.
    if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
      searchKeyword = "";
      searchClients(searchKeyword);
    } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
      searchKeyword = BaseSearchActivity.getSearchKey(data);
      searchClients(searchKeyword);
    }
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    switch (view.getId()) {
      case R.id.a6i: {
        startActivity(new Intent(getActivity(), ConsumerGroupActivity.class));
        break;
      }
      case R.id.n9:
        // Passes the current keyword and the unfiltered names; the answer returns as request 1001
        // in onActivityResult.
        BaseSearchActivity.startSearch(this, searchKeyword, clientNames, 1001);
        break;
      case R.id.a_e:
        ((CustomerPresenter)presenter).openAddClient(this);
        // Opening the add screen goes through the presenter, and the click is tracked under the
        // customer page.
        WebtrendsTracker2.trackPageClick(PageType.CUSTOMER, "客户信息录入");
        break;
    }
  }}

/*
 * Shows address search results and returns the one the user taps to the calling activity. The
 * request code read from the launching intent picks the search. Code 421 queries by keyword
 * through the base-class presenter, while 175 and 174 fill the passed covered-address bean with
 * the keyword and a page offset and call one of two searches on a second presenter. Searches start
 * from the title bar's SearchListener callback or a pull-to-refresh, and load-more fetches further
 * pages in the covered modes. The presenters answer through showAddressList or showCoveredAddrs.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter.OnItemClickListener;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.HtmlTextAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddressMarkGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.AddAddrContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.AddAddrVersionTwoPresenter;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.AddressListContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.AddressListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 */

public class AddressMarkContentFragment extends MvpBaseFragment implements XRecyclerView.LoadingListener, AddressMarkTitleFragment.SearchListener, AddAddrContract.AddAddrView, AddressListContract.AddressListView {
    @BindView(R.id.xh)
    XRecyclerView addressList;
    @BindView(R.id.xg)
    LinearLayout ly_new_address;
    @BindView(R.id.xi)
    TextView tv_new_address;

    private HtmlTextAdapter adapter;
    /**
     * The adapter shares this list by reference, so the list is cleared and refilled in place and
     * then notifyDataSetChanged is called.
     */
    private List<QueryParam> addresses = new ArrayList<>();
    /**
     * Next page to request in the covered modes; each search or refresh resets it to 1, and each
     * delivered page advances it by one.
     */
    private int pageNo = 1;
    /**
     * Last submitted keyword, reused by refresh and load-more; it is null until the first search.
     */
    private String keyword;
    private int requestCode = 0;
    private AddAddrVersionTwoPresenter coveredAddrPresenter;
    /**
     * Request bean from the extras; it is null when the activity was launched by startForResult,
     * and then the 175 and 174 branches send nothing.
     */
    private AddAddrVersionTwoPresenter.CoveredAddrBean coveredAddr;

    @Override
    protected int getLayoutId() {
        return R.layout.e3;
    }

    /**
     * Returns RESULT_OK with isNewAddr set and the current keyword, so the caller can create an
     * address instead of picking one.
     */
    final void onNewAddressClick(View view) {
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("isNewAddr", true).putExtra("keyWord", keyword));
        getActivity().finish();
    }

    /**
     * Registers this fragment as the title bar's listener; it must run before any search is
     * submitted, because the title fragment calls its listener without a null check.
     */
    public void bindTitleFragment(AddressMarkTitleFragment titleFragment) {
        titleFragment.setListener(this);
    }

    @Override
    public void onSearch(String keyword) {
        this.keyword = keyword;
        pageNo = 1;
        //根据不同的参数，查询不同的地址
        switch (requestCode) {
            case 421:
                ((AddressListPresenter) presenter).queryAddressByKey(keyword);
                break;
            case 175:
                if (coveredAddr != null) {
                    coveredAddr.setAddrName(keyword);
                    // The offset is the page number as text; pageNo was just reset, so this always
                    // sends "1".
                    coveredAddr.setOffset(pageNo + "");
                    coveredAddrPresenter.searchCoveredAddr(coveredAddr);
                }
                break;
            case 174:
                if (coveredAddr != null) {
                    coveredAddr.setAddrName(keyword);
                    coveredAddr.setOffset(pageNo + "");
                    coveredAddrPresenter.searchCoveredAddrByGrade(coveredAddr);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showAddressList(List<AddressMarkGsonBean.DataBean> list) {
        addressList.refreshComplete();
        addresses.clear();
        for (AddressMarkGsonBean.DataBean bean : list) {
            addresses.add(new QueryParam(bean.getAddr(), bean.getAddrid()));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        // Expects extras to exist, as both AddressMarkActivity launchers put them; getInt gives 0
        // when "code" is missing, which falls to the default branches and hides the new-address
        // row.
        Bundle bundle = getActivity().getIntent().getExtras();
        requestCode = bundle.getInt("code");
        coveredAddr = bundle.getParcelable("bean");
        // Kept apart from the base-class presenter (the AddressListPresenter from
        // createPresenter), because the covered-address searches live on a different presenter
        // type.
        coveredAddrPresenter = new AddAddrVersionTwoPresenter((AppActivity) getActivity(), this);
        adapter = new HtmlTextAdapter(getActivity(), addresses);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        addressList.setLayoutManager(manager);
        addressList.setPullRefreshEnabled(true);
        addressList.setLoadingMoreEnabled(true);
        addressList.setLoadingListener(this);
        addressList.setRefreshProgressStyle(22);
        addressList.setLoadingMoreProgressStyle(2);
        addressList.setImageLoader(AppImageLoader.getInstance(), false, true);
        addressList.setAdapter(adapter);
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Each row's data is a QueryParam built from a bean's addr and addrid, which go
                // back to the caller as "keyaddr" and "addrid".
                QueryParam param = (QueryParam) data;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("keyaddr", param.getName());
                bundle.putString("addrid", param.getCode());
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        };

        adapter.setOnItemClickListener(listener);
        tv_new_address.setOnClickListener(new AddressMarkClickListener(this));
        // The new-address row appears only in mode 175.
        ly_new_address.setVisibility(requestCode == 175 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCoveredAddrs(List<AddressMarkGsonBean.DataBean> list) {
        // A response that arrives while pageNo is 1 replaces the list; later responses append.
        // Example: a search sends offset "1", and its reply clears the list and sets pageNo to 2;
        // load-more then sends "2", and its reply is appended, leaving pageNo at 3.
        addressList.loadMoreComplete();
        addressList.refreshComplete();
        if (pageNo == 1) {
            addresses.clear();
        }
        pageNo++;
        for (AddressMarkGsonBean.DataBean bean : list) {
            addresses.add(new QueryParam(bean.getAddr(), bean.getAddrid()));
        }
        adapter.notifyDataSetChanged();
        // Closes the keyboard once results arrive, because searches are typed into the title bar's
        // text field.
        UiUtils.hideKeyboard(getActivity());
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The base class stores this as presenter; the 421 branches cast it back to
        // AddressListPresenter.
        return createAddressListPresenter();
    }

    public AddressListPresenter createAddressListPresenter() {
        return new AddressListPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Repeats the onSearch dispatch with the stored keyword, so a pull re-runs the last search
     * from the first page.
     */
    @Override
    public void onRefresh() {
        //刷新之前将分页数据恢复默认，请求第一页数据
        pageNo = 1;
        //根据不同的参数，查询不同的地址
        switch (requestCode) {
            case 421:
                ((AddressListPresenter) presenter).queryAddressByKey(keyword);
                break;
            case 175:
                if (coveredAddr != null) {
                    coveredAddr.setAddrName(keyword);
                    coveredAddr.setOffset(pageNo + "");
                    coveredAddrPresenter.searchCoveredAddr(coveredAddr);
                }
                break;
            case 174:
                if (coveredAddr != null) {
                    coveredAddr.setAddrName(keyword);
                    coveredAddr.setOffset(pageNo + "");
                    coveredAddrPresenter.searchCoveredAddrByGrade(coveredAddr);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        //根据不同的参数，查询不同的地址
        switch (requestCode) {
            case 421:
                // Keyword results arrive in a single batch, so load-more only stops the spinner.
                addressList.loadMoreComplete();
                break;
            case 175:
                if (coveredAddr != null) {
                    coveredAddr.setAddrName(keyword);
                    // Asks for the page after the last one delivered, because showCoveredAddrs has
                    // already advanced pageNo.
                    coveredAddr.setOffset(pageNo + "");
                    coveredAddrPresenter.searchCoveredAddr(coveredAddr);
                }
                break;
            case 174:
                if (coveredAddr != null) {
                    coveredAddr.setAddrName(keyword);
                    coveredAddr.setOffset(pageNo + "");
                    coveredAddrPresenter.searchCoveredAddrByGrade(coveredAddr);
                }
                break;
            default:
                break;
        }
    }
}

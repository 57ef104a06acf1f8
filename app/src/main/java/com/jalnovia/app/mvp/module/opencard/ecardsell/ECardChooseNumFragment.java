/*
 * Lets the user filter available service numbers by number segments, brand and price, page through
 * results ten at a time, select one and reserve it before moving on to SIM entry. Clicks go
 * through a debounced listener to BrandNumberPresenter, which answers via showCardNumbers,
 * showBrands and onEnableResult. Brand and price are picked in BaseSelectActivity and come back
 * through onActivityResult as brandIndex or priceIndex. The query button turns those indexes into
 * codes that later pages reuse, and a successful enableCard opens ECardAcquireImsiActivity with
 * the chosen number.
 */
package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.main.view.CodeInputHelper;
import app.framework.main.view.LastFocusEditText;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.AmountAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.module.base.BaseSelectActivity;
import com.jalnovia.app.mvp.module.base.BaseSelectFragment;
import com.jalnovia.app.mvp.presenter.ecard.BrandNumberContract;
import com.jalnovia.app.mvp.presenter.ecard.BrandNumberPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ECardChooseNumFragment extends MvpBaseFragment
        implements XRecyclerView.LoadingListener, BrandNumberContract.View2 {
    /**
     * Fixed price ranges; each QueryParam carries a display name and the code sent as the price
     * filter.
     */
    private static final List<QueryParam> priceOptions = new ArrayList<>();

    static {
        priceOptions.add(new QueryParam("0-50元", "0-50"));
        priceOptions.add(new QueryParam("50元以上", "50"));
    }

    private AmountAdapter adapter;
    private CodeInputHelper numberSegments;
    @BindView(R.id.a83)
    RelativeLayout search_brand;
    @BindView(R.id.a86)
    RelativeLayout search_price;
    @BindView(R.id.a85)
    TextView mSearchBrandText;
    @BindView(R.id.a89)
    TextView mSearchPriceText;
    @BindView(R.id.a8a)
    TextView mCurrSelect;
    @BindView(R.id.a7s)
    LastFocusEditText et_num_1;
    @BindView(R.id.a7t)
    LastFocusEditText et_num_2;
    @BindView(R.id.a7u)
    LastFocusEditText et_num_3;
    @BindView(R.id.a7v)
    LastFocusEditText et_num_4;
    @BindView(R.id.a7w)
    LastFocusEditText et_num_5;
    @BindView(R.id.a7x)
    LastFocusEditText et_num_6;
    @BindView(R.id.a7y)
    LastFocusEditText et_num_7;
    @BindView(R.id.a7z)
    LastFocusEditText et_num_8;
    @BindView(R.id.a80)
    LastFocusEditText et_num_9;
    @BindView(R.id.a81)
    LastFocusEditText et_num_10;
    @BindView(R.id.a82)
    LastFocusEditText et_num_11;
    @BindView(R.id.a8b)
    XRecyclerView mServNumList;

    private List<QueryParam> numberList = new ArrayList<>();
    public String selectedNumber = null;
    private List<QueryParam> brandOptions = new ArrayList<>();

    /**
     * -1 means no brand or price is chosen, which becomes an empty filter code in the query.
     */
    private int brandIndex = -1;
    private int priceIndex = -1;

    /**
     * Page counter for queryCardNumbers: a new search resets it to 1 and onLoadMore raises it,
     * while showCardNumbers treats page 1 as a fresh list.
     */
    private int pageNo = 1;
    private boolean hasMore = true;
    @BindView(R.id.a7r)
    Button mLockNumGoNext;
    @BindView(R.id.a8_)
    Button mQryButton;
    private String selectedPriceCode;
    private String selectedBrandCode;

    HeaderFooterAdapter.OnItemClickListener itemClickListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object object, int position) {
            // The selection lives in the adapter by position; mCurrSelect shows the chosen number
            // and also gates the go-next button.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            mCurrSelect.setText(numberList.get(position).getName());
        }
    };

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            QueryParam priceParam = null;
            QueryParam brandParam = null;
            switch (v.getId()) {
                case R.id.a7r: {
                    int selectedPosition = adapter.getSelectedPosition();
                    String numberStr = mCurrSelect.getText().toString();
                    // Requires both a selected position and a non-empty label. The number itself
                    // is re-read from numberList at that position, not taken from the label.
                    if (selectedPosition != -1 && !TextUtils.isEmpty(numberStr)) {
                        numberStr = numberList.get(selectedPosition).getName();
                        selectedNumber = numberStr;
                        ((BrandNumberPresenter) presenter).enableCard(selectedNumber);
                    } else {
                        ToastHelper.getInstance().showByKey("Pe0014", "请先选择您的号码");
                    }
                    break;
                }
                case R.id.a8_: {
                    // size >= index + 1 is the same test as index < size, so an unset -1 or an
                    // out-of-range index leaves the param null and the code empty.
                    if (priceIndex >= 0 && priceOptions.size() >= priceIndex + 1) {
                        priceParam = priceOptions.get(priceIndex);
                    }
                    if (brandIndex >= 0 && brandOptions.size() >= brandIndex + 1) {
                        brandParam = brandOptions.get(brandIndex);
                    }
                    selectedPriceCode = priceParam != null ? priceParam.getCode() : "";
                    selectedBrandCode = brandParam != null ? brandParam.getCode() : "";
                    // A new search restarts at page 1 so that showCardNumbers replaces the list;
                    // the codes are kept for onLoadMore.
                    pageNo = 1;
                    ((BrandNumberPresenter) presenter).queryCardNumbers(numberSegments.getCode(), selectedPriceCode, selectedBrandCode, pageNo, 10);
                    break;
                }
                case R.id.a86: {
                    showSelectDialog(priceOptions, priceIndex, "选择价格区间", 2);
                    break;
                }
                // Brands are fetched fresh each time, and the dialog opens only when showBrands
                // receives them.
                case R.id.a83: {
                    ((BrandNumberPresenter) presenter).queryBrands();
                    break;
                }
            }
        }
    };

    private void showSelectDialog(List<QueryParam> options, int selectedIndex, String title, int requestCode) {
        ArrayList<String> names = new ArrayList<>();
        for (QueryParam option : options) {
            names.add(option.getName());
        }

        // Maps 1 (brand) to request code 100 and 2 (price) to 101, which onActivityResult tells
        // apart; any other value opens nothing.
        if (requestCode == 1) {
            BaseSelectActivity.launchWithRequestCode(this, title, names, selectedIndex, 100);
        } else if (requestCode == 2) {
            BaseSelectActivity.launchWithRequestCode(this, title, names, selectedIndex, 101);
        }
    }

    private void initNumberInputs() {
        // Eleven single-character inputs back numberSegments, whose getCode result is passed to
        // every query; the first input is preset to 1.
        LastFocusEditText[] views = {et_num_1, et_num_2, et_num_3, et_num_4, et_num_5, et_num_6,
                et_num_7, et_num_8, et_num_9, et_num_10, et_num_11};
        numberSegments = new CodeInputHelper(views);
        numberSegments.bindListeners();
        et_num_1.setText("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fs;
    }

    @Override
    public void showCardNumbers(List<QueryParam> list) {
        mServNumList.loadMoreComplete();
        // Page 1 replaces the list and drops any selection, because stored positions refer to the
        // old contents.
        if (pageNo == 1) {
            numberList.clear();
            adapter.setSelectedPosition(-1);
            mCurrSelect.setText("");
        }
        // A full page of 10 is taken to mean more may follow: 10 results keep loading enabled,
        // while 7 mark the end.
        hasMore = list.size() >= 10;
        mServNumList.setNoMore(!hasMore);
        numberList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEnableResult(boolean success) {
        if (success) {
            // The next screen receives the reserved number; on failure selectedNumber is cleared.
            ECardAcquireImsiActivity.launch(getActivity(), selectedNumber);
        } else {
            selectedNumber = null;
        }
    }

    @Override
    public void initViews() {
        adapter = new AmountAdapter(getActivity(), numberList);
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), mServNumList, adapter, this);
        mServNumList.setPullRefreshEnabled(false);
        adapter.setOnItemClickListener(itemClickListener);
        mQryButton.setOnClickListener(clickListener);
        mLockNumGoNext.setOnClickListener(clickListener);
        search_brand.setOnClickListener(clickListener);
        search_price.setOnClickListener(clickListener);
        // The inputs must be set up before the first query, which reads numberSegments; that query
        // uses null filters and page 1.
        initNumberInputs();
        ((BrandNumberPresenter) presenter).queryCardNumbers(numberSegments.getCode(), null, null, pageNo, 10);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createBrandNumberPresenter();
    }

    public BrandNumberPresenter createBrandNumberPresenter() {
        return new BrandNumberPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void showBrands(List<QueryParam> list) {
        brandOptions.clear();
        // A null or empty result still opens the dialog, with no entries.
        if (list != null && list.size() > 0) {
            brandOptions.addAll(list);
        }
        showSelectDialog(brandOptions, brandIndex, "选择品牌", 1);
    }

    @Override
    public void onDisableResult(boolean success) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Once a short page has arrived, no further request is made; otherwise the next page uses
        // the filters saved at the last search.
        if (!hasMore) {
            mServNumList.setNoMore(true);
        } else {
            ++pageNo;
            ((BrandNumberPresenter) presenter).queryCardNumbers(numberSegments.getCode(), selectedPriceCode, selectedBrandCode, pageNo, 10);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QueryParam param;
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned index is stored for the next search, and the label shows the chosen
                // option's name.
                brandIndex = BaseSelectFragment.getSelectedIndex(data);
                param = brandOptions.get(brandIndex);
                mSearchBrandText.setText(param != null ? param.getName() : "");
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                priceIndex = BaseSelectFragment.getSelectedIndex(data);
                param = priceOptions.get(priceIndex);
                mSearchPriceText.setText(param != null ? param.getName() : "");
            }
        }
    }
}

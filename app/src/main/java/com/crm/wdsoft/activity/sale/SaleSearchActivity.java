/*
 * Runs a product search screen for one commodity type. A search bar switches between a label and
 * an input field, a recent-keyword list shows while typing, and a filter popup collects price,
 * brand, colour and size text. performSearch gathers the keyword and filter values into the shared
 * requestParams map, saves the keyword, hides the recent list and popup, and asks for page 0.
 * requestPage sends the map with a page number, and responseCallback hands results to showResults.
 * initViews must run first, since it builds the search bar holder and both adapters that later
 * calls use.
 */
package com.crm.wdsoft.activity.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.SimpleBaseActivity;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.holder.FormFieldHolder;

import butterknife.BindView;

import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.app.jaf.util.ResourceUtils;
import com.app.jaf.util.ScreenUtils;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SaleSearchAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.adapter.InputFieldAdapter;
import com.crm.wdsoft.adapter.SimpleTextAdapter;
import com.crm.wdsoft.bean.WatcherRec;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 销售中心 本店商品搜索页
 */
public class SaleSearchActivity extends SimpleBaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, TextView.OnEditorActionListener, XRecyclerView.LoadingListener {

    /**
     * Index into SaleSearchTypeActivity.commodityTypeNames, read from the commodity_type extra;
     * the name it selects is sent as the type request parameter.
     */
    private int commodityType;
    private String commodityTypeName = "";
    /**
     * Preference key under hsh_config that holds the saved keyword list, stored oldest first.
     */
    private String recentKeyName = "key_sale_search_recent";

    /**
     * Static, so every instance shares it; readIntentArgs sets it from the SEARCH_NOW extra, and
     * autoSearchIfNeeded searches at once only when it is 1.
     */
    private static int searchNow = 0;


    /**
     * Rows of the filter popup, filled by loadFilterItems and shown through filterAdapter.
     */
    private List<WatcherRec> filterItems = new ArrayList<>();
    private List<SaleSearchGsonBean.JsonlistBean> resultItems = new ArrayList<>();
    private SaleSearchAdapter resultAdapter;

    /**
     * Keywords in display order, newest first; the stored copy is kept in the reverse order.
     */
    private List<String> recentKeywords = new ArrayList<>();
    private SimpleTextAdapter recentAdapter;

    @BindView(R.id.nz)
    ImageView img_back;
    @BindView(R.id.o0)
    ImageView img_filter;

    @BindView(R.id.o2)
    XRecyclerView rec_recent;

    @BindView(R.id.nc)
    XRecyclerView rec_result;

    @BindView(com.evledex.dzfs.R.id.search_bar)
    View ly_search_bar;

    @BindView(R.id.jt)
    RelativeLayout ly_title;

    /**
     * Wraps ly_search_bar and gives access to its label, input field and two images; initViews
     * builds it before anything else touches the search bar.
     */
    private FormFieldHolder searchBarViews;

    /**
     * Built by performSearch and reused by every later page request, so refresh and load-more
     * repeat the last search with only the page changed.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Zero-based number of the page last asked for; refresh sets it back to 0.
     */
    private int pageIndex = 0;
    /**
     * True when the last page returned 6 or more items.
     */
    private boolean hasMorePages = false;

    @BindView(R.id.o1)
    LinearLayout ly_recent;

    private PopupWindow filterPopup;
    private XRecyclerView filterRecycler;
    private InputFieldAdapter filterAdapter;

    private void initRecentList() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // Footer under the recent list; its id R.id.o routes its click to onClick, which empties
        // the saved keywords.
        TextView clearView = new TextView(this);
        clearView.setLayoutParams(lp);
        clearView.setGravity(Gravity.CENTER);
        clearView.setBackgroundResource(R.color.gu);
        clearView.setPadding(0, ScreenUtils.dpToPx2(this, 12.0F), 0, ScreenUtils.dpToPx2(this, 12.0F));
        clearView.setText(getString(R.string.a3m));
        clearView.setId(R.id.o);
        clearView.setOnClickListener(this);

        recentAdapter = new SimpleTextAdapter(this, recentKeywords);
        recentAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object obj, int pos) {
                // A tapped keyword fills the input with the cursor at its end and is searched;
                // performSearch runs last so that it hides the recent list that setSearchMode and
                // the text watcher have just shown.
                setSearchMode(true);

                String keyword = (String) obj;
                searchBarViews.getInputField().setText(keyword);
                searchBarViews.getInputField().setSelection(keyword.length());

                performSearch();
            }
        });

        RecyclerViewHelper.setupRefreshableList(this, rec_recent, recentAdapter, new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rec_recent.loadMoreComplete();
                rec_recent.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The recent list has no further pages, so loading ends at once.
                rec_recent.loadMoreComplete();
                rec_recent.refreshComplete();
            }
        });
        // Pull refresh is off, and load-more is later switched on or off by whether any keywords
        // exist; the keywords are read from preferences last, once the adapter is attached.
        rec_recent.addFootView(clearView, null);
        rec_recent.setPullRefreshEnabled(false);
        rec_recent.addItemDecoration(new DividerItemDecoration(this, 1));
        loadRecentKeywords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a filter popup that is still showing, so its window does not stay attached
        // after the activity is gone.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    @Override
    public void onDismiss() {

        // Every dismiss, including those from resetFilters and hideSearchPopups, sets the filter
        // icon back to drawable jh; showFilterPopup sets jg when the popup opens.
        img_filter.setImageDrawable(ResourceUtils.getDrawable(this, R.drawable.jh));
    }

    /**
     * Opens the search for a type index and a starting keyword; no SEARCH_NOW extra is put, so
     * such a launch reads it as 0 and starts in input mode without an automatic search.
     */
    public static void start(Context context, int commodityTypeValue, String searchKey) {
        Intent starter = new Intent(context, SaleSearchActivity.class);

        starter.putExtra("commodity_type", commodityTypeValue);
        starter.putExtra("searchkey", searchKey);
        context.startActivity(starter);
    }

    private void showResults(SaleSearchGsonBean responseBean) {
        List<SaleSearchGsonBean.JsonlistBean> retrievedItems = responseBean.getJsonlist();

        // Both loading states end whether or not the page has items.
        rec_result.loadMoreComplete();
        rec_result.refreshComplete();

        // Page 0 replaces the list; later pages are appended to it.
        if (pageIndex == 0) {
            resultItems.clear();
        }

        // A page of 6 or more items counts as full and lets onLoadMore ask for the next one: 6
        // items gives true, while 4 items or a null list gives false.
        hasMorePages = retrievedItems != null && retrievedItems.size() >= 6;
        if (retrievedItems != null && retrievedItems.size() > 0) {
            resultItems.addAll(retrievedItems);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        requestPage(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // With hasMorePages false no request is sent and the list is marked as having no more
        // items; for example, after a page of 4 items the next load-more only calls setNoMore.
        if (hasMorePages) {
            pageIndex++;
            requestPage(pageIndex);
        } else {
            rec_result.setNoMore(true);
        }
    }

    /**
     * Copies one filter field's text into the matching filter string as the user types; kind picks
     * the field, and values outside 1 to 5 are ignored. The stored strings are read only when
     * performSearch next runs.
     */
    private class FilterFieldWatcher implements TextWatcher {

        private int kind;

        public FilterFieldWatcher(int kind) {
            this.kind = kind;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (this.kind) {
                case filterIdPriceMin:
                    priceMinValue = s.toString();
                    break;
                case filterIdPriceMax:
                    priceMaxValue = s.toString();
                    break;
                case filterIdBrand:
                    brandValue = s.toString();
                    break;
                case filterIdColor:
                    colorValue = s.toString();
                    break;
                case filterIdSize:
                    sizeValue = s.toString();
                    break;
            }
        }
    }

    /**
     * Any change to the keyword text, typed or set in code, brings the recent list back over the
     * results.
     */
    private TextWatcher keywordWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setRecentVisible(true);
        }
    };

    /**
     * Keeps the keyword history free of case-insensitive repeats, newest first. The list is
     * reversed to stored order, matches are removed, the keyword is appended, the list is saved
     * and then reversed back. For example, shown [b, a] with keyword A becomes [a, b], then [b],
     * then [b, A], which is saved and shown as [A, b]. An empty keyword changes nothing.
     */
    private void saveRecentKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            Collections.reverse(recentKeywords);
            for (int i = 0; i < recentKeywords.size(); i++) {
                if (recentKeywords.get(i).equalsIgnoreCase(keyword)) {
                    recentKeywords.remove(i);
                }
            }
            recentKeywords.add(keyword);
            PreferenceStore.getInstance().save("hsh_config", recentKeyName, recentKeywords);
            Collections.reverse(recentKeywords);

            recentAdapter.notifyDataSetChanged();
            // Load-more is enabled only while at least one keyword exists.
            if (recentKeywords.size() == 0) {
                rec_recent.setLoadingMoreEnabled(false);
            } else {
                rec_recent.setLoadingMoreEnabled(true);
            }
        }
    }

    /**
     * Swaps between the recent pane and the result list; INVISIBLE keeps each view's space in the
     * layout, and the isShown checks skip calls that would change nothing.
     */
    private void setRecentVisible(boolean show) {
        if (show) {
            if (!ly_recent.isShown()) {
                ly_recent.setVisibility(View.VISIBLE);
                rec_result.setVisibility(View.INVISIBLE);
            }
        } else if (ly_recent.isShown()) {
            ly_recent.setVisibility(View.INVISIBLE);
            rec_result.setVisibility(View.VISIBLE);
        }
    }

    private void requestPage(int pageIndex) {
        // Writes only the page into the shared map, so the other parameters stay those of the last
        // performSearch.
        requestParams.put("page", String.valueOf(pageIndex));
        ApiRequests.getProdsPage(this, this.responseCallback, requestParams, false);
    }

    /**
     * Responses failing HttpHelper.checkResponse leave the list as it was; they end the loading
     * state, and a failed later page is asked for again by the next load-more.
     */
    public HttpResponseListener responseCallback = response -> {
        if (HttpHelper.checkResponse(response)) {
            showResults((SaleSearchGsonBean) response);
        } else {
            rec_result.loadMoreComplete();
            rec_result.refreshComplete();
            if (pageIndex > 0) {
                pageIndex--;
            }
        }
    };

    /**
     * Search mode hides the label, shows and focuses the input with the cursor at its end, toggles
     * the keyboard and shows the recent list; label mode reverses this, clears the input and hides
     * the keyboard.
     */
    private void setSearchMode(boolean isSearch) {

        if (isSearch) {
            searchBarViews.getLabelText().setVisibility(View.INVISIBLE);
            searchBarViews.getInputField().setVisibility(View.VISIBLE);
            searchBarViews.getInputField().requestFocus();
            searchBarViews.getInputField().setSelection(searchBarViews.getInputField().getText().toString().length());
            UiUtils.toggleKeyboard(this);


            setRecentVisible(true);
        } else {
            searchBarViews.getLabelText().setVisibility(View.VISIBLE);
            searchBarViews.getInputField().setVisibility(View.INVISIBLE);
            // Clearing the text also fires keywordWatcher, which shows the recent list.
            searchBarViews.getInputField().setText(null);


            UiUtils.hideKeyboard(this);
        }
    }

    /**
     * Reads the stored list, which is oldest first, and reverses it so the newest keyword shows at
     * the top; a missing stored list leaves the display empty.
     */
    private void loadRecentKeywords() {
        recentKeywords.clear();
        List<String> keywordsCand = (List<String>) PreferenceStore.getInstance().readObject("hsh_config", recentKeyName, List.class);
        if (keywordsCand != null) {
            recentKeywords.addAll(keywordsCand);
        }
        Collections.reverse(recentKeywords);

        recentAdapter.notifyDataSetChanged();
        if (recentKeywords.size() == 0) {
            rec_recent.setLoadingMoreEnabled(false);
        } else {
            rec_recent.setLoadingMoreEnabled(true);
        }
    }

    ///////////////////////////////////
    // UI section.
    ///////////////////////////////////
    @Override
    public int getLayoutId() {
        return R.layout.bg;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    private final int filterIdPriceMin = 1;
    private final int filterIdPriceMax = 2;
    private final int filterIdBrand = 3;
    private final int filterIdColor = 4;
    private final int filterIdSize = 5;
    /**
     * Row i of the R.array.d labels gets the watcher kind filterIds[i], so the labels map in order
     * to brand, colour and size, and the array must hold no more than three entries.
     */
    private final int[] filterIds = new int[]{filterIdBrand, filterIdColor, filterIdSize};

    @Override
    public void initViews() {
        img_back.setOnClickListener(this);
        img_filter.setOnClickListener(this);

        searchBarViews = new FormFieldHolder(ly_search_bar);
        searchBarViews.getInputField().setOnEditorActionListener(this);
        searchBarViews.getInputField().addTextChangedListener(keywordWatcher);
        searchBarViews.getLabelText().setOnClickListener(this);
        searchBarViews.getStatusImage().setOnClickListener(this);
        searchBarViews.getIconImage().setOnClickListener(this);

        // readIntentArgs writes to the input and calls setSearchMode, so it must come after
        // searchBarViews is built.
        readIntentArgs();

        resultAdapter = new SaleSearchAdapter(this, resultItems);
        resultAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object obj, int pos) {
                SaleSearchGsonBean.JsonlistBean bean = (SaleSearchGsonBean.JsonlistBean) obj;

                // A result tap opens a web page for the product, built from its id, the current
                // time in milliseconds and the employee id kept in preferences.
                String staffId = "" + PreferenceStore.getInstance().read("hsh_config", "employee_id");
                String jumpUrl = ApiUrls.selectBlurbUrl(String.valueOf(bean.getProdid()), "" + new Date().getTime(), staffId);

                WebViewLauncher.openUrl(SaleSearchActivity.this, jumpUrl);
            }
        });
        RecyclerViewHelper.setupRefreshableList(this, rec_result, resultAdapter, this);

        // Both adapters exist before autoSearchIfNeeded runs, because its search saves a keyword
        // into the recent list and fills the results.
        initRecentList();
        autoSearchIfNeeded();
    }

    private void readIntentArgs() {
        Intent startIntent = getIntent();

        commodityType = startIntent.getIntExtra("commodity_type", 0);
        // The type must be a valid index of commodityTypeNames, 0 to 4.
        commodityTypeName = SaleSearchTypeActivity.commodityTypeNames[commodityType];

        String searchKey = startIntent.getStringExtra("searchkey");
        searchNow = startIntent.getIntExtra("SEARCH_NOW", 0);

        searchBarViews.getInputField().setText(searchKey);
        // SEARCH_NOW 0 opens in input mode; any other value shows the label instead, and
        // setSearchMode(false) clears the input, which is why the key is set again afterwards.
        setSearchMode(searchNow == 0);
        if (searchNow != 0) {
            searchBarViews.getInputField().setText(searchKey);
        }
    }

    private void autoSearchIfNeeded() {
        // Only SEARCH_NOW 1 searches at once; the recent list, keyboard and popup are hidden
        // first, and the search is posted to run 50 ms later on this thread's looper rather than
        // inside initViews.
        if (searchNow == 1) {

            hideSearchPopups();

            new Handler().postDelayed(() -> {
                performSearch();
            }, 50);
        }
    }

    private void showFilterPopup() {

        // The popup and its list are built on first use and reused after that, so field text stays
        // between openings until resetFilters drops the popup.
        if (filterPopup == null) {
            LayoutInflater inflater = getLayoutInflater();
            View popView = inflater.inflate(R.layout.tj, new LinearLayout(this), false);
            filterRecycler = (XRecyclerView) popView.findViewById(R.id.bho);
            initFilterList();

            View confirmBtn = popView.findViewById(R.id.bhp);
            confirmBtn.setOnClickListener(this);
            popView.findViewById(R.id.qx).setOnClickListener(this);

            // The last argument makes the popup focusable so its input fields can take typing.
            filterPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            filterPopup.setAnimationStyle(R.style.pp);
            filterPopup.setOnDismissListener(this);
            filterPopup.setTouchable(true);
            filterPopup.showAsDropDown(ly_title);
        } else {
            filterPopup.showAsDropDown(ly_title);
        }
        img_filter.setImageDrawable(ResourceUtils.getDrawable(this, R.drawable.jg));


    }

    /**
     * Sets up a plain list with pull refresh and load-more both off, then fills filterItems.
     */
    private void initFilterList() {
        filterAdapter = new InputFieldAdapter(this, filterItems);

        RecyclerViewHelper.setupLinearList(this, filterRecycler, filterAdapter);
        filterRecycler.setPullRefreshEnabled(false);
        filterRecycler.setLoadingMoreEnabled(false);
        filterRecycler.addItemDecoration(new DividerItemDecoration(this, 1));

        loadFilterItems();
    }

    private void loadFilterItems() {
        filterItems.clear();

        // Row type 1 is the price row, with one watcher each for minimum and maximum; type 2 rows
        // carry one watcher.
        WatcherRec bean = new WatcherRec(1);

        bean.setLabel(getString(R.string.a3r));
        bean.setFirstWatcher(new FilterFieldWatcher(filterIdPriceMin));
        bean.setSecondWatcher(new FilterFieldWatcher(filterIdPriceMax));
        filterItems.add(bean);

        String[] filterLabels = getResources().getStringArray(R.array.d);
        for (int i = 0; i < filterLabels.length; i++) {
            bean = new WatcherRec(2);
            bean.setLabel(filterLabels[i]);
            bean.setFirstWatcher(new FilterFieldWatcher(filterIds[i]));

            filterItems.add(bean);
        }
    }

    private String priceMinValue = "";
    private String priceMaxValue = "";
    private String brandValue = "";
    private String colorValue = "";
    private String sizeValue = "";

    /**
     * Reached only from the popup's bhp button, so filterPopup is non-null here. It clears every
     * filter value, discards the popup and builds a new one so its fields start empty, shows it
     * again and clears the keyword. The dismiss runs onDismiss first, and the new popup then sets
     * the open icon.
     */
    private void resetFilters() {
        priceMinValue = "";
        priceMaxValue = "";
        brandValue = "";
        colorValue = "";
        sizeValue = "";

        filterPopup.dismiss();
        filterPopup = null;
        showFilterPopup();

        searchBarViews.getInputField().setText(null);
    }

    private void performSearch() {
        // The keyword is trimmed, so input of spaces alone gives an empty key, which
        // saveRecentKeyword skips.
        String searchKey = searchBarViews.getInputField().getText().toString().trim();

        // Without price input the range is 0 to 100000000. Price text that is not a decimal int
        // keeps the default bound.
        int minPrice = 0;
        int maxPrice = 100000000;
        // Prices are parsed only once the filter popup has been built; before that the default
        // bounds are sent.
        if (filterRecycler != null) {
            minPrice = 0;
            if (!TextUtils.isEmpty(priceMinValue)) {
                try {
                    minPrice = Integer.parseInt(priceMinValue);
                } catch (NumberFormatException e) {
                    minPrice = 0;
                }
            }

            if (!TextUtils.isEmpty(priceMaxValue)) {
                try {
                    maxPrice = Integer.parseInt(priceMaxValue);
                } catch (NumberFormatException e) {
                    maxPrice = 100000000;
                }
            }
        }

        // The map is rebuilt from scratch, so each search sends the same eight keys, and no page
        // from an earlier search remains until requestPage adds one.
        requestParams.clear();
        requestParams.put("searchkey", searchKey);
        requestParams.put("type", commodityTypeName);
        requestParams.put("price1", String.valueOf(minPrice));
        requestParams.put("price2", String.valueOf(maxPrice));
        requestParams.put("brand", brandValue);
        requestParams.put("color", colorValue);
        requestParams.put("size", sizeValue);
        requestParams.put("sortprice", "");

        saveRecentKeyword(searchKey);

        hideSearchPopups();
        // Each new search restarts at page 0.
        pageIndex = 0;
        requestPage(pageIndex);
    }

    /**
     * Runs before results are shown: it hides the recent list so the results appear, hides the
     * keyboard and closes the filter popup if it is open.
     */
    private void hideSearchPopups() {
        setRecentVisible(false);

        UiUtils.hideKeyboard(this);

        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);

        // Only the popup buttons set a tracking id, and they take it from the clicked button's own
        // text.
        String webTrendId = "";
        switch (v.getId()) {
            case R.id.nz:
                // Leaving search mode hides the keyboard before the activity closes.
                setSearchMode(false);
                finish();
                break;
            case R.id.o:
                // Saving the emptied list replaces the stored history, and reloading turns
                // load-more off.
                recentKeywords.clear();
                PreferenceStore.getInstance().save("hsh_config", recentKeyName, recentKeywords);
                loadRecentKeywords();
                break;
            case R.id.o0:
                showFilterPopup();
                break;
            case R.id.qx:
                performSearch();
                webTrendId = ((TextView) v).getText().toString();
                WebtrendsTracker2.trackPageClick(PageType.COMMODITY, webTrendId);
                break;
            case R.id.bef:
                // Runs a search and records the click under a fixed tracking label.
                performSearch();
                WebtrendsTracker2.trackPageClick(PageType.COMMODITY, "本店商品搜索");
                break;
            case R.id.beg:
                setSearchMode(true);
                break;

            case R.id.bei:
                searchBarViews.getInputField().setText(null);
                break;
            case R.id.bhp:
                resetFilters();
                webTrendId = ((TextView) v).getText().toString();
                WebtrendsTracker2.trackPageClick(PageType.COMMODITY, webTrendId);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consumed = false;
        // Only the IME search action is consumed; other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            performSearch();
            consumed = true;
        }
        return consumed;
    }
}

/*
 * Shows an inventory list for ordering that can be searched and filtered by brand. The whole
 * inventory comes from one request or from a local cache and is kept in allInventory. It is
 * filtered on the device by keyword and brand into filteredList, and shown ten rows at a time
 * through pageList. A failed fetch is retried until three requests have been made, and only then
 * is an error shown. Brand choices made in two side popups stay pending in confirmedBrand until a
 * confirm button copies them into selectedBrand, which is what filterList reads.
 */
package com.crm.wdsoft.activity.ordering;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.util.PreferenceStore;
import app.framework.base.viewholder.SearchBarHolder;

import com.app.jaf.log.Logger2;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.pinyin.CityComparator;
import com.app.jaf.pinyin.PinyinHelper;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.nohttp.MessageUtils;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.irecyclerview.RecyclerViewCallbacks;
import com.app.jaf.recyclerview.irecyclerview.SectionDecoration;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexSideBar;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexZSideBar;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderBrandListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderSearchListGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.module.base.BaseSearchActivity;
import com.jalnovia.app.mvp.util.ShopCarHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.adapter.BrandListAdapter;
import com.crm.wdsoft.adapter.InventoryAdapter;
import com.crm.wdsoft.activity.common.BaseActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the click, editor-action, brand-item and pull-refresh/load-more callbacks itself, so
 * one onClick switch handles buttons in both popups as well as in the main layout.
 */
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, RecyclerViewCallbacks.OnItemClickListener<OrderBrandListGsonBean.BrandListBean>, XRecyclerView.LoadingListener {


	/**
	 * Scratch map from brand id to name, filled and cleared within each fillPhoneBrandNames call.
	 */
	private Map<String, String> brandNameMap = new HashMap<>();

	private View searchBox;
	private XRecyclerView inventoryList;
	private ImageView loginTip;
	private InventoryAdapter inventoryAdapter;

	/**
	 * Every inventory request asks for page 1 with maxPageSize as the page size, so the server
	 * list arrives in one go and paging happens only locally, in pageSize steps.
	 */
	private final int firstPage = 1;
	private final int maxPageSize = 2147482647;
	private final int pageSize = 10;
	private final int maxRetries = 3; // 最大重试次数

	/**
	 * Inventory requests made since the last reset; onRefresh, loadLocalData and a non-empty
	 * successful reply set it back to 0, and shouldShowError compares it with maxRetries.
	 */
	private int requestCount = 0;
	/**
	 * Keyword returned by the search screen; filterList lowercases it in place, and it is never
	 * sent to the server.
	 */
	private String searchKeyword;

	private PopupWindow brandPopup;
	private PopupWindow sortPopup;

	private TextView brandLabel;
	private IndexSideBar indexSideBar;
	private IndexZSideBar zIndexSideBar;
	private RecyclerView brandRecycler;
	private BrandListAdapter brandAdapter;


	/**
	 * Parallel arrays for the eight quick-pick brands in the brand popup: index i pairs a brand id
	 * code with its label view and its check-mark view.
	 */
	private final String[] brandCodes = {"HW", "AP", "XM", "SX", "MZ", "ZX", "OPP", "HX"};
	private final int[] brandTextIds = {R.id.bh7, R.id.bh9, R.id.bha, R.id.bhc, R.id.bhe, R.id.bhg, R.id.bhi, R.id.bhk};
	private final int[] brandImageIds = {R.id.bh8, R.id.bh_, R.id.bhb, R.id.bhd, R.id.bhf, R.id.bhh, R.id.bhj, R.id.bhl};

	/**
	 * Rebuilt from brandList each time the brand popup opens; they stay null while brandList is
	 * empty, and selectBrandById then skips the tick update.
	 */
	private OrderBrandListGsonBean.BrandListBean[] brandItems;
	private TextView[] brandTextViews;
	private ImageView[] brandCheckMarks;
	/**
	 * Holds the view id of the ticked quick pick, not an array index; -1 means none is ticked.
	 */
	private int selectedIndex = -1;



	/**
	 * Shared by the full-list adapter, the brand reply handler and the cache loader; sortBrands
	 * reorders it in place.
	 */
	private List<OrderBrandListGsonBean.BrandListBean> brandList = new ArrayList<>();
	/**
	 * selectedBrand is the brand filter filterList applies; confirmedBrand is the popups' pending
	 * pick, copied into selectedBrand only by the qx button. An empty id means no brand filter.
	 */
	private OrderBrandListGsonBean.BrandListBean selectedBrand = new OrderBrandListGsonBean.BrandListBean();
	private OrderBrandListGsonBean.BrandListBean confirmedBrand = new OrderBrandListGsonBean.BrandListBean();
	private List<OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean> filteredList = new ArrayList<>(); //按条件过滤后的数据
	private List<OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean> pageList = new ArrayList<>(); //分页显示数据
	private List<OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean> allInventory = new ArrayList<>(); //所有数据

	/**
	 * Reused for every inventory request and cleared first.
	 */
	private Map<String, String> queryParams = new HashMap<>();



	//点击品牌列表的item，选中该品牌
	@Override
	public void onItemClick(View view, OrderBrandListGsonBean.BrandListBean item, int position) {
		// Only the adapter's highlight changes here; the pick is read back through
		// getSelectedPositions when the sort popup's ab1 button is pressed.
		brandAdapter.setSelectedPosition(position);
		brandAdapter.setBrands(brandList);
	}

	@Override
	public Activity getActivity2() {
		return this;
	}

	/**
	 * Builds a focusable popup 75% of the display width (810 px on a 1080 px wide screen) and as
	 * tall as its content, shown against the end edge of view R.id.lo.
	 */
	private PopupWindow showPopup(View anchor, PopupWindow.OnDismissListener dismissListener) {
		int width = ScreenUtils.getDisplayWidth(this);
		// 创建一个PopupWindow
		PopupWindow popupWindow = new PopupWindow(anchor, (int) (width * 0.75), WindowManager.LayoutParams.WRAP_CONTENT, true);
		// 透明背景
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 进场、退场时的动画效果
		popupWindow.setAnimationStyle(R.style.po);
		// 可响应触摸事件
		popupWindow.setTouchable(true);
		//设置消失监听
		popupWindow.setOnDismissListener(dismissListener);
		// 展示弹窗
		popupWindow.showAtLocation((View) findViewById(R.id.lo), Gravity.END, 0, 0);
		return popupWindow;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh always re-fetches, with a fresh retry budget and no progress dialog.
		requestCount = 0;
		requestData(true, false);
	}

	@Override
	public void onLoadMore() {
		// Load-more never touches the network; it appends the next slice of filteredList.
		showPage(false);
	}

	/**
	 * Seeds allInventory from the list handleSearchResult cached. When the cache has rows, the
	 * requestData call below only filters them and sends no request; with an empty cache it
	 * fetches and shows a progress dialog.
	 */
	private void loadLocalData() {
		List<OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean> data = PreferenceStore.getInstance(this).getList("SP_ORDER_PHONE_LIST", "KEY_ORDER_PHONE_LIST", OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean.class);
		if (data != null && data.size() > 0) {
			allInventory.clear();
			allInventory.addAll(data);
			Logger2.debug("local list size = " + allInventory.size());
		}

		requestCount = 0;
		requestData(false, true);
	}

	public HttpResponseListener inventoryCallback = response -> {

		// responseId 0 is a parsed reply; -1 and -2 are network and parse failures that may first
		// trigger a silent retry through shouldShowError; -3 only stops the refresh and load-more
		// indicators.
		switch (response.responseId) {
			case 0:
				handleSearchResult((OrderSearchListGsonBean) response);
				break;
			case -1:
				if (shouldShowError())
					Toast.makeText(OrderSearchActivity.this, "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
				break;
			case -2:
				if (shouldShowError())
					Toast.makeText(OrderSearchActivity.this, "解析数据时发生错误！", Toast.LENGTH_LONG).show();
				break;
			case -3:
				inventoryList.refreshComplete();
				inventoryList.loadMoreComplete();
				break;
			default:
				break;
		}
	};

	public HttpResponseListener brandCallback = response -> {

		// Replies other than 0 are ignored, so a failed brand fetch leaves brandList and the cache
		// as they were.
		switch (response.responseId) {
			case 0:
				List<OrderBrandListGsonBean.BrandListBean> data = ((OrderBrandListGsonBean) response).getBrandList();
				if (data != null) {
					// The reply replaces the brand list here and is cached under the key that
					// loadBrandCache and fillPhoneBrandNames read.
					brandList.clear();
					brandList.addAll(data);
					PreferenceStore.getInstance(this).put("hsh_config", "KEY_ORDER_BRAND_LIST", data);
				}
				break;
			default:
				break;
		}
	};

	/**
	 * Dims the whole activity window: 0.7 while the brand popup is open, 1.0 again when it is
	 * dismissed.
	 */
	private void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Ticks the quick pick whose label view id equals checkId and makes it the pending pick in
	 * confirmedBrand. Any other id, such as -1, unticks every pick and leaves the label empty
	 * without touching confirmedBrand.
	 */
	private void selectBrandById(int checkId) {
		selectedIndex = checkId;
		brandLabel.setText(null);
		if (brandCheckMarks == null) return;
		for (int i = 0; i < brandTextIds.length; i++) {
			if (checkId == brandTextIds[i]) {
				brandCheckMarks[i].setVisibility(View.VISIBLE);
				setBrand(confirmedBrand, brandItems[i].getId(), brandItems[i].getName());
				brandLabel.setText(confirmedBrand.getName());
			} else {
				brandCheckMarks[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	private void dismissPopup(PopupWindow popup) {
		if (popup != null)
			popup.dismiss();
	}

	private void setBrand(OrderBrandListGsonBean.BrandListBean brand, String id, String name) {
		brand.setId(id);
		brand.setName(name);
	}

	/**
	 * A non-zero retcode goes through shouldShowError, so it may retry silently; the server
	 * message appears only once maxRetries requests have been made. A missing or empty list leaves
	 * allInventory and requestCount unchanged.
	 */
	private void handleSearchResult(OrderSearchListGsonBean gsonBean) {
		if (gsonBean.getRetcode() != 0) {
			if (shouldShowError()) MessageUtils.showMessage(this, gsonBean.getRetmsg());
			return;
		}
		inventoryList.refreshComplete();
		inventoryList.loadMoreComplete();
		OrderSearchListGsonBean.QueryInventoryResponseBean data = gsonBean.getQueryInventoryResponse();
		if (data == null) return;
		List<OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean> list = data.getInventoryInfoList();
		if (list == null || list.size() == 0) {
			return;
		}
		// Only a non-empty reply resets the retry budget. Names are suffixed before caching, so
		// the cached list already holds the "name | brand" form.
		requestCount = 0;
		fillPhoneBrandNames(list);
		PreferenceStore.getInstance(this).put("SP_ORDER_PHONE_LIST", "KEY_ORDER_PHONE_LIST", list);
		allInventory.clear();
		allInventory.addAll(list);
		//网络请求后进行过滤
		filterList();
	}

	/**
	 * Works on a copy because every call in this class passes brandList itself, which is cleared
	 * below before refilling. Each brand gets the first pinyin letter of its name as section
	 * letter, or "#" when that is not A-Z; the list is then ordered by CityComparator and the
	 * letter side bar is rebound.
	 */
	private void sortBrands(List<OrderBrandListGsonBean.BrandListBean> data) {
		List<OrderBrandListGsonBean.BrandListBean> SourceDateList = new ArrayList<>();
		if (data != null && data.size() > 0) {
			SourceDateList.addAll(data);
		}
		if (SourceDateList != null && SourceDateList.size() > 0) {
			PinyinHelper pinyin = PinyinHelper.getInstance();
			CityComparator cityComparator = new CityComparator();
			for (int i = 0; i < SourceDateList.size(); i++) {
				OrderBrandListGsonBean.BrandListBean brand = SourceDateList.get(i);
				String pys = pinyin.toPinyin(brand.getName()).substring(0, 1).toUpperCase();
				String sortString = pys;
				if (sortString.matches("[A-Z]")) {
					brand.setSortLetters(sortString.toUpperCase());
				} else {
					brand.setSortLetters("#");
				}
			}

			Collections.sort(SourceDateList, cityComparator);
			brandList.clear();
			brandList.addAll(SourceDateList);
			brandAdapter.setBrands(brandList);
			zIndexSideBar.setupWithRecycler(brandRecycler);
		} else {
			brandList.clear();
			brandAdapter.setBrands(brandList);
			zIndexSideBar.setupWithRecycler(brandRecycler);
		}
	}

	/**
	 * Appends up to pageSize rows of filteredList after those already in pageList, the list the
	 * inventory adapter was built with; initData starts again from row 0. With 23 filtered rows:
	 * the first call adds 0-9 (13 left, more remain), the next adds 10-19, and the third sees 3
	 * left, marks no more and adds 20-22.
	 */
	private void showPage(boolean initData) {
		if (initData) {
			pageList.clear();
		}
		int from = pageList.size();
		int leftCount = filteredList.size() - from; // 剩余未显示的数据数量
		if (leftCount <= pageSize) {
			inventoryList.setNoMore(true);
		} else {
			inventoryList.setNoMore(false); // 至少还有pagesize条数据没有加载
		}
		int to = from + ((leftCount > pageSize) ? pageSize : leftCount); // 每页数据为pageSize条
		for (int i = from; i < to; i++) {
			pageList.add(filteredList.get(i)); // 向当前列表中添加每页的数据
		}

		inventoryAdapter.clearSelection();

		if (initData && pageList.size() > 0) {
			inventoryList.scrollToPosition(0); // 重新加载时滚动至最顶端
		}
	}

	/**
	 * Fetches only when forced or when nothing is loaded; otherwise it only re-filters the loaded
	 * rows. The query never carries the keyword or the brand, so filtering is always local. The
	 * brand list is re-fetched alongside, and each fetch counts toward maxRetries.
	 */
	private void requestData(boolean force, boolean refreshList) {
		if (force || allInventory.size() == 0) {
			queryParams.clear();
			queryParams.put("searchkeyword", "");
			queryParams.put("saletype", String.valueOf(1));
			queryParams.put("pagesize", String.valueOf(maxPageSize));
			queryParams.put("brandId", "");
			queryParams.put("curpage", String.valueOf(firstPage));

			boolean showDialog = refreshList && allInventory.size() == 0; // 仅在刷新且首次加载时显示dialog
			ApiRequests.getModelRelatedInfoList(this, inventoryCallback, queryParams, showDialog);
			ApiRequests.getBrandList(this, brandCallback, 0, showDialog);
			requestCount++;
		} else {
			filterList();
		}
		// Runs on every path, including retries started by shouldShowError.
		UiUtils.hideKeyboard(this);
	}

	/**
	 * Appends " | " and the brand name to each phone name whose brand id is in the cached brand
	 * list, changing the rows in place. With no cached brand list the names stay unchanged, so the
	 * suffix depends on a brand reply having been cached before this inventory reply is handled.
	 */
	private void fillPhoneBrandNames(List<OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean> data) {
		List<OrderBrandListGsonBean.BrandListBean> list = PreferenceStore.getInstance(this).getList("hsh_config", "KEY_ORDER_BRAND_LIST", OrderBrandListGsonBean.BrandListBean.class);
		if (list == null || list.size() == 0) return;

		for (OrderBrandListGsonBean.BrandListBean brand : list) {
			brandNameMap.put(brand.getId(), brand.getName());
		}
		for (OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean b : data) {
			String brandName = brandNameMap.get(b.getBrandId());
			if (brandName != null) b.setPhoneName(b.getPhoneName() + " | " + brandName);
		}
		brandNameMap.clear();
	}

	//优先从缓存中读取品牌列表
	private void loadBrandCache() {
		// Adds cached brands to brandList without clearing it; with nothing cached it asks the
		// server, showing a dialog, and brandCallback fills brandList.
		List<OrderBrandListGsonBean.BrandListBean> list = PreferenceStore.getInstance(this).getList("hsh_config", "KEY_ORDER_BRAND_LIST", OrderBrandListGsonBean.BrandListBean.class);
		if (list != null && list.size() > 0) {
			brandList.addAll(list);
		} else {
			ApiRequests.getBrandList(this, brandCallback, 0, true);
		}
	}

	/**
	 * Routes back (pc), brand filter (n_), order submit (n6) and the search bar (n9) to onClick;
	 * loginTip is the marker onResume toggles by cart state.
	 */
	private void initViews() {
		findViewById(R.id.pc).setOnClickListener(this);
		findViewById(R.id.n_).setOnClickListener(this);
		findViewById(R.id.n6).setOnClickListener(this);
		loginTip = (ImageView) findViewById(R.id.n7);
		searchBox = findViewById(R.id.n9);

		new SearchBarHolder(searchBox).getText().setText(R.string.a1b);
		searchBox.setOnClickListener(this);

		inventoryList = (XRecyclerView) findViewById(R.id.nc);
		WebtrendsTracker2.trackPage(PageType.TIMES_ORDERING);
	}

	private void initInventoryList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		inventoryList.setLayoutManager(layoutManager);

		inventoryList.setPullRefreshEnabled(true);
		inventoryList.setLoadingMoreEnabled(true);
		inventoryList.setLoadingListener(this);

		inventoryList.setRefreshProgressStyle(22);
		inventoryList.setLoadingMoreProgressStyle(2);

		// The adapter is handed pageList, so showPage's changes to that list decide the rows;
		// tapping a row opens CommodityInfoActivity with that row under phoneKey.
		inventoryAdapter = new InventoryAdapter(this, pageList);
		inventoryAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, Object item, int position) {
				OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean bean = (OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean) item;
				Intent intent = new Intent(OrderSearchActivity.this, CommodityInfoActivity.class);
				intent.putExtra(CommodityInfoActivity.phoneKey, bean);
				startActivity(intent);
			}
		});
		inventoryList.setAdapter(inventoryAdapter);
		inventoryList.setHasFixedSize(true);

		//图片加载
		inventoryList.setImageLoader(AppImageLoader.getInstance(), false, true);
	}

	/**
	 * Needs brandRecycler and both side bars, which showSortPopup sets first. The section
	 * decoration is refreshed whenever the adapter reports a full change. Touching a letter
	 * scrolls to the first brand in that section, if there is one.
	 */
	private void initBrandList() {

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		brandRecycler.setLayoutManager(layoutManager);
		brandAdapter = new BrandListAdapter(this, brandList);
		brandRecycler.setAdapter(brandAdapter);
		brandAdapter.setOnHeaderFooterClickListener(this);
		final SectionDecoration decoration = new SectionDecoration(brandAdapter);
		brandRecycler.addItemDecoration(decoration);
		brandAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				decoration.refresh();
			}
		});

		indexSideBar.setOnTouchingLetterChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = brandAdapter.getPositionForLetter(s.charAt(0));
				if (position != -1) {
					brandRecycler.getLayoutManager().scrollToPosition(position);
				}
			}
		});

		sortBrands(brandList);
	}

	/**
	 * Opening this popup closes the sort popup. The first call inflates and shows it and resets
	 * the applied brand to none; later calls reshow the same window.
	 */
	private void showBrandPopup() {
		dismissPopup(sortPopup);

		if (brandPopup == null) {
			View rootView = getLayoutInflater().inflate(R.layout.th, new LinearLayout(this), false);
			rootView.findViewById(R.id.bh4).setOnClickListener(this);
			rootView.findViewById(R.id.ls).setOnClickListener(this);
			rootView.findViewById(R.id.qx).setOnClickListener(this);
			rootView.findViewById(R.id.bhm).setOnClickListener(this);
			brandLabel = (TextView) rootView.findViewById(R.id.bh6);
			brandPopup = showPopup(rootView, new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					setWindowAlpha(1.0f);
					dismissPopup(sortPopup);
				}
			});
			setWindowAlpha(0.7f);
			setBrand(selectedBrand, "", "");
		} else {
			setWindowAlpha(0.7f);
			brandPopup.showAtLocation((View) findViewById(R.id.lo), Gravity.END, 0, 0);
		}

		// Quick-pick labels take their names from brandList by code; a code missing there gets a
		// null name and an empty label.
		if (brandList != null && brandList.size() > 0) {
			Map<String, String> map = buildBrandMap();
			brandItems = new OrderBrandListGsonBean.BrandListBean[brandImageIds.length];
			brandTextViews = new TextView[brandTextIds.length];
			brandCheckMarks = new ImageView[brandImageIds.length];
			for (int i = 0; i < brandTextIds.length; i++) {
				OrderBrandListGsonBean.BrandListBean branditem = new OrderBrandListGsonBean.BrandListBean();
				branditem.setId(brandCodes[i]);
				branditem.setName(map.get(brandCodes[i]));
				brandItems[i] = branditem;
				brandTextViews[i] = (TextView) brandPopup.getContentView().findViewById(brandTextIds[i]);
				brandTextViews[i].setOnClickListener(this);
				brandTextViews[i].setText(map.get(brandCodes[i]));
				brandCheckMarks[i] = (ImageView) brandPopup.getContentView().findViewById(brandImageIds[i]);
			}
		}

		// On every opening the pending choice starts from the applied one: the quick pick whose id
		// is the applied brand's is ticked, or none. Closing without confirming therefore drops any
		// unconfirmed pick.
		selectedIndex = -1;
		for (int i = 0; i < brandCodes.length; i++) {
			if (brandCodes[i].equals(selectedBrand.getId())) selectedIndex = brandTextIds[i];
		}
		selectBrandById(selectedIndex);
		setBrand(confirmedBrand, selectedBrand.getId(), selectedBrand.getName());
		brandLabel.setText(selectedBrand.getName());
	}

	/**
	 * Returns null when brandList is empty; the only caller checks that first.
	 */
	private Map<String, String> buildBrandMap() {
		Map<String, String> map = null;

		if (brandList != null && brandList.size() > 0) {
			map = new HashMap<>();
			for (OrderBrandListGsonBean.BrandListBean b : brandList) {
				map.put(b.getId(), b.getName());
			}
		}

		return map;
	}

	/**
	 * The first call builds the full brand list inside the popup. Later calls close and reopen it
	 * and re-sort brandList, which brandCallback or the cache may have changed. The row whose id
	 * matches the pending pick, ignoring case, is then highlighted.
	 */
	private void showSortPopup() {
		if (sortPopup == null) {
			View rootView = getLayoutInflater().inflate(R.layout.ti, new LinearLayout(this), false);
			rootView.findViewById(R.id.bhn).setOnClickListener(this);
			rootView.findViewById(R.id.ab1).setOnClickListener(this);
			indexSideBar = (IndexSideBar) rootView.findViewById(R.id.bh1);
			zIndexSideBar = (IndexZSideBar) rootView.findViewById(R.id.bh2);
			// Local view, distinct from the brandLabel field: it is handed to the index side bar
			// to show letters.
			TextView brandLabel = (TextView) rootView.findViewById(R.id.bh0);
			brandRecycler = (RecyclerView) rootView.findViewById(R.id.bgz);
			indexSideBar.setTextView(brandLabel);
			initBrandList();
			sortPopup = showPopup(rootView, null);
		} else {
			dismissPopup(sortPopup);
			sortPopup.showAtLocation((View) findViewById(R.id.lo), Gravity.END, 0, 0);
			sortBrands(brandList);
		}

		if (confirmedBrand != null) {
			for (int i = 0; i < brandList.size(); i++) {
				if (confirmedBrand.getId().equalsIgnoreCase(brandList.get(i).getId())) {
					brandAdapter.setSelectedPosition(i);
					brandAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * Picks one of four cases by whether the keyword and the applied brand id are empty, then
	 * always restarts paging at the top. Keyword matching is a case-insensitive substring test on
	 * the phone name, including any brand suffix; brand matching is exact id equality. With
	 * keyword "Pro" and brand HW, only HW rows whose lowercased name contains "pro" stay.
	 */
	private void filterList() {
		filteredList.clear(); // 清空之前的查询结果

		String brandId = selectedBrand.getId();
		if (TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(brandId)) {
			// 品牌、关键字都不过滤
			filteredList.addAll(allInventory);
			showPage(true);
		} else if (TextUtils.isEmpty(brandId)) {
			// 未选中品牌，则只根据关键字进行过滤
			searchKeyword = searchKeyword.toLowerCase();
			for (OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean b : allInventory) {
				if (b.getPhoneName().toLowerCase().contains(searchKeyword)) {
					filteredList.add(b);
				}
			}
			showPage(true);
		} else if (TextUtils.isEmpty(searchKeyword)) {
			// 关键字未输入，则只根据品牌进行过滤
			for (OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean b : allInventory) {
				if (b.getBrandId().equals(brandId)) {
					filteredList.add(b);
				}
			}
			showPage(true);
		} else {
			searchKeyword = searchKeyword.toLowerCase();
			for (OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean b : allInventory) {
				String name = b.getPhoneName().toLowerCase();
				if (b.getBrandId().equals(brandId) && name.contains(searchKeyword)) {
					filteredList.add(b);
				}
			}
			showPage(true);
		}
	}

	/**
	 * Below maxRetries it re-fetches silently, which increments requestCount, and returns false;
	 * at the limit it stops the indicators and returns true. From a reset: request 1 fails, retry
	 * 2 fails, retry 3 fails, and that third failure is reported.
	 */
	private boolean shouldShowError() {
		boolean shouldShow = true;
		if (requestCount >= maxRetries) {
			inventoryList.refreshComplete();
			inventoryList.loadMoreComplete();
		} else {
			shouldShow = false;
			requestData(true, false);
		}

		return shouldShow;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 10001 is the request code onClick passes to the search screen; the keyword is applied
		// locally, or after the fetch when nothing is loaded yet.
		if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
			searchKeyword = BaseSearchActivity.getSearchKey(data);
			requestData(false, false);
		}
	}

	@Override
	public void onClick(View v) {
		EventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.pc:
				this.finish();
				break;
			case R.id.n_:
				showBrandPopup();
				break;
			case R.id.n6:
				Intent intent = new Intent(this, OrderSubmitActivity.class);
				startActivity(intent);
				break;
			case R.id.n9:
				BaseSearchActivity.startSearch(this, searchKeyword, "KEY_SEARCH_HISTORY_ALL", 10001); // 开启搜索界面
				break;
			case R.id.bef:
				requestData(false, false);
				break;
			// bhn closes only the sort popup, while bh4 closes both.
			case R.id.bhn:
				dismissPopup(sortPopup);

				break;
			case R.id.bhm:
				showSortPopup();
				break;
			case R.id.bh4:
				dismissPopup(brandPopup);
				dismissPopup(sortPopup);
				break;
			// Clears only the pending pick; the applied filter changes only on qx.
			case R.id.ls:
				setBrand(confirmedBrand, "", "");
				selectBrandById(-1);
				WebtrendsTracker2.trackClick(PageType.TIMES_ORDERING, ((TextView) v).getText().toString());
				break;
			// Applies the pending pick and re-filters, with no new request when rows are already
			// loaded.
			case R.id.qx:
				setBrand(selectedBrand, confirmedBrand.getId(), confirmedBrand.getName());
				dismissPopup(brandPopup);
				requestData(false, false);
				WebtrendsTracker2.trackClick(PageType.TIMES_ORDERING, ((TextView) v).getText().toString());
				break;
			// Takes the first highlighted row of the full list as the pending pick and syncs the
			// quick-pick ticks; with nothing highlighted the pending pick stays.
			case R.id.ab1:
				List<Integer> selectPosition = brandAdapter.getSelectedPositions();

				if (selectPosition != null && selectPosition.size() > 0) {
					setBrand(confirmedBrand, brandList.get(selectPosition.get(0)).getId(), brandList.get(selectPosition.get(0)).getName());
					brandLabel.setText(confirmedBrand.getName());
					for (int i = 0; i < brandItems.length; i++) {
						if (confirmedBrand.getId().equals(brandItems[i].getId())) {
							brandCheckMarks[i].setVisibility(View.VISIBLE);
						} else {
							brandCheckMarks[i].setVisibility(View.INVISIBLE);
						}
					}
				}

				dismissPopup(sortPopup);
				break;
			// Any other id, including the quick-pick label views, is handled as a quick-pick tap.
			default:
				selectBrandById(v.getId());
		}
	}

	@Override()
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ba);


		// Views and the list adapter must exist before loadLocalData, since it may filter and page
		// at once.
		initViews();

		initInventoryList();

		loadLocalData();

		loadBrandCache();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissPopup(brandPopup);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The keyboard's search action re-applies the current keyword locally.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			requestData(false, false);
			return true;
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on each resume so the marker reflects cart changes made in other screens.
		if (ShopCarHelper.isShopCarEmpty(this)) {
			loginTip.setVisibility(View.INVISIBLE);
		} else {
			loginTip.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing the brand popup also runs its listener, which restores the window alpha and
		// closes the sort popup.
		dismissPopup(brandPopup);
	}
}

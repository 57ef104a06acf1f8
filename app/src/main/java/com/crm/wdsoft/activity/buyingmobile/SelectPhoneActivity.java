/*
 * Lists phone inventory for purchase from a local database that two network queries fill, one for
 * brands and one for phones, and lets the user search, sort, filter by brand and price range, and
 * page through it. onCreate fetches each data set only when its stored update day differs from
 * today; otherwise it reads what the database already holds. A pull-down on the list refetches
 * both. A sliding filter panel swaps between a menu view and a selection list, holding the chosen
 * brand and price as labels and a pending brand id until confirm copies them into the applied
 * filter fields. Every change of keyword, sort, filter or page reruns reloadPhoneList, which
 * queries the database and hands the cursor to a cursor adapter whose rows open the detail screen,
 * or a verification dialog first for contract phones.
 */
package com.crm.wdsoft.activity.buyingmobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.callback.StatusCallback;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.request.BuyingMobileRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.AuthCustomerInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryBrandGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile.QueryPhoneGsonBean;
import com.crm.wdsoft.activity.common.BaseActivity;
import com.jalnovia.app.mvp.module.base.BaseSearchActivity;
import com.crm.wdsoft.activity.common.LoginVerifyDialog;
import com.crm.wdsoft.database.BrandObject;
import com.crm.wdsoft.database.BuyPhoneDBUtil;
import com.crm.wdsoft.view.RefreshListView;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPhoneActivity extends BaseActivity {

	private RefreshListView phoneList;
	private TextView searchButton, backButton, titleText;
	private ViewGroup filterContainer;
	private View closeFilterButton, brandItem, resetButton, priceItem,
			confirmFilterButton, verifyButton, sortButton, modelItem,
			clearFilterButton;
	private ListView brandListView;
	private TextView brandValueText, priceValueText;
	private TextView footerText;
	private View footerProgress, loadMoreButton, filterListLayout, filterDivider,
			listBackButton, ascButton, descButton, ascIndicator, descIndicator;
	private View filterMenuView;

	private BrandFilterAdapter filterAdapter;
	private TextView filterListTitle;
	private TextView pickerTitle, pickerSubtitle;

	/**
	 * Applied brand label, kept so the filter menu can show it again when reopened; an empty value
	 * means no brand filter is applied.
	 */
	private String brandName = "";
	/**
	 * appliedBrandId is what the database query receives, while pendingBrandId holds the pick from
	 * the brand list until the confirm button copies it across, so backing out of the panel leaves
	 * the phone list unchanged.
	 */
	private String appliedBrandId = "";
	private String pendingBrandId = "";

	private BuyPhoneDBUtil dbUtil;
	private PhoneCursorAdapter phoneAdapter;

	/**
	 * sortOrder is set only by the ascending and descending buttons. minPrice and maxPrice bound
	 * the database price query, with 10000000 acting as the open upper end. filterType records
	 * which list the selection panel shows: 1 for brands and 2 for price ranges.
	 */
	private int sortOrder, minPrice, maxPrice = 10000000, filterType;

	private ProgressDialog loadingDialog;
	private TokenLoginBean loginBean;
	private ArrayList<String> brandNames = new ArrayList<>();
	private ArrayList<BrandObject.QueryBrandResponse.BrandInfo> brandInfos = new ArrayList<>();
	private ArrayList<String> priceRanges = new ArrayList<>();

	private View refreshHeader;

	private ProgressBar headerProgress;
	private ImageView headerArrow;
	private TextView headerTime, headerStatus;

	private Animation arrowUpAnimation, arrowDownAnimation;
	/**
	 * True from the pull-to-refresh trigger until the phone response handles it, so the response
	 * listener knows whether to report a refresh result back to the list.
	 */
	private boolean refreshing;
	/**
	 * Volatile flags marking a brand or phone fetch in flight; dismissLoadingIfIdle closes the
	 * loading dialog only when both are false.
	 */
	private volatile boolean brandLoading, phoneLoading;
	private String updateTimePrefix;

	private String keyword = "";
	/**
	 * One-based page count, reset to 1 whenever keyword, sort or filter changes and incremented by
	 * the load-more button.
	 */
	private int pageNo = 1;

	/**
	 * Phone chosen for a contract purchase, recorded before the verification dialog opens so
	 * VerifyResultListener can pass it on after a successful check.
	 */
	private String selectedPhoneId;
	private int selectedIsContract;
	/**
	 * Flipped by the sort button and passed to queryPhonePage as its ordering switch.
	 */
	private boolean sortToggle = false;

	/**
	 * Builds the day as year年month月day日 without zero padding. The text serves both as the stored
	 * marker and as the comparison key, so data fetched once compares as current for the rest of
	 * that calendar day.
	 */
	private String todayDateText() {
		Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based
		String date = cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1)
				+ "月" + cal.get(Calendar.DAY_OF_MONTH) + "日";
		return date;
	}

	public static void launch(Context context) {
		context.startActivity(new Intent(context, SelectPhoneActivity.class));
	}

	/**
	 * Slides the filter panel in from the right when show is true, or out to the right when false,
	 * over 200 ms. clearAnimation first cancels any slide still running, so a quick second tap
	 * starts from a known state. Both directions make the panel visible at animation start,
	 * because the brand and price handlers set it GONE before swapping its content. Both also
	 * refresh the selection list adapter so a newly assigned item list is drawn. Only the hide
	 * animation sets GONE at its end.
	 */
	private void slideFilterPanel(final boolean show) {
		filterContainer.clearAnimation();
		Animation anim = null;
		if (show) {
			// Moves from a full own-width offset to the right (1) back to its normal position (0);
			// the vertical offset stays 0 throughout.
			anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0);
			anim.setDuration(200L);
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					filterContainer.setVisibility(View.VISIBLE);
					filterAdapter.notifyDataSetChanged();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
		} else {
			anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0);
			anim.setDuration(200L);

			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					filterContainer.setVisibility(View.VISIBLE);
					filterAdapter.notifyDataSetChanged();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					filterContainer.setVisibility(View.GONE);
				}
			});
		}
		filterContainer.startAnimation(anim);
	}

	/**
	 * Stores today's day text under storeupdatetime in the crmbuy preferences for needsStoreUpdate
	 * to compare against; commit writes synchronously before the list reload that follows.
	 */
	private void saveStoreUpdateTime() {
		SharedPreferences preferences = getSharedPreferences("crmbuy",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("storeupdatetime", todayDateText());
		editor.commit();
	}

	/**
	 * Brand counterpart of saveStoreUpdateTime, stored under brandupdatetime and read by
	 * needsBrandUpdate.
	 */
	private void saveBrandUpdateTime() {
		SharedPreferences preferences = getSharedPreferences("crmbuy",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("brandupdatetime", todayDateText());
		editor.commit();
	}

	/**
	 * True when the stored brand day differs from today. The empty default can never equal a
	 * formatted day, so the first launch fetches brands from the network.
	 */
	private boolean needsBrandUpdate() {
		SharedPreferences preferences = getSharedPreferences("crmbuy",
				Context.MODE_PRIVATE);
		String updatetime = preferences.getString("brandupdatetime", "");
		String today = todayDateText();
		return !today.equals(updatetime);
	}

	/**
	 * Same day comparison for the phone store; onCreate uses it to choose between a network fetch
	 * and a plain database reload.
	 */
	private boolean needsStoreUpdate() {
		SharedPreferences preferences = getSharedPreferences("crmbuy",
				Context.MODE_PRIVATE);
		String updatetime = preferences.getString("storeupdatetime", "");
		String today = todayDateText();
		return !today.equals(updatetime);

	}

	/**
	 * Builds the pull-to-refresh header and wires it into the list, so it must run after initViews
	 * has found phoneList. The time line starts from the stored storeupdatetime, or 无 when nothing
	 * has been stored yet. The two 200 ms rotations turn the arrow around its centre: from 0 to
	 * 180 degrees when the pull is far enough to release, and from 180 to 360 when the pull is
	 * cancelled. setFillAfter keeps the arrow at the final angle between them.
	 */
	private void initRefreshHeader() {
		LayoutInflater inflater = getLayoutInflater();
		updateTimePrefix = "上次更新时间：";
		refreshHeader = inflater.inflate(R.layout.r3, null);
		headerProgress = (ProgressBar) refreshHeader
				.findViewById(R.id.b9p);
		headerProgress.setVisibility(View.GONE);
		headerArrow = (ImageView) refreshHeader.findViewById(R.id.b9o);
		headerArrow.setVisibility(View.VISIBLE);
		headerTime = (TextView) refreshHeader.findViewById(R.id.b9r);
		SharedPreferences preferences = getSharedPreferences("crmbuy",
				Context.MODE_PRIVATE);
		String updateTime = preferences.getString("storeupdatetime", "无");
		headerTime.setText(updateTimePrefix + updateTime);
		headerStatus = (TextView) refreshHeader.findViewById(R.id.b9q);
		arrowUpAnimation = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);
		arrowUpAnimation.setFillAfter(true);
		arrowUpAnimation.setInterpolator(new LinearInterpolator());
		arrowUpAnimation.setDuration(200);

		arrowDownAnimation = new RotateAnimation(180, 360,
				Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);
		arrowDownAnimation.setFillAfter(true);
		arrowDownAnimation.setInterpolator(new LinearInterpolator());
		arrowDownAnimation.setDuration(200);
		phoneList.setHeader(refreshHeader);

		phoneList.setOnScrollListener(phoneList);
		phoneList.setRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				headerArrow.setVisibility(View.GONE);
				headerArrow.clearAnimation();
				headerProgress.setVisibility(View.VISIBLE);
				headerStatus.setText("正在更新...");
			}

			// Starts both network fetches and removes the list's item click listener;
			// onRefreshFinished leaves it unset, as the list had none before.
			@Override
			public boolean canRefresh() {
				refreshing = true;
				phoneList.setOnItemClickListener(null);
				brandLoading = true;
				fetchBrandList();
				phoneLoading = true;
				fetchPhoneList();
				return true;
			}

			@Override
			public void onReleaseToRefresh() {
				headerArrow.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				headerStatus.setText("松开更新");
				headerArrow.clearAnimation();
				headerArrow.startAnimation(arrowUpAnimation);
			}

			@Override
			public void onRefreshFinished(int errorCode) {
				// errorCode 0 comes from the phone listener's success path and -1 from its closing
				// check. On success the header shows the current minute, not the day text kept in
				// preferences.
				if (errorCode == 0) {
					String timeText = currentTimeString();
					headerTime.setText(updateTimePrefix + timeText);
					headerStatus.setText("更新成功");
				} else {
					headerStatus.setText("更新失败");
				}
				phoneList.setOnItemClickListener(null);
			}

			@Override
			public void onPullStarted() {
				headerArrow.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				headerStatus.setText("下拉更新");
				headerArrow.clearAnimation();
			}

			@Override
			public void onPullCancelled() {
				headerArrow.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				headerStatus.setText("下拉更新");
				headerArrow.clearAnimation();
				headerArrow.startAnimation(arrowDownAnimation);
			}
		});
	}

	/**
	 * Sets up the fixed price labels, the filter panel and its selection list, the top bar
	 * buttons, the load-more footer and the phone adapter. The adapter starts with a null cursor
	 * until reloadPhoneList supplies one.
	 */
	private void initViews() {
		// Each label is min—max joined by the dash that the confirm handler splits on, and the
		// last one carries 以上, which the confirm handler maps to 10001 and up. The list order is
		// the position order used by the selection list.
		priceRanges.add("0—500");
		priceRanges.add("501—1000");
		priceRanges.add("1001—1500");
		priceRanges.add("1501—2000");
		priceRanges.add("2001—3000");
		priceRanges.add("3001—4000");
		priceRanges.add("4001—5000");
		priceRanges.add("5001—6000");
		priceRanges.add("6001—10000");
		priceRanges.add("10000以上");

		filterContainer = (ViewGroup) findViewById(R.id.o8);
		filterContainer.setVisibility(View.INVISIBLE);
		// Returning true consumes every touch on the panel, so taps on its empty area do not fall
		// through to the phone list beneath.
		filterContainer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				EventTrace.onTouchEvent(view, event);
				return true;
			}
		});
		// The menu and the selection list are two separately inflated layouts; the panel shows one
		// at a time by removing all its views and adding the other.
		filterMenuView = getLayoutInflater().inflate(R.layout.su, null);
		pickerTitle = (TextView) filterContainer
				.findViewById(R.id.bff);
		pickerSubtitle = (TextView) filterContainer
				.findViewById(R.id.bfi);
		closeFilterButton = filterMenuView
				.findViewById(R.id.bfc);
		closeFilterButton.setOnClickListener(filterButtonListener);
		brandItem = filterMenuView
				.findViewById(R.id.bfe);
		brandItem.setOnClickListener(filterButtonListener);

		confirmFilterButton = filterMenuView
				.findViewById(R.id.bfd);
		confirmFilterButton.setOnClickListener(filterButtonListener);

		priceItem = filterMenuView
				.findViewById(R.id.bfh);
		priceItem.setOnClickListener(filterButtonListener);
		modelItem = filterMenuView
				.findViewById(R.id.bfk);
		modelItem.setOnClickListener(filterButtonListener);

		brandValueText = (TextView) filterMenuView
				.findViewById(R.id.bfg);
		priceValueText = (TextView) filterMenuView
				.findViewById(R.id.bfj);
		clearFilterButton = filterMenuView
				.findViewById(R.id.bfl);
		clearFilterButton.setOnClickListener(filterButtonListener);

		filterListLayout = getLayoutInflater().inflate(R.layout.st, null);
		filterListTitle = (TextView) filterListLayout
				.findViewById(R.id.bf6);
		listBackButton = filterListLayout
				.findViewById(R.id.bf5);
		listBackButton.setOnClickListener(sortOrderListener);
		ascButton = filterListLayout
				.findViewById(R.id.bf8);
		ascButton.setOnClickListener(sortOrderListener);
		descButton = filterListLayout
				.findViewById(R.id.bf_);
		descButton.setOnClickListener(sortOrderListener);
		ascIndicator = filterListLayout
				.findViewById(R.id.bf9);
		descIndicator = filterListLayout
				.findViewById(R.id.bfa);
		descIndicator.setVisibility(View.INVISIBLE);
		filterDivider = filterListLayout
				.findViewById(R.id.bf7);
		brandListView = (ListView) filterListLayout
				.findViewById(R.id.bfb);

		// The adapter starts on brandNames; filterButtonListener later points its items at the
		// brand or price list before each slide-in.
		filterAdapter = new BrandFilterAdapter(brandNames);
		brandListView.setAdapter(filterAdapter);
		// The position indexes brandNames, brandInfos or priceRanges directly, because brandNames
		// is rebuilt from brandInfos in the same order and the price list is shown unchanged. A
		// brand pick also stores its id as pending. The panel then returns to the menu showing the
		// chosen label.
		brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (filterType == 0) {
					brandValueText.setText(brandNames.get(position));
				} else if (filterType == 1) {
					brandValueText.setText(brandNames.get(position));
					pendingBrandId = brandInfos.get(position).id;
				} else {
					priceValueText.setText(priceRanges.get(position));
				}
				filterContainer.removeAllViews();
				filterContainer.addView(filterMenuView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				slideFilterPanel(true);
			}
		});

		backButton = (TextView) findViewById(R.id.pc);
		titleText = (TextView) findViewById(R.id.n5);
		titleText.setText(getString(R.string.ws));
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				finish();
			}
		});
		verifyButton = findViewById(R.id.o6);
		verifyButton.setOnClickListener(topButtonListener);

		resetButton = findViewById(R.id.o5);
		resetButton.setOnClickListener(topButtonListener);

		sortButton = findViewById(R.id.o4);
		sortButton.setOnClickListener(topButtonListener);
		searchButton = (TextView) findViewById(R.id.o3);
		searchButton.setOnClickListener(topButtonListener);

		phoneList = (RefreshListView) findViewById(R.id.o7);

		// The footer layout is added as a whole, and loadMoreButton is then reassigned to the
		// inner button. Later visibility and click handling therefore act on that button only,
		// while footerText and footerProgress stay in the footer.
		loadMoreButton = getLayoutInflater().inflate(R.layout.qr,
				null);
		footerText = (TextView) loadMoreButton
				.findViewById(R.id.b8o);
		footerProgress = loadMoreButton
				.findViewById(R.id.b8p);
		footerProgress.setVisibility(View.INVISIBLE);
		phoneList.addFooterView(loadMoreButton);
		loadMoreButton = loadMoreButton
				.findViewById(R.id.b8n);
		loadMoreButton.setVisibility(View.GONE);
		footerText.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.INVISIBLE);

		// Loads one more page synchronously through reloadPhoneList, which puts the footer back to
		// text with no spinner. Clickability is dropped and restored around the call.
		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				loadMoreButton.setClickable(false);
				pageNo++;
				footerText.setVisibility(View.INVISIBLE);
				footerProgress.setVisibility(View.VISIBLE);
				reloadPhoneList();
				loadMoreButton.setClickable(true);
			}
		});

		phoneAdapter = new PhoneCursorAdapter(this, null);
		phoneList.setAdapter(phoneAdapter);
	}
	private AdapterView.OnItemClickListener filterItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (filterType == 0) {
				brandValueText.setText(brandNames.get(position));
			} else if(filterType == 1) {
				brandValueText.setText(brandNames.get(position));
				pendingBrandId = brandInfos.get(position).id;
			}
			else
			{
				priceValueText.setText(priceRanges.get(position));
			}
			filterContainer.removeAllViews();
			filterContainer.addView(filterMenuView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			slideFilterPanel(true);
		}
	};

	/**
	 * Queries the database with the applied keyword, brand id, price bounds, sort switch and
	 * current page, then swaps the cursor into the adapter; changeCursor closes the previous one.
	 * A null cursor empties the list and shows a message. Otherwise the load-more button appears
	 * only when the row count reaches pageNo times 10. For example, with pageNo 2, 20 rows show
	 * the button and 15 rows hide it. Both branches then try to dismiss the loading dialog.
	 */
	private void reloadPhoneList() {
		Cursor cursor = dbUtil.queryPhonePage(pageNo, sortToggle, keyword,
				appliedBrandId, minPrice, maxPrice, 0, 0, -1);
		if (cursor == null) {
			phoneAdapter.changeCursor(cursor);
			phoneAdapter.notifyDataSetChanged();
			showMessage("无符合条件机型");
			loadMoreButton.setVisibility(View.GONE);
			footerText.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.INVISIBLE);
			dismissLoadingIfIdle();
		} else {
			if (cursor.getCount() >= pageNo * 10) {
				loadMoreButton.setVisibility(View.VISIBLE);
				footerText.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.INVISIBLE);
			} else {
				loadMoreButton.setVisibility(View.GONE);
				footerText.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.INVISIBLE);
			}
			phoneAdapter.changeCursor(cursor);
			phoneAdapter.notifyDataSetChanged();
			dismissLoadingIfIdle();
		}
	}

	/**
	 * Sends the brand query with the account, channel and region from the stored login bean, plus
	 * brandType 1; the reply arrives in brandResponseListener. loginBean must already be loaded,
	 * as onCreate does first.
	 */
	private void fetchBrandList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountId", loginBean.getAccountId());
		params.put("channelId", loginBean.getChannelId());
		params.put("region", loginBean.getRegion());
		params.put("brandType", "1");
		brandLoading = true;
		BuyingMobileRequests.queryBrand((AppActivity) getActivity(),
				brandResponseListener, params);

	}

	/**
	 * Reads the brand rows back from the database into brandInfos, replacing the list that the
	 * brand menu builds its names from.
	 */
	private void loadBrandsFromDatabase() {
		brandInfos = dbUtil.queryBrand();
		dismissLoadingIfIdle();
	}

	/**
	 * Uses the same account, channel and region parameters without a brand type; the reply lands
	 * in phoneResponseListener, which refills the local phone store.
	 */
	private void fetchPhoneList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountId", loginBean.getAccountId());
		params.put("channelId", loginBean.getChannelId());
		params.put("region", loginBean.getRegion());
		phoneLoading = true;
		BuyingMobileRequests.queryPhone((AppActivity) getActivity(),
				phoneResponseListener, params);
	}

	/**
	 * Handles the top bar: o6 opens the verification dialog in mode 2, o5 opens the filter menu,
	 * o4 flips the sort, and o3 opens the search screen with request code 1.
	 */
	private View.OnClickListener topButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			EventTrace.onClickEvent(view);
			switch (view.getId()) {
			case R.id.o6:
				new LoginVerifyDialog((AppActivity) getActivity(),
						new VerifyResultListener(), 2)
						.showDialog();
				break;
			case R.id.o5:

				// Before sliding in, the menu labels are rebuilt from the applied filter, so
				// earlier unconfirmed picks are dropped. For example, minPrice 1001 and maxPrice
				// 1500 show 1001—1500, matching a price list entry; minPrice 10001 shows 10000以上;
				// maxPrice at the 10000000 ceiling shows 全部.
				filterContainer.removeAllViews();
				if (brandName != null && !brandName.equals("")) {
					brandValueText.setText(brandName);
				} else {
					brandValueText.setText("全部");
				}

				if (minPrice > 10000) {
					priceValueText.setText("10000以上");
				} else {
					if (maxPrice >= 10000000) {
						priceValueText.setText("全部");
					} else {
						priceValueText.setText(minPrice + "—" + maxPrice);
					}

				}
				filterContainer.addView(filterMenuView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				slideFilterPanel(true);
				break;
			case R.id.o4:
				// Setting pageNo to 1 and selecting row 0 restart paging at the top under the new
				// order.
				sortToggle = !sortToggle;
				pageNo = 1;
				reloadPhoneList();
				phoneList.setSelection(0);
				break;
			case R.id.o3:
				// The chosen keyword comes back in onActivityResult under request code 1.
				BaseSearchActivity.startSearch(SelectPhoneActivity.this, keyword,
						"KEY_SEARCH_HISTORY_ALL", 1);
				break;
			default:
				break;
			}

		}
	};
	private View.OnClickListener filterButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			EventTrace.onClickEvent(view);
			switch (view.getId()) {
			case R.id.bfc:
				slideFilterPanel(false);
				break;
			case R.id.bfd:
				// Parses the price label back into bounds. 全部 gives 0 to 10000000, and any 以上
				// label gives 10001 to 10000000. A range such as 501—1000 splits on the dash into
				// 501 and 1000. An empty label leaves the bounds as they were.
				String priceRange = priceValueText.getText().toString()
						.trim();
				if ("全部".equals(priceRange)) {
					minPrice = 0;
					maxPrice = 10000000;
				} else if (priceRange.contains("以上")) {
					minPrice = 10001;
					maxPrice = 10000000;
				} else {
					if (!"".equals(priceRange)) {
						String[] prices = priceRange.split("—");
						minPrice = Integer.parseInt(prices[0]);
						maxPrice = Integer.parseInt(prices[1]);
					}
				}

				String brandValue = brandValueText.getText().toString()
						.trim();
				// The pending brand id becomes the applied one, and the label is kept for
				// redisplay, with 全部 stored as an empty name.
				appliedBrandId = pendingBrandId;
				if ("全部".equals(brandValue)) {
					brandName = "";
				} else {
					brandName = brandValue;
				}

				slideFilterPanel(false);
				// Paging restarts at page 1 and the list scrolls to the top, so the filtered
				// result is shown from its start.
				pageNo = 1;
				reloadPhoneList();
				phoneList.setSelection(0);
				break;
			case R.id.bfe:
				// Switches the panel to the brand list. brandNames is rebuilt from brandInfos in
				// order, so one list position indexes both. Hiding the panel first lets the
				// slide-in animation reveal the new content.
				filterType = 1;
				filterContainer.setVisibility(View.GONE);
				filterDivider.setVisibility(View.GONE);
				filterContainer.removeAllViews();
				brandNames.clear();
				for (int i = 0; i < brandInfos.size(); i++) {
					brandNames.add(brandInfos.get(i).name);
				}
				filterListTitle.setText("品牌");
				filterAdapter.items = brandNames;
				filterContainer
						.addView(filterListLayout, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
				slideFilterPanel(true);
				break;
			case R.id.bfh:
				filterType = 2;

				filterContainer.setVisibility(View.GONE);
				filterDivider.setVisibility(View.GONE);
				filterContainer.removeAllViews();
				// Price labels are shown exactly as built in initViews, so a position maps
				// straight into priceRanges.
				filterAdapter.items = priceRanges;
				filterListTitle.setText("价格");
				filterContainer
						.addView(filterListLayout, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
				slideFilterPanel(true);
				break;
			case R.id.bfl:
				// Clears only the menu labels and the pending brand id; the applied filter changes
				// only when the confirm button is pressed.
				brandValueText.setText("全部");
				priceValueText.setText("全部");
				pendingBrandId = "";
				break;
			default:
				break;
			}

		}
	};

	private View.OnClickListener sortOrderListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			EventTrace.onClickEvent(view);
			// bf5 returns from the selection list to the filter menu. bf8 and bf_ set sortOrder to
			// 0 or 1 and show the matching indicator.
			switch (view.getId()) {
			case R.id.bf5:
				filterContainer.removeAllViews();
				filterContainer.addView(filterMenuView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				slideFilterPanel(true);
				break;
			case R.id.bf8:
				sortOrder = 0;
				descIndicator.setVisibility(View.INVISIBLE);
				ascIndicator.setVisibility(View.VISIBLE);
				break;
			case R.id.bf_:
				sortOrder = 1;
				descIndicator.setVisibility(View.VISIBLE);
				ascIndicator.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}

		}
	};



	/**
	 * Receives the result of LoginVerifyDialog. Code 1 opens the detail screen for the phone
	 * recorded in selectedPhoneId and selectedIsContract. Code 2 opens the purchase process screen
	 * with iscontract 2. Any other code does nothing.
	 */
	private class VerifyResultListener implements StatusCallback {

		@Override
		public void onStatus(int code) {
			if (code == 1) {
				Intent intent = new Intent();
				intent.setClass(SelectPhoneActivity.this,
						BuyPhoneDetailActivity.class);
				intent.putExtra("phoneid", selectedPhoneId);
				intent.putExtra("iscontract", selectedIsContract);
				startActivity(intent);
			} else if (code == 2) {
				Intent intent = new Intent();
				intent.putExtra("iscontract", 2);
				intent.setClass(SelectPhoneActivity.this,
						BuyPhoneProcessActivity.class);
				startActivity(intent);
			}

		}

	}

	/**
	 * Handles the brand reply. brandLoading is cleared first on every path. responseId -2 and -1
	 * show a toast for a parse error or a failed request, and 0 casts the response to the brand
	 * bean. Only a retcode of 0 with a true result writes the brand list to the database, stores
	 * today as the brand update day and reloads brandInfos from the database; other replies show
	 * the server message.
	 */
	private HttpResponseListener brandResponseListener = response -> {
		brandLoading = false;
		switch (response.responseId) {
		case -2: {
			Toast.makeText(getActivity(), "解析数据时发生错误！",
					Toast.LENGTH_LONG).show();
			break;
		}
		case -1: {
			Toast.makeText(getActivity(),
					"请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG)
					.show();
			break;
		}
		case 0: {
			QueryBrandGsonBean bean = (QueryBrandGsonBean) response;

			if (bean == null) {
				showMessage("请求失败");
				break;
			}
			if (bean.getRetcode() == 0) {
				if (bean.isResult()) {
					dbUtil.insertBrandListTable(bean.getBrandList());
					saveBrandUpdateTime();
					loadBrandsFromDatabase();
				} else {
					showMessage(bean.getRetMsg());
				}
			} else {
				showMessage(bean.getRetMsg());
			}

			break;
		}

		default: {
			break;
		}
		}
	};
	/**
	 * Handles the phone reply. On retcode 0 with a contract or bare list present, the store is
	 * reset and refilled, with contract phones flagged true and bare phones false. phoneLoading is
	 * then cleared, today is stored as the store update day, and the list reloads from the
	 * database. That path reports success to the list and clears refreshing itself, so the closing
	 * check reports -1 only when a refresh was running and some other path was taken.
	 */
	private HttpResponseListener phoneResponseListener = response -> {
		switch (response.responseId) {
		case -2: {
			Toast.makeText(getActivity(), "解析数据时发生错误！",
					Toast.LENGTH_LONG).show();
			break;
		}
		case -1: {
			Toast.makeText(getActivity(),
					"请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG)
					.show();
			break;
		}
		case 0: {
			QueryPhoneGsonBean bean = (QueryPhoneGsonBean) response;
			if (bean.getRetcode() == 0) {
				if (bean.getBarePhone() != null || bean.getContractPhone() != null) {


					dbUtil.resetPhoneStore();

					QueryPhoneGsonBean.BarePhoneBean contractBean = bean.getContractPhone();
					if (contractBean != null) {
						List<QueryPhoneGsonBean.BarePhoneBean.InventoryInfoListBean> contractPhones = contractBean
								.getInventoryInfoList();
						dbUtil.insertPhoneListTable(contractPhones, true);
					}

					QueryPhoneGsonBean.BarePhoneBean bbean = bean.getBarePhone();
					if (bbean != null) {
						List<QueryPhoneGsonBean.BarePhoneBean.InventoryInfoListBean> bphones = bbean
								.getInventoryInfoList();
						dbUtil.insertPhoneListTable(bphones, false);
					}

					phoneLoading = false;
					saveStoreUpdateTime();
					reloadPhoneList();
					showMessage("获取库存信息成功");
					refreshing = false;
					phoneList.finishRefreshing(0);
				} else {
					showMessage("查询无数据");
				}

			} else {
				showMessage(bean.getRetmsg());
			}
			break;
		}

		default: {
			break;
		}
		}
		if (refreshing) {
			refreshing = false;
			phoneList.finishRefreshing(-1);
		}
	};

	private void dismissLoadingIfIdle() {
		if (!brandLoading && !phoneLoading)
			loadingDialog.dismiss();
	}

	/**
	 * Minute-precision stamp for the refresh header, unlike the day-only text kept in preferences.
	 */
	private String currentTimeString() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return format.format(new Date());
	}

	/**
	 * Returns the activity itself, so the request helpers, toasts and dialogs can take it as their
	 * context.
	 */
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The search screen (request code 1) returns the keyword, and paging restarts with it.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String text = BaseSearchActivity.getSearchKey(data);
			searchButton.setText(text);
			keyword = text;
			pageNo = 1;
			reloadPhoneList();
			phoneList.setSelection(0);
		}
	}

	/**
	 * The order matters: the layout comes before any findViewById, loginBean before any fetch,
	 * dbUtil before any query, and initViews before initRefreshHeader, since the header attaches
	 * to phoneList. Each data set is then fetched or read from the database depending on its
	 * stored update day. An empty AuthCustomerInfo is stored under BEAN at the end.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bh);
		loginBean = (TokenLoginBean) PreferenceStore.getInstance()
				.getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
		loadingDialog = new ProgressDialog(this);
		dbUtil = new BuyPhoneDBUtil(this);
		initViews();
		initRefreshHeader();
		if (needsBrandUpdate()) {
			brandLoading = true;
			fetchBrandList();
		} else {
			loadBrandsFromDatabase();
		}
		if (needsStoreUpdate()) {
			phoneLoading = true;
			fetchPhoneList();
		} else {
			reloadPhoneList();
		}
		PreferenceStore.getInstance().putObject("BEAN", "AuthCustomerInfo", new AuthCustomerInfo());

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Swapping in a null cursor closes the last cursor before the activity is torn down.
		phoneAdapter.changeCursor(null);
		super.onDestroy();
	}

	/**
	 * Shows plain text rows for whichever list items refers to. filterButtonListener swaps that
	 * reference between brandNames and priceRanges, and both the count and the rows follow it.
	 */
	private class BrandFilterAdapter extends BaseAdapter {
		ArrayList<String> items;

		public BrandFilterAdapter(ArrayList<String> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BrandViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.r4,
						null);
				viewHolder = new BrandViewHolder();
				viewHolder.title = (TextView) convertView
						.findViewById(R.id.b9s);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BrandViewHolder) convertView.getTag();
			}
			viewHolder.title.setText(items.get(position));
			return convertView;
		}

		private class BrandViewHolder {
			private TextView title;
		}

	}

	/**
	 * Binds phone rows from the database cursor: newView builds a row and its holder once, and
	 * bindView fills it for each cursor position.
	 */
	private class PhoneCursorAdapter extends CursorAdapter {

		public PhoneCursorAdapter(Context context, Cursor c) {
			super(context, c);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Columns are looked up by name on each bind. The values are copied into final locals
			// so the click listener keeps this row's values, and the listener is replaced on every
			// bind because rows are recycled.
			PhoneViewHolder viewHolder = (PhoneViewHolder) view.getTag();

			viewHolder.phoneNameText.setText(cursor.getString(cursor
					.getColumnIndex("phonename")));
			viewHolder.priceText.setText(cursor.getString(cursor
					.getColumnIndex("price")));

			final String phoneId = cursor.getString(cursor
					.getColumnIndex("phoneid"));
			final int isContract = cursor.getInt(cursor
					.getColumnIndex("iscontract"));
			final String colors = cursor.getString(cursor
					.getColumnIndex("colors"));
			final String colorIds = cursor.getString(cursor
					.getColumnIndex("colorsid"));

			viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EventTrace.onClickEvent(view);
					// Contract phones (iscontract 1) need number verification first, so the phone
					// is recorded and the dialog opens in mode 1. Other phones go straight to the
					// detail screen with their colour names and ids.
					if (isContract == 1) {
						showMessage("需要验证号码才能购买合约机");
						selectedPhoneId = phoneId;
						selectedIsContract = isContract;
						new LoginVerifyDialog((AppActivity) getActivity(),
								new VerifyResultListener(), 1)
								.showDialog();
					} else {
						Intent intent = new Intent();
						intent.setClass(SelectPhoneActivity.this,
								BuyPhoneDetailActivity.class);
						intent.putExtra("phoneid", phoneId);
						intent.putExtra("iscontract", isContract);
						intent.putExtra("colors", colors);
						intent.putExtra("colorsid", colorIds);
						startActivity(intent);
					}
				}

			});

			// INVISIBLE still reserves the badge's space in the row, unlike GONE.
			if (isContract == 1) {
				viewHolder.contractBadge.setVisibility(View.VISIBLE);
			} else {
				viewHolder.contractBadge.setVisibility(View.INVISIBLE);
			}

			// Image paths in the store are relative and get the server host prepended.
			String imageUrl = ApiUrls.prefixedIpUrl(
					cursor.getString(cursor.getColumnIndex("phoneurl")));
			AppImageLoader.getInstance().displayImageWithRadius(imageUrl,
					viewHolder.phoneImage, R.drawable.nm,100);

		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.r6,
					null);
			PhoneViewHolder viewHolder = new PhoneViewHolder();
			viewHolder.detailButton = view.findViewById(R.id.b9y);
			viewHolder.phoneNameText = (TextView) view
					.findViewById(R.id.b9w);
			viewHolder.phoneImage = (ImageView) view
					.findViewById(R.id.b9u);
			viewHolder.priceText = (TextView) view
					.findViewById(R.id.b9x);
			viewHolder.contractBadge = view
					.findViewById(R.id.b9v);
			view.setTag(viewHolder);
			return view;
		}

		private class PhoneViewHolder {
			public ImageView phoneImage;
			public TextView phoneNameText, priceText;
			public View detailButton, contractBadge;
		}
	}

}

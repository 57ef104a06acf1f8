/*
 * Lets the user pick a city, district, keyword and address level (5 or 7), query coverage
 * resources through AddressCoverPresenter, and return the chosen one to the calling activity as a
 * KDMoveBean. A search click checks the inputs, clears the list and requests page 1.
 * showCoverResources appends each page, and scrolling to the bottom requests the next page while
 * the inputs still match lastQueryKey. showAddressCheck turns the adapter's selected row into
 * selectedResource, which the confirm click needs before it fills moveBean and finishes with
 * RESULT_OK.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.ImageTextTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandResourceAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDMoveBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.AddAddressActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.AddressMarkActivity;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.QueryAddressFailActivity;
import com.jalnovia.app.mvp.presenter.broadbandopen.addresscover.AddressCoverContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.addresscover.AddressCoverPresenter;
import com.jalnovia.app.mvp.util.CitySelector;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 宽带搬迁的地址选择
 */

public class BroadBandMoveChooseAddressFragment extends MvpBaseFragment implements AddressCoverContract.AddressCoverView {

	@BindView(R.id.a0a)
	LinearLayout buttons;

	@BindView(R.id.zx)
	Button address_add;

	@BindView(R.id.zn)
	Button query_bt;

	@BindView(R.id.zo)
	Button go_next;

	@BindView(R.id.e9)
	XRecyclerView address_list;

	@BindView(R.id.fv)
	TextView list_title;

	@BindView(R.id.fu)
	TextView list_foot;


	@BindView(R.id.a0e)
	RadioButton radioButton_five;
	@BindView(R.id.a0f)
	RadioButton radioButton_seven;

	@BindView(R.id.a0g)
	RadioGroup radioGroup;

	@BindView(R.id.zj)
	NestedScrollView nestedScrollView;


	@BindView(R.id.zp)
	View city_line;

	private ImageTextTextHolder cityInput;

	@BindView(R.id.zm)
	View area_line;
	private ImageTextTextHolder areaInput;

	@BindView(R.id.zr)
	View keyword_line;
	private ImageTextEditHolder keywordInput;

	@BindView(R.id.zt)
	View mark_line;
	private ImageTextEditHolder markInput;


	/**
	 * Becomes "1" once AddressMarkActivity returns a keyword, and is then sent with every later
	 * query; no code here sets it back to "0".
	 */
	private String addressFlag = "0"; //1择址，0正常搜索

	/**
	 * Filled in two steps: the search click stores the address level, and the confirm click fills
	 * the rest before returning the bean.
	 */
	private KDMoveBean moveBean = new KDMoveBean();

	private KdBusinessBean businessBean;

	/**
	 * The adapter renders this same list instance, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<QueryCoverResourceGsonBean.KdResourceBean> resourceList = new ArrayList<>();

	private BroadbandResourceAdapter addressAdapter;
	/**
	 * Set only when showAddressCheck reports a non-empty broadband type, and cleared by each new
	 * search or failed check; the confirm click refuses to go on while it is null.
	 */
	private QueryCoverResourceGsonBean.KdResourceBean selectedResource = null;

	private TokenLoginBean loginBean;
	private boolean resultReceived = false;  //地址校验是否成功

	private CitySelector regionPicker = new CitySelector();
	/**
	 * The next page to request. A search resets it to 1, each non-empty page increments it, and it
	 * becomes -1 after an empty page, which stops scroll loading.
	 */
	private int pageIndex = 1;

	/**
	 * Holds city + district + keyword + level of the last sent search. For example, city A,
	 * district B, keyword "road" and level 7 give "ABroad7".
	 */
	private String lastQueryKey = ""; //点击重复搜索做约束


	@Override
	protected int getLayoutId() {
		return R.layout.ek;
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			EventTrace.onClickEvent(v);
			// One listener serves several views and dispatches on the view id.
			switch (v.getId()) {
				case R.id.a0b:
					//修改后的城市 修改区域
					regionPicker.showCityPicker(getActivity(), cityInput.getRightText(), areaInput.getRightText());
					// Changing the city invalidates earlier results, so the list, the selection
					// and the query key are cleared and the result area is hidden; this step is
					// skipped when the list is already empty.
					if (resourceList.size() > 0) {
						lastQueryKey = "";
						resourceList.clear();
						addressAdapter.setSelectedPosition(-1);
						addressAdapter.notifyDataSetChanged();
						list_title.setVisibility(View.GONE);
						address_list.setVisibility(View.GONE);
						list_foot.setVisibility(View.GONE);
						buttons.setVisibility(View.GONE);
					}
					break;

				case R.id.a0c:
					//判断是何种浙次 默认城市传属地
					if (TextUtils.isEmpty(cityInput.getRightText().getText())) {
						// A district can be picked only after a city.
						ToastHelper.getInstance().showLong("请先选择您所在的城市");
						break;
					}

					// Without a stored login, the district picker gets null instead of the login
					// region.
					if (loginBean == null) {
						regionPicker.showDistrictPicker((Activity) getActivity(), areaInput.getRightText(), null);
					} else {
						regionPicker.showDistrictPicker(getActivity(), areaInput.getRightText(), loginBean.getRegion());
					}

					// This is the same reset as for the city, because earlier results belong to
					// the old district.
					if (resourceList.size() > 0) {
						lastQueryKey = "";
						resourceList.clear();
						addressAdapter.setSelectedPosition(-1);
						addressAdapter.notifyDataSetChanged();
						list_title.setVisibility(View.GONE);
						address_list.setVisibility(View.GONE);
						list_foot.setVisibility(View.GONE);
						buttons.setVisibility(View.GONE);
					}
					break;

				case R.id.a0m:
					//点击到新增地址栏
					String regionaddr = cityInput.getRightText().getText().toString();
					String areaaddr = areaInput.getRightText().getText().toString();
					String keyword = keywordInput.getRightEdit().getText().toString();

					// Copies the current inputs into businessBean so they reach
					// AddAddressActivity; initViews created the QueryCoverResource these setters
					// write into.
					businessBean.getQueryCoverResource().setCityname(regionaddr);
					businessBean.getQueryCoverResource().setAreaname(areaaddr);
					businessBean.getQueryCoverResource().setAddress(keyword);

					AddAddressActivity.start(getActivity(), businessBean);

					WebtrendsTracker2.trackPageClick(PageType.KD_CHOOSE_ADDRESS, address_add.getText().toString());

					break;
				case R.id.a0i:
					//点击到搜索地址
					UiUtils.hideKeyboard(getActivity());

					String cityname = cityInput.getRightText().getText().toString();
					String districtname = areaInput.getRightText().getText().toString();
					String keyaddr = keywordInput.getRightEdit().getText().toString();
					// The level defaults to 7 and becomes 5 only when the five-level radio is
					// checked. For example, that radio checked with city A, district B and an
					// empty keyword gives the key "AB5".
					String addrtype = "7"; //地址类型

					if (radioButton_five.isChecked()) {
						addrtype = "5";
					}

					// Repeating the exact last search is refused before anything is cleared, so
					// the results on screen stay.
					if (lastQueryKey.equals(cityname + districtname + keyaddr + addrtype)) {
						ToastHelper.getInstance().showLong("请先变更关键字再进行查询");
						break;
					}


					// The list and selection are cleared before the checks below, so a search
					// rejected by them still leaves an empty list.
					resourceList.clear();
					addressAdapter.setSelectedPosition(-1);
					addressAdapter.notifyDataSetChanged();
					setSelectedResource(null);


					if (TextUtils.isEmpty(cityname)) {
						ToastHelper.getInstance().showLong("请先选择您所在的城市");
						break;
					}
					if (TextUtils.isEmpty(districtname)) {
						ToastHelper.getInstance().showLong("请先选择您所在的区域");
						break;
					}

					// If neither radio is checked, no level was chosen, even though addrtype
					// already defaults to 7.
					if (!radioButton_five.isChecked() && !radioButton_seven.isChecked()) {
						ToastHelper.getInstance().showLong("请先选择您的地址等级");
						break;
					}

					// A new search always starts at page 1; later pages come from the scroll
					// listener.
					pageIndex = 1;
					((AddressCoverPresenter) presenter).queryCoverResource(cityname, districtname, keyaddr, pageIndex, 0, addrtype, addressFlag);


					// The level and key are recorded when the request is sent, not when it is
					// answered; a failed first page clears lastQueryKey again in
					// showCoverResources.
					moveBean.setAddrType(addrtype);
					lastQueryKey = cityname + districtname + keyaddr + addrtype;

					// 页面跟踪, 点击了地址校验按钮
					WebtrendsTracker2.trackPageClick(PageType.KD_CHOOSE_ADDRESS, query_bt.getText().toString());
					break;
				case R.id.a0n:
					// Requires both a checked resource and a row selected in the adapter.
					if (getSelectedResource() == null || addressAdapter.getSelectedPosition() == -1) {
						ToastHelper.getInstance().showLong("请先成功进行地址检验");
						break;
					}

					// The city fields come from regionPicker; the district fields are set only
					// when a district was picked.
					moveBean.setKd_code(getSelectedResource().getCode());
					moveBean.setKd_city(regionPicker.getSelectedCity().getName());
					moveBean.setKd_city_code(regionPicker.getSelectedCity().getCode());
					moveBean.setKd_city_no(regionPicker.getSelectedCity().getNo());

					if (regionPicker.getSelectedDistrict() != null) {
						moveBean.setKd_area(regionPicker.getSelectedDistrict().getName());
						moveBean.setKd_area_code(regionPicker.getSelectedDistrict().getCode());
					}

					// A null cover mode is sent as an empty string.
					if (getSelectedResource().getHcovermode() != null) {
						moveBean.setHcovermode(getSelectedResource().getHcovermode());
					} else {
						moveBean.setHcovermode("");
					}


					// addrType holds the level stored by the last search. Level 5 uses the
					// resource itself as the five-level address and blanks addrType and
					// installadder. Level 7 takes the five-level id and name from the resource's
					// own fields, and uses its code and address as the area code and install
					// address.
					if (moveBean.getAddrType().equals("5")) {
						//五级地址选中的
						moveBean.setFiveaddrid(getSelectedResource().getCode());
						moveBean.setFiveaddrname(getSelectedResource().getAddress());

						moveBean.setAddrType(""); //针对五级地址 设置为空
						moveBean.setInstalladder("");  //针对五级地址 设置为空

					} else if (moveBean.getAddrType().equals("7")) {
						//7级地址
						moveBean.setFiveaddrid(getSelectedResource().getFiveaddrid());
						moveBean.setFiveaddrname(getSelectedResource().getFiveaddrname());

						moveBean.setAreacode(getSelectedResource().getCode());
						moveBean.setInstalladder(getSelectedResource().getAddress()); //人工安装地址

					} else {
						//莫名的地址等级 请重新操作
						ToastHelper.getInstance().showLong("地址选级存在异常，请重新操作");
					}

					// Address and sid are set for every level, with sid taken from the same code
					// as kd_code.
					moveBean.setAddress(getSelectedResource().getAddress());
					moveBean.setSid(getSelectedResource().getCode());

					// The bean travels in a Bundle under
					// BroadBandMoveSubAddressFragment.addressResultKey, so the receiver must read
					// it with that key.
					Intent mIntent = new Intent();
					Bundle mBundle = new Bundle();
					mBundle.putParcelable(BroadBandMoveSubAddressFragment.addressResultKey, moveBean);
					mIntent.putExtras(mBundle);
					getActivity().setResult(Activity.RESULT_OK, mIntent);
					getActivity().finish();

					break;
				default:
					break;
			}
		}
	};

	/**
	 * Sets up a vertical list with pull-to-refresh and built-in load-more turned off; paging comes
	 * from the NestedScrollView listener instead. The presenter becomes the adapter's callback, so
	 * presenter must already be set when this runs.
	 */
	private void initAddressList() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		address_list.setLayoutManager(layoutManager);
		address_list.setPullRefreshEnabled(false);
		address_list.setLoadingMoreEnabled(false);
		address_list.setLoadingMoreProgressStyle(2);

		addressAdapter = new BroadbandResourceAdapter(getActivity(), resourceList);
		address_list.setAdapter(addressAdapter);
		addressAdapter.setBroadbandCallback((AddressCoverPresenter) presenter);
	}

	/**
	 * Success needs resCode 0 and at least one non-empty type. Each non-empty type is stored under
	 * kd_open_config/kd_broadbandtype, and fiber is written after cable, so fiber wins when both
	 * are given. On success, the adapter's selected row becomes selectedResource, which assumes a
	 * row is selected; any failure clears selectedResource.
	 */
	@Override
	public void showAddressCheck(int resCode, String resMsg, String cableType, String fiberType) {
		resultReceived = false;
		if (resCode == 0) {
			if (!TextUtils.isEmpty(cableType)) {
				PreferenceStore.getInstance().put("kd_open_config", "kd_broadbandtype", cableType);
				resultReceived = true;
				setSelectedResource(resourceList.get(addressAdapter.getSelectedPosition()));
			}

			if (!TextUtils.isEmpty(fiberType)) {
				PreferenceStore.getInstance().put("kd_open_config", "kd_broadbandtype", fiberType);
				resultReceived = true;
				setSelectedResource(resourceList.get(addressAdapter.getSelectedPosition()));
			}

			if (resultReceived) {
				ToastHelper.getInstance().showLong("地址校验成功");
			} else {
				if (TextUtils.isEmpty(cableType) && TextUtils.isEmpty(fiberType)) {
					ToastHelper.getInstance().showLong("地址校验失败");
					resultReceived = false;
					setSelectedResource(null);
				}
			}

		} else {
			// A non-zero code shows the message from the response as it is.
			ToastHelper.getInstance().showLong(resMsg);
			resultReceived = false;
			setSelectedResource(null);
		}
	}

	@Override
	public void showCoverResources(int resCode, String resMsg, List<QueryCoverResourceGsonBean.KdResourceBean> resList) {
		// Only a failure on page 1 opens QueryAddressFailActivity and clears lastQueryKey, so the
		// same search can be tried again. A failure on a later page falls to the branch below.
		if (resCode != 0 && pageIndex == 1) {
			QueryAddressFailActivity.start(getActivity());
			lastQueryKey = "";
			ToastHelper.getInstance().showLong(resMsg);
		} else {
			// A null list changes nothing. For example, page 1 with 10 rows appends them and sets
			// pageIndex to 2; a later empty page sets it to -1, so scrolling stops requesting
			// pages.
			if (resList != null) {
				if (resList.size() < 1) {
					pageIndex = -1;
				} else {
					pageIndex++;
					resourceList.addAll(resList);
					addressAdapter.notifyDataSetChanged();

					list_title.setVisibility(View.VISIBLE);
					address_list.setVisibility(View.VISIBLE);
					list_foot.setVisibility(View.VISIBLE);
					buttons.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void setSelectedResource(QueryCoverResourceGsonBean.KdResourceBean resource) {
		this.selectedResource = resource;
	}


	@Override
	public void initViews() {
		// businessBean gets an empty QueryCoverResource here, because the add-address click writes
		// into it without a null check.
		businessBean = new KdBusinessBean();
		businessBean.setQueryCoverResource(new KdBusinessBean.QueryCoverResource());

		cityInput = new ImageTextTextHolder(city_line);
		areaInput = new ImageTextTextHolder(area_line);
		keywordInput = new ImageTextEditHolder(keyword_line);
		markInput = new ImageTextEditHolder(mark_line);


		cityInput.itemView.setBackgroundResource(R.color.gu);
		areaInput.itemView.setBackgroundResource(R.color.gu);
		keywordInput.itemView.setBackgroundResource(R.color.gu);
		markInput.itemView.setBackgroundResource(R.color.gu);

		// The mark field cannot be typed in; tapping it opens AddressMarkActivity, whose result is
		// handled in onActivityResult.
		markInput.getRightEdit().setFocusable(false);
		markInput.getRightEdit().setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EventTrace.onClickEvent(view);
					AddressMarkActivity.startForResult(BroadBandMoveChooseAddressFragment.this);
				}
			}
		);

		markInput.getLeftText().setText("检索");
		markInput.getIcon().setImageResource(R.drawable.r9);

		cityInput.getLeftText().setText(getText(R.string.dm));
		cityInput.getRightText().setHint(R.string.dn);

		areaInput.getLeftText().setText(R.string.dh);
		areaInput.getRightText().setHint(R.string.di);
		areaInput.getImage().setImageResource(R.drawable.r9);

		keywordInput.getLeftText().setText(R.string.dq);
		keywordInput.getRightEdit().setHint(R.string.dp);

		query_bt.setText(getText(R.string.ds));

		area_line.setOnClickListener(clickListener);
		keyword_line.setOnClickListener(clickListener);
		query_bt.setOnClickListener(clickListener);
		address_add.setOnClickListener(clickListener);

		go_next.setOnClickListener(clickListener);
		go_next.setText("确定");

		// With a stored login, the city is fixed from its region and city_line gets no listener;
		// without one, city_line is made clickable for the picker.
		loginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
		if (loginBean != null) {
			cityInput.getRightText().setText(regionPicker.resolveCityName(loginBean.getRegion()));
		} else {
			city_line.setOnClickListener(clickListener);
			cityInput.getImage().setImageResource(R.drawable.r9);
		}

		initAddressList();
		nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Fires only at the exact bottom, where scrollY equals child height minus viewport
				// height; for example, 2000 and 800 give 1200.
				if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
					String cityname = cityInput.getRightText().getText().toString();
					String districtname = areaInput.getRightText().getText().toString();
					String keyaddr = keywordInput.getRightEdit().getText().toString();
					String addr = "7";
					if (radioButton_five.isChecked()) {
						addr = "5";
					}
					// The next page loads only for the same inputs as the last search and while
					// pageIndex is not -1; changed inputs ask for a new search instead.
					if (lastQueryKey.equals(cityname + districtname + keyaddr + addr)) {
						if (pageIndex != -1) {
							if (!radioButton_five.isChecked() && !radioButton_seven.isChecked()) {
								ToastHelper.getInstance().showLong("请先选择您的地址等级");
							} else {

								((AddressCoverPresenter) presenter).queryCoverResource(cityname, districtname, keyaddr, pageIndex, 0, addr, addressFlag);
							}
						}
					} else {
						ToastHelper.getInstance().showLong("条件已变更，请重新点击查询");
					}
				}
			}
		});

		// 页面跟踪， 进入地址选择页
		WebtrendsTracker2.trackPage(PageType.KD_CHOOSE_ADDRESS);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The checked level gets colour b3 and the other level gets bc.
				if (checkedId == R.id.a0e) {
					radioButton_five.setTextColor(getResources().getColor(R.color.b3));
					radioButton_seven.setTextColor(getResources().getColor(R.color.bc));
				} else if (checkedId == R.id.a0f) {
					radioButton_five.setTextColor(getResources().getColor(R.color.bc));
					radioButton_seven.setTextColor(getResources().getColor(R.color.b3));
				}
			}
		});
	}

	@Override
	public ActivityPresenter createPresenter() {
		// Other code here casts presenter to AddressCoverPresenter, so this must keep returning
		// that type.
		return createAddressCoverPresenter();
	}


	public AddressCoverPresenter createAddressCoverPresenter() {
		return new AddressCoverPresenter((AppActivity) getActivity(), this);
	}

	public QueryCoverResourceGsonBean.KdResourceBean getSelectedResource() {
		return selectedResource;
	}

	/**
	 * 是否是择址
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 421 with RESULT_OK is handled, and in that case data is expected to be
		// non-null.
		if (requestCode == 421 && resultCode == Activity.RESULT_OK) {
			if (data.getExtras().getString("keyaddr") != null) {
				// A returned keyword switches every later query to flag "1". The text is parsed as
				// HTML, using FROM_HTML_MODE_LEGACY on API 24 and later, where the one-argument
				// form is deprecated.
				addressFlag = "1";
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					keywordInput.getRightEdit().setText(Html.fromHtml(data.getExtras().getString("keyaddr"), Html.FROM_HTML_MODE_LEGACY));
				} else {
					keywordInput.getRightEdit().setText(Html.fromHtml(data.getExtras().getString("keyaddr")));
				}
				keywordInput.getRightEdit().setFocusable(false);
			}
		}
	}
}

/*
 * Runs an address lookup: the user picks a city and district, enters or picks a keyword, chooses a
 * five- or seven-level address, queries coverage resources through AddressCoverPresenter, and then
 * continues with one selected result. Results arrive in showCoverResources, which appends them to
 * resourceList and advances pageIndex. A NestedScrollView listener asks for later pages only while
 * the current inputs still match lastQueryKey. showAddressCheck sets selectedResource from the
 * adapter's selected row, and the next button copies that resource and the region into the
 * kd_open_config preference group before asking BroadBandOpenActivity for step 1. A
 * RegionSwitchPresenter, loaded at the end of initViews, decides through showRegionSwitch whether
 * the five-level option is offered.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import com.app.jaf.util.UiUtils;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandResourceAdapter;
import com.jalnovia.app.mvp.util.CitySelector;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean.KdResourceBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.GetSwitch4RegionGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.addresscover.AddressCoverContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.addresscover.AddressCoverPresenter;
import com.jalnovia.app.mvp.presenter.config.RegionSwitchContract;
import com.jalnovia.app.mvp.presenter.config.RegionSwitchPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters: AddressCoverPresenter, created through createPresenter, and
 * RegionSwitchPresenter, created directly in initViews.
 */
public class ChooseAddressFragment extends MvpBaseFragment implements AddressCoverContract.AddressCoverView, RegionSwitchContract.RegionSwitchView {

    @BindView(R.id.a0b)
    View city_line;

    @BindView(R.id.a0c)
    View area_line;

    @BindView(R.id.a0h)
    View keyword_line;

    @BindView(R.id.a0g)
    View mark_line;

    @BindView(R.id.a0i)
    Button query_bt;

    @BindView(R.id.a0j)
    TextView list_title;

    @BindView(R.id.a0k)
    XRecyclerView address_list;

    @BindView(R.id.a0l)
    TextView list_foot;

    @BindView(R.id.a0m)
    Button address_add;

    @BindView(R.id.a0n)
    Button go_next;

    @BindView(R.id.a0_)
    NestedScrollView nestedScrollView;

    @BindView(R.id.a0d)
    RadioGroup radioGroup;
    @BindView(R.id.a0e)
    RadioButton radioButton_five;
    @BindView(R.id.a0f)
    RadioButton radioButton_seven;

    /**
     * Wrappers around the bound row views; they are built in initViews, so the click handlers and
     * scroll listener depend on initViews having run first.
     */
    private ImageTextTextHolder cityField, areaField;
    private ImageTextEditHolder keywordField, markField;

    @BindView(R.id.a0a)
    LinearLayout buttons;

    /**
     * Holds every page loaded for the current query; it is cleared whenever the city, district or
     * query inputs change, and the adapter's selected position indexes into it.
     */
    private List<KdResourceBean> resourceList = new ArrayList<>();
    private BroadbandResourceAdapter adapter;
    /**
     * Set from the adapter's selected row in showAddressCheck and cleared on failure or a new
     * query; the next button requires it to be non-null.
     */
    private KdResourceBean selectedResource = null;
    private boolean validated = false;
    private CitySelector regionPicker = new CitySelector();

    private KdBusinessBean businessBean;
    /**
     * Next page to request: 1 for a fresh query, incremented after each non-empty page, and set to
     * -1 once a page comes back as an empty non-null list, which stops further loading on scroll.
     */
    private int pageIndex = 1;
    /**
     * The text city + county + keyword + type of the last query that was sent, or empty when no
     * query is active; for example "AB" + "" + "" + "5" gives "AB5".
     */
    private String lastQueryKey = "";
    /**
     * Read from preferences in initViews; when present, the city is fixed from its region and the
     * city row gets no click listener.
     */
    private TokenLoginBean loginBean;
    @Override
    protected int getLayoutId() {
        return R.layout.ek;
    }

    /**
     * Switches to "1" in onActivityResult once a picked address fills the keyword field, and every
     * later query then sends "1"; nothing in this class sets it back to "0".
     */
    private String keywordType = "0"; //默认0 手工输入
    private void setupAddressList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        address_list.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more on the list are turned off, and paging is driven by the
        // NestedScrollView listener in initViews instead.
        address_list.setPullRefreshEnabled(false);
        address_list.setLoadingMoreEnabled(false);
        address_list.setLoadingMoreProgressStyle(2);

        adapter = new BroadbandResourceAdapter(getActivity(), resourceList);
        address_list.setAdapter(adapter);
        // The presenter is cast to AddressCoverPresenter here, in the scroll listener and in the
        // query click, so createPresenter must keep returning that type.
        adapter.setBroadbandCallback((AddressCoverPresenter) presenter);

    }

    /**
     * Delegates to createAddressPresenter, which builds the AddressCoverPresenter that the rest of
     * the class casts presenter to.
     */
    @Override
    public ActivityPresenter createPresenter() {
        return createAddressPresenter();
    }

    public AddressCoverPresenter createAddressPresenter() {
        return new AddressCoverPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Handles the outcome of an address check, marking the fragment validated and choosing the
     * selected row when errCode is 0 and at least one type is returned.
     */
    @Override
    public void showAddressCheck(int errCode, String errDes, String broadbandtype, String ngbroadbandtype) {
        validated = false;
        if (errCode == 0) {
            if (!TextUtils.isEmpty(broadbandtype)) {
                // Both types are written under the same kd_broadbandtype key, so when
                // broadbandtype and ngbroadbandtype are both non-empty, the ngbroadbandtype value
                // is the one left stored.
                PreferenceStore.getInstance().put("kd_open_config", "kd_broadbandtype", broadbandtype);
                validated = true;
                // Reads the adapter's selected position as an index into resourceList, so a valid
                // row must already be selected when the check succeeds.
                setSelectedResource(resourceList.get(adapter.getSelectedPosition()));
            }
            if (!TextUtils.isEmpty(ngbroadbandtype)) {
                PreferenceStore.getInstance().put("kd_open_config", "kd_broadbandtype", ngbroadbandtype);
                validated = true;
                setSelectedResource(resourceList.get(adapter.getSelectedPosition()));
            }
            if (validated)
                ToastHelper.getInstance().showLong("\u5730\u5740\u6821\u9a8c\u6210\u529f");
            else {
                // Reached only when validated stayed false, which with errCode 0 means both types
                // were empty; the selection is then cleared.
                if (TextUtils.isEmpty(broadbandtype) && TextUtils.isEmpty(ngbroadbandtype)) {
                    ToastHelper.getInstance().showLong("\u5730\u5740\u6821\u9a8c\u5931\u8d25");
                    validated = false;
                    setSelectedResource((KdResourceBean) null);
                }
            }
        } else {
            // A non-zero errCode shows the server's description and clears any selection, so the
            // next button will refuse to continue.
            ToastHelper.getInstance().showLong(errDes);
            validated = false;
            setSelectedResource((KdResourceBean) null);
        }
    }

    /**
     * Receives one page of coverage results; the parameter shadows the field, so this.resourceList
     * is the accumulated list and resourceList is the new page.
     */
    @Override
    public void showCoverResources(int errCode, String errDes, List<KdResourceBean> resourceList) {
        // An error on the first page opens the failure screen and clears lastQueryKey, so pressing
        // query again with the same inputs is not rejected as a repeat.
        if (errCode != 0 && pageIndex == 1) {
            QueryAddressFailActivity.start(getActivity());
            lastQueryKey = "";
            ToastHelper.getInstance().showLong(errDes);
        } else {
            // An empty page is reported to tracking with the city, district and keyword, and an
            // error on a later page also reaches this branch whenever its list is null or empty.
            if (resourceList == null || resourceList.size() == 0) {
                String city = cityField.getRightText().getText().toString();
                String county = areaField.getRightText().getText().toString();
                String keyword = keywordField.getRightEdit().getText().toString();
                WebtrendsTracker2.trackApiError(PageType.KD_CHOOSE_ADDRESS.getLabel(), "\u641c\u7d22\u65e0\u7ed3\u679c_" + city + county + "_" + keyword);
                // Only an empty non-null list ends paging; with a null list pageIndex is kept, so
                // the next bottom scroll asks for the same page again.
                if (resourceList != null) {
                    pageIndex = -1;
                }
            } else {
                // Example: the first query sends page 1, a 10-item reply makes pageIndex 2, and
                // the next bottom scroll requests page 2.
                pageIndex++;
                this.resourceList.addAll(resourceList);
                adapter.notifyDataSetChanged();
                // The list header, list, footer and button bar are shown only once some results
                // exist; the city and district clicks hide them again.
                list_title.setVisibility(View.VISIBLE);
                address_list.setVisibility(View.VISIBLE);
                list_foot.setVisibility(View.VISIBLE);
                buttons.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSelectedResource(KdResourceBean resource) {
        this.selectedResource = resource;
    }

    /**
     * Sets up the fields, listeners and list, restores the city from the stored login, and starts
     * the region-switch load last.
     */
    @Override
    public void initViews() {

        businessBean = new KdBusinessBean();
        businessBean.setQueryCoverResource(new KdBusinessBean.QueryCoverResource());
        cityField = new ImageTextTextHolder(city_line);
        areaField = new ImageTextTextHolder(area_line);
        keywordField = new ImageTextEditHolder(keyword_line);
        markField = new ImageTextEditHolder(mark_line);

        markField.getLeftText().setText("\u5168\u5b57\u5339\u914d\u641c\u7d22");
        // The mark field cannot be typed into; tapping it opens AddressMarkActivity, whose result
        // fills the keyword field in onActivityResult.
        markField.getRightEdit().setFocusable(false);
        markField.getIcon().setImageResource(R.drawable.r9);

        cityField.itemView.setBackgroundResource(R.color.gu);
        areaField.itemView.setBackgroundResource(R.color.gu);
        keywordField.itemView.setBackgroundResource(R.color.gu);
        markField.itemView.setBackgroundResource(R.color.gu);

        cityField.getLeftText().setText(getText(R.string.dm));
        cityField.getRightText().setHint(R.string.dn);

        areaField.getLeftText().setText(R.string.dh);
        areaField.getRightText().setHint(R.string.di);
        areaField.getRightText().setHintTextColor(getResources().getColor(R.color.bm));
        areaField.getImage().setImageResource(R.drawable.r9);

        //关键字
        keywordField.getLeftText().setText(2131296418);
        keywordField.getRightEdit().setHint(R.string.dp);
        keywordField.getLeftText().setVisibility(View.GONE);

        query_bt.setText(getText(R.string.ds));

        area_line.setOnClickListener(clickListener);
        keyword_line.setOnClickListener(clickListener);
        query_bt.setOnClickListener(clickListener);

        address_add.setOnClickListener(clickListener);
        address_add.setText(R.string.dj);

        go_next.setOnClickListener(clickListener);

        markField.getRightEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                AddressMarkActivity.startForResult(ChooseAddressFragment.this);
            }
        });

        loginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
        if (loginBean != null) {
            // With a stored login the city text comes from its region, and the city row is left
            // without a listener, so the user cannot change it.
            cityField.getRightText().setText(regionPicker.resolveCityName(loginBean.getRegion()));
        } else {
            city_line.setOnClickListener(clickListener);
            cityField.getImage().setImageResource(R.drawable.r9);
        }

        setupAddressList();

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the view is scrolled exactly to the bottom, where scrollY equals
                // the content height minus the visible height.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    String city = cityField.getRightText().getText().toString();
                    String county = areaField.getRightText().getText().toString();
                    String keyword = keywordField.getRightEdit().getText().toString();
                    String broadbandtype;
                    if(radioButton_five.isChecked()){
                        broadbandtype = "5";
                    }else{
                        broadbandtype = "7";
                    }
                    // The key is rebuilt from the current inputs, so a further page is requested
                    // only if nothing changed since the last query and paging has not ended.
                    if (lastQueryKey.equals(city + county + keyword + broadbandtype)) {
                        if (pageIndex != -1) {
                            ((AddressCoverPresenter) presenter).queryCoverResource(city, county, keyword, pageIndex, 0, broadbandtype, keywordType);
                        }
                    } else {
                        // Editing any input after a query makes the key differ, and reaching the
                        // bottom then only shows this toast instead of mixing pages from different
                        // conditions.
                        ToastHelper.getInstance().showLong("\u6761\u4ef6\u5df2\u53d8\u66f4\uff0c\u8bf7\u91cd\u65b0\u70b9\u51fb\u67e5\u8be2");
                    }
                }

            }
        });


        //webTrends日志信息
        WebtrendsTracker2.trackPage(PageType.KD_CHOOSE_ADDRESS);

        // Only recolours the two options, giving the checked one colour b3 and the other bh; the
        // chosen type is read from radioButton_five at query time.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId== R.id.a0e){
                    //5
                    radioButton_five.setTextColor(getResources().getColor(R.color.b3));
                    radioButton_seven.setTextColor(getResources().getColor(R.color.bh));
                }else if(checkedId== R.id.a0f){
                    //7
                    radioButton_five.setTextColor(getResources().getColor(R.color.bh));
                    radioButton_seven.setTextColor(getResources().getColor(R.color.b3));
                }
            }
        });

        // Its answer arrives in showRegionSwitch and may hide the five-level option and check the
        // seven-level one.
        switchPresenter = new RegionSwitchPresenter((AppActivity) getActivity(), ChooseAddressFragment.this);
        switchPresenter.loadRegionSwitch();

    }

    private RegionSwitchPresenter switchPresenter;
    /**
     * One shared handler for the city row, district row, query button, add-address button and next
     * button, chosen by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.a0b:
                    // After the picker is shown, any previous results are dropped and lastQueryKey
                    // is cleared, so a query with the new region is not rejected as a repeat.
                    regionPicker.showCityPicker(getActivity(), cityField.getRightText(), areaField.getRightText());
                    if (resourceList.size() > 0) {
                        lastQueryKey = "";
                        resourceList.clear();
                        adapter.setSelectedPosition(-1);
                        adapter.notifyDataSetChanged();
                        list_title.setVisibility(View.GONE);
                        address_list.setVisibility(View.GONE);
                        list_foot.setVisibility(View.GONE);
                        buttons.setVisibility(View.GONE);
                    }
                    break;

                case R.id.a0c:
                    // A district cannot be picked before a city; the break exits before the
                    // results reset below.
                    if (TextUtils.isEmpty(cityField.getRightText().getText())) {
                        ToastHelper.getInstance().showLong("\u8bf7\u5148\u9009\u62e9\u60a8\u6240\u5728\u7684\u57ce\u5e02");
                        break;
                    } else {
                        // Without a stored login no region is passed to the district picker;
                        // otherwise the login's region is passed.
                        if(loginBean==null) {
                            regionPicker.showDistrictPicker((Activity) getActivity(), areaField.getRightText(), (String) null);
                        }else{
                            regionPicker.showDistrictPicker(getActivity(), areaField.getRightText(), loginBean.getRegion());
                        }
                    }
                    if (resourceList.size() > 0) {
                        lastQueryKey = "";
                        resourceList.clear();
                        adapter.setSelectedPosition(-1);
                        adapter.notifyDataSetChanged();
                        list_title.setVisibility(View.GONE);
                        address_list.setVisibility(View.GONE);
                        list_foot.setVisibility(View.GONE);
                        buttons.setVisibility(View.GONE);
                    }
                    break;
                case R.id.a0i:
                    // The key uses "7" whenever the five-level option is unchecked, including when
                    // neither option is checked, a case the checks below stop with a toast.
                    UiUtils.hideKeyboard(getActivity());
                    String city = cityField.getRightText().getText().toString();
                    String county = areaField.getRightText().getText().toString();
                    String keyword = keywordField.getRightEdit().getText().toString();
                    String broadbandtype;
                    if(radioButton_five.isChecked()){
                        broadbandtype = "5";
                    }else{
                        broadbandtype = "7";
                    }
                    // Pressing query with unchanged inputs only shows a toast, leaving the loaded
                    // results and paging state as they are.
                    if (lastQueryKey.equals(city + county + keyword + broadbandtype)) {
                        ToastHelper.getInstance().showLong("\u8bf7\u5148\u53d8\u66f4\u5173\u952e\u5b57\u518d\u8fdb\u884c\u67e5\u8be2");
                        return;
                    }
                    // The old results and selection are cleared before the input checks, so a
                    // query that fails a check still leaves an empty list.
                    resourceList.clear();
                    adapter.setSelectedPosition(-1);
                    adapter.notifyDataSetChanged();
                    setSelectedResource(null);
                    if (TextUtils.isEmpty(city)) {
                        ToastHelper.getInstance().showLong("\u8bf7\u5148\u9009\u62e9\u60a8\u6240\u5728\u7684\u57ce\u5e02");
                    } else if (TextUtils.isEmpty(county)) {
                        ToastHelper.getInstance().showLong("\u8bf7\u5148\u9009\u62e9\u60a8\u6240\u5728\u7684\u533a\u57df");
                    }else if(!radioButton_five.isChecked()&&!radioButton_seven.isChecked()){
                        ToastHelper.getInstance().showLong("\u8bf7\u5148\u9009\u62e9\u60a8\u7684\u5730\u5740\u7b49\u7ea7");
                    } else {
                        // A new query always restarts at page 1, and the chosen type is stored so
                        // the next button can later tell five-level from seven-level results.
                        pageIndex = 1;
                        ((AddressCoverPresenter) presenter).queryCoverResource(city, county, keyword, pageIndex, 0, broadbandtype, keywordType);
                        PreferenceStore.getInstance().put("kd_open_config", "kd_bd_addtype", broadbandtype);
                        // Recorded only after the request is sent, so failed input checks never
                        // block a retry with the same inputs.
                        lastQueryKey = city + county + keyword + broadbandtype;

                        WebtrendsTracker2.trackPageClick(PageType.KD_CHOOSE_ADDRESS, query_bt.getText().toString());
                        WebtrendsTracker2.trackClickWithUser(PageType.KD_CHOOSE_ADDRESS.getLabel(), "\u67e5\u8be2_" + city + county + "_" + keyword);
                    }
                    break;
                case R.id.a0m:
                    AddAddressVersonTwoActivity.startWithTitle(getActivity(), getString(R.string.dj));
                    WebtrendsTracker2.trackPageClick(PageType.KD_CHOOSE_ADDRESS, address_add.getText().toString());
                    WebtrendsTracker2.trackClickWithUser(PageType.KD_CHOOSE_ADDRESS.getLabel(), address_add.getText().toString());
                    break;
                case R.id.a0n:
                    // Continuing needs both a selected resource and a selected row; the selected
                    // resource is set only by a successful address check.
                    if (getSelectedResource() != null && adapter.getSelectedPosition() != -1) {
                        PreferenceStore.getInstance().put("kd_open_config", "kd_code", getSelectedResource().getCode());
                        PreferenceStore.getInstance().put("kd_open_config", "kd_city", regionPicker.getSelectedCity().getName());
                        PreferenceStore.getInstance().put("kd_open_config", "kd_city_code", regionPicker.getSelectedCity().getNo());
                        // kd_city_code and kd_city_no both receive the selected city's getNo
                        // value.
                        PreferenceStore.getInstance().put("kd_open_config", "kd_city_no", regionPicker.getSelectedCity().getNo());
                        if (regionPicker.getSelectedDistrict() != null) {
                            PreferenceStore.getInstance().put("kd_open_config", "kd_area", regionPicker.getSelectedDistrict().getName());
                            PreferenceStore.getInstance().put("kd_open_config", "kd_area_code", regionPicker.getSelectedDistrict().getCode());
                        }
                        PreferenceStore.getInstance().put("kd_open_config", "kd_address", getSelectedResource().getAddress());
                        PreferenceStore.getInstance().put("kd_open_config", "kd_bd_standby", getSelectedResource().getStandby());

                        // The type saved by the last successful query click decides which five-
                        // and seven-level keys receive the selected resource.
                        String addtype = PreferenceStore.getInstance().getString("kd_open_config", "kd_bd_addtype");

                        // A null cover mode is stored as an empty string, so the key is always
                        // written over any earlier value.
                        if(getSelectedResource().getHcovermode() != null) {
                            PreferenceStore.getInstance().put("kd_open_config", "hcovermode", getSelectedResource().getHcovermode());
                        }else{
                            PreferenceStore.getInstance().put("kd_open_config", "hcovermode", "");
                        }

                        // For a five-level result the resource itself is the five-level address
                        // and the seven-level keys are emptied; for a seven-level result the
                        // five-level keys take the resource's fiveaddr fields and the seven-level
                        // keys take the resource itself.
                        if(addtype.equals("5")){
                            //5
                            PreferenceStore.getInstance().put("kd_open_config", "kd_bd_add_five_id", getSelectedResource().getCode());
                            PreferenceStore.getInstance().put("kd_open_config", "kd_bd_add_five_name", getSelectedResource().getAddress());

                            PreferenceStore.getInstance().put("kd_open_config", "kd_bd_add_seven_id", "");
                            PreferenceStore.getInstance().put("kd_open_config", "kd_bd_add_seven_name", "");

                        }else if(addtype.equals("7")){
                            //7
                            PreferenceStore.getInstance().put("kd_open_config", "kd_bd_add_five_id", getSelectedResource().getFiveaddrid());
                            PreferenceStore.getInstance().put("kd_open_config", "kd_bd_add_five_name", getSelectedResource().getFiveaddrname());

                            PreferenceStore.getInstance().put("kd_open_config", "kd_bd_add_seven_id", getSelectedResource().getCode());
                            PreferenceStore.getInstance().put("kd_open_config", "kd_bd_add_seven_name", getSelectedResource().getAddress());
                        }else{
                            ToastHelper.getInstance().showLong("\u5730\u5740\u9009\u7ea7\u5b58\u5728\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c");
                        }
                        // Any exception from building or sending this event is swallowed, so the
                        // step change below still runs.
                        try {
                            WebtrendsTracker2.trackClickWithUser(PageType.KD_CHOOSE_ADDRESS.getLabel(), "\u4e0b\u4e00\u6b65_" + keywordField.getRightEdit().getText().toString() + "_" + getSelectedResource().getAddress());
                        } catch (Exception e) {
                            // tracking failures are ignored
                        }
                        ((BroadBandOpenActivity) getActivity()).goToStep(1);
                    } else {
                        ToastHelper.getInstance().showLong("\u8bf7\u5148\u6210\u529f\u8fdb\u884c\u5730\u5740\u68c0\u9a8c");
                    }
                    // Logged on both branches, whether or not the user was allowed to continue.
                    WebtrendsTracker2.trackPageClick(PageType.KD_CHOOSE_ADDRESS, go_next.getText().toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Read by the next button; it returns null until a successful address check picks a row.
     */
    public KdResourceBean getSelectedResource() {
        return selectedResource;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 421 with RESULT_OK and a non-null keyaddr extra; anything else
        // leaves the keyword field and keywordType unchanged.
        if (requestCode == 421) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getExtras().getString("keyaddr") != null) {
                    keywordType = "1"; //标识符
                    // The keyaddr value is parsed as HTML, using FROM_HTML_MODE_LEGACY on API 24
                    // and above and the one-argument form on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        keywordField.getRightEdit().setText(Html.fromHtml(data.getExtras().getString("keyaddr"), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        keywordField.getRightEdit().setText(Html.fromHtml(data.getExtras().getString("keyaddr")));
                    }
                    // Once filled from the picked address, the keyword field can no longer be
                    // typed into.
                    keywordField.getRightEdit().setFocusable(false);
                }
            }
        }
    }

    /**
     * Shows the five-level option when the region switch allows it; otherwise hides it and checks
     * the seven-level option.
     */
    @Override
    public void showRegionSwitch(GetSwitch4RegionGsonBean switchBean) {
        if(switchBean.isSwitch4region_fiveaddress()) {
            // isShown is also false when a parent is hidden, and in that case the option is still
            // set to VISIBLE here.
            if(!radioButton_five.isShown()){
                radioButton_five.setVisibility(View.VISIBLE);
            }
        }else{
            //关闭五级地址
            radioButton_five.setVisibility(View.INVISIBLE);
            // Checking the seven-level option also runs the RadioGroup listener, so the colours
            // follow, and later queries send type "7".
            radioButton_seven.setChecked(true);
        }
    }
}

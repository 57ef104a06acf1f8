/*
 * Drives the broadband address-selection step: the user picks a city and district, types a keyword
 * or picks one from a mark screen, chooses level 5 or level 7 addresses, and queries covered
 * addresses into a paged list. initViews wires the input rows, one shared click listener,
 * bottom-of-scroll paging and the region-switch request. Queries and address checks go through
 * CoverResourcePresenter, whose callbacks showCoverResources and showStandardAddressResult fill
 * the list and record the checked address. lastQueryKey, pageNo and selectedAddress tie paging to
 * the last searched conditions and gate the next button, which copies the checked address and
 * region into the host activity's business bean before moving the flow on.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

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
import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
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
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.GetSwitch4RegionGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.AddressMarkActivity;
import com.jalnovia.app.mvp.presenter.broadband.CoverResourceContract;
import com.jalnovia.app.mvp.presenter.broadband.CoverResourcePresenter;
import com.jalnovia.app.mvp.presenter.config.RegionSwitchContract;
import com.jalnovia.app.mvp.presenter.config.RegionSwitchPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * *选择宽带地址
 * 客户选择城市、区域
 * 客户可自行在关键字处键入地址关键字
 * 点击查询，显示相关的选址地址列表（标准地址）
 * 若未显示客户地址，客户可点击新增地址按钮
 */
public class ChooseAddressFragment extends MvpBaseFragment implements RegionSwitchContract.RegionSwitchView, CoverResourceContract.CoverResourceView {

    /**
     * Holds the city and district chosen through its pickers; the next button later reads
     * getSelectedCity and getSelectedArea from it.
     */
    private CitySelector regionSelector = new CitySelector();

    /**
     * Host activity, cast in initViews; it owns the shared business bean and the step navigation
     * used by the add and next buttons.
     */
    private BroadBandOpenActivity openActivity;

    private ImageTextTextHolder cityInput;

    private ImageTextEditHolder keywordInput;

    private ImageTextTextHolder areaInput;

    private ImageTextEditHolder markInput;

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

    @BindView(R.id.a0l)
    TextView list_foot;

    @BindView(R.id.a0k)
    XRecyclerView address_list;

    private BroadbandResourceAdapter addressAdapter;

    /**
     * Backing list handed to addressAdapter; pages are appended here and it is cleared whenever
     * the city, area or query changes.
     */
    private List<QueryCoverResourceGsonBean.KdResourceBean> addressResults = new ArrayList<>();

    /**
     * Set only after an address check succeeds; cleared by a new query or a failed check, and must
     * be non-null for the next button to proceed.
     */
    private QueryCoverResourceGsonBean.KdResourceBean selectedAddress = null;//获得选中的地址

    /**
     * Overwritten at the start of each check result, so it only reflects the most recent check.
     */
    private boolean addressChecked = false;//地址校验结果

    /**
     * Set to 1 by a new query, incremented after each non-empty page, and set to -1 once an empty
     * page shows everything is loaded; the scroll listener stops requesting at -1.
     */
    private int pageNo = 1;//下一次应该要请求的页号

    /**
     * Key is city + area + keyword + type, e.g. city "A", area "B", keyword "road", level 5 gives
     * "ABroad5". Because the type is always "5" or "7", a real key is never empty, so resetting
     * this to "" makes the next query count as new.
     */
    private String lastQueryKey = "";//最后一次查询，用于判断是否执行查询

    private KdBusinessBean businessBean;

    @BindView(R.id.a0a)
    LinearLayout buttons;
    @BindView(R.id.a0m)
    Button address_add;
    @BindView(R.id.a0n)
    Button go_next;
    @BindView(R.id.a0_)
    NestedScrollView nestedScrollView;
    /**
     * 每页显示20个
     */
    private final String pageSize = "20";

    /**
     * 获取tokenLogin
     */
    private TokenLoginBean tokenLogin;


    @BindView(R.id.a0d)
    RadioGroup radioGroup;

    @BindView(R.id.a0e)
    RadioButton radioButton_five;

    @BindView(R.id.a0f)
    RadioButton radioButton_seven;

    private RegionSwitchPresenter regionSwitchPresenter;

    @Override
    public void initViews() {

        // The fragment must be hosted by BroadBandOpenActivity; any other host fails this cast
        // before anything else is set up.
        openActivity = (BroadBandOpenActivity) getActivity();

        businessBean = openActivity.getBusinessBean();

        cityInput = new ImageTextTextHolder(city_line);

        areaInput = new ImageTextTextHolder(area_line);

        keywordInput = new ImageTextEditHolder(keyword_line);

        markInput = new ImageTextEditHolder(mark_line);


        cityInput.rootView.setBackgroundResource(R.color.gu);
        areaInput.rootView.setBackgroundResource(R.color.gu);
        keywordInput.rootView.setBackgroundResource(R.color.gu);
        markInput.rootView.setBackgroundResource(R.color.gu);
        // Not focusable, so a tap opens AddressMarkActivity instead of the keyboard; the chosen
        // text comes back in onActivityResult.
        markInput.getContent().setFocusable(false);
        markInput.getContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                AddressMarkActivity.startForResult(ChooseAddressFragment.this);
            }
        });

        markInput.getTitle().setText("全字匹配搜索");
        markInput.getIcon().setImageResource(R.drawable.r9);

        cityInput.getTitle().setText(this.getText(R.string.dm));
        cityInput.getContent().setHint(R.string.dn);

        areaInput.getTitle().setText(R.string.dh);
        areaInput.getContent().setHint(R.string.di);
        areaInput.getContent().setHintTextColor(getResources().getColor(R.color.bm));
        areaInput.getIcon().setImageResource(R.drawable.r9);

        keywordInput.getTitle().setText(R.string.dl);
        keywordInput.getContent().setHint(R.string.dp);

        keywordInput.getTitle().setVisibility(View.GONE);

        query_bt.setText(this.getText(R.string.ds));

        area_line.setOnClickListener(clickListener);
        keyword_line.setOnClickListener(clickListener);
        query_bt.setOnClickListener(clickListener);
        address_add.setOnClickListener(clickListener);
        address_add.setText(R.string.dk);
        go_next.setOnClickListener(clickListener);

        //读取已保存的TokenLoginBean对象
         tokenLogin = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);

         // With a saved login the city is filled from its region and the city row gets no click
         // listener, so the city cannot be changed; without one the row becomes clickable and
         // shows the picker icon.
         if(tokenLogin != null) {//TokenLoginBean != null
             cityInput.getContent().setText(regionSelector.resolveCityName(tokenLogin.getRegion()));
         } else {
            //TokenLoginBean == null
             city_line.setOnClickListener(clickListener);
             cityInput.getIcon().setImageResource(R.drawable.r9);
         }

        // The adapter's callback is cast from presenter here, so the presenter must already exist
        // when initViews runs.
        initAddressList();

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //触底事件
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    String cityName = cityInput.getContent().getText().toString();
                    String areaName = areaInput.getContent().getText().toString();
                    String keyword = keywordInput.getContent().getText().toString();
                    String addressType = "";
                    if(radioButton_five.isChecked()) {
                        addressType = "5";
                    } else {
                        addressType = "7";
                    }
                    // Rebuilds the key the query button stored; a match means the conditions are
                    // unchanged, so page pageNo of the same query can be fetched, otherwise the
                    // user is told to query again.
                    if (lastQueryKey.equals(cityName + areaName + keyword + addressType)) {
                        //已加载完所有数据时不再请求
                        if (pageNo != -1) {
                            businessBean.getQueryCoverResource().setAddress(keyword);
                            businessBean.getQueryCoverResource().setAreaname(areaName);
                            businessBean.getQueryCoverResource().setCityname(cityName);
                            businessBean.getQueryCoverResource().setCurrpage(pageNo + "");
                            businessBean.getQueryCoverResource().setPerpage(pageSize);
                            businessBean.getQueryCoverResource().setAddrType(addressType);
                            businessBean.getBusinessBean().setAddrType(addressType);
                            ((CoverResourcePresenter) presenter).queryCoverResource(businessBean);
                        }
                    } else {
                        ToastHelper.getInstance().showLong("条件已变更，请重新点击查询");
                    }
                }
            }
        });

       WebtrendsTracker2.trackPage(PageType.KD_CHOOSE_ADDRESS);

        //单选框切换
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only recolours the two options so the checked one stands out; the chosen type
                // itself is read from radioButton_five at query time.
                if (checkedId == R.id.a0e) {
                     //radio_5
                    radioButton_five.setTextColor(getResources().getColor(R.color.b3));
                    radioButton_seven.setTextColor(getResources().getColor(R.color.bh));
                } else if (checkedId == R.id.a0f) {
                    //radio_7
                    radioButton_five.setTextColor(getResources().getColor(R.color.bh));
                    radioButton_seven.setTextColor(getResources().getColor(R.color.b3));
                }
            }
        });

        regionSwitchPresenter = new RegionSwitchPresenter((AppActivity) getActivity(), ChooseAddressFragment.this);
        // The answer arrives in showRegionSwitch, which may hide the level-5 option and force
        // level 7.
        regionSwitchPresenter.loadRegionSwitch();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Pull refresh and the list's own load-more are turned off; paging is driven by the scroll
     * view listener in initViews instead.
     */
    private void initAddressList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        address_list.setLayoutManager(layoutManager);
        address_list.setPullRefreshEnabled(false);
        address_list.setLoadingMoreEnabled(false);
        address_list.setLoadingMoreProgressStyle(2);

        addressAdapter = new BroadbandResourceAdapter(getActivity(), addressResults);
        address_list.setAdapter(addressAdapter);
        // The presenter is also the adapter's callback, which is how a selected row leads to an
        // address check.
        addressAdapter.setResourceCallback((CoverResourcePresenter) presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ek;
    }

    @Override
    public void showCoverResources(int code, String msg, List<QueryCoverResourceGsonBean.KdResourceBean> coverResources) {
        // An error is only surfaced for the first page: it opens the failure screen and clears
        // lastQueryKey so the same conditions can be queried again; on later pages the else branch
        // handles any list that arrives.
        if (code != 0 && pageNo == 1) {
            QueryAddressFailActivity.start(this.getActivity());
            lastQueryKey = "";
            ToastHelper.getInstance().showLong(msg);
        } else {
            if (coverResources != null) { //正常返回
                // An empty page ends paging; a non-empty one is appended, advances the page (after
                // page 1 of up to 20 rows pageNo becomes 2) and reveals the list title, list,
                // footer and buttons.
                if (coverResources.size() < 1) {//none
                    pageNo = -1;
                } else {
                    pageNo++;
                    addressResults.addAll(coverResources);
                    addressAdapter.notifyDataSetChanged();
                    list_title.setVisibility(View.VISIBLE);
                    address_list.setVisibility(View.VISIBLE);
                    list_foot.setVisibility(View.VISIBLE);
                    buttons.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override//校验地址
    public void showStandardAddressResult(int code, String msg, String resultSet, String broadBandType) {
        // Reset first, so a check that ends in none of the branches below still counts as not
        // checked.
        addressChecked = false;
        if (code == 0) {//no error
            if (TextUtils.isEmpty(resultSet) && TextUtils.isEmpty(broadBandType)) { //两个结果都为空
                ToastHelper.getInstance().showLong("地址校验失败");
                addressChecked = false;
                setSelectedAddress((QueryCoverResourceGsonBean.KdResourceBean) null);//null
            } else {
                    // Either non-empty value counts as success and is stored as the business
                    // bean's result set; when both are present, broadBandType is written second
                    // and is the value kept.
                    if (!TextUtils.isEmpty(resultSet)) {
                        businessBean.getBusinessBean().setResultSet(resultSet);
                        addressChecked = true;
                        // The adapter's selected position is used as an index into addressResults,
                        // so it must point at a loaded row when this result arrives.
                        setSelectedAddress(addressResults.get(addressAdapter.getSelectedPosition()));//获得选中地址
                    }
                if (!TextUtils.isEmpty(broadBandType)) {
                    businessBean.getBusinessBean().setResultSet(broadBandType);
                    addressChecked = true;
                    setSelectedAddress(addressResults.get(addressAdapter.getSelectedPosition()));//获得选中地址
                }
                if(addressChecked) {
                    ToastHelper.getInstance().showLong("地址校验成功");
                }
            }
        } else {
            ToastHelper.getInstance().showLong(msg);
            addressChecked = false;
            setSelectedAddress((QueryCoverResourceGsonBean.KdResourceBean) null);//null
        }
    }

    /**
     * One listener for the city row, area row, query, add and next buttons, dispatched by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventTrace.onClickEvent(view);
            switch (view.getId()) {
                case R.id.a0b:
                    //点击选择城市，弹出城市选择框
                    regionSelector.showCityPicker(getActivity(),
                            cityInput.getContent(), areaInput.getContent());
                    //列表置空并隐藏
                    if (addressResults.size() > 0) {
                        addressResults.clear();
                        lastQueryKey = "";
                        addressAdapter.setSelectedPosition(-1);
                        addressAdapter.notifyDataSetChanged();
                        list_title.setVisibility(View.GONE);
                        address_list.setVisibility(View.GONE);
                        list_foot.setVisibility(View.GONE);
                        buttons.setVisibility(View.GONE);
                    }
                    break;
                case R.id.a0c:
                    //若未选择城市，提示先选城市
                    if (TextUtils.isEmpty(cityInput.getContent().getText())) {
                        ToastHelper.getInstance().showLong("请先选择您所在的城市");
                    } else {
                        // Without a saved login no region is passed to the district picker; with
                        // one, the saved region is passed so its districts are offered.
                        if(tokenLogin == null) {//表示没有token
                            regionSelector.showDistrictPicker(getActivity(),
                                    areaInput.getContent(), null);
                        } else {//客户有TokenLoginBean
                            regionSelector.showDistrictPicker(getActivity(),//根据TokenLoginBean带出城市区
                                    areaInput.getContent(), tokenLogin.getRegion());
                        }
                        //选择区域
                        //列表置空并隐藏
                        if (addressResults.size() > 0) {
                            addressResults.clear();
                            addressAdapter.setSelectedPosition(-1);//点击区域则置-1
                            lastQueryKey = "";
                            addressAdapter.notifyDataSetChanged();
                            list_title.setVisibility(View.GONE);
                            address_list.setVisibility(View.GONE);
                            list_foot.setVisibility(View.GONE);
                            buttons.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.a0i:
                    //点击查询地址
                    UiUtils.hideKeyboard(getActivity());
                    String cityName = cityInput.getContent().getText().toString();
                    String areaName = areaInput.getContent().getText().toString();
                    String keyword = keywordInput.getContent().getText().toString();
                    String addressType = "";
                    if(radioButton_five.isChecked()) {
                        addressType = "5";
                    } else {
                        addressType = "7";
                    }
                    //如果城市、区域、关键字未发生改变。不进行查询操作
                    if (lastQueryKey.equals(cityName + areaName + keyword + addressType)) {
                        ToastHelper.getInstance().showLong("请先变更关键字再进行查询");
                    } else {
                        //执行查询操作，首先清除旧有结果
                        addressResults.clear();
                        addressAdapter.setSelectedPosition(-1);//点击查询默认-1
                        addressAdapter.notifyDataSetChanged();
                        setSelectedAddress((QueryCoverResourceGsonBean.KdResourceBean) null);
                        if (TextUtils.isEmpty(cityName)) {
                            ToastHelper.getInstance().showLong("请先选择您所在的城市");
                        } else if (TextUtils.isEmpty(areaName)) {//对区域判断
                            ToastHelper.getInstance().showLong("请先选择您所在的区域");
                        } else if (!radioButton_five.isChecked() && !radioButton_seven.isChecked())  {//对地址等级判断
                            ToastHelper.getInstance().showLong("请先选择您的地址等级");
                        } else {
                            businessBean.getQueryCoverResource().setAddress(keyword);
                            businessBean.getQueryCoverResource().setAreaname(areaName);
                            businessBean.getQueryCoverResource().setCityname(cityName);
                            // A new query always asks for page 1.
                            pageNo = 1;
                            businessBean.getQueryCoverResource().setCurrpage("1");
                            businessBean.getQueryCoverResource().setAddrType(addressType);
                            businessBean.getBusinessBean().setAddrType(addressType);
                            businessBean.getQueryCoverResource().setPerpage(pageSize);

                            ((CoverResourcePresenter) presenter).queryCoverResource(businessBean);
                            //记录关键字
                            lastQueryKey = cityName + areaName + keyword + addressType;

                            //wt++++++++++++++
                            WebtrendsTracker2.trackClick(PageType.KD_CHOOSE_ADDRESS, query_bt.getText().toString());
                        }
                    }
                    break;
                case R.id.a0m:
                    //添加非标地址
                    openActivity.goToStep(8, null);
                    //wt++++++++++++++
                    WebtrendsTracker2.trackClick(PageType.KD_CHOOSE_ADDRESS, address_add.getText().toString());
                    break;
                case R.id.a0n:
                    //进入下一步
                    if (getSelectedAddress() == null || addressAdapter.getSelectedPosition() == -1) { //未选取地址
                        ToastHelper.getInstance().showLong("请先成功进行地址检验");
                    } else {
                        //选取了地址
                        businessBean.getBusinessBean().setAddrcode(getSelectedAddress().getCode());//address_code
                        businessBean.getBusinessBean().setCityname(regionSelector.getSelectedCity().getName());
                        businessBean.getBusinessBean().setCityCode(regionSelector.getSelectedCity().getCode());
                        businessBean.getBusinessBean().setCityNo(regionSelector.getSelectedCity().getNo());
                        businessBean.getBusinessBean().setStandby("");
                        if(regionSelector.getSelectedArea() != null) {//areaname != null
                            businessBean.getBusinessBean().setAreaname(regionSelector.getSelectedArea().getName());
                            businessBean.getBusinessBean().setAreaCode(regionSelector.getSelectedArea().getCode());
                        }
                        businessBean.getBusinessBean().setAddress(getSelectedAddress().getAddress());//地址
                        // addrType was written to the bean by the last query, so it matches the
                        // level of the listed addresses.
                        String addrType = businessBean.getBusinessBean().getAddrType();
                        if(getSelectedAddress().getHcovermode() != null) {
                            businessBean.getBusinessBean().setHcovermode(getSelectedAddress().getHcovermode());
                        } else {
                            businessBean.getBusinessBean().setHcovermode("");
                        }
                        // A level-5 row is stored as the five-level address with seven-level
                        // fields blanked; a level-7 row stores its parent five-level id and name
                        // plus itself as the seven-level address.
                        if(addrType.equals("5")) { //5级按5级带出地址ID与名字
                            businessBean.getBusinessBean().setFiveaddrid(getSelectedAddress().getCode());
                            businessBean.getBusinessBean().setFiveaddrName(getSelectedAddress().getAddress());
                            businessBean.getBusinessBean().setSevenaddrid("");
                            businessBean.getBusinessBean().setSevenaddrName("");
                        } else if(addrType.equals("7")) {//7级按7级带出地址ID与名字
                            businessBean.getBusinessBean().setFiveaddrid(getSelectedAddress().getFiveaddrid());
                            businessBean.getBusinessBean().setFiveaddrName(getSelectedAddress().getFiveaddrname());
                            businessBean.getBusinessBean().setSevenaddrid(getSelectedAddress().getCode());
                            businessBean.getBusinessBean().setSevenaddrName(getSelectedAddress().getAddress());
                        } else {
                            ToastHelper.getInstance().showLong("地址选级存在异常，请重新操作");
                        }
                        //存储businessBean
                        openActivity.setBusinessBean(businessBean);
                        openActivity.navigateToStep(1);
                    }
                    //wt++++++++++++++
                    WebtrendsTracker2.trackClick(PageType.KD_CHOOSE_ADDRESS, go_next.getText().toString());
                    break;
                default:
                    break;
            }
        }
    };

    public QueryCoverResourceGsonBean.KdResourceBean getSelectedAddress() {
        return selectedAddress;
    }


    public void setSelectedAddress(QueryCoverResourceGsonBean.KdResourceBean address) {
        this.selectedAddress = address;
    }

    /**
     * Used by createPresenter; this fragment acts as the presenter's view, receiving
     * showCoverResources and showStandardAddressResult.
     */
    public CoverResourcePresenter newPresenter() {
        return new CoverResourcePresenter((AppActivity) getActivity(), ChooseAddressFragment.this);
    }

    @Override
    public void showRegionSwitch(GetSwitch4RegionGsonBean bean) {
        // If level-5 business is enabled for the region the option is shown; otherwise it is
        // hidden (INVISIBLE keeps its space) and level 7 is checked so queries use "7".
        if(bean.isSwitch4region_fiveaddressbiz()) {
            if(!radioButton_five.isShown()) {
                radioButton_five.setVisibility(View.VISIBLE);
            }
        } else {
            radioButton_five.setVisibility(View.INVISIBLE);
            radioButton_seven.setChecked(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 421 is handled; a returned "keyaddr" sets search type "1"
        // on the business bean and fills the keyword field.
        if(requestCode == 421 && resultCode == Activity.RESULT_OK) {//返回码匹配
            if(data.getExtras().getString("keyaddr") != null) {
                businessBean.getBusinessBean().setSearchtype("1");
                // API 24 and later use the flag-taking fromHtml, older versions the
                // single-argument form; both turn the returned markup into styled text.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    keywordInput.getContent().setText(Html.fromHtml(data.getExtras().getString("keyaddr"), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    keywordInput.getContent().setText(Html.fromHtml(data.getExtras().getString("keyaddr")));
                }
                // After a mark is chosen the keyword field can no longer be focused for typing.
                keywordInput.getContent().setFocusable(false);
            }
        }
    }
}

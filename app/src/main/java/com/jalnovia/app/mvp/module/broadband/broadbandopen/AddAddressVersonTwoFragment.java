/*
 * Drives a form for entering a broadband installation address in one of two modes chosen by a
 * radio group: pick a covered community from a search screen, or pick a road/village and type the
 * community name yourself. initViews sets up every row. Search screens report back through
 * onActivityResult, which fills the road or community text and the shared addrId. The submit
 * button checks the rows in a fixed order, builds a SubAddrVersonTwoBean and hands it to the
 * presenter. The presenter answers through showAddedAddress, onAddressSubmitted or showBusiTypes.
 * The stored addType flag decides whether the type and phone rows appear and which presenter call
 * is made.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.ImageTextTextHolder;
import app.framework.main.view.dialog.AlertDialogBuilder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.CheckBoxAdapter;
import com.jalnovia.app.mvp.module.broadband.broadbandbusiness.BroadBandOpenActivity;
import com.jalnovia.app.mvp.util.CitySelector;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.GetBusiTypeGson;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdAddedgxaddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.AddAddrVersionTwoPresenter;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.AddVersionTwoSubPersenter;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.SubAddrContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/选择地址版本2
 */

public class AddAddressVersonTwoFragment extends MvpBaseFragment<AddVersionTwoSubPersenter> implements SubAddrContract.SubAddrView {
    /**
     * Views injected by the generated binding class by resource id; they are null before binding
     * and after unbind.
     */
    @BindView(R.id.we)
    View city_view;
    @BindView(R.id.wf)
    View area_view;
    @BindView(R.id.wg)
    View type_view;
    @BindView(R.id.wo)
    View load_view;
    @BindView(R.id.wm)
    View community_view;
    @BindView(R.id.wq)
    View buiding_view;
    @BindView(R.id.wr)
    View no_view;
    @BindView(R.id.ws)
    View phone_view;
    @BindView(R.id.wh)
    View lv_view;
    @BindView(R.id.wj)
    RadioGroup check_group;
    @BindView(R.id.wl)
    RadioButton check_right;
    @BindView(R.id.wk)
    RadioButton check_lift;
    @BindView(R.id.wc)
    TextView button;
    @BindView(R.id.wp)
    TextView load_tips;
    @BindView(R.id.wn)
    TextView community_tips;
    @BindView(R.id.wt)
    TextView phone_tips;
    /**
     * Holds the current city and district choice, read when building search beans, presenter
     * queries and the host's business bean.
     */
    private CitySelector regionPicker = new CitySelector();
    /**
     * Request codes that let onActivityResult tell road results from community results.
     */
    private final int roadRequestCode = 174;
    private final int communityRequestCode = 175;

    /**
     * Business types filled by showBusiTypes; submit reads each entry's enabled flag to build the
     * wish-install bitmask.
     */
    private List<QueryParam> busiTypes = new ArrayList<>();
    /**
     * Read once in initViews; any value other than 1 keeps the type and phone rows and uses the
     * phone-validated submit path.
     */
    private int addType = 0;  // 添加地址类型，为 1 时隐藏办理类型和联系方式


    //===========页面
    private ImageTextTextHolder cityItem, areaItem, typeItem;
    private ImageTextEditHolder roadItem, communityItem, buildingItem, doorItem, phoneItem;

    private CheckBoxAdapter adapter;
    /**
     * Set when the type dialog is asked for before any types are loaded, so showBusiTypes opens
     * the dialog as soon as the list arrives.
     */
    private boolean typesRequested = false;
    private AddAddrVersionTwoPresenter.CoveredAddrBean roadAddrBean;
    /**
     * Id from the most recent road or community pick; either result overwrites it, and submit uses
     * it as the parent id.
     */
    private String addrId;
    private AddAddrVersionTwoPresenter.CoveredAddrBean communityAddrBean;

    @Override
    protected int getLayoutId() {
        return R.layout.e1;
    }

    @Override
    public void initViews() {
        // Search beans are created once and reused, with their fields reset before each search
        // screen launch.
        roadAddrBean = new AddAddrVersionTwoPresenter.CoveredAddrBean();
        communityAddrBean = new AddAddrVersionTwoPresenter.CoveredAddrBean();

        // Defaults to 0 when the preference is absent, so both optional rows show.
        addType = PreferenceStore.getInstance().getInt("kd_open_config",
                "Kd_newAddType", 0);

        cityItem = new ImageTextTextHolder(city_view);
        areaItem = new ImageTextTextHolder(area_view);
        typeItem = new ImageTextTextHolder(type_view);
        roadItem = new ImageTextEditHolder(load_view);
        communityItem = new ImageTextEditHolder(community_view);
        buildingItem = new ImageTextEditHolder((buiding_view));
        doorItem = new ImageTextEditHolder((no_view));
        phoneItem = new ImageTextEditHolder(phone_view);

        button.setText("提交");
        button.setTextColor(getResources().getColor(R.color.gu));

        cityItem.getLeftText().setText("所在地市");
        cityItem.getRightText().setText("广州");
        areaItem.getLeftText().setText("所在区县");

        areaItem.getRightText().setHint("请选择您所在的区/县");
        areaItem.getRightText().setTextColor(getResources().getColor(R.color.bc));
        areaItem.getImage().setImageResource(R.drawable.r9);

        typeItem.getLeftText().setText("需要办理的类型");
        typeItem.getRightText().setTextColor(getResources().getColor(R.color.bc));
        typeItem.getRightText().setHint("需要办理的类型");
        typeItem.getImage().setImageResource(R.drawable.r9);

        // With addType 1 the business type is not asked for, and submit sends an empty type
        // string.
        type_view.setVisibility(addType == 1?View.GONE:View.VISIBLE);

        setupRow(roadItem, "路/村", "请输入路/村");

        // Not focusable, so a tap reaches the click listener below and opens the road search
        // instead of the keyboard.
        roadItem.getRightEdit().setFocusable(false);
        roadItem.getIcon().setImageResource(R.drawable.r9);
        load_tips.setText("搜索不到计划覆盖小区，请自行填写地址。为了准确定位，请搜索路/村，查不到的，请填写附近位置。");

        setupRow(communityItem, "住宅小区/社区", "请输入住宅小区/社区");
        communityItem.getRightEdit().setFocusable(false);
        community_tips.setText("您可以搜索计划覆盖的小区，申请覆盖。 ");

        setupRow(buildingItem, "所在栋", "请输入楼栋号");
        setupRow(doorItem, "门牌号", "请输入门牌号");
        setupRow(phoneItem, "联系方式", "请输入联系方式");

        phone_tips.setVisibility(addType == 1?View.GONE:View.VISIBLE);
        phone_view.setVisibility(addType == 1?View.GONE:View.VISIBLE);

        // A stored login fixes the city from its region and leaves the city row without a picker;
        // with no login the user must pick a city first.
        final TokenLoginBean tokenBean = PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        if (tokenBean != null) {
            cityItem.getRightText().setText(regionPicker.resolveCityName(tokenBean.getRegion()));
        } else {
            city_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    regionPicker.showCityPicker(getActivity(), cityItem.getRightText(), areaItem.getRightText());
                }
            });
            cityItem.getImage().setImageResource(R.drawable.r9);
            cityItem.getRightText().setTextColor(getResources().getColor(R.color.bc));
        }
        area_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(cityItem.getRightText().getText())) {
                    ToastHelper.getInstance().showLong("请先选择您所在的城市");
                } else {
                    // With a login the district list comes from the token's region; without one,
                    // null is passed and the picker works from the city chosen on screen.
                    if (tokenBean == null) {
                        regionPicker.showDistrictPicker(getActivity(), areaItem.getRightText(), null);
                    } else {
                        regionPicker.showDistrictPicker(getActivity(), areaItem.getRightText(), tokenBean.getRegion());
                    }
                }
            }
        });

        adapter = new CheckBoxAdapter(getActivity(), busiTypes);

        type_view.setOnClickListener(new AddAddressNextClickListener(this));

        // Checking R.id.wk (check_lift) selects road/village mode and any other id selects
        // community mode; see showLoading.
        check_group.setOnCheckedChangeListener((group, checkedId) -> showLoading(checkedId == R.id.wk));
        // Checked after the listener is attached, so when this changes the checked button,
        // community mode is applied through showLoading.
        check_right.setChecked(true);


        lv_view.setVisibility(View.GONE);
        roadItem.getRightEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grade "4" with limit "20" asks the search screen for road-level matches in the
                // chosen city; the result returns under roadRequestCode.
                roadAddrBean.setCityId(regionPicker.getSelectedCity().getCode());
                roadAddrBean.setGrade("4");
                roadAddrBean.setLimit("20");
                AddressMarkActivity.startWithBean(AddAddressVersonTwoFragment.this, roadRequestCode, roadAddrBean);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast: type, mode,
                // road/community, building, then phone or address query.
                AddVersionTwoSubPersenter.SubAddrVersonTwoBean bean = new AddVersionTwoSubPersenter.SubAddrVersonTwoBean();

                if (addType == 1) { // type置为空
                    bean.setWishInstallBusi("");
                }else {
                    if(TextUtils.isEmpty(typeItem.getRightText().getText().toString())){
                        ToastHelper.getInstance().showLong("请先选择你要办理的类型"); return;
                    }

                    // One digit per business type, written from the last type to the first and
                    // left-padded with zeros to ten digits. Example: three types [宽带 on, B off, C
                    // on] give seven zeros, then C=1, B=0, 宽带=1, so "0000000101".
                    StringBuffer buffer = new StringBuffer();

                    // With more than ten types this loop does not run and the string is longer
                    // than ten digits.
                    for (int i = 0; i < 10 - busiTypes.size(); i++) {
                        buffer.append("0");
                    }
                    for (int i = 0; i < busiTypes.size(); i++) {
                        if (busiTypes.get(busiTypes.size() - i - 1).isEnabled()) {
                            buffer.append("1");
                        } else {
                            buffer.append("0");
                        }
                    }
                    bean.setWishInstallBusi(buffer.toString());
                }


                if (!check_lift.isChecked() && !check_right.isChecked()) {
                    ToastHelper.getInstance().showLong("请选择安装地址类别");
                    return;
                }

                // Road/village mode needs the road text, a typed community name and an addrId from
                // the road search.
                if (check_lift.isChecked()) { // 路/村
                    if (TextUtils.isEmpty(roadItem.getRightEdit().getText().toString())) {
                        ToastHelper.getInstance().showLong("请先选择“路/村”");
                        return;
                    }
                    String s = communityItem.getRightEdit().getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        ToastHelper.getInstance().showLong("请先输入“住宅小区/社区”");
                        return;
                    } else {
                        bean.setName(s);
                        if (addrId == null) {
                            ToastHelper.getInstance().showLong("数据出错，请重新选择“路/村”");
                            return;
                        } else {
                            bean.setParentId(addrId);
                            // "add" as the fifth-level id marks the community as a new name under
                            // the road given by addrId.
                            bean.setFiveAddrId("add");
                            bean.setFiveAddrName(s);
                        }
                    }
                }
                // Community mode uses the picked community's id as both parent and fifth-level id;
                // without an addrId only the name is filled.
                if (check_right.isChecked()) { // 小区
                    String s = communityItem.getRightEdit().getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        ToastHelper.getInstance().showLong("请先选择“小区/社区”");
                        return;
                    } else {
                        bean.setName(s);
                        if (addrId != null) {
                            bean.setParentId(addrId);
                            bean.setFiveAddrId(addrId);
                            bean.setFiveAddrName(s);
                        }
                    }
                }
                // Building is required; door number is passed as is and may be empty.
                if (TextUtils.isEmpty(buildingItem.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("楼栋数据为必填");
                    return;
                } else {
                    bean.setSixAddrName(buildingItem.getRightEdit().getText().toString());
                    bean.setSevenAddrName(doorItem.getRightEdit().getText().toString());
                }


                // In addType 1 mode no phone is asked for and the address is checked by a query.
                // Road mode queries by city code. Community mode also needs addrId, or a toast is
                // shown.
                if (addType == 1) { // 校验地址
                    bean.setServNumber("");

                    if (check_lift.isChecked())
                        presenter.queryAddrByCode(bean, regionPicker.getSelectedCity().getCode());

                    else {
                        if(addrId != null){
                            presenter.queryAddrByRegion(bean, regionPicker.getSelectedCity().getCode(), addrId);
                        }else {
                            ToastHelper.getInstance().showLong("请先选择“小区/社区”");
                        }

                    }
                } else {
                    // Otherwise the phone must be present and pass Validator.isMobilePhone before
                    // submitSubAddr is called.
                    if (TextUtils.isEmpty(phoneItem.getRightEdit().getText().toString())) {
                        ToastHelper.getInstance().showLong("联系方式为必填");
                        return;
                    } else if (!Validator.isMobilePhone(phoneItem.getRightEdit().getText().toString())) {
                        ToastHelper.getInstance().showByKey("Pe0027", "请输入正确的手机号码");
                        return;
                    } else {
                        bean.setServNumber(phoneItem.getRightEdit().getText().toString());
                        presenter.submitSubAddr(bean);
                    }
                }

            }
        });
        presenter.queryBusiTypes();
    }

    private void setupRow(ImageTextEditHolder item, String title, String hint) {
        item.getLeftText().setText(title);
        item.getRightEdit().setHint(hint);
        item.getRightEdit().setTextColor(getResources().getColor(R.color.bc));
    }

    /**
     * True shows the road row and its tip and turns the community row into free text. False hides
     * the road row, clears the community text and makes the row open the community search.
     */
    private void showLoading(boolean visible) {
        if (visible) {
            load_view.setVisibility(View.VISIBLE);
            load_tips.setVisibility(View.VISIBLE);
            community_tips.setVisibility(View.GONE);
            // Resource id 0 clears the row's icon, marking the field as typed rather than
            // searched.
            communityItem.getIcon().setImageResource(0);
            communityItem.getRightEdit().setFocusable(true);
            communityItem.getRightEdit().setFocusableInTouchMode(true);
            communityItem.getRightEdit().setOnClickListener(null);
        } else {
            load_view.setVisibility(View.GONE);
            load_tips.setVisibility(View.GONE);
            community_tips.setVisibility(View.VISIBLE);
            communityItem.getIcon().setImageResource(R.drawable.r9);
            communityItem.getRightEdit().setFocusable(false);
            // Clearing here drops a name typed in road mode, so it is not submitted as a picked
            // community.
            communityItem.getRightEdit().setText("");
            communityItem.getRightEdit().setOnClickListener(new AddAddressSubmitClickListener(AddAddressVersonTwoFragment.this));
        }
    }

    /**
     * 拼接已选中的办理类型，以顿号分隔
     *
     * @param checkList 办理类型列表
     */
    private String joinSelectedTypes(List<QueryParam> checkList) {
        // Null or empty input gives "", and so does a list with nothing enabled.
        if (checkList == null || checkList.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (QueryParam param : checkList) {
            if (param.isEnabled()) {
                buffer.append(param.getName()).append("、");
            }
        }
        // Drops the trailing separator. Example: [A on, B off, C on] builds "A、C、" and returns
        // "A、C".
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    @Override
    public void showAddedAddress(KdAddedgxaddressGsonBean bean) {
        // Assumes the host is BroadBandOpenActivity; the business bean is updated in place and
        // then set back on it.
        BroadBandOpenActivity activity = (BroadBandOpenActivity) getActivity();
        KdBusinessBean kdBusinessBean = activity.getBusinessBean();

        kdBusinessBean.getBusinessBean().setAddrType("5");
        kdBusinessBean.getBusinessBean().setStandby(bean.getStandby());
        kdBusinessBean.getBusinessBean().setAddrcode(bean.getCode());
        kdBusinessBean.getBusinessBean().setResultSet(bean.getConfigtype());
        kdBusinessBean.getBusinessBean().setCityname(regionPicker.getSelectedCity().getName());
        kdBusinessBean.getBusinessBean().setCityCode(regionPicker.getSelectedCity().getCode());
        kdBusinessBean.getBusinessBean().setCityNo(regionPicker.getSelectedCity().getNo());
        // The district is optional; without one, area name and code keep their earlier values.
        if (regionPicker.getSelectedDistrict() != null) {
            kdBusinessBean.getBusinessBean().setAreaname(regionPicker.getSelectedDistrict().getName());
            kdBusinessBean.getBusinessBean().setAreaCode(regionPicker.getSelectedDistrict().getCode());
        }

        kdBusinessBean.getBusinessBean().setAddress(bean.getAddress());
        kdBusinessBean.getBusinessBean().setHcovermode(bean.getHcovermode());


        // addrType was set to "5" just above, so this branch runs on every call: it fills the
        // fifth-level fields and clears the seventh-level ones.
        if (kdBusinessBean.getBusinessBean().getAddrType().equals("5")) {
            kdBusinessBean.getBusinessBean().setFiveaddrid(bean.getFiveaddrid());
            kdBusinessBean.getBusinessBean().setFiveaddrName(bean.getFiveaddrname());
            kdBusinessBean.getBusinessBean().setSevenaddrid("");
            kdBusinessBean.getBusinessBean().setSevenaddrName("");

        }
        activity.setBusinessBean(kdBusinessBean);

        // Moves the host flow to its step 1 once the address is stored.
        activity.navigateToStep(1);
    }

    @Override
    public void showBusiTypes(List<GetBusiTypeGson.BusiTypeListBean> types) {
        // Replaces the list contents. Only "宽带" starts checked, and the row shows that
        // default.
        busiTypes.clear();
        for (GetBusiTypeGson.BusiTypeListBean t : types) {
            // Each type starts checked only if it is "宽带", so the type row shows that default.
            QueryParam param = new QueryParam(t.getType(), "宽带".equals(t.getType()));
            busiTypes.add(param);
        }
        adapter.notifyDataSetChanged();
        typeItem.getRightText().setText(joinSelectedTypes(adapter.getItems()));

        // Opens the dialog that showTypePicker prepared but could not show while the list was
        // empty.
        if (typesRequested) {
            getDialogManager().show();
        }
    }

    /**
     * Grade "5" with limit "20" asks the search screen for community-level matches in the chosen
     * city; the result returns under communityRequestCode.
     */
    final void openAddressPicker(View v) {
        communityAddrBean.setCityId(regionPicker.getSelectedCity().getCode());
        communityAddrBean.setGrade("5");
        communityAddrBean.setLimit("20");

        AddressMarkActivity.startWithBean(AddAddressVersonTwoFragment.this, communityRequestCode, communityAddrBean);

    }

    final void showTypePicker(View v) {
        // The dialog's list view is inflated fresh on each call but shares the one adapter, so
        // checked states persist between openings.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dl, null);
        XRecyclerView recyclerView = (XRecyclerView) dialogView.findViewById(R.id.ur);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), recyclerView, adapter);

        getDialogManager().setTitle("请选择办理类型").setContentView(dialogView).setPositiveText("确定").setOnButtonClickListener(which -> {
            getDialogManager().dismiss();
            // Button 0 (the positive button) copies the checked names into the type row; any other
            // button only closes the dialog.
            if (which == 0) {
                typeItem.getRightText().setText(joinSelectedTypes(adapter.getItems()));
                getDialogManager().dismiss();
            }
        });
        // With types loaded the dialog opens now. Otherwise the types are requested and
        // showBusiTypes opens it later.
        if (busiTypes.size() > 0) {
            adapter.notifyDataSetChanged();
            getDialogManager().show();
        } else {
            typesRequested = true;
            presenter.queryBusiTypes();
        }
    }

    @Override
    public AddVersionTwoSubPersenter createPresenter() {
        // Assumes the host activity is an AppActivity.
        return new AddVersionTwoSubPersenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onAddressSubmitted() {
        // Shown after a free-text address is accepted; the dialog cannot be dismissed by back or
        // outside taps, and button 0 closes the host activity.
        AlertDialogBuilder builder = getDialogManager();
        builder.setTitle("温馨提醒").setMessage("尊敬的客户，您的订单我们已受理，您输入的地址目前不在地址库中，我们将安排专人联系您进行现场勘察是否可以安装，请您保持联系电话畅通，谢谢！").setNegativeText("-1").setOnButtonClickListener((int which) ->

           {
               if (which == 0) {
                   builder.dismiss();
                   getActivity().finish();
               }

           });

        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, which leaves the previous text and addrId in
        // place.
        if (requestCode == roadRequestCode && resultCode == Activity.RESULT_OK) {
            if (data.getExtras().getString("keyaddr") != null) {
                // API 24 and later need the flags overload of Html.fromHtml; older versions only
                // have the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    roadItem.getRightEdit().setText(Html.fromHtml(data.getExtras().getString("keyaddr"), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    roadItem.getRightEdit().setText(Html.fromHtml(data.getExtras().getString("keyaddr")));
                }

                // A result without an id keeps the previous addrId.
                if (data.getExtras().getString("addrid") != null) {
                    addrId = data.getExtras().getString("addrid");
                }
            }
        } else if (requestCode == communityRequestCode && resultCode == Activity.RESULT_OK) {

            // A new address from the community search switches to road/village mode, which keeps
            // the community field, and puts the search keyword there as the community name.
            if (data.getBooleanExtra("isNewAddr", false)) { // 判断是否是新地址
                check_lift.setChecked(true);
                communityItem.getRightEdit().setText(data.getStringExtra("keyWord"));// 选中新地址时把小区/社区填为搜索关键词
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    communityItem.getRightEdit().setText(Html.fromHtml(data.getExtras().getString("keyaddr"), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    communityItem.getRightEdit().setText(Html.fromHtml(data.getExtras().getString("keyaddr")));
                }

                if (data.getExtras().getString("addrid") != null) {
                    addrId = data.getExtras().getString("addrid");
                }
            }
        }
    }
}

/*
 * Collects an address (city, area, address line, plot, phone, remark) plus a captcha code and
 * hands the trimmed values to RegisterPresenter.registerAddress. City and area come from
 * SelectAddressActivity, started with request codes 10001 and 10002; onActivityResult writes the
 * picks into selectedCity and selectedArea and shows their names. A city's area list is cached in
 * PreferenceStore under "sp_city_area", keyed by the city's pinyin. When that cache is empty,
 * AreaPresenter loads the list and showCities stores it and opens the area picker. A true
 * registration result finishes the host activity with RESULT_OK.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.ImageTextTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Ng3City;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.area.AreaContract;
import com.jalnovia.app.mvp.presenter.area.AreaPresenter;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.RegisterContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.kdaddaddress.RegisterPresenter;
import com.jalnovia.app.mvp.util.CaptchaManager;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

/**
 * Acts as its own click listener, as the area-list view for AreaPresenter and as the registration
 * view for RegisterPresenter.
 */
public class AddAddressFragment extends MvpBaseFragment implements View.OnClickListener, AreaContract.CityListView,
        RegisterContract.RegisterView {

    /**
     * Filled by AddAddressFragment_ViewBinding. city, area, address, plot, phone and remark are
     * row containers that initViews wraps in holders.
     */
    @BindView(R.id.zz)
    View city;

    @BindView(R.id.a00)
    View area;

    @BindView(R.id.a01)
    View address;

    @BindView(R.id.a02)
    View plot;

    @BindView(R.id.a03)
    View phone;

    @BindView(R.id.a04)
    View remark;

    @BindView(R.id.a05)
    EditText code;

    @BindView(R.id.a06)
    ImageView codeImg;

    @BindView(R.id.a08)
    TextView refresh;

    @BindView(R.id.a09)
    Button button;

    private ImageTextTextHolder cityHolder;

    private ImageTextTextHolder areaHolder;

    private ImageTextEditHolder addressHolder;

    private ImageTextEditHolder plotHolder;

    private ImageTextEditHolder phoneHolder;

    private ImageTextEditHolder remarkHolder;

    private KdBusinessBean bean;

    /**
     * Set from the "Ng3City" intent extra or from the city picker. Its pinyin keys the cached area
     * list, and tapping the area row only shows a toast while it is null.
     */
    private Ng3City selectedCity;

    private Ng3City selectedArea;

    @Override
    protected int getLayoutId() {
        return R.layout.ej;
    }

    /**
     * AreaPresenter calls this after loadCities. onClick only starts that load when selectedCity
     * is non-null. Caching under the city's pinyin lets the next area tap skip the load and open
     * the picker directly.
     */
    @Override
    public void showCities(List<Ng3City> cities) {
        PreferenceStore.getInstance().put("sp_city_area", selectedCity.getPinyin(), cities);
        SelectAddressActivity.startSelectAddress(this, 2, selectedCity, 10002);
    }


    /**
     * On false nothing happens and the form stays open. On true, RESULT_OK goes to whichever
     * activity started the host for a result.
     */
    @Override
    public void onRegisterResult(boolean isRegister) {
        if (isRegister) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void initViews() {

        // Requires extras on the intent, which start() always supplies. "Ng3City" and "ng3Area"
        // are optional and stay null when absent.
        bean = getActivity().getIntent().getExtras().getParcelable("BEAN");
        selectedCity = getActivity().getIntent().getParcelableExtra("Ng3City");
        selectedArea = getActivity().getIntent().getParcelableExtra("ng3Area");

        // Holders can only be built here, after binding has filled the row views they wrap.
        cityHolder = new ImageTextTextHolder(city);
        areaHolder = new ImageTextTextHolder(area);
        addressHolder = new ImageTextEditHolder(address);
        plotHolder = new ImageTextEditHolder(plot);
        phoneHolder = new ImageTextEditHolder(phone);
        remarkHolder = new ImageTextEditHolder(remark);

        cityHolder.getLeftText().setText(R.string.dm);
        cityHolder.getRightText().setHint(R.string.dn);
        // The bean's cover resource prefills city, area and address. This expects
        // getQueryCoverResource() to be non-null whenever the bean is.
        if (bean != null) {
            cityHolder.getRightText().setText(bean.getQueryCoverResource().getCityname());
        }
        cityHolder.getImage().setImageResource(R.drawable.r9);
        cityHolder.itemView.setBackgroundResource(R.color.gu);

        areaHolder.getLeftText().setText(R.string.dh);
        areaHolder.getRightText().setHint(R.string.di);
        if (bean != null) {
            areaHolder.getRightText().setText(bean.getQueryCoverResource().getAreaname());
        }
        areaHolder.getImage().setImageResource(R.drawable.r9);
        areaHolder.itemView.setBackgroundResource(R.color.gu);

        remarkHolder.itemView.setBackgroundResource(R.color.gu);

        addressHolder.getLeftText().setText(R.string.th);
        addressHolder.getRightEdit().setHint(R.string.ti);
        if (bean != null) {
            addressHolder.getRightEdit().setText(bean.getQueryCoverResource().getAddress());
        }
        addressHolder.itemView.setBackgroundResource(R.color.gu);

        plotHolder.getLeftText().setText(R.string.tl);
        plotHolder.getRightEdit().setHint(R.string.tm);
        plotHolder.itemView.setBackgroundResource(R.color.gu);

        phoneHolder.getLeftText().setText(R.string.tj);
        phoneHolder.getRightEdit().setHint(R.string.tk);
        phoneHolder.getRightEdit().setInputType(InputType.TYPE_CLASS_PHONE);

        remarkHolder.getLeftText().setText("备注");
        remarkHolder.getRightEdit().setHint("请输入备注，可不填");

        phoneHolder.itemView.setBackgroundResource(R.color.gu);
        button.setText(R.string.td);

        //填入已有的地市数据
        if (selectedCity != null) {
            // Runs after the bean prefill, so a city or area passed in the intent overwrites the
            // bean's names.
            cityHolder.getRightText().setText(selectedCity.getCityName());
        }
        if (selectedArea != null) {
            areaHolder.getRightText().setText(selectedArea.getCityName());
        }

        // Only refresh, submit and the city and area rows get this listener. The edit rows take
        // typed input directly.
        refresh.setOnClickListener(this);
        button.setOnClickListener(this);
        city.setOnClickListener(this);
        area.setOnClickListener(this);

        // Shows the captcha image that CaptchaManager currently holds. The refresh button replaces
        // it later.
        codeImg.setImageBitmap(CaptchaManager.getInstance().getBitmap());
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * Passes this fragment as the view, so the registration outcome arrives in onRegisterResult.
     */
    public RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Request codes pair with the startSelectAddress calls in onClick: 10001 is the city picker
     * and 10002 the area picker. Any result other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //城市列表
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // The area text is cleared afterwards whatever this returns, since a shown area
            // belongs to the previously chosen city.
            selectedCity = SelectAddressActivity.getSelectedCity(data);
            if (selectedCity != null) {
                cityHolder.getRightText().setText(selectedCity.getCityName());
            }
            //清空区域
            areaHolder.getRightText().setText(null);
        }//区域列表
        else if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
            selectedArea = SelectAddressActivity.getSelectedCity(data);
            if (selectedArea != null) {
                areaHolder.getRightText().setText(selectedArea.getCityName());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click is recorded for tracing before it is dispatched by view id.
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.zz:
                //选择城市
                SelectAddressActivity.startSelectAddress(this, 1, selectedCity, 10001);
                break;
            case R.id.a00:
                //选择区域
                if (selectedCity == null) {
                    ToastHelper.getInstance().showLong("请先选择城市或重新选择城市");
                } else {
                    // If the cache for this pinyin holds, say, 12 areas, the picker opens at once.
                    // A null or empty list instead triggers loadCities, and showCities takes over
                    // when it completes.
                    List<Ng3City> list = PreferenceStore.getInstance().getList("sp_city_area", selectedCity
                            .getPinyin(), Ng3City.class);
                    if (list != null && list.size() > 0) {
                        SelectAddressActivity.startSelectAddress(this, 2, selectedCity,
                                10002);
                    } else {
                        // Each cache miss creates a new AreaPresenter, with this fragment as the
                        // view that receives showCities.
                        AreaPresenter presenter = new AreaPresenter(this);
                        presenter.loadCities((AppActivity) getActivity(), selectedCity.getPinyin());
                    }
                }
                break;
            case R.id.a08:
                // Clears the typed code so an old answer is not sent with the new image.
                code.setText("");
                codeImg.setImageBitmap(CaptchaManager.getInstance().getBitmap());
                WebtrendsTracker2.trackPageClick(PageType.KD_CHOOSE_ADDRESS, refresh.getText().toString());
                break;
            case R.id.a09:

                // Each check trims first, so a field of only spaces, such as "   ", trims to ""
                // and counts as empty.
                if (cityHolder.getRightText().getText().toString().trim().equals("")) {
                    ToastHelper.getInstance().showLong("请选择城市！");
                }

                if (areaHolder.getRightText().getText().toString().trim().equals("")) {
                    ToastHelper.getInstance().showLong("请选择区域！");
                }

                if (addressHolder.getRightEdit().getText().toString().trim().equals("")) {
                    ToastHelper.getInstance().showLong("请输入正确的手机号！");
                }

                if (plotHolder.getRightEdit().getText().toString().trim().equals("")) {
                    ToastHelper.getInstance().showLong("请输入小区号！");
                }

                // The phone is validated on its trimmed text, the same value later passed to
                // registerAddress.
                boolean isnumber = Validator.isMobilePhone(phoneHolder.getRightEdit().getText().toString().trim());
                if (!isnumber) {
                    ToastHelper.getInstance().showLong("请输入正确的手机号！");
                }

                ((RegisterPresenter) presenter).registerAddress(cityHolder.getRightText().getText().toString().trim
                        (), areaHolder.getRightText().getText().toString().trim(), addressHolder.getRightEdit().getText
                        ().toString().trim(), plotHolder.getRightEdit().getText().toString().trim(), phoneHolder
                        .getRightEdit().getText().toString().trim(), code.getText().toString().trim(), remarkHolder
                        .getRightEdit().getText().toString().trim());

                // The submit click is tracked with the button's label as the element name.
                WebtrendsTracker2.trackPageClick(PageType.KD_CHOOSE_ADDRESS, button.getText().toString());
                break;
        }
    }
}

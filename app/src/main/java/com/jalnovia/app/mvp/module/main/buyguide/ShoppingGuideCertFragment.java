/*
 * Lets the user read an ID card through one of nine reader integrations and passes the card number
 * it gets back to ShoppingGuideCertContentActivity. Four parallel arrays are read with the same
 * index: radio button deviceViewIds[i] launches deviceActivities[i], is saved as deviceKeys[i] and
 * is hidden when deviceVisible[i] is false. Tapping tv_device starts the saved default device, or
 * opens the picker when no saved key matches, and tv_device_set always opens the picker. The
 * readers answer in onActivityResult, where request code 6 and request code 100 are parsed along
 * different paths.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.main.view.dialog.BaseDialog;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ChinaPhoneGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.MrkActGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ShoppingGuideGsonBean;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuideContract;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuidePresenter;
import com.jalnovia.cm10085.SMRZInitActivity;
import com.syrirex.dycardidauth.ChooseTypeActivity;
import com.syrirex.huashi.IDCardIdentityActivity;
import com.syrirex.huaxujinka.HxjkMainActivity;
import com.syrirex.smrz.IdCardHelper;
import com.syrirex.xintong.MainActivity;
import com.syrirex.yipusen.YipusenMainActivity;
import com.syrirex.yipusen.YipusenU53MainActivity;
import com.syrirex.yishu.interfaceActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class ShoppingGuideCertFragment extends MvpBaseFragment<BuyGuidePresenter> implements View.OnClickListener, BuyGuideContract.BuyGuideView {


    @BindView(R.id.a3w)
    TextView tv_device;
    @BindView(R.id.a40)
    TextView tv_device_set;
    @BindView(R.id.a3x)
    TextView tv_msg;
    @BindView(R.id.a3z)
    TextView tv_default_device_name;

    /**
     * Shared instance handed out by getInstance and cleared again in onDestroy.
     */
    private static ShoppingGuideCertFragment instance = null;


    /**
     * Picker radio-button ids. The order must match deviceActivities, deviceKeys and
     * deviceVisible, which all have nine entries, because every loop here uses one index for all
     * four arrays.
     */
    private final int[] deviceViewIds = {R.id.aym, R.id.ayn, R.id.ayo,R.id.ayp,R.id.ayq,
            R.id.ayr,R.id.ays,R.id.ayt,R.id.ayu};

    private final Class[] deviceActivities = {interfaceActivity.class, IDCardIdentityActivity.class, MainActivity.class, HxjkMainActivity.class, com.syrirex.evdezo.MainActivity.class, ChooseTypeActivity.class, YipusenMainActivity.class, YipusenU53MainActivity.class, SMRZInitActivity.class};
    /**
     * Values stored under "device" in the "idcarddeviceforshopping" group. For example, a stored
     * "yipusen" matches index 6 and launches YipusenMainActivity, while a stored "online" matches
     * index 8 and launches SMRZInitActivity.
     */
    private final String[] deviceKeys = {"yishu", "huashi", "xintong", "huaxujinka", "evdezo", "fenravo", "yipusen", "yipusenu53" , "online"};
    /**
     * A false entry hides that device's radio button in the picker. With every entry true, all
     * nine buttons show.
     */
    private final boolean[] deviceVisible = {true, true, true, true, true, true, true, true,true};


    /**
     * The SMRZInitActivity entry requests both the reader and the online permission groups and
     * hands the start to IdCardHelper.startVerify. Every other class requests only the reader
     * group and is started for a result with request code 6, which onActivityResult parses
     * straight from the returned Intent.
     */
    private void startDeviceActivity(final Class activityToStart){
        if (activityToStart == SMRZInitActivity.class) {
            PermissionRequester.requestPermissions(getActivity(),
                    () -> IdCardHelper.startVerify(this),
                    PermissionGroups.READER_PERMISSIONS,
                    PermissionGroups.ONLINE_PERMISSIONS);
        } else {
            PermissionRequester.requestPermissions(getActivity(), () -> startActivityForResult(new Intent(getActivity(), activityToStart), 6),
                    PermissionGroups.READER_PERMISSIONS);
        }
    }

    /**
     * Returns one shared instance, created on the first call and again after that one is destroyed.
     */
    public static ShoppingGuideCertFragment getInstance() {
        if (instance == null) {
            instance = new ShoppingGuideCertFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reference is cleared only when it points to this object, so destroying some other
        // instance leaves the shared one in place.
        if (instance == this) {
            instance = null;
        }
    }


    private void showDevicePicker() {
        // Inflating with a throwaway LinearLayout parent and attachToRoot false gives the root
        // proper layout params without adding it anywhere; the dialog hosts it instead.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.ml, new LinearLayout(getActivity()), false);

        final RadioGroup deviceGroup = (RadioGroup) contentView.findViewById(R.id.ayl);
        final CheckBox defaultCheck = (CheckBox) contentView.findViewById(R.id.ayv);
        for (int i = 0; i < deviceViewIds.length; i++) {
            RadioButton child = (RadioButton) contentView.findViewById(deviceViewIds[i]);
            if (!deviceVisible[i]) {
                child.setVisibility(View.GONE);
            }
        }
        // The title asks the user to choose a device for reading the ID card.
        getDialogManager().setTitle("请选择一种设备识别身份证").setCustomView(contentView).setConfirmText(getString(R.string.bc)).setItemListener(new BaseDialog.ItemListener() {

            @Override
            public void onItemClick(int itemPosition) {
                getDialogManager().dismiss();
                // Only position 0 goes on to start a device; any other position just closes the
                // dialog.
                if (itemPosition == 0) {
                    int holdInt = deviceGroup.getCheckedRadioButtonId();
                    // getCheckedRadioButtonId returns -1 when nothing is checked, so confirming
                    // with no choice starts nothing.
                    if (holdInt > 0) {
                        for (int i = 0; i < deviceViewIds.length; i++) {
                            if (holdInt == deviceViewIds[i]) {
                                // When the default box is ticked, the chosen button's label and
                                // key are saved for startSavedDevice and the label is shown. When
                                // it is not ticked, both saved values are overwritten with empty
                                // strings, which clears any earlier default.
                                if (defaultCheck.isChecked()) {
                                    String device_name = ((RadioButton) contentView.findViewById(holdInt)).getText().toString();
                                    tv_default_device_name.setText(device_name);
                                    PreferenceStore.getInstance().putString("idcarddeviceforshopping", "devicename", device_name);
                                    PreferenceStore.getInstance().putString("idcarddeviceforshopping", "device", deviceKeys[i]);
                                } else {
                                    PreferenceStore.getInstance().putString("idcarddeviceforshopping", "devicename", "");
                                    PreferenceStore.getInstance().putString("idcarddeviceforshopping", "device", "");
                                    tv_default_device_name.setText("");
                                }
                                startDeviceActivity(deviceActivities[i]);
                            }
                        }
                    }
                }
            }
        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f4;
    }

    @Override
    public void initViews() {
        // Shows a grey line asking the user to place the ID card correctly on the reader, with the
        // word for "reader" in pink.
        tv_msg.setTextSize(13);
        tv_msg.setText(Html.fromHtml("<font color='#999999'>请将身份证正确放置于</font><font color='#E40077'>识别仪</font>"));
        tv_device.setOnClickListener(this);
        tv_device_set.setOnClickListener(this);

        // Restores the saved default device's label. A null or empty value leaves the view as the
        // layout set it.
        final String device_name = PreferenceStore.getInstance().getString("idcarddeviceforshopping","devicename");
        if (device_name != null && !"".equals(device_name)) {
            tv_default_device_name.setText(device_name);
        }
    }

    @Override
    public BuyGuidePresenter createPresenter() {
        // The hosting activity is cast to AppActivity, so this fragment must live inside an
        // AppActivity or the cast throws.
        return new BuyGuidePresenter((AppActivity) getActivity(),this);
    }

    /**
     * These view callbacks have empty bodies. The presenter is used here only through parseIdCard.
     */
    @Override
    public void showError(HttpResponse httpResponse) {

    }

    @Override
    public void showChinaPhone(ChinaPhoneGsonBean bean) {

    }

    @Override
    public void showShoppingGuide(ShoppingGuideGsonBean bean) {

    }

    @Override
    public void showGuideDetail(ShoppingGuideGsonBean data) {

    }

    @Override
    public void showGuideSummary(ShoppingGuideGsonBean data) {

    }

    @Override
    public void showGuideLookup(ShoppingGuideGsonBean data) {

    }

    @Override
    public void showMrkAct(MrkActGsonBean bean) {

    }

    @Override
    public void showSaleList(List<SaleSearchGsonBean.JsonlistBean> data, boolean moreData) {

    }

    public void startSavedDevice(){
        // The saved key is compared with each deviceKeys entry, and the first match starts that
        // device and returns. An empty key, as left by clearing the default, matches nothing, so
        // the picker opens instead.
        final String device = PreferenceStore.getInstance().getString("idcarddeviceforshopping","device");
        for (int i = 0; i < deviceViewIds.length; i++) {
            if (device.equals(deviceKeys[i])) {
                startDeviceActivity(deviceActivities[i]);
                return;
            }
        }
        openDeviceSetting();
    }

    public void openDeviceSetting(){
        showDevicePicker();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 6 results are parsed straight from the Intent, while code 100 results first go
        // through IdCardHelper.parseIdCardResult. In both cases an empty card number opens
        // nothing, and super is always called afterwards.
        if (6 == requestCode && resultCode == Activity.RESULT_OK) {
            IdCard idCard = presenter.parseIdCard(intent);
            if (!TextUtils.isEmpty(idCard.idCardNo)) {
                ShoppingGuideCertContentActivity.start(getActivity(),idCard.idCardNo);
            }
        }else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            IdCard data = presenter.parseIdCard(IdCardHelper.parseIdCardResult(intent));
            if (!TextUtils.isEmpty(data.idCardNo)) {
                ShoppingGuideCertContentActivity.start(getActivity(),data.idCardNo);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        // The click is recorded with EventTrace before it is dispatched.
        EventTrace.onClickEvent(v);
        switch (v.getId()) {

            // These ids are the ones bound to tv_device and tv_device_set, the only views given
            // this listener in initViews.
            case R.id.a3w:
                startSavedDevice();
                break;
            case R.id.a40:
                openDeviceSetting();
                break;

        }
    }
}

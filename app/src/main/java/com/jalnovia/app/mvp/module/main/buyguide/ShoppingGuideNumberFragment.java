/*
 * Reads a phone number from a text field and asks BuyGuidePresenter to load the shopping guide for
 * it, and the presenter answers through showShoppingGuide. If the response marks the number as not
 * real-name (0), a dialog offers real-name capture. If it is 1, the guide content screen opens
 * with the same number. The number is stored in a field at click time so the later callback can
 * reuse it. The other callbacks of the contract are empty here.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ChinaPhoneGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.MrkActGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ShoppingGuideGsonBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameAuthTelActivity;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuideContract;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuidePresenter;

import java.util.List;

/**
 * Asks for a phone number before opening the shopping guide.
 */
public class ShoppingGuideNumberFragment extends MvpBaseFragment implements BuyGuideContract.BuyGuideView {

    /**
     * Not handed out; getInstance creates a new fragment on every call.
     */
    private static ShoppingGuideNumberFragment instance = null;
    @BindView(R.id.a3v)
    Button button;
    @BindView(R.id.a3u)
    EditText editText_tel;

    /**
     * Set on every debounced confirm click and read again by showShoppingGuide for the dialog text
     * and the next screen; it is null before the first click.
     */
    private String telNumber;

    /**
     * Returns a new fragment on every call.
     */
    public static ShoppingGuideNumberFragment getInstance() {
        return new ShoppingGuideNumberFragment();
    }

    private DebouncedClickListener buttonClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            // The listener receives the clicked view, so it acts only when that view has the
            // confirm button's id.
            if (R.id.a3v == v.getId()) {
                telNumber = editText_tel.getText().toString();
                // An empty field sends no request; the field's hint text is shown as the toast
                // message instead.
                if (TextUtils.isEmpty(telNumber)) {
                    ToastHelper.getInstance().showShort(editText_tel.getHint().toString());
                } else {
                    ((BuyGuidePresenter) presenter).loadShoppingGuide(telNumber, true);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.f5;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createGuidePresenter();
    }

    /**
     * Casts the host activity to AppActivity, so hosting this fragment in any other activity
     * throws ClassCastException.
     */
    public BuyGuidePresenter createGuidePresenter() {
        return new BuyGuidePresenter(((AppActivity) getActivity()), this);
    }

    @Override
    public void showShoppingGuide(ShoppingGuideGsonBean gsonBean) {
        // Any value other than 0 or 1 matches neither branch, so nothing is shown.
        if (gsonBean.getIsRealName() == 0) {
            //非实名制
            getDialogManager()
                    .setTitle((String) null)
                    .setMessage(getString(R.string.cn, telNumber))
                    .setPositiveText(getString(R.string.cm))
                    .setOnButtonClickListener((which) -> {
                        // The dialog is closed first for every button; only which == 0 goes on to
                        // start real-name capture.
                        getDialogManager().dismiss();
                        if (which == 0) {
                            //实名制采集
                            RealNameAuthTelActivity.start(getActivity());
                        }
                    }).show();
        } else if (gsonBean.getIsRealName() == 1) {
            //跳转购物通知单页面信息填写
            MainShoppingGuideContentActivity.start(getActivity(), telNumber);
        }
    }

    /**
     * These remaining callbacks do nothing, including showError, so a failed load shows no message
     * on this screen.
     */
    @Override
    public void showSaleList(List<SaleSearchGsonBean.JsonlistBean> jsonlist, boolean clear) {

    }

    @Override
    public void showChinaPhone(ChinaPhoneGsonBean bean) {

    }

    @Override
    public void showMrkAct(MrkActGsonBean gsonBean) {

    }

    @Override
    public void showGuideSummary(ShoppingGuideGsonBean gsonBean) {

    }

    @Override
    public void showGuideLookup(ShoppingGuideGsonBean gsonBean) {

    }

    @Override
    public void showGuideDetail(ShoppingGuideGsonBean shoppingGuideGsonBean) {

    }

    @Override
    public void initViews() {
        // The debounced listener drops quick repeat taps, so a double tap does not send two load
        // requests.
        button.setOnClickListener(buttonClickListener);
    }

    @Override
    public void showError(HttpResponse response) {
    }
}

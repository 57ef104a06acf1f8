/*
 * Sends the typed phone number to the presenter when the button is clicked, and acts on the
 * shopping guide result that comes back through showShoppingGuide. That callback reads the field
 * again into telNumber, then shows a real-name registration prompt or opens the guide content for
 * that number.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.framework.base.ui.MvpBaseFragment;
import app.framework.main.view.dialog.BaseDialog;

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
 * View for the phone-number step of the shopping guide. Only showShoppingGuide acts on a presenter
 * result; the other callbacks ignore theirs.
 */
public class MainShoppingGuideNumberFragment extends MvpBaseFragment<BuyGuidePresenter> implements BuyGuideContract.BuyGuideView{


    /**
     * Set only in showShoppingGuide, from the field at callback time, so an edit made while the
     * request is pending changes the number that gets prompted or opened.
     */
    private String telNumber;
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            // The raw field text goes to the presenter unchecked, so an empty field is sent as an
            // empty string.
            presenter.loadShoppingGuide(editText_tel.getText().toString(), true);
        }
    };
    @BindView(R.id.a3u)
    EditText editText_tel;
    @BindView(R.id.a3v)
    Button button;

    @Override
    protected int getLayoutId() {
        return R.layout.f5;
    }

    @Override
    public void initViews() {
        // The listener uses both presenter and editText_tel, so it is attached only here, once the
        // views are bound.
        button.setOnClickListener(clickListener);
    }

    @Override
    public BuyGuidePresenter createPresenter() {
        // Casts the host activity to AppActivity, so hosting this fragment in any other activity
        // throws ClassCastException.
        return new BuyGuidePresenter((AppActivity) getActivity(),this);
    }

    @Override
    public void showError(HttpResponse httpResponse) {

    }

    @Override
    public void showChinaPhone(ChinaPhoneGsonBean bean) {

    }

    @Override
    public void showShoppingGuide(ShoppingGuideGsonBean bean) {
        // isRealName 0 shows a prompt naming telNumber, and 1 opens the guide content for that
        // number. Any other value does nothing.
        telNumber = editText_tel.getText().toString();
        if(bean.getIsRealName() == 0){
            // Dismissing the dialog is done inside the item listener, so every item closes it
            // before acting.
            getDialogManager().setTitle(null).setMessage(getString(R.string.cn,telNumber)).setItemListener(new BaseDialog.ItemListener() {
                @Override
                public void onItemClick(int index) {
                    getDialogManager().dismiss();
                    // Item 0 of the prompt leads to real-name registration. Any other item only
                    // closes the dialog.
                    if(index == 0){
                        RealNameAuthTelActivity.start(getActivity());
                    }
                }
            }).show();
        }else if(bean.getIsRealName() == 1){
            // The number passed here is the field value read above, not the one sent with the
            // request.
            MainShoppingGuideContentActivity.start(getActivity(),telNumber);
        }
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
}

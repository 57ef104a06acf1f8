/*
 * Entry screen of the shopping guide, where a phone number is typed and checked before the guide
 * content opens. The button's debounced click sends the field's text to the presenter's
 * loadShoppingGuide, and the reply comes back through showShoppingGuide. That callback reads the
 * field again and picks a path from isRealName: a dialog offering card activation, or the content
 * screen for that number. Of the view callbacks it implements, only showShoppingGuide does
 * anything.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.module.opencard.cardactivate.CardTelActivity;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuideContract;
import com.jalnovia.app.mvp.presenter.notice.buyguide.BuyGuidePresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import java.util.List;

/**
 * Entry screen for the shopping guide. It is only useful hosted by MainActivity, because the
 * title's back action casts to it.
 */
public class MainShoppingGuideFragment extends MvpBaseFragment implements BuyGuideContract.BuyGuideView {


    @BindView(R.id.pc)
    TextView tv_title_left;

    @BindView(R.id.n5)
    TextView tv_title_middle;

    @BindView(R.id.a3u)
    EditText editText_tel;

    @BindView(R.id.a3v)
    Button button;
    /**
     * Debounced so that repeated taps don't send the same request twice. The text is sent exactly
     * as typed.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            ((BuyGuidePresenter) presenter).loadShoppingGuide(editText_tel.getText().toString(), true);
        }
    };
    /**
     * Set in showShoppingGuide from the field's text when the reply arrives, not when the request
     * was sent.
     */
    private String mobileNo;

    @Override
    protected int getLayoutId() {
        return R.layout.f3;
    }

    /**
     * The cast fails if the fragment is hosted by any other activity.
     */
    final void onBackClicked(View v) {
        ((MainActivity) getActivity()).toggleDrawer();
    }

    @Override
    public void initViews() {
        Drawable rightDrawable = getResources().getDrawable(R.drawable.s_);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv_title_left.setCompoundDrawables(rightDrawable, null, null, null);
        // The listener is given this fragment, so the title action can reach it.
        tv_title_left.setOnClickListener(new MainShoppingGuideClickListener(this));
        tv_title_middle.setText(R.string.cq);
        button.setOnClickListener(clickListener);
        // Runs on every initViews, so each call records one page view.
        WebtrendsTracker2.trackPage(PageType.MAIN_SHOPPING_GUIDE);
    }


    /**
     * Empty because this screen only reacts to showShoppingGuide. The other methods exist only
     * because BuyGuideView requires them.
     */
    @Override
    public void showError(HttpResponse response) {
    }

    @Override
    public void showChinaPhone(ChinaPhoneGsonBean bean) {
    }

    @Override
    public void showGuideDetail(ShoppingGuideGsonBean bean) {
    }

    @Override
    public void showGuideSummary(ShoppingGuideGsonBean bean) {
    }

    @Override
    public void showGuideLookup(ShoppingGuideGsonBean bean) {
    }

    @Override
    public void showSaleList(List<SaleSearchGsonBean.JsonlistBean> saleSearchList, boolean noMoreData) {
    }

    @Override
    public void showMrkAct(MrkActGsonBean bean) {
    }

    /**
     * Only isRealName values 0 and 1 are handled. Any other value does nothing.
     */
    @Override
    public void showShoppingGuide(ShoppingGuideGsonBean bean) {
        // If the field was edited after the request was sent, the new text is used here.
        mobileNo = editText_tel.getText().toString();
        // Not real-name registered: offer the card activation page instead
        if (bean.getIsRealName() == 0) {
            // The number is formatted into the R.string.cn message. A null title means the dialog
            // shows no title.
            getDialogManager().setTitle((String) null).setMessage(getString(R.string.cn, mobileNo))
                    .setConfirmText(getString(R.string.cm)).setOnButtonClickListener(which -> {
                getDialogManager().dismiss();
                // The dialog is dismissed on every button. Only button 0 opens CardTelActivity.
                if (which == 0) {
                    CardTelActivity.start(getActivity());
                }
            }).show();
        } else if (bean.getIsRealName() == 1) {
            // The number travels as the "mobileNo" extra, which the content fragment reads in its
            // initViews.
            MainShoppingGuideContentActivity.start(getActivity(), mobileNo);
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        // A presenter built with this fragment as its view, so its replies come back to these
        // callbacks.
        return createBuyGuidePresenter();
    }

    public BuyGuidePresenter createBuyGuidePresenter() {
        return new BuyGuidePresenter((AppActivity) getActivity(), this);
    }

}

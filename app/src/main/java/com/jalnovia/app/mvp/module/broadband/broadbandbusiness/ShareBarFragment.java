/*
 * Draws a title bar for the broadband ordering flow, with back, share and poster actions. Back
 * reads the host BroadBandOpenActivity's currentStep, writes the previous step back, and asks the
 * content BroadBandOpenFragment to switch to that step's fragment. Share and poster ask an
 * OrderUrlPresenter for a URL with code 28 or 26, and showOrderUrl handles the reply according to
 * that same code. The casts require the host activity to be a BroadBandOpenActivity, the content
 * fragment to be the BroadBandOpenFragment tagged TAG_FRAGMENT_BASE_CONTENT, and the presenter to
 * be an OrderUrlPresenter.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.bean.ShareBean;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.view.dialog.ShareDialogHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.AddAddressVersonTwoFragment;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class ShareBarFragment extends MvpBaseFragment implements OrderUrlContract.OrderUrlView {

    @BindView(R.id.aqx)
    TextView back;
    @BindView(R.id.ar0)
    ImageView share;
    @BindView(R.id.aqy)
    TextView title;
    @BindView(R.id.aqz)
    ImageView poster;
    /**
     * Local copy of the host's step, refreshed on each back tap. The host activity's field is the
     * value that drives navigation.
     */
    private int currentStep = 0;
    /**
     * Title text stored by setTitle. It is applied to the view only in initViews, so it must be
     * set before then to appear.
     */
    private String shareTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.k_;
    }

    @Override
    public ActivityPresenter createPresenter() {
        // Delegates to createOrderUrlPresenter, so the base class's presenter is an
        // OrderUrlPresenter, matching the casts in the share and poster handlers.
        return createOrderUrlPresenter();
    }

    public OrderUrlPresenter createOrderUrlPresenter() {
        return new OrderUrlPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void initViews() {
        if (!TextUtils.isEmpty(getTitleText())) {
            title.setText(getTitleText());
        }

        // The activity is cast once here. The back handler reads and writes its currentStep field
        // directly.
        final BroadBandOpenActivity activity = (BroadBandOpenActivity) getActivity();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);

                currentStep = activity.currentStep;

                // Steps 1 to 5 go back one step. The new step 0 finishes the activity, and the new
                // steps 1, 2, 3 and 4 show FillInfoFragment, ChoosePackageInfoFragment,
                // OrderInfoFragment and SubmitOrderFragment. For example, from 3 the step becomes
                // 2 and ChoosePackageInfoFragment is shown. Any step not handled by a branch does
                // nothing.
                if(currentStep > 0 && currentStep < 6){
                    currentStep = currentStep - 1;
                    activity.currentStep = currentStep;
                    final BroadBandOpenFragment currentFragment = (BroadBandOpenFragment) activity.getSupportFragmentManager
                            ().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                    switch (currentStep) {
                        case 0:
                            activity.finish();
                            break;

                        case 1:
                            // A stored add-type of 1 picks a different outgoing layout and sets
                            // the step to 8, so the next back tap takes the step-8 branch. Any
                            // other value leaves the step at 1.
                            int addType = PreferenceStore.getInstance().getInt("kd_open_config","Kd_newAddType",0);
                            if(addType == 1){
                                activity.currentStep = 8;
                            }
                            currentFragment.switchFragment(addType == 1 ? R.layout.e1 : R.layout.ek, R.layout.eo, new
                                    FillInfoFragment());
                            break;

                        case 2:
                            currentFragment.switchFragment(R.layout.eo, R.layout.er, new ChoosePackageInfoFragment());
                            break;

                        case 3:
                            currentFragment.switchFragment(R.layout.er, R.layout.ep, new OrderInfoFragment());
                            break;

                        case 4:
                            currentFragment.switchFragment(R.layout.ep, R.layout.ew, new SubmitOrderFragment());
                            break;
                    }
                }else if(currentStep == 6){
                    // From step 6 the step goes to 3 with ChoosetPackageJiGuang, from 7 it goes to
                    // 6 with TvImsChooseTelnumFragment, and from 8 it goes to 1 with
                    // AddAddressVersonTwoFragment.
                    activity.currentStep = 3;
                    final BroadBandOpenFragment currentFragment = (BroadBandOpenFragment) activity.getSupportFragmentManager
                            ().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                    currentFragment.switchFragment(R.layout.er, R.layout.em, new ChoosetPackageJiGuang());
                }else if(currentStep == 7){
                    activity.currentStep = 6;
                    final BroadBandOpenFragment currentFragment = (BroadBandOpenFragment) activity.getSupportFragmentManager
                            ().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                    currentFragment.switchFragment(R.layout.em, R.layout.hh, new TvImsChooseTelnumFragment());
                }else if(currentStep == 8){
                    activity.currentStep = 1;
                    final BroadBandOpenFragment currentFragment = (BroadBandOpenFragment) activity.getSupportFragmentManager
                            ().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                    currentFragment.switchFragment(R.layout.ek, R.layout.e1, new AddAddressVersonTwoFragment());
                }

            }
        });

        // Share asks the presenter for URL type 28, and poster asks for type 26. The answer
        // arrives later in showOrderUrl carrying the same type.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                ((OrderUrlPresenter) presenter).loadOrderUrl(28);
            }
        });

        poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                ((OrderUrlPresenter) presenter).loadOrderUrl(26);
            }
        });
    }

    @Override
    public void showOrderUrl(int type, GetOrdersUrlGsonBean bean) {
        String url = bean.getUrl();
        // A null or empty URL does nothing. Type 26 opens the URL through WebViewLauncher, while
        // type 28 builds a share item with the URL as its image and opens the share dialog. Other
        // types are ignored.
        if (!TextUtils.isEmpty(url)) {
            if (type == 26) {
                //查看海报
                WebViewLauncher.openUrl(getActivity(), url);
            } else if (type == 28) {
                //分享
                ShareBean shareBean = new ShareBean().setImageUrl(url).setContent("和商汇").setLinkUrl("和商汇：办理企业宽带分享。");
                ShareDialogHelper.showShareDialog((AppActivity) getActivity(), shareBean);
            }
        }
    }

    public String getTitleText() {
        return shareTitle;
    }

    public void setTitle(String title) {
        this.shareTitle = title;
    }
}

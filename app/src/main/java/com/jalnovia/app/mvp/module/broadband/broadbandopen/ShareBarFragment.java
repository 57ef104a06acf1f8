/*
 * Provides the title bar of the broadband opening flow, with back, share and poster actions. Back
 * reads and writes the host BroadBandOpenActivity's currentStep. It swaps the step fragment
 * through the BroadBandOpenFragment registered under "TAG_FRAGMENT_BASE_CONTENT". Share and poster
 * ask the presenter for an order URL of type 18 or 19. showOrderUrl then acts on the type it
 * receives, opening a share dialog or a web page.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.bean.ShareBean;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.view.dialog.ShareDialogHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class ShareBarFragment extends MvpBaseFragment<OrderUrlPresenter> implements OrderUrlContract.OrderUrlView {

    @BindView(R.id.aqx)
    TextView back;
    @BindView(R.id.aqy)
    TextView title;
    @BindView(R.id.ar0)
    ImageView share;
    @BindView(R.id.aqz)
    ImageView poster;

    private String shareTitle;
    /**
     * A copy of the activity's currentStep taken on each back click; its value between clicks is
     * not used.
     */
    private int step = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.k_;
    }

    @Override
    public void showOrderUrl(int type, GetOrdersUrlGsonBean respBean) {
        String url = respBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 19 is the type the poster button requests, and 18 is the type the share button requests.
        if (type == 19) {
            // 宽带海报
            WebViewLauncher.openUrl(getActivity(), url);
        } else if (type == 18) {
            // 宽带分享
            ShareBean shareBean = new ShareBean().setImageUrl(url).setContent("和商汇").setLinkUrl("和商汇：办理宽带分享。");

            ShareDialogHelper.showShareDialog(((AppActivity) getActivity()), shareBean);
        }
    }

    @Override
    public OrderUrlPresenter createPresenter() {
        // Assumes the host is an AppActivity; any other host fails with ClassCastException.
        return new OrderUrlPresenter(((AppActivity) getActivity()), this);
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public void initViews() {
        // setShareTitle must be called before initViews for the title to change; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(getShareTitle())) {
            title.setText(getShareTitle());
        }
        final BroadBandOpenActivity activity = (BroadBandOpenActivity) getActivity();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                BroadBandOpenFragment fragment;
                // Steps 1 to 5 move back one step; for example, step 3 becomes 2 and shows
                // ChoosePackageFragment3. Step 1 becomes 0 and finishes the activity, and step 5
                // becomes 4 and shows SubmitOrderFragment.
                step = activity.currentStep;
                if (step > 0 && step < 6) {
                    step -= 1;
                    activity.currentStep = step;
                    fragment = (BroadBandOpenFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                    switch (step) {
                        case 0:
                            activity.finish();
                            break;
                        case 1:
                            fragment.switchFragment(R.layout.ek, R.layout.eo, new FillInfoFragment());
                            break;
                        case 2:
                            fragment.switchFragment(R.layout.eo, R.layout.eq, new ChoosePackageFragment3());
                            break;
                        case 3:
                            fragment.switchFragment(R.layout.eq, R.layout.ep, new OrderInfoFragment());
                            break;
                        case 4:
                            fragment.switchFragment(R.layout.ep, R.layout.ew, new SubmitOrderFragment());
                            break;
                        default:
                            break;
                    }
                } else if (step == 6) {
                    activity.currentStep = 3;
                    fragment = (BroadBandOpenFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                    fragment.switchFragment(R.layout.eq, R.layout.i_, new PackageHandlerFragment());
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The URL is handled in showOrderUrl under type 18.
                presenter.loadOrderUrl(18);
            }
        });

        poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                presenter.loadOrderUrl(19);
            }
        });
    }
}

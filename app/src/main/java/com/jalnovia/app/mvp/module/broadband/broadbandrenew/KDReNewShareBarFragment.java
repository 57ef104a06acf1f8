/*
 * Title bar for the broadband renewal screen, showing the title given through setShareTitle and
 * three actions. Close finishes the host activity. Share and long image both ask OrderUrlPresenter
 * for a URL, with view types 21 and 22. The presenter answers through showOrderUrl, which opens
 * type 22 in a web page and puts type 21 into a share dialog.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandrenew;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.bean.ShareBean;
import app.framework.base.ui.ActivityPresenter;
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

/**
 * 宽带续费标题栏Fragment，提供关闭、分享和长图入口
 */
public class KDReNewShareBarFragment extends MvpBaseFragment implements OrderUrlContract.OrderUrlView {
    
    @BindView(R.id.aqx)
    TextView back;
    @BindView(R.id.aqy)
    TextView title;
    @BindView(R.id.ar0)
    ImageView share;
    @BindView(R.id.aqz)
    ImageView poster;
    /**
     * Held until initViews copies it into the title view; a null or empty value leaves the
     * layout's own title text.
     */
    private String shareTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.k_;
    }

    @Override
    public void initViews() {
        if (!TextUtils.isEmpty(getShareTitle())) title.setText(getShareTitle());
        /**关闭*/
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                getActivity().finish();
            }
        });
        /**分享*/
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share requests view type 21, so showOrderUrl uses the returned URL as the image
                // of a share dialog.
                EventTrace.onClickEvent(v);
                ((OrderUrlPresenter) presenter).loadOrderUrl(21);
            }
        });
        /**长图*/
        poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Long image requests view type 22, so showOrderUrl opens the returned URL in a
                // web page.
                EventTrace.onClickEvent(v);
                ((OrderUrlPresenter)presenter).loadOrderUrl(22);
            }
        });
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The click handlers cast presenter to OrderUrlPresenter, the type built here, so the two
        // must stay in step.
        return newPresenter();
    }

    public OrderUrlPresenter newPresenter() {
        return new OrderUrlPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void showOrderUrl(int viewType, GetOrdersUrlGsonBean gsonBean) {
        String url = gsonBean.getUrl();
        // A null or empty URL does nothing, and view types other than 21 and 22 are ignored.
        if (!TextUtils.isEmpty(url)) {
            if (viewType == 22) {
                WebViewLauncher.openUrl(getActivity(), url);
            } else if (viewType == 21) {
                ShareBean shareBean = new ShareBean()
                        .setImageUrl(url)
                        .setContent("和商汇")
                        .setLinkUrl("和商汇：办理宽带续费分享。");
                ShareDialogHelper.showShareDialog((AppActivity) getActivity(), shareBean);
            }
        }
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }
}

/*
 * Web page activity that replaces the base title bar's right button with a share menu when the
 * intent carries a ShareBean. initExtras runs in the base class after the title bar is set up. It
 * fills missing share content from the page title and URL, builds the menu entries and rewires the
 * right button. showSharePopup shows the entries in a popup list below that button. A chosen entry
 * opens the home screen, requests an order URL through OrderUrlPresenter, or opens the share
 * dialog.
 */
package app.framework.base.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.framework.base.bean.ShareBean;
import app.framework.base.viewholder.ImageTextHolder;
import app.framework.main.view.PopupHelper;
import app.framework.main.view.dialog.ShareDialogHelper;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：web界面分享页（原生控件实现的分享页）
 */

public class NativeShareActivity extends NativeWebViewBaseActivity implements OrderUrlContract.OrderUrlView {

    /**
     * Created on the first QR code request and reused after that.
     */
    private OrderUrlPresenter sharePresenter;
    private ShareBean shareBean;
    /**
     * Menu entries whose level holds a drawable resource id, used both as the row icon and as the
     * key the item click switches on; null when no ShareBean was passed.
     */
    private List<QueryParam> shareItems;
    private PopupHelper sharePopup = null;

    @Override
    public void showOrderUrl(int type, GetOrdersUrlGsonBean orderInfo) {
    }

    /**
     * 分享按钮点击事件（原生方式分享点击事件）
     *
     * @param view 点击的view
     */
    final void onSharePressed(View view) {
        showSharePopup();
    }

    private class ShareMenuAdapter extends HeaderFooterAdapter<QueryParam> {

        public ShareMenuAdapter(Context context, List<QueryParam> data) {
            super(context, data);
        }

        @Override
        protected int getItemType(int position, QueryParam item) {
            return R.layout.pv;
        }

        @Override
        protected void bindItem(BaseViewHolder holder, final QueryParam queryParam, int i) {
            // The b5z view is hidden on the last row only.
            if (i == shareItems.size() - 1) {
                holder.setVisible(R.id.b5z, false);
            }
            ImageTextHolder imageTextHolder = new ImageTextHolder(holder.getView(R.id.b5y));
            // The icon and label are read from shareItems by position rather than from the bound
            // item; both come from the same list passed to the adapter.
            imageTextHolder.getLeftImage().setImageResource(shareItems.get(i).getLevel());
            imageTextHolder.getText().setText(shareItems.get(i).getName());
            imageTextHolder.getText().setTextColor(NativeShareActivity.this.getResources().getColor(R.color.bc));
        }
    }

    private void showSharePopup() {
        // A new PopupHelper is built on every press, anchored to the right button with right and
        // top gravity, and shown below it.
        sharePopup = new PopupHelper(this);
        sharePopup.setAnchorView(rightButton).setGravity(Gravity.RIGHT | Gravity.TOP)
                .setLayoutRes(R.layout.dw)
                .setInitializer((view, popupWindow) -> {
                    XRecyclerView recyclerView = (XRecyclerView) view.findViewById(R.id.vj);
                    ShareMenuAdapter adapter = new ShareMenuAdapter(this, shareItems);
                    RecyclerViewHelper.setupLinearList(this, recyclerView, adapter);
                    adapter.setOnItemClickListener((HeaderFooterAdapter.OnItemClickListener<Object>) (itemView, item, position) -> {
                        // The popup is dismissed before acting, so it is closed even when the
                        // choice finishes the activity.
                        popupWindow.dismiss();
                        switch (((QueryParam) item).getLevel()) {
                            case R.drawable.s5: // 首页
                                // Home starts MainActivity and then finishes this page.
                                MainActivity.start(NativeShareActivity.this);
                                finish();
                                break;
                            case R.drawable.s7: // 二维码
                                requestOrderUrl();
                                break;
                            case R.drawable.s8: // 分享
                                ShareDialogHelper.showShareDialog(NativeShareActivity.this, shareBean);
                                break;
                            default:
                                break;
                        }
                    });
                }).setDismissCallback(() -> {
                });
        sharePopup.showBelowAnchor();
    }


    @Override
    public void initExtras() {
        shareBean = getIntent().getParcelableExtra("shareBean");
        if (shareBean != null) {
            // Empty content falls back to the webTitle extra, and an empty image URL falls back to
            // the page URL from the intent.
            if (TextUtils.isEmpty(shareBean.getContent())) {
                shareBean.setContent(getIntent().getStringExtra("webTitle"));
            }
            if (TextUtils.isEmpty(shareBean.getImageUrl())) {
                shareBean.setImageUrl(getUrlFromIntent());
            }
            shareItems = new ArrayList<>();
            shareItems.add(new QueryParam(R.drawable.s8, "分享"));
            // The QR code entry appears only when the target is empty or "1"; the menu order is
            // share, then the optional QR code, then home.
            if (TextUtils.isEmpty(shareBean.getTarget()) || "1".equals(shareBean.getTarget())) {
                shareItems.add(new QueryParam(R.drawable.s7, "二维码"));
            }
            shareItems.add(new QueryParam(R.drawable.s5, "主页"));
            // 右键图标
            rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.s9, 0);
            rightButton.setText("分享"); // it opens the share menu, not the layout's 关闭
            rightButton.setOnClickListener(new ShareClickListener2(this));
            // The title bar is shown even when the webTitle extra was empty and initTitleBar had
            // hidden it.
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    private void requestOrderUrl() {
        if (shareBean != null) {
            int mGetUrlType = shareBean.getShareType();
            // A share type of 0 means no order URL request is made.
            if (mGetUrlType != 0) {
                if (sharePresenter == null) {
                    sharePresenter = new OrderUrlPresenter(NativeShareActivity.this, this);
                }
                sharePresenter.openOrderUrl(mGetUrlType, "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 542 to 544 go to the web view's chrome client, the same codes
        // NativeWebViewActivtiy forwards.
        if (requestCode == 542 || requestCode == 543 || requestCode == 544) {
            webView.getWebChromeClient().handleActivityResult(requestCode, resultCode, data, -1);
        }
    }
}

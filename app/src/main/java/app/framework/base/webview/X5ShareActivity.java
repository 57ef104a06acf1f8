/*
 * Adds a share menu to the base web page screen when the launching intent carries a ShareBean
 * under "shareBean". prepareData is called by the base onCreate before the page loads. It fills
 * blank bean fields from the intent, builds the menu entries and rebinds the right title button to
 * ShareClickListener. Each tap then builds a fresh popup listing those entries. Picking an entry
 * dismisses the popup and then opens the share dialog, requests an order URL through
 * OrderUrlPresenter, or returns to MainActivity and closes this screen. Without a ShareBean the
 * right button keeps the base behaviour and no entries are built.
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

public class X5ShareActivity extends X5WebViewBaseActivity implements OrderUrlContract.OrderUrlView {
    /**
     * A new popup replaces this one on every tap of the share button.
     */
    private PopupHelper sharePopup = null;
    /**
     * Each entry's level holds its drawable id, which also serves as the action key in the popup's
     * click switch; the list stays null when no ShareBean was passed.
     */
    private List<QueryParam> shareItems;
    private OrderUrlPresenter sharePresenter;
    private ShareBean shareBean;

    @Override
    public void prepareData() {
        // The bean is null when the extra is missing, and everything below then leaves the base
        // title bar untouched.
        shareBean = getIntent().getParcelableExtra("shareBean");
        if (shareBean != null) {
            // Blank share text falls back to the "webTitle" extra, and a blank image URL falls
            // back to the page URL. getH5Url reads the intent directly because the base h5Url
            // field is not set until after prepareData returns.
            if (TextUtils.isEmpty(shareBean.getContent())){
                shareBean.setContent(getIntent().getStringExtra("webTitle"));
            }
            if (TextUtils.isEmpty(shareBean.getImageUrl())){
                shareBean.setImageUrl(getH5Url());
            }
            shareItems = new ArrayList<>();
            shareItems.add(0, new QueryParam(R.drawable.s8, "分享"));
            // The QR entry is added only when the target is empty or is "1", the only non-empty
            // string that "1" ends with. The list therefore holds two or three entries, with share
            // first and home last.
            if (TextUtils.isEmpty(shareBean.getTarget()) || "1".endsWith(shareBean.getTarget())){
                shareItems.add(new QueryParam(R.drawable.s7, "二维码"));
            }

            shareItems.add(new QueryParam(R.drawable.s5, "主页"));

            rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.s9, 0);
            rightButton.setText("分享"); // it opens the share menu, not the layout's 关闭

            rightButton.setOnClickListener(new ShareClickListener(this));

            // The bar is shown even when the base setup hid it for an empty "webTitle", so the
            // share button stays reachable.
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        if (shareBean != null) {
            int type = shareBean.getShareType();
            // A share type of 0 sends no request; the presenter is created on the first request
            // and reused on later taps.
            if (type != 0) {
                if (sharePresenter == null) {
                    sharePresenter = new OrderUrlPresenter(this, this);
                }
                sharePresenter.openOrderUrl(type, "");
            }
        }
    }

    @Override
    public void showOrderUrl(int type, GetOrdersUrlGsonBean data) {
    }

    private void setupTitleBar() {
        // The popup is built on every tap and anchored at the top right, below the right title
        // button.
        sharePopup = new PopupHelper(this);
        sharePopup
                .setAnchorView(rightButton)
                .setGravity(Gravity.RIGHT | Gravity.TOP)
                .setLayoutRes(R.layout.dw)
                .setInitializer((view, window) -> {
                    // 初始化窗口
                    XRecyclerView itemsList = (XRecyclerView) view.findViewById(R.id.vj);
                    ShareItemAdapter adapter = new ShareItemAdapter(this, shareItems);
                    RecyclerViewHelper.setupLinearList(this, itemsList, adapter);

                    adapter.setOnItemClickListener((HeaderFooterAdapter.OnItemClickListener<Object>) (itemView, item, position) -> {
                        // The popup closes first whatever was picked; the entry's level, a
                        // drawable id, then selects the action.
                        window.dismiss();
                        switch (((QueryParam) item).getLevel()) {
                            case R.drawable.s8:
                                ShareDialogHelper.showShareDialog(this, shareBean);
                                break;
                            case R.drawable.s7:
                                bindViews();
                                break;
                            case R.drawable.s5:
                                MainActivity.start(this);
                                // Finishing after starting MainActivity takes this web screen off
                                // the back stack.
                                this.finish();
                                break;
                            default:
                                break;
                        }
                    });
                })
                .setDismissCallback(() -> {
                });
        // 显示
        sharePopup.showBelowAnchor();
    }

    final void onShareClick(View v) {
        setupTitleBar();
    }

    private class ShareItemAdapter extends HeaderFooterAdapter<QueryParam> {
        public ShareItemAdapter(Context context, List<QueryParam> dataSet) {
            super(context, dataSet);
        }

        @Override
        protected int getItemLayout(int viewType, QueryParam data) {
            return R.layout.pv;
        }

        @Override
        protected void bindItem(BaseViewHolder holder, QueryParam data, int position) {
            // The last row hides its b5z view. Rows read their icon and label from shareItems by
            // position, the same list passed in as dataSet.
            if (position == shareItems.size() - 1) {
                holder.setVisible(R.id.b5z, false);
            }
            ImageTextHolder imageTextHolder = new ImageTextHolder(holder.getView(R.id.b5y));
            imageTextHolder.getLeftImage().setImageResource(shareItems.get(position).getLevel());
            imageTextHolder.getText().setText(shareItems.get(position).getName());
            imageTextHolder.getText().setTextColor(getResources().getColor(R.color.bc));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // File-chooser result codes go to the chrome client created in the base setupWebView;
        // other codes are only passed to super.
        if (requestCode == 542
                || requestCode == 543
                || requestCode == 544) {
            chromeClient.handleActivityResult(requestCode, resultCode, intent, -1);
        }
    }
}

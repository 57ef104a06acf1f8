/*
 * Shows a list of service entries in an XRecyclerView and routes taps on them. initViews fills
 * items with two groups, each led by a header row, then wraps them in a TextBeanAdapter with this
 * fragment as the click listener. onItemClick picks the action by comparing the tapped row's title
 * with string resources. Depending on the match it opens a web page, starts PuFaCardActivity or
 * InstallmentActivity, or asks the OrderUrlPresenter for an order URL.
 */
package com.jalnovia.app.mvp.module.other;

import android.view.View;
import android.widget.TextView;

import app.framework.base.bean.BaseRecTextBean;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.TextBeanAdapter;
import com.jalnovia.app.mvp.config.StyleConfig;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class IncrementFragment extends MvpBaseFragment  implements HeaderFooterAdapter.OnItemClickListener, OrderUrlContract.OrderUrlView {

    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    @BindView(R.id.a_c)
    TextView tv_null;

    /**
     * Rows in display order, filled by the add helpers in initViews and then passed to the
     * adapter.
     */
    private List<BaseRecTextBean> items = new ArrayList<>();

    // section header row
    private void addTextItem(String title) {
        BaseRecTextBean bean = new BaseRecTextBean();
        bean.setViewType(1);
        bean.setTitle(title);
        bean.setSubtitle("");
        items.add(bean);
    }

    /**
     * Builds a regular row styled with StyleConfig.bodyStyle; hasBottomBorder decides whether a
     * bottom margin is set at all, so rows passed false keep the bean's default.
     */
    private void addStyledItem(String title, int rightIcon, boolean hasBottomBorder) {
        BaseRecTextBean bean = new BaseRecTextBean();
        bean.setTitle(title)
                .setNormalStyle(StyleConfig.bodyStyle)
                .setMaxLines(rightIcon)
        ;
        bean.setMarginTop(R.color.c8);
        if (hasBottomBorder) {
            bean.setMarginBottom(R.color.bx);
        }
        items.add(bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gy;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Creates the presenter bound to the host activity, which must be an AppActivity for the cast
     * to succeed.
     */
    public OrderUrlPresenter buildPresenter() {
        return new OrderUrlPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Compares the title with five string resources in order, and the first equal one wins, so two
     * resources with the same text would always take the earlier branch; a title that matches none
     * does nothing. Codes 5 and 8 go to openOrderUrl together with the title.
     */
    @Override
    public void onItemClick(View view, Object data, int position) {
        BaseRecTextBean item = (BaseRecTextBean) data;
        String title = item.getTitle();
        if (getString(R.string.mk).equals(title)) {
            WebViewLauncher.openUrlWithTitle(getActivity(), "https://www.hivedata.com.cn/hxyf/login.html", title);
        } else if (getString(R.string.mi).equals(title)) {
            PuFaCardActivity.start(getContext());
        } else if (getString(R.string.ph).equals(title)) {
            ((OrderUrlPresenter) presenter).openOrderUrl(5, title);
        } else if (getString(R.string.mj).equals(title)) {
            InstallmentActivity.start(getActivity());
        } else if (getString(R.string.ra).equals(title)) {
            ((OrderUrlPresenter) presenter).openOrderUrl(8, title);
        }
    }


    @Override
    public void showOrderUrl(int requestCode, GetOrdersUrlGsonBean bean) {

    }

    @Override
    public void initViews() {
        // Each group opens with an empty header row, and the last row of a group passes false so
        // it gets no bottom margin.
        addTextItem("");
        addStyledItem(getString(R.string.mk), R.drawable.x0, true);
        addStyledItem(getString(R.string.mi), R.drawable.v3, false);

        addTextItem("");
        addStyledItem(getString(R.string.ph), R.drawable.qg, true);
        addStyledItem(getString(R.string.mj), R.drawable.qh, true);
        addStyledItem(getString(R.string.ra), R.drawable.qm, false);

        TextBeanAdapter adapter = new TextBeanAdapter(getActivity(), items);
        adapter.setOnItemClickListener(this);

        // Attaches the adapter to the list with a linear layout; the host must be an AppActivity.
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);


    }
}

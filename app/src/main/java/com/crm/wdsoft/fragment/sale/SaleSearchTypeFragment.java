/*
 * Lists products page by page and opens a product web page on tap. When nothing is listed it shows
 * an empty-state panel with shortcuts to add or manage products. initViews wires the adapter and
 * the empty-state holders, then requests page 0 with a loading indicator; refresh resets to page 0
 * and load-more advances pageIndex. Every request shares responseCallback, which passes the page's
 * list to showResults, or on failure stops the spinners and undoes a load-more step. pageIndex and
 * hasMore are the state these methods share.
 */
package com.crm.wdsoft.fragment.sale;

import android.view.View;
import android.widget.ImageView;

import app.framework.base.helper.HttpHelper;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.holder.HeaderRowHolder;
import app.framework.main.holder.IconLabelHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SaleSearchAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.SaleSearchGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.module.erp.commodity.AddCommodityActivity;
import com.jalnovia.app.mvp.module.erp.commodity.CommodityManageMainActivity;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleSearchTypeFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener, XRecyclerView.LoadingListener {
    @BindView(R.id.nc)
    XRecyclerView rec_result;

    @BindView(R.id.al1)
    View no_commodity_layout;
    @BindView(R.id.b9j)
    View no_commodity_tips;
    @BindView(R.id.b9k)
    View no_commodity_btn;

    private IconLabelHolder iconLabelHolder;
    private HeaderRowHolder headerRowHolder;

    private SaleSearchAdapter adapter;
    private List<SaleSearchGsonBean.JsonlistBean> items = new ArrayList<>();

    /**
     * showResults reads this when the response arrives, to decide whether to replace the list or
     * append to it.
     */
    private int pageIndex = 0;
    private boolean hasMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.is;
    }

    @Override
    public void initViews() {
        adapter = new SaleSearchAdapter(getActivity(), items);
        adapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), rec_result, adapter, this);

        iconLabelHolder = new IconLabelHolder(no_commodity_tips);
        headerRowHolder = new HeaderRowHolder(no_commodity_btn);
        // 当前没有上架商品
        iconLabelHolder.getIconImage().setImageResource(R.drawable.xi);
        iconLabelHolder.getIconImage().setScaleType(ImageView.ScaleType.CENTER);
        iconLabelHolder.getLabelText().setText("当前没有商品上架");
        iconLabelHolder.getLabelText().setTextSize(17);
        // 新增商品/上架商品
        headerRowHolder.rootView.setBackgroundResource(R.color.ad);
        headerRowHolder.getTitleText().setText("新增商品");
        headerRowHolder.getSubtitleText().setText("上架商品");
        headerRowHolder.getTitleText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                AddCommodityActivity.start(getActivity());
            }
        });
        headerRowHolder.getSubtitleText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                CommodityManageMainActivity.start(getActivity(), 1);
            }
        });
        // The first request shows the loading indicator; refresh and load-more requests pass
        // false.
        requestPage(pageIndex, true);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        SaleSearchGsonBean.JsonlistBean bean = (SaleSearchGsonBean.JsonlistBean) data;
        String empId = "" + PreferenceStore.getInstance().getValue("hsh_config", "employee_id");
        // The current time in milliseconds is passed as a string, together with the product id and
        // the stored employee id.
        WebViewLauncher.openUrl(getActivity(), ApiUrls.selectBlurbUrl(String.valueOf(bean.getProdid()), new Date().getTime()+"", empId));
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        requestPage(pageIndex, false);
    }

    @Override
    public void onLoadMore() {
        // When there are no more pages, only the footer changes and no request is sent.
        if (!hasMore) {
            rec_result.setNoMore(true);
        } else {
            // pageIndex moves forward before the request, and the failure branch of
            // responseCallback steps it back. For example, 2 becomes 3 and returns to 2 if page 3
            // fails.
            pageIndex++;
            requestPage(pageIndex, false);
        }
    }

    private void requestPage(int page, boolean needLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        ApiRequests.getProdsPage((AppActivity) getActivity(), responseCallback, map, needLoading);
    }

    private void showResults(List<SaleSearchGsonBean.JsonlistBean> list) {
        rec_result.refreshComplete();
        rec_result.loadMoreComplete();

        // A page of six or more items counts as possibly having a successor. Six items set
        // hasMore; four clear it, so the next load-more only shows no more.
        hasMore = list.size() >= 6;
        // The empty-state layout is shown only while the first page is empty.
        if (pageIndex == 0) {
            // Clearing here makes a refresh replace the list rather than append to it.
            items.clear();
            no_commodity_layout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        }

        if (list.size() > 0) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared by every page request. HttpHelper.checkResponse decides success, and only then is the
     * response cast to SaleSearchGsonBean.
     */
    public HttpResponseListener responseCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResponse response) {
            if (HttpHelper.checkResponse(response)) {
                SaleSearchGsonBean infoBean = (SaleSearchGsonBean) response;
                showResults(infoBean.getJsonlist());
            } else {
                rec_result.refreshComplete();
                rec_result.loadMoreComplete();
                // Only load-more moves pageIndex above zero, so this reverts that step; a failed
                // refresh leaves it at 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        }
    };
}

/*
 * Shows a two-column grid of four fixed caption tiles, each made of an image and a string
 * resource, and opens a titled web page when a tile is tapped. setupGrid builds the item list and
 * a HeaderRecyclerAdapter whose factory inflates each tile and sizes it from the screen width. It
 * also adds a click listener that picks the page by position and then records the click with the
 * tile's caption text. The fragment also creates an OrderUrlPresenter for the OrderUrlView
 * contract it implements.
 */
package com.crm.wdsoft.fragment.mainview.homestore.bigdata;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.holder.BaseHolder;
import app.framework.main.holder.CaptionHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.decoration.GridItemDecoration;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.adapter.HeaderRecyclerAdapter;
import com.crm.wdsoft.bean.CaptionItem;

import java.util.ArrayList;
import java.util.List;

public class StoreBigDataAnalysisFragment extends MvpBaseFragment implements OrderUrlContract.OrderUrlView {
    @BindView(R.id.aoj)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.ji;
    }

    @Override
    public void initViews() {
        setupGrid();
    }

    @Override
    public void showOrderUrl(int type, GetOrdersUrlGsonBean bean) {

    }

    @Override
    public OrderUrlPresenter createPresenter() {
        // The cast requires the host to be an AppActivity; any other host throws
        // ClassCastException.
        return new OrderUrlPresenter((AppActivity) getActivity(), this);
    }

    private void setupGrid() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(getActivity()));


        // The string of the fourth caption, R.string.a6h, is reused as the page title in case 3
        // below.
        List<Object> items = new ArrayList<>();
        items.add(new CaptionItem(R.drawable.x6, R.string.a6e));
        items.add(new CaptionItem(R.drawable.x8, R.string.a6g));
        items.add(new CaptionItem(R.drawable.x7, R.string.a6f));
        items.add(new CaptionItem(R.drawable.x9, R.string.a6h));


        HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(items,
                new HeaderRecyclerAdapter.ViewHolderFactory() {
                    @Override
                    public BaseHolder createHolder(int viewType) {
                        LayoutInflater inflater = LayoutInflater.from(getActivity());

                        // Each tile is half the screen wide and four fifths of that tall. On a
                        // 1080-pixel display that gives a width of 540 and a height of 432, with
                        // the division and cast dropping any fraction.
                        int width = ScreenUtils.getDisplayWidth(getActivity()) / 2;
                        int height = (int) (width * 0.8);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);

                        // Inflating with a null parent leaves the root without layout params, so
                        // the ones built above are applied next.
                        View view = inflater.inflate(R.layout.lo, null);
                        view.setBackgroundResource(R.color.gu);
                        view.setLayoutParams(lp);
                        return new CaptionHolder(view);
                    }

                    @Override
                    public void bindHolder(BaseHolder holder, Object data) {
                        // Both casts require every item to be a CaptionItem and every holder a
                        // CaptionHolder, which createHolder returns for any view type.
                        CaptionHolder h = (CaptionHolder) holder;
                        CaptionItem caption = (CaptionItem) data;

                        h.getCaptionImage().setImageResource(caption.getImageRes());
                        h.getCaptionText().setText(caption.getTextRes());
                    }
                });

        adapter.setClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseHolder holder, Object data, int position) {
                // A position with no case opens nothing but still reaches the tracking call.
                switch (position) {
                    case 0: // 卖机大数据
                        WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.tradingAreaMjdUrl(), "卖机大数据");
                        break;
                    case 1: // 商圈大数据
                        WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.tradingAreaSqdUrl(), "商圈大数据");
                        break;
                    case 2: // 常客分析
                        WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.fixture, "常客分析");
                        break;
                    case 3:
                        WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.giftReportList, getString(R.string.a6h));
                        break;
                }

                // Records the label currently shown on the tapped tile, read back from the
                // holder's text view, under the big-data page type.
                WebtrendsTracker2.trackPageClick(PageType.BIG_DATA_ANALYSIS, ((CaptionHolder) holder).getCaptionText().getText().toString());
            }
        });

        recyclerView.setAdapter(adapter);
    }
}

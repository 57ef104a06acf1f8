/*
 * Shows a list of package records in a refreshable list, loading them from the "Content" arguments
 * and replacing them later through setPackages. Pull-to-refresh does not reload anything here: it
 * posts a Level(1) event on HermesEventBus and stops the refresh animation when a Level(2) event
 * comes back. Tapping a row opens a web page whose URL carries the record's fields, with the
 * address encoded as GBK.
 */
package com.jalnovia.app.mvp.module.substore;

import android.view.View;

import app.framework.base.bean2.Level;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.StorePkgRecAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.SubStorePkgRecBean;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class SubStorePkgContentFragment extends SimpleBaseFragment
    implements
        HeaderFooterAdapter.OnItemClickListener,
        XRecyclerView.LoadingListener{

    private StorePkgRecAdapter adapter;
    @BindView(R.id.act) XRecyclerView recyclerView;

    /**
     * The adapter is given this same list, so contents are replaced in place and then announced
     * with notifyDataSetChanged.
     */
    private List<SubStorePkgRecBean> packages = new ArrayList<>();

    @Override
    public void initViews() {
        recyclerView.setBackgroundResource(R.color.gu);
        initRecyclerView();
        // Must run after initRecyclerView, because it notifies the adapter created there.
        loadContentFromArguments();
    }

    private void initRecyclerView() {
        adapter = new StorePkgRecAdapter(getActivity(), packages);
        RecyclerViewHelper.setupRefreshableList((AppActivity) getActivity(), recyclerView, adapter, this);
        // Only pull-to-refresh is active; onLoadMore does nothing.
        recyclerView.setLoadingMoreEnabled(false);
        adapter.setOnItemClickListener(this);
    }

    private void loadContentFromArguments() {
        try {
            // With no arguments the NullPointerException happens before clear and the list is
            // kept; with no "Content" list, addAll throws after clear and the list ends up empty.
            ArrayList<SubStorePkgRecBean> content = this.getArguments().getParcelableArrayList("Content");
            packages.clear();
            packages.addAll(content);
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gx;
    }

    /**
     * Opens the web page for the clicked item
     */
    @Override
    public void onItemClick(View view, Object data, int position) {
        SubStorePkgRecBean rec = (SubStorePkgRecBean) data;
        // Stays empty if GBK is unsupported; otherwise it holds the encoded address, for example a
        // space becomes "+".
        String address ="";
        try {
            address = URLEncoder.encode(rec.getAddress(), "GBK");
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
        WebViewLauncher.openUrl(getActivity(),
                ApiUrls.fxQrCodeUrl(rec.getId(),rec.getName(),address,rec.getCode(),rec.getTel(),rec.getOwner(),rec.getPhone(),rec.getType()));
    }

    /**
     * A null argument just empties the list. Before initViews the adapter is null, so only the
     * list changes, and initViews may then replace it with the arguments' content.
     */
    public void setPackages(ArrayList<SubStorePkgRecBean> pkgs) {
        packages.clear();
        if (pkgs != null) {
            packages.addAll(pkgs);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The refresh is handed off as a Level(1) event; the spinner stays until
        // onSubStorePackageEvent sees level 2.
        HermesEventBus.getDefault().post(new Level(1));
    }

    @Override
    public void onLoadMore() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubStorePackageEvent(Level level) {
       // Events of any other level are ignored.
       if(level.getLevel() ==2) {
           recyclerView.refreshComplete();
           recyclerView.loadMoreComplete();
       }
    }

}

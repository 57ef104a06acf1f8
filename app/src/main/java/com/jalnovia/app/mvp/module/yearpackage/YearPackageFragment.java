/*
 * Shows a rounded list of four entries and opens a different flow when one is tapped. initViews
 * rebuilds the item list and wires a RoundedListAdapter, with this fragment as its click listener.
 * onItemClick matches the tapped item's title against the same string resources used to build the
 * list, so the titles act as keys.
 */
package com.jalnovia.app.mvp.module.yearpackage;

import android.support.annotation.DrawableRes;
import android.view.View;

import app.framework.base.bean.BaseRecTextBean;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.RoundedListAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.module.broadband.broadbandbusiness.BroadBandOpenActivity;
import com.jalnovia.app.mvp.module.opencard.fuka2.FuKa2AuthenticationActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YearPackageFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener {

    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;

    /**
     * Backing list handed to the adapter; initViews clears and refills it each time.
     */
    private List<BaseRecTextBean> items = new ArrayList<>();

    /**
     * Keeps the title, and passes the drawable resource through setGravity on the bean.
     */
    private void addItem(String item, @DrawableRes int gravity, String subTitle) {
        items.add(new BaseRecTextBean().setTitle(item).setGravity(gravity));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.k4;
    }

    @Override
    public void initViews() {

        // Clearing first stops a repeated initViews from doubling the four entries.
        items.clear();

        addItem(getString(R.string.zq), R.drawable.wy,
                "GOTONE_OPENACCOUNT_ENABLE");
        addItem(getString(R.string.wm), R.drawable.wz, null);
        addItem(getString(R.string.zp), R.drawable.wx,
                "MULTIFUNTIONAL_SECCARD_ENABLE");
        addItem(getString(R.string.bv), R.drawable.ww,
                "BROADBAND_KDOPENBUSINESS_ENABLE");

        RoundedListAdapter adapter = new RoundedListAdapter((AppActivity) getActivity(), items);
        adapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);
    }


    @Override
    public void onItemClick(View view, Object item, int position) {

        // Routing compares titles rather than positions, so reordering the addItem calls keeps
        // clicks correct. If two entries had equal strings, both would go to the first matching
        // branch.
        String title = ((BaseRecTextBean) item).getTitle();
        if (getString(R.string.zq).equals(title)) {
            RealNameReadCardActivity.startYearPackage((AppActivity) getActivity());
        } else if (getString(R.string.wm).equals(title)) {
            // The current time in milliseconds is turned into a string for the URL; for example,
            // 12345 becomes "12345".
            WebViewLauncher.openUrlWithTitle(getActivity(),
                    ApiUrls.wochachaUrl(new Date().getTime() + ""), getString(R.string.wm));
        } else if (getString(R.string.zp).equals(title)) {
            FuKa2AuthenticationActivity.start(getActivity());
        } else if (getString(R.string.bv).equals(title)) {
            BroadBandOpenActivity.start(getActivity());
        }
    }

}

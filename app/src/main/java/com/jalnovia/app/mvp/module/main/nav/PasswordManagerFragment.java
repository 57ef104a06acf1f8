/*
 * Builds a tappable list of password options and routes each tap by its title. initAdapter() fills
 * items with one fixed entry and up to two more, each gated on a TokenManager token, and
 * initViews() hands that adapter to RecyclerViewHelper. onItemClick() compares the tapped title
 * with the same string resources. Depending on the match it opens SetLockActivity, a web page
 * built by changePasswordUrl, or PasswordModifyActivity.
 */
package com.jalnovia.app.mvp.module.main.nav;

import android.content.Intent;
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
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.module.account.password.PasswordModifyActivity;
import com.jalnovia.app.mvp.module.lockpattern.SetLockActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PasswordManagerFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.hp;
    }
    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;
    private RoundedListAdapter adapter;
    /**
     * This list is created once per fragment instance and only appended to, so initAdapter must
     * run once per instance or its entries are added a second time.
     */
    private List<BaseRecTextBean> items = new ArrayList<>();

    private RoundedListAdapter initAdapter() {
        items.add(new BaseRecTextBean().setTitle(getString(R.string.yp)).setGravity(R.drawable.a17));
        // Each extra entry appears only if its token is present. With neither token the list has
        // one row, and with only the second token its row sits at position 1. Positions therefore
        // do not map to fixed actions, which is why onItemClick matches titles.
        if(TokenManager.getInstance().hasToken("PASSWORD_MANAGE_ENABLE")){
            items.add(new BaseRecTextBean().setTitle(getString(R.string.yo)).setGravity(R.drawable.a16));
        }
        if(TokenManager.getInstance().hasToken("CMOP_PASSWORD_MANAGE_ENABLE")){
            items.add(new BaseRecTextBean().setTitle(getString(R.string.ym)).setGravity(R.drawable.tq));
        }
        adapter = new RoundedListAdapter((AppActivity) getActivity(), items);
        adapter.setOnItemClickListener(this);
        return adapter;
    }


    @Override
    public void initViews() {


        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView,initAdapter());
    }


    @Override
    public void onItemClick(View view, Object item, int position) {
        // A title that matches no resource string falls through every branch and the tap does
        // nothing.
        String title = ((BaseRecTextBean) item).getTitle();
        if(getString(R.string.yp).equals(title)){
            startActivity(new Intent(getActivity(), SetLockActivity.class));
        }
        else if (getString(R.string.yo).equals(title)) {
            // The current epoch milliseconds are turned into a decimal string by concatenation,
            // e.g. 1700000000000 becomes "1700000000000", and passed to the URL builder. The page
            // title reuses the tapped entry's own label.
            WebViewLauncher.openUrlWithTitle(getActivity(),
                    ApiUrls.changePasswordUrl(new Date().getTime() + ""), getString(R.string.yo));
        }
        else if (getString(R.string.ym).equals(title)) {
            PasswordModifyActivity.start(getActivity());
        }

    }
}

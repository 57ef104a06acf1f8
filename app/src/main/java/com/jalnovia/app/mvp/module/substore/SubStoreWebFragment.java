/*
 * Fragment for the hot-recommend tab: initViews places a WebH5Fragment into container apt of its
 * layout, loading ApiUrls.hotRecommendUrl for the storeId in the activity intent.
 */
package com.jalnovia.app.mvp.module.substore;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.webview.WebH5Fragment;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;

public class SubStoreWebFragment extends SimpleBaseFragment {

    @Override
    public void initViews() {
        WebH5Fragment.showInFragmentInContainer(this, ApiUrls.hotRecommendUrl(getActivity().getIntent().getStringExtra("storeId")), R.id.apt);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jy;
    }


}

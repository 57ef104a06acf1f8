/*
 * Hosts a commodity search, with a title fragment showing the current key and a
 * CommoditySearchFragment as content. A tap on the title reopens the search screen under request
 * code 1001.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseSearchActivity;
import com.jalnovia.app.mvp.module.base.BaseSearchResultTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class CommoditySearchActivity extends SimpleBaseActivity {

    /**
     * Starts from the intent's searchKey extra and is replaced by each completed re-search.
     */
    private String searchKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_search;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        searchKey = getIntent().getStringExtra("searchKey");

        FragmentNavigator.setSearchTitle(this, searchKey, new BaseSearchResultTitleFragment.SearchListener() {
            @Override
            public void call() {
                BaseSearchActivity.startSearch(CommoditySearchActivity.this, searchKey,
                        "KEY_SEARCH_HISTORY_ALL", 1001);
            }
        });

        FragmentNavigator.setContentFragmentByClass(this, CommoditySearchFragment.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // A new key from the search screen updates the title text.
            searchKey = data.getStringExtra("searchKey");
            ((BaseSearchResultTitleFragment)FragmentNavigator.findTitleFragment(this)).setSearchText
                    (searchKey);
        }

        // Every result, including request 1001, is passed on to the content fragment so that it
        // can react too.
        FragmentNavigator.findContentFragment(this).onActivityResult(requestCode, resultCode, data);
    }
}

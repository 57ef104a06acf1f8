/*
 * Hosts a picker screen for one commodity attribute. The launcher's request code chooses the
 * title, and the title bar's right action opens the content fragment's add dialog. The fragment
 * reads the same intent extras to load options and return a choice. start packs the filter values
 * as extras and launches for a result, so the caller's onActivityResult receives what the fragment
 * sets.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/**
 * 选择名称Activity
 */
public class ChooseCommodityActivity extends SimpleBaseActivity {

    /**
     * Stays null when the request code falls outside 100–104, and the title bar then receives a
     * null title.
     */
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {

        int requestCode = getIntent().getIntExtra("requestCode", 0);
        if (requestCode == 100) {
            title = getString(R.string.hv);
        } else if (requestCode == 101) {
            title = getString(R.string.hi);
        } else if (requestCode == 102) {
            title = getString(R.string.hr);
        } else if (requestCode == 103) {
            title = getString(R.string.hp);
        } else if (requestCode == 104) {
            title = getString(R.string.hj);
        }

        // The click handler casts the current content fragment, so it relies on the fragment
        // installed on the next line being a ChooseCommodityFragment.
        FragmentNavigator.setTitleWithRightAction(this, title, getString(R.string.store_commodity_add), R.drawable.jf, new BaseTitleFragment.RightTitleListener() {
            @Override
            public void onTitleClick() {
                ((ChooseCommodityFragment) FragmentNavigator.findContentFragment(ChooseCommodityActivity.this)).showSearchDialog();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, ChooseCommodityFragment.class);
    }

    public static void start(AppActivity context, int requestCode, String productType, String brandId, String modelId, String storage, int selected) {
        Intent intent = new Intent(context, ChooseCommodityActivity.class);
        // With CLEAR_TOP, any activities above an existing instance of this screen in the task are
        // removed, so repeated launches do not stack copies.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("productType", productType);
        intent.putExtra("brandId", brandId);
        intent.putExtra("modelId", modelId);
        intent.putExtra("storage", storage);
        intent.putExtra("selected", selected);
        // The same request code is used for the result, which lets the caller tell which attribute
        // came back.
        context.startActivityForResult(intent, requestCode);
    }
}

/*
 * Opens a screen that hosts CommonO2OConfigFragment as its content and sets the title bar from an
 * integer "type" extra. The static starters put that extra on the launching Intent; the brand
 * starter also adds the brand name and id, which the fragment reads back in its own setup. For
 * types 1, 2 and 4 a right-hand title action finds the fragment by its content tag and calls the
 * matching submit method. Type 3 gets a title only, and any other type gets no title call.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

/*
 Hosts CommonO2OConfigFragment; the "type" extra picks the title and the save action.
 */

public class CommonO2OConfigActivity extends SimpleBaseActivity {
    /**
     * The "type" key must match the key that both this activity and CommonO2OConfigFragment read
     * back with a default of 0.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, CommonO2OConfigActivity.class).putExtra("type", type));
    }

    /**
     * Used for type 4, where the fragment needs the brand name and id both to query models and to
     * submit them; the "phonebrand" and "brandId" keys must match the keys the fragment reads.
     */
    public static void startWithBrand(Context context, int type, String phoneBrand, String brandId) {
        Intent intent = new Intent(context, CommonO2OConfigActivity.class);
        intent.putExtra("type", type).putExtra("phonebrand", phoneBrand).putExtra("brandId", brandId);
        context.startActivity(intent);
    }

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
        int type = getIntent().getIntExtra("type", 0);
        if (type == 3) {
            FragmentNavigator.setTitle(this, getString(R.string.a6));
        } else if (type == 2) {
            FragmentNavigator.setTitleWithRightAction(this, getString(R.string.a2), null, R.drawable.vh, new BaseTitleFragment.RightTitleListener() {
                @Override
                public void onTitleClick() {
                    // The lookup depends on FragmentNavigator registering the content fragment
                    // under this tag; if it returns null, the submit call throws.
                    CommonO2OConfigFragment fragment = (CommonO2OConfigFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                    fragment.submitAccessoryConfig();
                }
            });
        } else if (type == 1) {
            FragmentNavigator.setTitleWithRightAction(this, getString(R.string.a4), null, R.drawable.vh, new BaseTitleFragment.RightTitleListener() {
                @Override
                public void onTitleClick() {
                    CommonO2OConfigFragment fragment = (CommonO2OConfigFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                    fragment.submitPhoneRemoveConfig();
                }
            });
        } else if (type == 4) {
            FragmentNavigator.setTitleWithRightAction(this, getString(R.string.a7), null, R.drawable.vh, new BaseTitleFragment.RightTitleListener() {
                @Override
                public void onTitleClick() {
                    CommonO2OConfigFragment fragment = (CommonO2OConfigFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
                    fragment.submitPhoneConfig();
                }
            });
        }
        // Runs after the title branch for every type, so the content fragment is shown even for an
        // unrecognised type.
        FragmentNavigator.setContentFragmentByClass(this, CommonO2OConfigFragment.class);
    }
}

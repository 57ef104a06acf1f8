/*
 * Hosts the city or area picker that a fragment launches for a result, passing a selectType and an
 * Ng3City extra. initViews sets a title that matches the type and adds a right-title action, then
 * places SelectAddressFragment in the content area. The right action asks that fragment to
 * confirm. The chosen Ng3City comes back under the same "Ng3City" key that getSelectedCity reads.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Ng3City;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class SelectAddressActivity extends SimpleBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * 设置标题，改变content布局，将城市和和区域选择的fragment放入content
     */
    @Override
    public void initViews() {
        // The title stays empty for any selectType other than 1 (city) or 2 (area), including the
        // default 0 when the extra is absent.
        String title = "";
        if (getIntent().getIntExtra("selectType", 0) == 1) {
            title = "选择城市";
        } else if (getIntent().getIntExtra("selectType", 0) == 2) {
            title = "选择区域";
        }

        //在这里设置标题
        FragmentNavigator.setTitleWithRightAction(SelectAddressActivity.this,
                title, null, R.drawable.a0n, new BaseTitleFragment.RightTitleListener() {
                    @Override
                    public void onTitleClick() {
                        // The content fragment is looked up at click time because it is set only
                        // after this listener is registered below; the null check covers a click
                        // before that.
                        SelectAddressFragment fragment = (SelectAddressFragment) FragmentNavigator
                                .findContentFragment(SelectAddressActivity.this);
                        if (null != fragment) {
                            fragment.confirmSelection();
                        }
                    }
                });
        //在这里改变content里面的布局
        FragmentNavigator.setContentFragmentByClass(this, SelectAddressFragment.class);
    }

    /**
     * The caller's onActivityResult receives requestCode. currentCity is required when selectType
     * is 2, because the fragment reads its pinyin to load that city's areas.
     */
    public static void startSelectAddress(Fragment fragment, int selectType, Ng3City currentCity, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SelectAddressActivity.class);
        intent.putExtra("selectType", selectType);
        intent.putExtra("Ng3City", currentCity);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * When the picker closes without a selection, no data intent is returned, so this yields null.
     */
    public static Ng3City getSelectedCity(Intent intent) {
        if (null == intent) return null;
        return intent.getParcelableExtra("Ng3City");
    }
}

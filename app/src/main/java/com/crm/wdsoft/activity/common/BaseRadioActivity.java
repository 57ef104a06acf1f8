package com.crm.wdsoft.activity.common;

import android.content.Context;
import android.content.Intent;

import app.framework.base.bean.BaseRecTextBean;

import com.jalnovia.app.mvp.module.base.BaseSelectActivity;
import com.jalnovia.app.mvp.module.base.BaseSelectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Single choice among the titles of a list of text beans, on the app's select screen. The picked
 * position comes back as the result.
 */
public class BaseRadioActivity extends BaseSelectActivity {

    /** The intent to start for a result; selectedIndex -1 marks none. */
    public static Intent start(Context context, String title, List<BaseRecTextBean> options, int selectedIndex) {
        ArrayList<String> names = new ArrayList<>();
        if (options != null) {
            for (BaseRecTextBean option : options) {
                names.add(option.getTitle());
            }
        }
        return new Intent(context, BaseRadioActivity.class)
                .putExtra("title", title)
                .putStringArrayListExtra("list", names)
                .putExtra("selected", selectedIndex);
    }

    /** The picked position, or -1 without a result. */
    public static int getSelectedIndex(Intent data) {
        return BaseSelectFragment.getSelectedIndex(data);
    }
}

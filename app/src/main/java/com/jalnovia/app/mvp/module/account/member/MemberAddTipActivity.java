/*
 * Shows the outcome of a member operation. start stores a CardResultBean built from the HTTP
 * response in ResultTipStore before launching this activity. initViews hosts MemberAddTipFragment,
 * and the back handler reads the stored tip to choose where to go.
 */
package com.jalnovia.app.mvp.module.account.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.result.CardResultBean;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.ResultTipStore;

/**
* 会员操作结果
*/

public class MemberAddTipActivity extends SimpleBaseActivity {

    public static void start(Context context, HttpResponse response) {
        /*
         * 保存操作结果
         */
        ResultTipStore.getInstance().saveTip(new CardResultBean(response));

        // The tip is saved before the activity starts, so it is already in place when the screen
        // reads it.
        Intent intent = new Intent(context, MemberAddTipActivity.class);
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
        // The left title button reads the tip that start saved, and that tip's result code picks
        // the destination.
        FragmentNavigator.setTitleWithListener(this,getString(R.string.xw),
                (BaseTitleFragment.LeftTitleListener) () -> {
                    // 结果码为 0 时返回首页，否则关闭当前页
                    if (ResultTipStore.getInstance().getTip().getResultCode() == 0) {
                        MainActivity.start(this);
                    } else {
                        finish();
                    }
                });

        FragmentNavigator.setContentFragmentByClass(this, MemberAddTipFragment.class);
    }
}

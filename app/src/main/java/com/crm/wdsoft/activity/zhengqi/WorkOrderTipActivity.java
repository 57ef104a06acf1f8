/*
 * Shows a tip page (a title, or a success, error or result message) in WorkOrderTipFragment and
 * decides where the user goes next. Each starter puts "tipTitle" and a "tipType" code into the
 * intent: 1 for a title only, 2 for an error, 3 for a result. Leaving by the title-bar button or
 * by back goes through openNext. openNext either just finishes for type 3 or opens
 * WorkOrderAddActivity with isClearAllData set to true, which that screen checks in onNewIntent.
 */
package com.crm.wdsoft.activity.zhengqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.workorder.WorkOrderTipFragment;

public class WorkOrderTipActivity extends SimpleBaseActivity {

    public static void startWithTitle(Context context, String title) {
        Intent intent = new Intent(context, WorkOrderTipActivity.class);
        intent.putExtra("tipTitle", title);
        intent.putExtra("tipType", 1);
        context.startActivity(intent);
    }

    /**
     * startResultTip and startErrorTip put the same extras and differ only in tipType: 3 here, 2
     * for errors. That difference alone decides openNext's branch.
     */
    public static void startResultTip(Context context, String line1, String line2, boolean isSuccess) {
        Intent intent = new Intent(context, WorkOrderTipActivity.class);
        intent.putExtra("tipTitle", line1);
        intent.putExtra("tipDetail", line2);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("tipType", 3);
        context.startActivity(intent);
    }

    public static void startErrorTip(Context context, String line1, String line2, boolean isSuccess) {
        Intent intent = new Intent(context, WorkOrderTipActivity.class);
        intent.putExtra("tipTitle", line1);
        intent.putExtra("tipDetail", line2);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("tipType", 2);
        context.startActivity(intent);
    }

    /**
     * A null intent, or one without the flag, counts as no request. This lets callers pass
     * onActivityResult data directly.
     */
    public static boolean isClearAllDataRequested(Intent data) {
        if (data != null) {
            return data.getBooleanExtra("isClearAllData", false);
        } else {
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    //isClearAllData为true 时 清除掉所有数据.
    public void openNext(Class classTo, boolean isClearAllData) {
        // A result tip (type 3) just closes and returns to the screen below it. Types 1, 2 and a
        // missing type (read as 0) forward to classTo.
        if (getIntent().getIntExtra("tipType", 0) == 3) {
            this.finish();
        } else {
            Intent intent = new Intent(this, classTo);
            // The flag travels in the new intent; finish() then removes this tip from the back
            // stack so back does not return to it.
            intent.putExtra("isClearAllData", isClearAllData);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitleWithListener(this, getString(R.string.a9c), new BaseTitleFragment.LeftTitleListener() {
            @Override
            public void onTitleClick() {
                // The keyboard is hidden before leaving so it does not stay open over the next
                // screen.
                UiUtils.hideKeyboard(getActivity());
                openNext(WorkOrderAddActivity.class, true);
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, WorkOrderTipFragment.class);

    }

    /**
     * Back does not simply finish. It goes through openNext like the title button, so even a back
     * press from an error tip asks the creation form to clear its data.
     */
    @Override
    public void onBackPressed() {
        openNext(WorkOrderAddActivity.class, true);
    }
}

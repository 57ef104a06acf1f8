/*
 * Hosts the SIM change flow inside a SimMainFragment and tracks the current step: 1 is phone
 * entry, 4 is SIM/IMSI and 5 is the result. Forward moves go through setStep. The title back
 * action steps back one step through switchStep; on the result page with result code 0 it walks
 * all the way back to step 1. start clears stored SIM data and result tips before launching, so
 * each run begins empty.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.result.CardResultBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.jalnovia.app.mvp.util.ResultTipStore;

public class SimMainActivity extends SimpleBaseActivity {

    /**
     * Must match the step that SimMainFragment is showing; only steps 1, 4 and 5 have fragments.
     */
    private int currentStep = 1;

    public static void start(Context context) {
        SimInfoStore.getInstance().clear();
        ResultTipStore.getInstance().clearTip();
        context.startActivity(new Intent(context, SimMainActivity.class));
    }

    private long lastBackTime;

    // 回到上一步
    private void switchStep() {
        // Moves from 5 to 4 or from 4 to 1, passing the step being left as removeStep so that its
        // fragment is discarded and recreated. At step 1 the activity finishes instead, and
        // currentStep stays 1.
        SimMainFragment fragment = (SimMainFragment) FragmentNavigator.findContentFragment(this);
        switch (currentStep) {
        case 1: // 实名验证
            finishActivity(); // 终止
            break;

        case 4: // 获取IMSI
            currentStep = fragment.switchStepAndReturn(1, currentStep); // 到实名验证
            break;
        case 5: // 结果页
            currentStep = fragment.switchStepAndReturn(4, currentStep); // 到获取IMSI
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * 切换fragment
     * 
     */
    public void setStep(int step) {
        currentStep = step;
        ((SimMainFragment) FragmentNavigator.findContentFragment(this)).switchTo(step);
    }

    /**
     * 结果页成卡按钮回调
     */
    public void onMembersAdded() {
        // The loop ends because each switchStep lowers the step: 5 becomes 4, then 4 becomes 1.
        while (currentStep != 1) {
            switchStep();
        }
    }

    /**
     * 结束办理
     */
    public void finishActivity() {
        finish();
    }

    @Override
    public void initViews() {
        // 设置点击左上角返回上一步的回调事件
        FragmentNavigator.setTitleWithListener(this, getString(R.string.a5v), () -> {
            CardResultBean resultTip = ResultTipStore.getInstance().getTip();
            // 在结果页且结果码为0时返回，重置办卡流程
            if (currentStep == 5 && resultTip.getResultCode() == 0) {
                onMembersAdded();
            }
            // 其他情况点击back按钮则到上一步
            else {
                switchStep();
            }
        });
        FragmentNavigator.setContentFragmentByClass(this, SimMainFragment.class);
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and opens a 2000 ms window; a second press inside that
        // window finishes the activity.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            ToastHelper.getInstance().show("Oo0001", "再按一次，退出办理界面，退回上一步请按左上角返回。");
            lastBackTime = System.currentTimeMillis();
        } else {
            finishActivity();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int tipType = RealNameTipActivity.getTipType(intent);
        // A tip type of 0 in the new intent jumps straight to step 4.
        if (0 == tipType) {
            setStep(4);
        }
    }
}

/*
 * Runs a pattern-lock screen in a mode picked by the "lockstate" extra: verify a drawn pattern
 * against the stored one, or set a new pattern that is drawn twice. The static start methods
 * launch it for a result. A single pattern listener then drives a small state machine (0 verify, 1
 * first draw, 2 confirm), and each success sets RESULT_OK and finishes. The stored pattern and the
 * failure count live in PreferenceStore, so they outlast the screen.
 */
package com.jalnovia.app.mvp.module.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.login.LoginActivity;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class LockPatternActivity extends SimpleBaseActivity {

    @BindView(R.id.ll)
    LockPatternViewEx mLockView;
    @BindView(R.id.lk)
    TextView mTvContent;
    @BindView(R.id.lm)
    View mLayBottom;
    @BindView(R.id.pc)
    TextView btnBack;
    @BindView(R.id.n5)
    TextView title;
    private LockPatternViewEx.OnPatternListener patternListener;
    private String firstPattern;
    /**
     * Moves from 1 to 2 after a valid first draw; a value of 0 stays 0 until the screen closes.
     */
    public int lockState;//0.校验解锁图案 1.设置解锁图案 2.确认解锁图案

    /**
     * Stores the pattern string under the "lockpattern" group; verify mode compares each drawn
     * pattern with what this saved.
     */
    private void saveUnlockCode(String code) {
        PreferenceStore.getInstance().putString("lockpattern", "unlockcode", code);
    }

    private String loadUnlockCode(){
        return PreferenceStore.getInstance().getString("lockpattern", "unlockcode", "");

    }

    /**
     * Encodes each cell as row, column and an "h" separator in drawing order, so the same cells
     * drawn in another order give a different string; cells (0,0) then (1,2) give "00h12h".
     */
    private String patternToString(List<LockPatternViewEx.Cell> list) {
        StringBuilder builder = new StringBuilder();
        for (LockPatternViewEx.Cell patternViewCell : list) {
            builder.append(patternViewCell.getRow()).append(patternViewCell.getColumn())
                    .append("h");
        }
        return builder.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.b1;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        // -1 marks a launch without the extra, which only the start methods below supply.
        lockState = getIntent().getIntExtra("lockstate",-1);
        if(lockState == -1){
            finish();
        }

        onMembersAdded();
    }

    private void onMembersAdded() {
        title.setText("设置");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                finish();
            }
        });
        patternListener = new LockPatternViewEx.OnPatternListener() {
            @Override
            public void onPatternStart() {

            }

            @Override
            public void onPatternCleared() {

            }

            @Override
            public void onPatternCellAdded(List<LockPatternViewEx.Cell> patternContent) {

            }

            @Override
            public void onPatternDetected(List<LockPatternViewEx.Cell> patternContent) {
                if (lockState == 0) {
                    // Failures are counted in preferences, so they add up across launches and
                    // reset only on a correct pattern. Starting from 0, failures one to five each
                    // raise the count and show it. The sixth straight failure finds 5, which is
                    // not below 5, so it logs the user out and opens login.
                    int mUnlockCount = PreferenceStore.getInstance().getInt("lockpattern_num", "mUnlockCount", 0);
                    // 校验失败
                    if(!loadUnlockCode().equals(patternToString(patternContent))){
                        if (mUnlockCount < 5) {
                            mUnlockCount++;
                            PreferenceStore.getInstance().putInt("lockpattern_num", "mUnlockCount", mUnlockCount);
                            mTvContent.setText("解锁图案错误" + mUnlockCount + "次，请重新尝试，如果连续错误超过5次请重新登录");
                            mLockView.clearPattern();
                        } else {
                            // 错误超过5次则直接退出登录
                            ToastHelper.getInstance().showLong("尝试解锁超过5次，请重新登录");
                            UserSession.getInstance().logoutAndExit();
                            LoginActivity.startActivity(getActivity());
                        }
                    }else{
                        // A match resets the counter before returning OK to the caller.
                        PreferenceStore.getInstance().putInt("lockpattern_num", "mUnlockCount", 0);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                } else if (lockState == 1) {

                    // A first draw with fewer than four cells is rejected and the mode stays 1.
                    if (patternContent.size() < 4) {
                        mTvContent.setText("需要同时连接超过4个点");
                        mLockView.clearPattern();
                    } else {
                        // The first draw is kept only in memory; nothing is saved until the
                        // confirm draw matches it.
                        firstPattern = patternToString(patternContent);
                        mLockView.clearAnimation();
                        mTvContent.setText("确认解锁图案");
                        lockState = 2;
                        mLockView.clearPattern();
                    }
                } else if (lockState == 2) {
                    // 校验成功则保存图案
                    String pattern = patternToString(patternContent);
                    // A mismatch keeps mode 2 and firstPattern, so the next draw is again compared
                    // with the same first draw.
                    if (pattern.equals(firstPattern)) {
                        saveUnlockCode(pattern);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastHelper.getInstance().showLong("解锁图案不一致，请重新输入");
                    }
                }
            }
        };
        mLockView.setOnPatternListener(patternListener);

        // 0.校验解锁密码
        if (lockState == 0) {
            title.setText("输入解锁图案");
        }
        // 1.设置解锁密码
        else if (lockState == 1) {
            title.setText("设置解锁图案");
            mTvContent.setText("绘制解锁图案");
        }

        // 初始化设置
        mLayBottom.setVisibility(View.INVISIBLE);
    }

    public static void startVerifyPattern(Activity activity, int requestCode){
        Intent intent = new Intent(activity, LockPatternActivity.class);
        intent.putExtra("lockstate",0);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSetPattern(Activity activity, int requestCode){
        Intent intent = new Intent(activity, LockPatternActivity.class);
        intent.putExtra("lockstate",1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Leaving the screen, for example by switching apps, finishes it, so an unfinished verify or
     * set attempt never resumes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}

/*
 * Lets the user turn a pattern lock on or off and set or replace it, keeping the state in the
 * "lockpattern" preference group under the keys "islock" and "unlockcode". initViews wires the
 * back view, checkbox and set button, then syncs them with the stored state. A lock counts as set
 * only when the flag is true and the stored code is non-empty. Replacing or turning off an
 * existing pattern first launches LockPatternActivity in verify mode. onActivityResult then chains
 * the next step by request code: verify leads to set, set stores the flag, and close clears the
 * whole group.
 */
package com.jalnovia.app.mvp.module.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.jalnovia.app.R;

public class SetLockActivity extends SimpleBaseActivity{
    @BindView(R.id.pc)
    TextView mBtnBack;

    @BindView(R.id.n5)
    TextView mTitle;

    @BindView(R.id.oh)
    Button mBtnSet;
    @BindView(R.id.og)
    CheckBox mCbSet;
    /**
     * Request codes that tell onActivityResult which LockPatternActivity flow returned; they must
     * stay distinct or the branches there would mix up.
     */
    private final int requestVerify=10001;
    private final int requestSet=10002;
    private final int requestClose=10003;
    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public int getLayoutId() {
        return R.layout.bj;
    }

    @Override
    public void initViews() {
        mBtnBack.setOnClickListener(new BackClickListener(this));
        mTitle.setText("密码管理");
        mCbSet.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mBtnSet.setVisibility(View.VISIBLE);
            } else {
                // Turning the lock off requires verifying the existing pattern first
                if (isLockEnabled()&&!TextUtils.isEmpty(getUnlockCode())){
                    // Reverts the uncheck, which fires this listener again with true and shows the
                    // set button; the box is only cleared by the close branch of onActivityResult
                    // after verification succeeds.
                    mCbSet.setChecked(true);
                    LockPatternActivity.startVerifyPattern(this, requestClose);
                    ToastHelper.getInstance().showLong("已经设置过手势密码，请先验证旧密码");
                } else {
                    mBtnSet.setVisibility(View.INVISIBLE);
                }
            }
        });
        mBtnSet.setOnClickListener(new SetClickListener(this));
        // Syncs the controls with stored state; a true flag with an empty code is treated the same
        // as no lock, so the box starts unchecked and the button hidden.
        if (isLockEnabled()&&!TextUtils.isEmpty(getUnlockCode())){
            mCbSet.setChecked(true);
            mBtnSet.setVisibility(View.VISIBLE);
        }else {
            mCbSet.setChecked(false);
            mBtnSet.setVisibility(View.INVISIBLE);
        }
    }

    final void onBackClick(View view){
        onBackPressed();
    }

    final void onSetButtonClick(View view){
        // An existing pattern must be verified first; a RESULT_OK from that verify starts the set
        // flow in onActivityResult.
        if (isLockEnabled()&&!TextUtils.isEmpty(getUnlockCode())) {
            LockPatternActivity.startVerifyPattern(this, requestVerify);
            ToastHelper.getInstance().showLong("已经设置过手势密码，请先验证旧密码");
        }else {
            LockPatternActivity.startSetPattern(this,requestSet);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestVerify&&resultCode==Activity.RESULT_OK){
            ToastHelper.getInstance().showLong("验证通过，请设置新密码");
            LockPatternActivity.startSetPattern(this,requestSet);
        }else if (requestCode==requestSet&&resultCode==Activity.RESULT_OK){
            // Only the flag is stored here; the pattern code itself is not written anywhere in
            // this class.
            ToastHelper.getInstance().showLong("设置密码成功");
            setLockState(true);
            mBtnSet.setVisibility(View.VISIBLE);
        }else if (requestCode==requestClose&&resultCode==Activity.RESULT_OK){
            setLockState(false);
            // Clears every key in the group, including the stored code, so the flag written just
            // above is removed as well.
            onMembersAdded();
            mCbSet.setChecked(false);
            mBtnSet.setVisibility(View.INVISIBLE);
            ToastHelper.getInstance().showLong("手势密码已关闭");
        }
    }


    private void setLockState(boolean islock){
        PreferenceStore.getInstance().put("lockpattern", "islock", islock);
    }
    private boolean isLockEnabled(){
        return PreferenceStore.getInstance().get("lockpattern", "islock",false);
    }
    private String getUnlockCode(){
        return   PreferenceStore.getInstance().get("lockpattern", "unlockcode","");
    }
    private void onMembersAdded(){
        PreferenceStore.getInstance().clear("lockpattern");
    }
}

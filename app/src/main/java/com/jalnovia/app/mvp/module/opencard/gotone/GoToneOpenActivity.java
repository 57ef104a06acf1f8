/*
 * Hosts the multi-step flow in one content fragment and tracks the visible step in currentStep.
 * The steps call goToStep to move forward, and the title's back action steps backward. Leaving the
 * flow goes through finishFlow. That method either opens the return screen at once or first
 * verifies an SMS code through SmsCodePresenter, whose callback then opens it. The return screen
 * comes from RealNameStore, with MainActivity as the default.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.presenter.gotone.SmsCodeContract;
import com.jalnovia.app.mvp.presenter.gotone.SmsCodePresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class GoToneOpenActivity extends SimpleBaseActivity implements SmsCodeContract.SmsCodeView {

  //记录当前页面是第几步
  private int currentStep = 1;
  /**
   * Both fields are public and only read here in finishFlow. The SMS check runs only when
   * needsRealName is false and idCardNumber is non-empty.
   */
  public boolean needsRealName = false;
  public String idCardNumber = null;
  private long lastBackTime;//上次按返回键的时间

  private SmsCodePresenter presenter;

  /**
   * Holds the code passed to finishFlow while the SMS check runs, so showVerifyResult can pass it
   * on later.
   */
  private int returnCode = -1;
  /** Where the flow returns; reading a handler's card at the submit step stores this class instead. */
  private Class flowReturnClass;

  public static void start(Context context) {
    Intent starter = new Intent(context, GoToneOpenActivity.class);
    context.startActivity(starter);
  }

  //返回上一步
  private void goToPreviousStep(){
    // Works only for steps 1 through 6. Leaving step 1 reaches 0, which ends the flow with -1.
    // Every other value switches the content to a new fragment instance for the step now current,
    // passing the two layouts that go with that switch.
    if(currentStep > 0 && currentStep < 7){
      --currentStep;
      GoToneOpenFragment fragment = (GoToneOpenFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
      switch (currentStep){
        case 0:
          //完成或返回首页
          finishFlow(-1);
          break;
        case 1:
          fragment.switchFragment(R.layout.gc,R.layout.gf, new GoToneChooseNum2());
          break;
        case 2:
          fragment.switchFragment(R.layout.gf,R.layout.gg, new GoToneChoosePackage3());
          break;
        case 3:
          fragment.switchFragment(R.layout.gg,R.layout.gh, new GoToneChoosePreferential4());
          break;
        case 4:
          fragment.switchFragment(R.layout.gh,R.layout.gj, new GoToneSettings5());
          break;
        case 5:
          fragment.switchFragment(R.layout.gj,R.layout.gk, new GoToneSubmit6());
          break;
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.ah;
  }

  //切换到指定页
  public void goToStep(int toStep, GoToneBean goToneBean){
    // Accepts 1 through 5 and stores toStep + 1, because the caller passes the step it is leaving.
    // For example, goToStep(4, bean) sets currentStep to 5 and shows layout gj.
    if(toStep > 0 && toStep < 6){
      currentStep = toStep + 1;
      GoToneOpenFragment fragment = (GoToneOpenFragment) getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
      switch (currentStep){
        case 2:
          fragment.showStep(R.layout.gf,goToneBean);
          break;
        case 3:
          fragment.showStep(R.layout.gg,goToneBean);
          break;
        case 4:
          fragment.showStep(R.layout.gh,goToneBean);
          break;
        case 5:
          fragment.showStep(R.layout.gj,goToneBean);
          break;
        case 6:
          fragment.showStep(R.layout.gk,goToneBean);
          break;
      }
    }
  }

  @Override
  public void showSendResult(boolean success) {
  }

  @Override
  public Activity getActivity2() {
    return this;
  }

  /**
   * The presenter is created on first use and then reused.
   */
  public void finishFlow(int returnCode) {
    this.returnCode = returnCode;
    //办理成功或返回首页
    if(needsRealName || TextUtils.isEmpty(idCardNumber)){
      openMainActivity(returnCode);
    }else {
      if(presenter == null){
        presenter = new SmsCodePresenter(this,this);
      }
      presenter.verifySmsCode(idCardNumber);
    }
  }

  /**
   * Called with the result of the SMS check; success and failure both lead to the same return
   * screen.
   */
  @Override
  public void showVerifyResult(boolean success) {
    //短信确认成功与失败都要返回首页
    openMainActivity(returnCode);
  }

  /**
   * The returned class is used as-is when it is not null; otherwise MainActivity is used. This
   * activity finishes after starting it, so pressing back there does not come back into the flow.
   */
  public void openMainActivity(int returnCode) {
    Class<?> returnClass = RealNameStore.getInstance().getReturnClass();
    returnClass = returnClass!=null?returnClass: MainActivity.class;
    Intent intent = new Intent(this, returnClass);
    intent.putExtra("returnCode", returnCode);
    startActivity(intent);
    finish();
  }

  /**
   * Clears the flow's saved preferences, so each new run starts empty. It also records the current
   * return class before a later step can change it.
   */
  @Override
  public void initViews() {
    //初始化时清空已保存的数据
    PreferenceStore.getInstance().clear("SP_GOTONE");
    flowReturnClass = RealNameStore.getInstance().getReturnClass();

    FragmentNavigator.setTitleWithListener((AppActivity) getActivity2(), 
        getString(R.string.p0), () -> goToPreviousStep());

    FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(),
        GoToneOpenFragment.class);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * This handler consumes the back key. Example: the first press finds more than 2000 ms since
   * lastBackTime, which starts at 0, so it shows a toast and stores the time. A second press 1500
   * ms later ends the flow with -1. Any other key goes to the default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;
    if(keyCode == KeyEvent.KEYCODE_BACK){
      if (System.currentTimeMillis() - lastBackTime > 2000) {
        ToastHelper.getInstance().showByKey("Oo0001",
                "再按一次，退出办理界面，退回上一步请按左上角返回。");
        lastBackTime = System.currentTimeMillis();
      } else {
        finishFlow(-1);
      }
      result = true;
    }else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  /**
   * Restores the recorded return class first, then saves the "idCard" extra for shared use. It
   * then switches the submit step's fragment, if present, to manager mode.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    RealNameStore.getInstance().setReturnClass(flowReturnClass);
    if(intent != null){
      IdCard other = intent.getParcelableExtra("idCard");
      //存入全局保存
      PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", 
              "KEY_SP_ID_CARD_MANAGER_OTHER",other);
      GoToneOpenFragment fragment = (GoToneOpenFragment) 
              FragmentNavigator.findContentFragment(GoToneOpenActivity.this);
      if(fragment != null){
        // The lookup uses a fixed tag and casts the result to GoToneSubmit6, so it relies on the
        // submit fragment having been added under that tag.
        GoToneSubmit6 f = (GoToneSubmit6) fragment.getChildFragmentManager().findFragmentByTag("2130968845content");
        if(f != null){
          f.setManagerMode(true);
        }
      }
    }
  }
}

/*
 * Hosts the card number entry step and picks its content fragment from a remote switch. The static
 * starters open the screen only when StoreCache has a store, passing a tel or tarTel extra.
 * initViews reads the switch once into mode and places CardTelFragment for 0 or CardTelPwdFragment
 * for any other value. When a new intent reaches this instance, the fragment chosen by mode has
 * its inputs cleared.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.prefs.StoreCache;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class CardTelActivity extends SimpleBaseActivity {
  /** 0：使用 CardTelFragment，其他值：使用 CardTelPwdFragment */
  private int mode = 1;

  public static void start(Context context) {
    // Passes a null tel, so the intent carries the key with no value.
    startWithTel(context, null);
  }

  public static void startWithTel(Context context, String tel) {
    // With no store, nothing is launched and the caller gets no signal.
    if (StoreCache.getInstance().requireStore() != null) {
      context.startActivity(new Intent(context, CardTelActivity.class).putExtra("tel", tel));
    }
  }

  public static void startWithTarTel(Context context, String tarTel){
    if (StoreCache.getInstance().requireStore() != null) {
      context.startActivity(new Intent(context, CardTelActivity.class).putExtra("tarTel", tarTel));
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


  @Override
  public void initViews() {
    mode = SwitchPresenter.getSwitchConfig().getSwitch4app_realname_isauth();
    FragmentNavigator.setTitle(this, getString(R.string.a01));

    if (mode == 0) {
      FragmentNavigator.setContentFragmentByClass(this, CardTelFragment.class);
    } else {
      FragmentNavigator.setContentFragmentByClass(this, CardTelPwdFragment.class);
    }

  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    onMembersAdded();
  }

  private void onMembersAdded() {
    if(0 == mode){
      // The cast must match the branch initViews took for the same mode. A null result means no
      // content fragment is present yet.
      CardTelFragment cardTelFragment = (CardTelFragment) FragmentNavigator.findContentFragment(this);
      if (cardTelFragment != null) {
        cardTelFragment.clearTel();
      }
    }else {
      CardTelPwdFragment cardTelPwdFragment = (CardTelPwdFragment) FragmentNavigator.findContentFragment(this);
      if (cardTelPwdFragment != null) {
        cardTelPwdFragment.clearInputs();
      }
    }
  }
}

/*
 * This test screen for Tinker hot patches has buttons that load a patch file from external
 * storage, install and load a native library, clean the patch, restart the app, show patch details
 * and show a toast. showPatchInfo builds a text report from build constants and, when a patch is
 * loaded, from the Tinker load result, then shows it in a cancelable dialog. The activity pushes
 * itself onto ActivityStack on create, and onPause and onResume flip TinkerState's background
 * flag. The restart button relies on that stack to finish every screen except MainActivity before
 * it kills the processes.
 */
package com.jalnovia.app.mvp.module.lunch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;
import app.framework.main.view.dialog.AlertDialogBuilder;
import app.framework.main.view.dialog.BaseDialog;

import com.app.jaf.activity.ActivityStack;
import com.jalnovia.app.BaseBuildInfo;
import com.jalnovia.app.BuildInfo;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.tinker.util.TinkerState;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.tencent.tinker.lib.library.TinkerLoadLibrary;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

/**
 * Tinker 热修复测试页
 */

public class TinkerActivity extends SimpleBaseActivity {

  @Override
  public int getLayoutId() {
    return R.layout.bm;
  }

  /**
   * Always returns true. The loaded branch reads TINKER_ID and patchMessage from the load result's
   * package config and prints the Tinker ROM space value with a k suffix. The unloaded branch
   * reads TINKER_ID from the manifest instead. The tinker notice line is appended in both cases.
   */
  public boolean showPatchInfo(Context context) {
    StringBuilder stringBuilder = new StringBuilder();

    Tinker tinker = Tinker.with(getApplicationContext());
    if (tinker.isTinkerLoaded()) {
      stringBuilder.append(String.format("[patch is loaded] \n"));
      stringBuilder
          .append(String.format("[buildConfig VERSION_NAME] %s \n", BuildInfo.versionName));
      stringBuilder
          .append(String.format("[buildConfig VERSION_CODE] %s \n", BuildInfo.versionCode));
      stringBuilder.append(String.format("[buildConfig TINKER_ID] %s \n", BuildInfo.fullVersionName));
      stringBuilder.append(String.format("[buildConfig BASE_TINKER_ID] %s \n", BaseBuildInfo.baseVersionName));

      stringBuilder.append(String.format("[buildConfig MESSSAGE] %s \n", BuildInfo.baseApkNote));

      stringBuilder.append(String.format("[TINKER_ID] %s \n",
          tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("TINKER_ID")));
      stringBuilder.append(String.format("[packageConfig patchMessage] %s \n",
          tinker.getTinkerLoadResultIfPresent().getPackageConfigByName("patchMessage")));
      stringBuilder.append(String.format("[TINKER_ID Rom Space] %d k \n", tinker.getTinkerRomSpace()));

    } else {
      stringBuilder.append(String.format("[patch is not loaded] \n"));
      stringBuilder
          .append(String.format("[buildConfig VERSION_NAME] %s \n", BuildInfo.versionName));
      stringBuilder
          .append(String.format("[buildConfig VERSION_CODE] %s \n", BuildInfo.versionCode));
    stringBuilder.append(String.format("[buildConfig TINKER_ID] %s \n", BuildInfo.fullVersionName));
    stringBuilder.append(String.format("[buildConfig BASE_TINKER_ID] %s \n", BaseBuildInfo.baseVersionName));
      stringBuilder.append(String.format("[buildConfig MESSSAGE] %s \n", BuildInfo.baseApkNote));
      stringBuilder.append(String.format("[TINKER_ID] %s \n", ShareTinkerInternals.getManifestTinkerID(getApplicationContext())));
    }
    stringBuilder.append(String.format("[BaseBuildInfo Message] %s \n", BaseBuildInfo.tinkerNotice));

    // The report sits in a TextView built in code, so the dialog needs no layout. The text size is
    // 10 dip and the font is monospace, while the padding of 16 is in pixels, the unit setPadding
    // takes.
    TextView v = new TextView(context);
    v.setText(stringBuilder);
    v.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    v.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
    v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    v.setTextColor(Color.BLACK);
    v.setTypeface(Typeface.MONOSPACE);
    int padding = 16;
    v.setPadding(padding, padding, padding, padding);

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setCancelable(true);
    builder.setView(v);

    AlertDialog dialog = builder.create();
    dialog.show();
    return true;
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void initViews() {
    Log.e("Tinker.MainActivity", "i am on onCreate classloader:" + TinkerActivity.class.getClassLoader().toString());
    Log.e("Tinker.MainActivity", "i am on onCreate string:" + getResources().getString(R.string.a7p));

    // Each findViewById result is cast and used without a null check, so every one of these ids
    // must exist in the layout returned by getLayoutId.
    Button loadPatchButton = (Button) findViewById(R.id.ol);
    loadPatchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTrace.onClickEvent(v);
        // The patch is always read from the fixed file patch_signed_7zip.apk at the root of
        // external storage. As the restart prompt says, a received patch takes effect only after a
        // restart.
        TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(),
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed_7zip.apk");
      }
    });

    Button loadSoButton = (Button) findViewById(R.id.om);
    loadSoButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTrace.onClickEvent(v);
        // Order matters here: the armeabi library path is installed through Tinker before
        // System.loadLibrary looks up stlport_shared. loadLibrary throws UnsatisfiedLinkError when
        // it cannot find the library.
        TinkerLoadLibrary.installNavitveLibraryABI(getApplicationContext(), "armeabi");
        System.loadLibrary("stlport_shared");
      }
    });

    Button cleanPatchButton = (Button) findViewById(R.id.on);
    cleanPatchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
EventTrace.onClickEvent(v);
        Tinker.with(getApplicationContext()).cleanPatch();
      }
    });

    // 重启
    Button buttonRestart = (Button) findViewById(R.id.oo);
    buttonRestart.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        EventTrace.onClickEvent(v);
        final AlertDialogBuilder builder = AlertDialogBuilder.reset().setContext(TinkerActivity.this);

        builder
                .setTitle((String) null)
                .setMessage("升级成功重启才能生效！确定立即重启？")
                .setConfirmText(TinkerActivity.this.getBaseContext().getString(R.string.bc))
                .setCancelText(TinkerActivity.this.getBaseContext().getString(R.string.b6))
                .setItemListener(new BaseDialog.ItemListener() {
                  @Override public void onItemClick(int confirmOrCancel) {
                        // The dialog is dismissed for either choice, and only 0, the confirm
                        // value, restarts the app.
                        builder.dismiss();
                        // 0 为确定
                        if(confirmOrCancel == 0){
                            // Shutdown runs in this order: the other activities are finished,
                            // leaving MainActivity, then the app's other processes are killed, and
                            // this process goes last, since killing it ends all code after that
                            // call.
                            ActivityStack.getInstance().finishOthers(MainActivity.class);
                            ShareTinkerInternals.killAllOtherProcess(TinkerActivity.this.getApplicationContext());
                            Process.killProcess(Process.myPid());
                        }
                  }
                })
                .show();


      }
    });

    //查看当前补丁信息
    Button checkPatch = (Button) findViewById(R.id.op);
        checkPatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
EventTrace.onClickEvent(v);
                showPatchInfo(TinkerActivity.this);
            }
        });

    //示例补丁方法
    Button fixClass = (Button) findViewById(R.id.oq);
    fixClass.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTrace.onClickEvent(v);
        ToastHelper.getInstance().showLong("====修复成功啦XXXXXXX===");
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering here places this screen in the stack that the restart's finishOthers and other
    // stack-wide calls act on.
    ActivityStack.getInstance().push(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Marks the app as in the background while this screen is paused. onResume clears the flag
    // again after super.onResume.
    TinkerState.setBackground(true);
  }

  @Override
  protected void onResume() {
    Log.e("Tinker.MainActivity", "i am on onResume");
    super.onResume();
    TinkerState.setBackground(false);
  }


}

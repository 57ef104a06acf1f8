/*
 * Queries the server for the latest Android version, caches the answer in VersionRepository,
 * decides whether to show an update dialog, and can launch the installer for a downloaded APK.
 * checkVersionUpdate is the entry point. On the login, version and main screens it queries with
 * showDialog true, so the response handler goes on to showUpdateIfNeeded; on other screens it only
 * refreshes the cache. findAvailableUpdate compares the current version code with the cached
 * record's min and max codes and with timestamps kept in "hsh_config". The remaining methods read
 * or write single preference values used around the update flow.
 */
package com.jalnovia.app.mvp.prefs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.util.AppPackageInfo;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.UpdateDialogHelper;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.VersionModel;
import com.app.jaf.data.VersionRepository;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.AppVersion;
import com.jalnovia.app.BaseBuildInfo;
import com.jalnovia.app.BuildInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.VersionUpdateGsonBean;
import com.jalnovia.app.mvp.model.request.LoginApi;
import com.jalnovia.app.mvp.module.login.LoginActivity;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.module.version.VersionActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * docs Android版本更新管理
 */
public class VersionUpdater {
    /**
     * Taken from AppVersion; getVersionCode prefers it to the installed package's code whenever it
     * is positive.
     */
    public final static Integer defaultVersionCode = AppVersion.versionCode;

    public static VersionUpdater getInstance() {
        return VersionUpdaterHolder.instance;
    }

    private static class VersionUpdaterHolder {
        private static final VersionUpdater instance = new VersionUpdater();
    }

    private void queryVersion(final AppActivity activity, final boolean showDialog){
        // Example: if the last query was at time T, a background call at T+90000 ms returns
        // without a request, while one at T+130000 ms proceeds. Dialog queries skip this throttle
        // entirely.
        if (!showDialog){//跟上一次去请求版本更新间隔大于两分钟才可以去请求
            long time = PreferenceStore.getInstance().get("hsh_config", "VERSION_QUERY_TIME",0L);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - time <=120000L)
                return;
        }
        HttpResponseListener listener = response -> {
            // The timestamp is written for every response, before the response is checked, so even
            // a failed response restarts the two-minute window.
            PreferenceStore.getInstance().put("hsh_config", "VERSION_QUERY_TIME", System.currentTimeMillis());
            if (HttpHelper.checkResponse(response, true)) {
                VersionUpdateGsonBean versionResult = (VersionUpdateGsonBean) response;
                // A response without a version name is dropped, and the previously cached record
                // stays in place.
                if (TextUtils.isEmpty(versionResult.getVersionName())){
                    return;
                }
                Logger2.log("版本查询请求返回："+versionResult.toString());
                VersionModel vm = new VersionModel();
                vm.setType(versionResult.getType());
                vm.setVersionName(versionResult.getVersionName());
                vm.setVersionCode(versionResult.getVersionCode());
                vm.setMinVersion(versionResult.getMinVersion());
                vm.setMaxVersion(versionResult.getMaxVersion());
                vm.setTinkerId(versionResult.getTinkerId());
                vm.setFullUrl(versionResult.getFullUrl());
                vm.setFullA9Url(versionResult.getFullA9Url());
                vm.setFullContent(versionResult.getFullContent());
                vm.setPatchUrl(versionResult.getPatchUrl());
                vm.setPatchForcedUpdate(versionResult.getPatchForcedUpdate());
                vm.setPatchContent(versionResult.getPatchContent());
                vm.setExtend1(versionResult.getExtend1());
                vm.setExtend2(versionResult.getExtend2());
                vm.setExtend3(versionResult.getExtend3());
                //保存最新版本记录
                VersionRepository.getInstance().saveVersion(vm);
                if(showDialog) {//需要弹框时，判断是否弹版本更新对话框
                    showUpdateIfNeeded(activity);
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("type", "ANDROID");
        params.put("versionName", BuildInfo.versionName);
        // The current build's name and code are sent along with the platform type.
        params.put("versionCode",""+ BuildInfo.versionCode);


        LoginApi.getVersionUpdateInfo(activity, listener, params);
    }

    /**
     * Returns the cached version record when the user should be prompted, or null otherwise;
     * isVersionActivity lifts the 12-hour quiet period.
     */
    private VersionModel findAvailableUpdate(boolean isVersionActivity) {
        VersionModel result = null;
        int currentVersionCode = BuildInfo.versionCode;

        //获取最新的版本记录
        VersionModel vm = VersionRepository.getInstance().findVersion(
                "ANDROID",
                BuildInfo.versionName,
                currentVersionCode);
        if(null == vm){
            return null;
        }

        Integer minCode = vm.getMinVersion();
        Integer maxCode = vm.getMaxVersion();
        if (maxCode <= 0 || minCode <= 0) {
            //最低版本或最高版本信息缺失，则一刀切要求用户升级
            return vm;
        }

        // Example with min 100 and max 120: current 90 is below min and is always returned.
        // Current 110 is returned unless the caller is not the version screen and the
        // immediate-update mark is under 12 hours old. Current 120 or above is returned only when
        // the record's tinker id differs from the base build name.
        if (currentVersionCode >= minCode) {
            if (currentVersionCode < maxCode) {//介于最低和最高版本之间：非版本页面12小时内不重复提示
                if(!isVersionActivity) {
                    long last_time = PreferenceStore.getInstance().get("hsh_config", "VERSION_IMMEDIATELY_UPDATE_TIME", 0L);
                    // 12 * 60 * 60 * 1000 is 43,200,000 ms, which fits in an int; the start time
                    // is set by markImmediateUpdateTime.
                    if (System.currentTimeMillis() - last_time < 12 * 60 * 60 * 1000) {
                        return null;
                    }
                }
                result = vm;
            } else {

                if (isDifferentVersion(vm.getTinkerId())) {
                    return vm;
                }
            }
        } else {
            //一刀切，只要小于最小版本都提示要求升级
            result = vm;
        }

        return result;
    }

    /**
     * True only for a non-empty tinker id that differs from BaseBuildInfo.baseVersionName; a null
     * or empty id gives false.
     */
    public boolean isDifferentVersion(String tinkerId) {
        if(!TextUtils.isEmpty(tinkerId)){
            if(!tinkerId.equals(BaseBuildInfo.baseVersionName)){
                return true;
            }
        }

        return false;
    }

    /**
     * @return 版本名称
     */
    public String getVersionName() {
        return "2.19.6_1";
    }

    /**
     * Appends the base build name's last dot segment, dot included, so a base name "1.2.3" yields
     * "2.19.6_1.3". A base name with no dot makes lastIndexOf return -1, and substring then
     * throws.
     */
    public String getFullVersionName() {
        String baseBuildVersionName = BaseBuildInfo.baseVersionName;
        String patch = baseBuildVersionName.substring(baseBuildVersionName.lastIndexOf("."));
        return getVersionName() + patch;
    }

    public void showUpdateIfNeeded(AppActivity activity) {
        if ((activity instanceof MainActivity) && !shouldCheckVersion()) { //距上次更新时间未到1分钟不提示
            return;
        }
        // The version screen is exempt from the 12-hour quiet period, and non-main screens also
        // skip the one-minute check above.
        boolean isVersionActivity = (activity instanceof VersionActivity);
        VersionModel vm = findAvailableUpdate(isVersionActivity);
        if (null != vm) {
            // 扩展字段与当前版本名相同时不提示
            String depend_version = "2.19.6_1";
            // depend_version is a non-empty constant, so the dialog is shown exactly when the
            // record's extend1 is not "2.19.6_1"; a null extend1 therefore also shows it.
            if(TextUtils.isEmpty(depend_version) || !("2.19.6_1".equals(vm.getExtend1()))){
                Handler handler = new Handler(Looper.getMainLooper());
                // Posting to the main looper with a 10 ms delay shows the dialog on the main
                // thread, whichever thread calls this.
                handler.postDelayed(() -> UpdateDialogHelper.getInstance().showUpdateDialog(activity, vm), 10);
            }
        }
    }

    public boolean shouldCheckVersion() {
        long urlChangeTime = PreferenceStore.getInstance().get("hsh_config", "VERSION_UPDATE_TIME", 0L);
        // A zero or negative stored time means the mark was never set, so checking is allowed;
        // otherwise at least 60000 ms must have passed.
        if (urlChangeTime <= 0 || System.currentTimeMillis() - urlChangeTime >= 60000L) {
            return true;
        }
        return false;
    }

    /**
     * Records when the main screen closed, so that no update prompt comes within the next minute.
     */
    public void markFinished() {
        PreferenceStore.getInstance().put("hsh_config", "VERSION_UPDATE_TIME", System.currentTimeMillis());
    }

    /**
     * Starts the 12-hour window during which findAvailableUpdate stays silent, off the version
     * screen, for builds between the min and max codes.
     */
    public void markImmediateUpdateTime() {
        PreferenceStore.getInstance().put("hsh_config", "VERSION_IMMEDIATELY_UPDATE_TIME", System.currentTimeMillis());
    }

    public void dismissUpdate() {
        UpdateDialogHelper.getInstance().dismiss();
    }

    /**
     * 直接安装已下载好的apk安装包
     */
    public void installApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 以新任务启动安装界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The name saved by setUpdateFileName is resolved against the root of external storage.
        String apkName = VersionUpdater.getInstance().getUpdateFileName();
        // 下面这句话主要是设置下文件路径和文件类型
        File file = new File(Environment.getExternalStorageDirectory(), apkName);
        // From Android 7 a file:// URI may not leave the app; the installer gets a content:// one and reads it by the grant
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
        // The read grant is what lets the installer open the FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");// 发起安装请求
        context.startActivity(intent);
    }

    /**
     * 记录版本更新后是否需要重新加载
     */
    public void setNeedReload(boolean needReload) {
        PreferenceStore.getInstance().put("hsh_config", "VERSION_UPDATE_NEED_RELOAD", needReload);
    }

    public boolean isNeedReload() {
        // Defaults to false when never set.
        return PreferenceStore.getInstance().get("hsh_config", "VERSION_UPDATE_NEED_RELOAD", false);
    }

    public String getUpdateFileName() {
        // Defaults to an empty string when no download name has been saved.
        return PreferenceStore.getInstance().get("hsh_config", "VERSION_UPDATE_FILENAME", "");
    }

    public void setUpdateFileName(String filename) {
        PreferenceStore.getInstance().put("hsh_config", "VERSION_UPDATE_FILENAME", filename);
    }

    public Integer getVersionCode(Context context) {
        // Falls back to the installed package's code only when the AppVersion code is null or not
        // positive.
        if(defaultVersionCode != null && defaultVersionCode > 0) {
            return defaultVersionCode;
        }else {
            return AppPackageInfo.getVersionCode(context);
        }
    }

    public void checkVersionUpdate(AppActivity activity) {
        if (activity instanceof LoginActivity || activity instanceof VersionActivity || activity instanceof MainActivity) {//登录、版本、主界面需要显示弹框提示。
            queryVersion(activity, true);
        } else {
            // Other screens refresh the cached record silently, subject to the two-minute
            // throttle, and never open a dialog from this call.
            queryVersion(activity, false);
        }
    }

}

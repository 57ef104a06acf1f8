/*
 * Sets up Bugly crash reporting with the package name and version name, and tags reports with an
 * account id; both methods run only when isOtherEnv returns false.
 */
package app.framework.main.init;

import android.content.Context;

import app.framework.base.util.AppPackageInfo;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 崩溃监控初始化辅助类
 * 负责Bugly崩溃上报系统的初始化和用户信息设置
 */
public class CrashHelper {
    
    /**
     * 初始化崩溃上报系统
     * 仅在proj或projHeyuan渠道下启用Bugly崩溃收集
     * @param appContext 应用上下文对象
     */
    public static void initCrashReport(Context appContext) {
        if (!isOtherEnv()) {
            CrashReport.UserStrategy reportStrategy = new CrashReport.UserStrategy(appContext);
            reportStrategy.setAppPackageName(appContext.getPackageName());
            reportStrategy.setAppVersion(AppPackageInfo.getVersionName(appContext));
            reportStrategy.setAppReportDelay(5000L); // 延迟5秒启动上报
            CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", true, reportStrategy);
        }
    }

    /**
     * 设置崩溃报告的用户标识信息
     * @param appContext 应用上下文对象
     * @param accountId 用户账户ID
     */
    public static void setCrashUser(Context appContext, String accountId) {
        if (!isOtherEnv()) {
            CrashReport.setUserId(accountId);
            // The id is set as the Bugly user id and also stored as custom data under the key
            // AccountId.
            CrashReport.putUserData(appContext, "AccountId", accountId);
        }
    }

    /**
     * 判断当前渠道是否既不是proj也不是projHeyuan
     * @return 属于其他渠道时返回true
     */
    public static boolean isOtherEnv() {
        // Both comparisons use constant strings: "proj".equals("proj") is true, so the first
        // operand is false and the method returns false, which lets both guarded methods proceed.
        return !"proj".equals("proj") && !"projHeyuan".equals("proj");
    }
}

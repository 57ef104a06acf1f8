package com.jalnovia.app.mvp.module.lunch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import app.framework.base.helper.DeviceIdHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.DeviceInfo2;
import app.framework.base.util.PreferenceStore;
import app.framework.main.init.CrashHelper;
import app.framework.main.init.InitHelper;

import com.app.jaf.activity.ActivityStack;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.lockpattern.LockPatternActivity;
import com.jalnovia.app.mvp.module.login.LoginActivity;
import com.jalnovia.app.mvp.module.main.MainActivity;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.prefs.UserSession;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.service.core.ServiceHolder;

/**
 * 启动 默认页
 */
public class LunchActivity extends AppCompatActivity{

    /**
     * Starts this screen from any context with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LunchActivity.class);
        context.startActivity(intent);

    }

    //申请所需要的权限
    private void requestPermissionsAndRoute(){
        // A saved IMEI decides which permissions are requested. Without one, the device-id
        // permissions are requested too, and the id is read and stored inside the callback; with
        // one, only the base permissions are requested. Routing and launch tracking run only
        // inside the grant callback.
        final String imei = DeviceIdHelper.getSavedImei();

        if(TextUtils.isEmpty(imei)){
            //没有保存的imei时，连同读取设备ID的权限一起申请
            PermissionRequester.request(LunchActivity.this, () -> {
                //获取imei
                String deviceId = UiUtils.getDeviceId3(LunchActivity.this);
                DeviceIdHelper.saveImei(deviceId);
                DeviceInfo2.getDeviceKey();
                // 权限获取成功才可以进入主界面
                initAndRoute();
                WebtrendsTracker2.trackAppLaunch(deviceId);

            }, PermissionGroups.BASE_PERMISSIONS, PermissionGroups.DEVICE_ID_PERMISSIONS);
        }else{
            PermissionRequester.request(LunchActivity.this, () -> {
                initAndRoute();
                WebtrendsTracker2.trackAppLaunch(imei);
            }, PermissionGroups.BASE_PERMISSIONS);
        }
    }

    private void initAndRoute() {
        // 初始化第三方插件
        InitHelper.initPlugins(getApplication());

        // 是否是路由 Activity
        int handledRouteType = handleRouteUri();

        //路由错误不给进了，不管要不要加锁
        if(handledRouteType >= 0){
            // A result of 0 means a bad link and closes the screen. A result of 1 means
            // handleRouteUri has already called routeToLoginOrMain, which finished the screen, so
            // nothing is left to do. Link launches never reach the lock check.
            if(handledRouteType == 0){
                finish();
            }
        }else{
            //判断页面是否需要锁屏
            Boolean islock = PreferenceStore.getInstance().getBoolean("lockpattern", "islock", false);

            //解锁产生的密码
            String unlock_code = PreferenceStore.getInstance().getString("lockpattern", "unlockcode", "");

            // islock is a boxed Boolean, so it is null-checked before unboxing. The lock screen
            // opens only when the flag is true and a non-empty unlock code is stored.
            if(islock != null && islock && !TextUtils.isEmpty(unlock_code)){
                openLockPattern();
            }else{
                routeToLoginOrMain();
            }
        }
    }

    /**
     * 跳转到手势识别界面
     */
    private void openLockPattern() {
        LockPatternActivity.startVerifyPattern(this, 1001);
    }

    /**
     * 根据登录状态决定是进入登录界面，还是主界面
     */
    private void routeToLoginOrMain() {
        // There are three outcomes. An expired session is cleared and sent to login with a timeout
        // toast. A valid session with a complete cached TokenLoginBean goes to the main screen.
        // Anything else goes to login.
        if (UserSession.getInstance().isLoggedIn()) {
            if (UserSession.getInstance().needsRelogin()) {
                // 登录已失效，需要重新登录
                UserSession.getInstance().clearSession();
                // 提示：登录超时
                ToastHelper.getInstance().showByKey("Il0001", "登录超时，请重新登录！");
                // 跳登录
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                TokenLoginBean beanTmp = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
                // Account id, operator token and region must all be non-empty before the cached
                // bean is used. The other fields, such as name or channel, are copied as they are,
                // even when empty.
                if (beanTmp != null &&!TextUtils.isEmpty(beanTmp.getAccountId()) &&!TextUtils.isEmpty(beanTmp.getOperatorToken()) &&!TextUtils.isEmpty(beanTmp.getRegion())) {
                    //保存用户信息
                    ServiceHolder holder = ServiceHolder.getInstance();
                    holder.service.accountId = beanTmp.getAccountId();
                    holder.service.name = beanTmp.getName();
                    holder.service.bossId = beanTmp.getBossId();
                    holder.service.timesId = beanTmp.getTimesId();
                    holder.service.owner = beanTmp.getOwner();
                    holder.service.channelId = beanTmp.getChannelId();
                    holder.service.channelName = beanTmp.getChannelName();
                    holder.service.isManager = beanTmp.getIsManager();
                    holder.service.status = beanTmp.getStatus();
                    holder.service.region = beanTmp.getRegion();
                    holder.service.phoneNum = beanTmp.getPhoneNum();
                    holder.service.operatorToken = beanTmp.getOperatorToken();

                    //设置用户ID
                    CrashHelper.setCrashUser(this, beanTmp.getAccountId());

                    // 直接进主界面
                    MainActivity.start(this);
                    finish();
                } else {
                    // 缓存的登录信息不完整, 跳登录
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            }
        } else {
            // 跳登录
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    /**
     * 处理外部系统页面导流到APP
     * 链接地址:
     * <p>
     * hsh://app:10000/redirect?account=xxx&system=ESOP
     * <p>
     * scheme://host:port/path?params
     *
     * @return -1 没有路由地址, 正常启动; 0 路由地址错误, 需要关闭; 1 路由正确并已处理
     */
    private int handleRouteUri() {
        // The result starts at 0, so every link that fails a check returns 0. A link with the
        // right scheme, host, port and path but a missing account, a missing system, or a system
        // other than ESOP also returns 0, and shows no toast.
        int handledRouteType = 0;
        final Uri uri = getIntent().getData();
        // 清掉ESOP帐号ID
        UserSession.getInstance().clearEsopAccountId();

        // The ESOP account id is cleared above on every call, so a plain launch with no intent
        // data also drops it before returning -1.
        if (uri == null) {
            handledRouteType = -1;
        } else {
            String uriString = uri.toString();
            ToastHelper.getInstance().showLong("接收URL路由地址[" + uriString + "]");
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme) &&
                    "hsh".equals(scheme)) {
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host) &&
                        "app".equals(host)) {
                    int port = uri.getPort();
                    if (port != 10000) {
                        ToastHelper.getInstance().showLong("非法路由port[" + port + "]");
                    } else {
                        String path = uri.getPath();
                        if (!TextUtils.isEmpty(path) &&
                                "/redirect".equals(path)) {
                            String esopSystemName = uri.getQueryParameter("system");
                            String esopAccountId = uri.getQueryParameter("account");

                            if (!TextUtils.isEmpty(esopSystemName) &&
                                    !TextUtils.isEmpty(esopAccountId) &&
                                    "ESOP".equals(esopSystemName)) {
                                // 0. 校验ESOP帐号ID, 如果和上次登录的ESOP帐号ID不同, 清掉用户状态
                                if (!UserSession.getInstance().getH5AccountId().equals(esopAccountId.trim())) {
                                    UserSession.getInstance().clearSession();
                                }

                                // 1. 存储ESOP帐号ID
                                UserSession.getInstance().setEsopAccountId(esopAccountId.trim());

                                // 2. 检查Session状态
                                handledRouteType = 1;
                                routeToLoginOrMain();
                            }
                        } else {
                            ToastHelper.getInstance().showLong("非法路由path[" + path + "]");
                        }
                    }
                } else {
                    ToastHelper.getInstance().showLong("非法路由host[" + host + "]");
                }
            } else {
                ToastHelper.getInstance().showLong("非法路由scheme[" + scheme + "]");
            }
        }

        return handledRouteType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result under request code 1001 continues routing. A cancelled or failed
        // unlock, or any other request code, tears down the whole activity stack.
        super.onActivityResult(requestCode, resultCode, data);
        // 手势解锁成功后继续路由
        if(requestCode == 1001 && resultCode == RESULT_OK){
            routeToLoginOrMain();
        } else {
            // 退出app
            ActivityStack.getInstance().destroy();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 初始化底层库
        InitHelper.initCore(getApplication());

        // initCore runs before super.onCreate, so the core setup comes ahead of the base activity
        // setup and of the permission request below.
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.b4);

        requestPermissionsAndRoute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Static entry points for the host app: initialize stores the Context and sets up app globals and
 * HTTP certificates. The start, stop and unbind calls pass straight through to RegisterService to
 * control the push service.
 */
package com.melvirex.common.util;

import android.content.Context;
import android.support.annotation.Keep;

import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.tcp.push.RegisterService;

import net.lanvevan.videocall.utils.OkHttpManager;

@Keep
public class SDKInitializer {

    public static void initialize(Context context) {
        DataUtil.instance = context;
        AppGlobal.initGlobal(context);
        OkHttpManager.loadCertificates(context);
    }

    /**
     * 启动推送服务
     */
    public static void startSDK(String userName) {
        RegisterService.startService(userName);
    }


    /**
     * 停止推送服务
     */
    public static void stopSDK() {
        RegisterService.stopSerivce();
    }

    public static void unbindDevice() {
        RegisterService.unbindDeviceService();
    }
}

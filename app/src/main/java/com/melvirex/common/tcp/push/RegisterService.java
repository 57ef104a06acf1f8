/*
 * Static helpers that drive MessageService through explicit intents and perform device
 * registration over HTTP. doRegister makes the register call on a new thread, using a nonce, a
 * signature and push settings from AppGlobal. On a result it sends the returned info to
 * MessageService with APNS_START_SERVICE and stores the CID. On failure it retries, up to five
 * attempts in a row, then broadcasts a failure. The nonce is a nine-digit value created once and
 * kept in shared preferences, so later requests reuse it.
 */
package com.melvirex.common.tcp.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.sign.JPushSign;
import com.melvirex.common.util.CommenKey;
import com.melvirex.common.util.DataUtil;
import com.melvirex.common.util.SharedPreferencesUtil;
import com.melvirex.sled.model.JPushInfoModel;

import app.framework.base.net.ServerConfig;

import net.lanvevan.videocall.api.IJPushRegister;
import net.lanvevan.videocall.api.JPushApi;
import net.lanvevan.videocall.utils.JPUSHDataWrapper;
import net.lanvevan.videocall.utils.RetrofitUtil;

import java.security.SecureRandom;

public class RegisterService {

    private static final int PENDING_REQUEST = 0;

    private static final int WAKE_REQUEST_CODE = 666;

    /**
     * 30秒
     */
    private static final int ALARM_INTERVAL = 30000;

    private static final String TAG = "RegisterService";

    ///// --------------------- 操作设备Id、绑定账号相关------------------------  /////

    private static int failureTimes = 0;


    /**
     * MessageService copies this user id into AppGlobal before calling doRegister.
     */
    public static void startService(String userId) {
        Intent intent = new Intent(DataUtil.instance, MessageService.class);
        intent.setAction("com.link.jmt.action.HTTP_REGISTER_SERVICE");
        intent.setPackage(AppGlobal.packageName);
        intent.putExtra("USERID", userId);
        DataUtil.instance.startService(intent);
    }

    /**
     * Same register request without a USERID extra, so the current global user id is kept.
     */
    public static void beginService() {
        Intent intent = new Intent(DataUtil.instance, MessageService.class);
        intent.setAction("com.link.jmt.action.HTTP_REGISTER_SERVICE");
        intent.setPackage(AppGlobal.packageName);
        DataUtil.instance.startService(intent);
    }

    /**
     * The info is serialized into the intent; MessageService stores it as the shared model and
     * creates or updates the client.
     */
    private static void beginHttpRegisterService(JPushInfoModel info) {
        Intent intent = new Intent(DataUtil.instance, MessageService.class);
        intent.setAction("com.link.jmt.action.APNS_START_SERVICE");
        intent.setPackage(AppGlobal.packageName);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        DataUtil.instance.startService(intent);
    }

    public static void stopSerivce() {
        final Intent intent = new Intent(DataUtil.instance, MessageService.class);
        intent.setAction("com.link.jmt.action.APNS_STOP_SERVICE");
        intent.setPackage(AppGlobal.packageName);
        DataUtil.instance.startService(intent);
    }

    /**
     * The lock is held only while the thread is created and started, not during the network call.
     * Each retry calls back in from the worker thread and starts a new thread.
     */
    public static synchronized void doRegister() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                JPushApi api = new JPushApi();
                String terminalType = AppGlobal.pushTerminalType;
                String nonceStr = getNonceStr();
                String deviceName = AppGlobal.pushDeviceName;
                // The signature covers the same stored nonce as nonceStr, because both read it
                // from shared preferences.
                String sign = getSignStr();
                String appId = AppGlobal.pushAppID;
                String appKey = AppGlobal.pushAppKay;
                String deviceUID = AppGlobal.pushDeviceUID;
                String timeStamp = String.valueOf(System.currentTimeMillis());
                Log.i("JPushRegister", "#register type = " + terminalType + " and randomNumber = " + nonceStr
                        + " and deviceName = " + deviceName + " and appId = " + appId + " and appKey = " + appKey
                        + " and deviceUID = " + deviceUID + " and extJson = and timeStamp=" + timeStamp);
                // The Retrofit service is rebuilt on every attempt from the current base URL plus
                // a trailing slash.
                api.registerApi = RetrofitUtil.createService(ServerConfig.getBaseUrl() + "/", IJPushRegister.class);
                JPUSHDataWrapper wrapper = (JPUSHDataWrapper) RetrofitUtil.execute(api.registerApi.register(
                        terminalType, nonceStr, deviceName, sign, appId, appKey, deviceUID, "", timeStamp));
                Log.i("JPushRegister", "#register wrapper = "
                        + (wrapper == null ? null : new Gson().toJson(wrapper)));
                JPushInfoModel info = null;
                if(wrapper != null) info = (JPushInfoModel)wrapper.getData();
                Log.i(TAG,"#doRegister failureTimes = " + failureTimes + " and 信息:" + new Gson().toJson(info));
                // Null info, including a null wrapper, counts as a failure. Failures 1 to 4 retry;
                // the fifth makes failureTimes 5, which resets it to 0 and sends the failure
                // broadcast, so there are five attempts in total.
                if(info == null){
                    failureTimes += 1;
                    if(failureTimes < 5){
                        doRegister();
                    }else {
                        failureTimes = 0;
                        final Intent intent = new Intent("lanvevan_video_call.fail");
                        DataUtil.instance.sendBroadcast(intent);
                        Log.i(TAG,"msg." + "aa");
                    }
                }else{
                    // Resetting here gives a later failure run its full five attempts again.
                    failureTimes = 0;
                    beginHttpRegisterService(info);
                    AppGlobal.setCID(info.getCid());
                    Log.i(TAG, "#doRegister cid = " + info.getCid());
                }
            }
        }).start();
    }

    //生成随机数规则
    private static String getNonceStr() {
        // An empty string stands for no nonce saved yet.
        String value = (String) SharedPreferencesUtil.getData(DataUtil.instance, CommenKey.RAND_NUMBER_KEY, "");
        if (TextUtils.isEmpty(value)) {
            SecureRandom random = new SecureRandom();
            // Appends nine random decimal digits, so digits 3, 0, 8, ... yield "308...". Leading
            // zeros are kept because the value is a string. Each digit is saved as it is added, so
            // the stored value ends up as all nine digits.
            for (int i = 0; i < 9; i++) {
                int num = random.nextInt(10);
                value = value + String.valueOf(num);
                SharedPreferencesUtil.saveData(DataUtil.instance, CommenKey.RAND_NUMBER_KEY, value);
            }
        }
        return value;
    }

    private static String getSignStr() {
        return JPushSign.appSign(AppGlobal.pushAppID, AppGlobal.pushAppKay, getNonceStr(), AppGlobal.pushAppSecret);
    }

    public static void unbindDeviceService() {
        // MessageService acts on this only when its client exists and AppGlobal marks the user
        // binding as successful.
        final Intent intent = new Intent(DataUtil.instance, MessageService.class);
        intent.setAction("com.link.jmt.action.APNS_UNBIND_ACCOUNT_SERVICE");
        intent.setPackage(AppGlobal.packageName);
        DataUtil.instance.startService(intent);
    }


}

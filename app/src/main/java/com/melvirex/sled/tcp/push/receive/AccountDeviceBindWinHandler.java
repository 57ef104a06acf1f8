/*
 * Handles a successful user-device bind reply. It logs the reply, broadcasts an intent with a
 * fixed action through the DataUtil context, and sets the global flag AppGlobal.isBingUserSuccess,
 * which the unbind-success handler clears.
 */
package com.melvirex.sled.tcp.push.receive;

import android.content.Intent;
import android.util.Log;

import com.melvirex.common.base.AppGlobal;
import com.melvirex.common.util.DataUtil;
import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

public class AccountDeviceBindWinHandler extends BaseHandler {
    public AccountDeviceBindWinHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        Log.d("TCP", "用户设备绑定成功");
        Intent intent =new Intent("lanvevan_video_call.line");
        DataUtil.instance.sendBroadcast(intent);
        AppGlobal.isBingUserSuccess = true;
    }
}

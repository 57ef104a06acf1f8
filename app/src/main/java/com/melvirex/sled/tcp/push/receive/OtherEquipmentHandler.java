package com.melvirex.sled.tcp.push.receive;

import android.text.TextUtils;
import android.util.Log;

import app.framework.base.bean.NameBean;
import app.framework.base.bean2.ItemModel;

import com.melvirex.common.base.AppGlobal;
import com.melvirex.sled.DataContent;
import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 0xC9: the account logged in on another device. The device name goes to the app's screens as
 * the badge of an ItemModel, on which SupperAppActivity logs the clerk out.
 */
public class OtherEquipmentHandler extends BaseHandler {
    public OtherEquipmentHandler(MessageClient client, ReceivePackage rp) {
        super(client, rp);
    }

    @Override
    public void handle() throws Exception {
        DataContent[] dataArr = pkg.getDataContents();
        String json = dataArr == null || dataArr.length == 0 ? "" : new String(dataArr[0].getData(), "UTF-8");
        Log.d("TCP", "设备挤下线" + json);
        AppGlobal.isBingUserSuccess = false;
        NameBean badge = new NameBean();
        badge.setName(TextUtils.isEmpty(json) ? null : new JSONObject(json).optString("deviceName", null));
        ItemModel event = new ItemModel();
        event.setBadge(badge);
        HermesEventBus.getDefault().post(event);
    }
}

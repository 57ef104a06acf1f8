/*
 * Builds the socket verification packet with type byte 0x0B. Its JSON body combines the device
 * fields held in AppGlobal with the given cid and access token.
 */
package com.melvirex.sled.tcp.push.send;

import android.util.Log;

import com.melvirex.common.base.AppGlobal;
import com.melvirex.sled.DataContent;
import com.melvirex.sled.tcp.send.SendPackage;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketVerifySendPackage extends SendPackage {
    public SocketVerifySendPackage(String cid, String token) throws JSONException {
        super((byte) 0x0B, (byte) 0);
        JSONObject jobj = new JSONObject();
        jobj.put("terminalType", AppGlobal.pushTerminalType);
        jobj.put("deviceName", AppGlobal.pushDeviceName);
        // deviceToken and deviceUID both take the value of AppGlobal.pushDeviceUID.
        jobj.put("deviceToken", AppGlobal.pushDeviceUID);
        jobj.put("deviceUID", AppGlobal.pushDeviceUID);
        jobj.put("deviceCID", cid);
        jobj.put("accessToken", token);
        jobj.put("appId", AppGlobal.pushAppID);
        jobj.put("extJson", "");
        String s = jobj instanceof JSONObject ? JSONObjectInstrumentation.toString(jobj) : jobj.toString();
        byte[] data = s.getBytes();
        DataContent dataContent = new DataContent(data);
        // log a copy without the access token
        JSONObject logObj = new JSONObject(s);
        // The key is removed from a reparsed copy, so the bytes already built for sending keep the
        // token.
        logObj.remove("accessToken");
        Log.i("TCP", logObj.toString());
        // The body is set last, after logging, so a JSONException while building the copy stops
        // the constructor before any body is assigned.
        dataContents = new DataContent[]{dataContent};
    }

}

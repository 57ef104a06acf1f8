/*
 * Builds the outgoing packet with type byte 0x0A that asks for a device to be unbound. Its JSON
 * body carries only deviceCID and no user field.
 */
package com.melvirex.sled.tcp.push.send;

import com.melvirex.sled.tcp.send.SendPackage;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDeviceUnbindPackage extends SendPackage {
    public AccountDeviceUnbindPackage(String deviceCID) throws JSONException {
        super((byte) 0x0A, (byte) 0);
        JSONObject jobj = new JSONObject();
        jobj.put("deviceCID", deviceCID);
        String s = jobj instanceof JSONObject ? JSONObjectInstrumentation.toString(jobj) : jobj.toString();
        setDataContent(s);
    }
}

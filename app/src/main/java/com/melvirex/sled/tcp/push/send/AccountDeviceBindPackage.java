/*
 * Builds the outgoing packet with type byte 0x09 that asks for a user to be bound to a device. Its
 * body is a JSON object holding deviceCID and userId.
 */
package com.melvirex.sled.tcp.push.send;

import com.melvirex.sled.tcp.send.SendPackage;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDeviceBindPackage extends SendPackage {
    public AccountDeviceBindPackage(String deviceCID, String userName) throws JSONException {
        super((byte) 0x09, (byte) 0);
        JSONObject jobj = new JSONObject();
        jobj.put("deviceCID", deviceCID);
        // The userName argument is sent under the key userId.
        jobj.put("userId", userName);
        String s = jobj instanceof JSONObject ? JSONObjectInstrumentation.toString(jobj) : jobj.toString();
        setDataContent(s);
    }
}

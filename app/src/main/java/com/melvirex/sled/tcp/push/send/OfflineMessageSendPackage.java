/*
 * Builds the request for offline messages with type byte 0x66. It asks for a page size of 50,
 * starting from send time 0.
 */
package com.melvirex.sled.tcp.push.send;

import com.melvirex.sled.DataContent;
import com.melvirex.sled.tcp.send.SendPackage;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineMessageSendPackage extends SendPackage {
    public OfflineMessageSendPackage() throws JSONException {
        super((byte) 0x66, (byte) 0);
        JSONObject jobj = new JSONObject();
        // pageSize goes out as the string "50", while startSendTime is sent as a number.
        jobj.put("pageSize", "50");
        jobj.put("startSendTime", 0);
        String s = jobj instanceof JSONObject ? JSONObjectInstrumentation.toString(jobj) : jobj.toString();
        // The body is set directly from the string's default-charset bytes instead of through
        // setDataContent.
        dataContents = new DataContent[]{new DataContent(s.getBytes())};
    }
}

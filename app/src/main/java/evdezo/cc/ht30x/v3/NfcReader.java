/*
 * Reads cards over Android NFC with the NfcB technology through the same frame hooks as the other
 * readers. init sets the serial from the phone's device id and, unless Config.logTag is "ZYZX",
 * blocks on a server logon that sets ready. connect opens an NfcB tag taken from an Intent or a
 * Tag, and sendFrame then passes frames straight to transceive.
 */
package evdezo.cc.ht30x.v3;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import evdezo.cc.common.ByteUtil;
import evdezo.cc.common.Config;
import evdezo.cc.common.HttpFormPoster;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NfcReader extends SppBaseReader {

    private static String logTag = "HTBFCReader";
    private boolean tagConnected = false;
    private NfcB nfcB = null;

    /**
     * Set by connect from the tag's first technology; sendFrame only works while it holds 0x20,
     * the value chosen for NfcB.
     */
    private int cardType = 0x20;

    private Object lock2 = new Object();

    public NfcReader() {
        deviceSerial = "123456789012";
    }

    /**
     * Posts uid, upwd and the device id to the logon action on a worker thread and joins it, so
     * the caller blocks until the reply is parsed. ready becomes true only when the JSON message
     * field equals "success"; a parse error or any other message leaves it unchanged.
     */
    private void logon(final String uid, final String upwd) {

        final Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("upwd", upwd);
        params.put("did", authCode);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = HttpFormPoster.postForm(app.framework.base.net.ServerConfig.withHost("/samsys/deviceLogon.action"), params);
                Log.d(logTag, result);
                ObjectMapper mapper = new ObjectMapper();

                try {
                    JsonNode root = mapper.readTree(result);
                    String message = root.path("message").asText();
                    Log.d(logTag, message);
                    if (message.equals("success")) {
                        ready = true;
                    }
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void init(Context ctx, Handler handler) {
        super.init(ctx, handler);
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = TelephonyMgr.getDeviceId();
        if (szImei != null && !szImei.isEmpty()) {
            authCode = szImei;
            // The serial is "N" plus characters 7 to 13 of the device id; e.g. a 15-character id
            // gives an 8-character serial.
            deviceSerial = "N" + authCode.substring(7, 14);
        } else {
            deviceSerial = "NFC";
        }
        // Under the ZYZX configuration the reader counts as ready without any server logon.
        if (Config.logTag.equals("ZYZX")) {
            ready = true;
        } else {
            logon(Config.sessionId, Config.userName);
        }
    }

    @Override
    public boolean connect(Object config) {
        tagConnected = false;
        Tag tag = null;

        if (config instanceof Intent) {
            Intent intent = (Intent) config;
            tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        } else if (config instanceof Tag) {
            tag = (Tag) config;
        } else {
            Log.d(logTag, "Object is not Tag or Intent!!!");
            return false;
        }

        if (tag == null) {
            Log.d(logTag, "tag is null!!!");
            return false;
        }

        // Only the first tech-list entry decides; NfcA and Mifare tags just set cardType and
        // connect returns false, since only NfcB is opened.
        if (tag.getTechList()[0].contains("NfcB")) {
            cardType = 0x20;
            nfcB = NfcB.get(tag);
            if (nfcB != null) {
                try {
                    nfcB.connect();
                    // An IOException from connect leaves tagConnected false.
                    tagConnected = nfcB.isConnected();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        } else if (tag.getTechList()[0].contains("NfcA")) {
            cardType = 0x1F;
        } else if (tag.getTechList()[0].contains("Mifare")) {
            cardType = 0x21;
        } else {
            Log.d(logTag, "unknown Tag!!!!");
        }

        return tagConnected;
    }

    @Override
    public byte[] exchange(byte[] sendData) {
        // Passes the bytes unchanged to sendFrame and returns its result.
        return sendFrame(sendData);
    }

    @Override
    public void disconnect() {
        // If close throws, nfcB and tagConnected keep their old values.
        if (nfcB != null) {
            try {
                nfcB.close();
                tagConnected = false;
                nfcB = null;
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    protected boolean sendPacket(byte[] data) {
        return false;
    }

    @Override
    protected byte[] sendFrame(byte[] data) {

        byte[] rawData = null;
        if (cardType == 0x20 && null != nfcB && nfcB.isConnected()) {
            try {
                if (Config.debug)
                    Log.d(logTag, ">>" + ByteUtil.bytesToHexString(data));

                byte[] response = nfcB.transceive(data);

                if (Config.debug)
                    Log.d(logTag, "<<" + ByteUtil.bytesToHexString(response));

                // Replies of 2 bytes or fewer give null; longer ones lose their last byte, e.g. a
                // 10-byte reply yields 9 bytes.
                if (response != null && response.length > 2) {
                    rawData = new byte[response.length - 1];
                    System.arraycopy(response, 0, rawData, 0, response.length - 1);
                }
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        if (rawData == null)
            Log.d(logTag, "NFC recv is null!!!");

        return rawData;
    }

    @Override
    public boolean isConnected() {
        // True only while nfcB exists and reports connected; tagConnected is not consulted.
        return (nfcB!=null && nfcB.isConnected() != false) ? nfcB.isConnected() : false;
    }

    @Override
    protected byte[] receiveFrame() {
        return null;
    }
}

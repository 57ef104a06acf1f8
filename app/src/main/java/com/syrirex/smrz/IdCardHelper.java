/*
 * Launches the SMRZInitActivity identity check from a fragment or an activity, then turns its
 * result into flat extras. Each startVerify picks its values through isTestMode, signs them with
 * RsaUtil and packs them into the launch Intent. parseIdCardResult reads the JSON card record from
 * the returned Intent and copies its fields under id-prefixed keys.
 */
package com.syrirex.smrz;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.cm10085.SMRZInitActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class IdCardHelper {

    /**
     * Always returns false, so every caller takes the second branch of each ternary below.
     */
    private static boolean isTestMode(){
        return false;
    }

    public static void startVerify(Fragment fragment) {
        String appKey=isTestMode()?"YOUR_TEST_APP_KEY":"YOUR_APP_KEY";
        // Outside test mode the id is the app key followed by the current time in milliseconds.
        // For example, key "K" at 12345 ms gives "K12345", so each launch gets a fresh id.
        String transactionId = isTestMode() ? appKey : appKey + String.valueOf(new Date().getTime());
        String CPCode="";
        String username=isTestMode()?"YOUR_TEST_USERNAME":"YOUR_USERNAME";
        String password=isTestMode()?"YOUR_TEST_PASSWORD":"YOUR_PASSWORD";
        String privateKeyPub=isTestMode()?"YOUR_TEST_PRIVATE_KEY":"YOUR_PRIVATE_KEY";

        // The transaction id is passed as the first parameter, so the signed text is username +
        // password + transactionId + CPCode. If signing fails, the signature extra is null.
        String signature = buildSignature(transactionId, CPCode, username, password, privateKeyPub);

        Intent data = new Intent(fragment.getActivity(), SMRZInitActivity.class);
        data.putExtra("username", username);
        data.putExtra("password", password);
        data.putExtra("transactionId", transactionId);
        data.putExtra("channelId", CPCode);

        data.putExtra("appKey", appKey);
        data.putExtra("signature", signature);
        // The outcome comes back to this fragment's onActivityResult with request code 100.
        fragment.startActivityForResult(data, 100);
    }

    public static void startVerify(AppActivity activity) {
        String appKey=isTestMode()?"YOUR_TEST_APP_KEY":"YOUR_APP_KEY";
        String transactionId = isTestMode() ? appKey : appKey + String.valueOf(new Date().getTime());
        String CPCode="";
        String username=isTestMode()?"YOUR_TEST_USERNAME":"YOUR_USERNAME";
        String password=isTestMode()?"YOUR_TEST_PASSWORD":"YOUR_PASSWORD";
        String privateKeyPub=isTestMode()?"YOUR_TEST_PRIVATE_KEY":"YOUR_PRIVATE_KEY";

        String signature = buildSignature(transactionId, CPCode, username, password, privateKeyPub);

        Intent data = new Intent(activity, SMRZInitActivity.class);
        data.putExtra("username", username);
        data.putExtra("password", password);
        data.putExtra("transactionId", transactionId);
        data.putExtra("channelId", CPCode);

        data.putExtra("appKey", appKey);
        data.putExtra("signature", signature);
        activity.startActivityForResult(data, 100);
    }

    public static String buildSignature(String appKey, String CPCode, String username, String password, String privateKeyPub) {
        try {

            // The four values are joined with no separators, so their order alone decides the
            // signed text.
            String dataStr = username + password + appKey + CPCode;
            String signature;
            RsaUtil.RsaEncryptor encryptor = new RsaUtil.RsaEncryptor(privateKeyPub);
            signature = encryptor.encrypt(dataStr);
            return signature;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * 解析人脸证接口的返回值
     */
    public static Intent parseIdCardResult(Intent data){
        Intent result=null;

        // Returns null unless the "result" extra is true. A null data Intent is not checked.
        if (data.getBooleanExtra("result",false)){
            String idCard=data.getStringExtra("idCard");
            Intent parsed=new Intent();
            JSONObject jsonObject= null;
            try {
                // An empty idCard becomes an empty object, and its first getString throws
                // JSONException, so null is returned. The same happens when any of the keys read
                // below is missing.
                if (TextUtils.isEmpty(idCard)){
                    jsonObject=new JSONObject();
                }else {
                    jsonObject = JSONObjectInstrumentation.init(idCard);
                }
                parsed.putExtra("idaddress",jsonObject.getString("address"));
                parsed.putExtra("idname",jsonObject.getString("name"));
                parsed.putExtra("idpolice",jsonObject.getString("signer"));
                parsed.putExtra("idcardno",jsonObject.getString("cardNo"));
                parsed.putExtra("idborn",jsonObject.getString("birth"));
                parsed.putExtra("idsex",jsonObject.getString("gender"));
                parsed.putExtra("idnation",jsonObject.getString("nation"));
                // The avatar arrives as Base64 text and is stored as raw bytes.
                byte[] bytes=Base64.decode(jsonObject.getString("avatar"), Base64.DEFAULT);
                parsed.putExtra("idphoto", bytes);
                // Dots and hyphens are stripped from the validity period, so "1.2-3.4" becomes
                // "1234".
                parsed.putExtra("idtime",jsonObject.getString("period").replaceAll("\\.","").replace("-",""));
                result=parsed;
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
        return result;
    }
}

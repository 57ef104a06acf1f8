/*
 * Reports the outcome of an NFC ID-card read to the server. The constructor captures the context,
 * success flag, card, intent and response time. sendFeedback posts them as form parameters through
 * the shared async client. Both response callbacks are empty, so nothing is retried or shown.
 */
package util;

import cz.msebera.android.httpclient.Header;

import android.content.Context;
import android.content.Intent;

import com.jalnovia.cm10085.Sdk;
import com.jalnovia.cm10085.bean.IdCard;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

public final class NfcFeedbackReporter {
    public NfcFeedbackReporter(Context context, boolean ifSuccess, IdCard idCard, Intent intent, long responseTime) {
        this.context = context;
        this.success = ifSuccess;
        this.idCard = idCard;
        this.intent = intent;
        this.responseTime = responseTime;
    }


    public final void sendFeedback() {
        RequestParams params = new RequestParams();
        // Card fields are sent only when a card object exists. Otherwise only the session fields
        // below are sent.
        if (idCard != null) {
            params.put("CUST_CERT_NO", idCard.getCardNo());
            params.put("CUST_NAME", idCard.getName());
            params.put("CUST_CERT_ADDR", idCard.getAddress());
            params.put("GENDER", idCard.getSex());
            params.put("NATION", idCard.getEthnicity());
            params.put("BIRTHDAY", idCard.getBirth());
            params.put("ISSUING_AUTHORITY", idCard.getAuthority());
            params.put("PERIOD", idCard.getPeriod());
            params.put("DN", idCard.getDn());
            params.put("uuid", idCard.getUuid());
            params.put("timeTag", idCard.getTimeTag());
            params.put("signature", idCard.getSignStr());
        }
        // The intent must be non-null. Its extras supply the user, the province code (stored under
        // the app key), the transaction and the channel, and a missing extra yields a null value.
        params.put(Constant.KEY_USERNAME, intent.getStringExtra(Constant.KEY_USERNAME));
        params.put("PROV_CODE", intent.getStringExtra(Constant.KEY_APP_KEY));
        params.put("ifSuccess", success);
        params.put("transactionID", intent.getStringExtra(Constant.KEY_TRANSACTION_ID));
        // Joins vendor and type: vendor "A" and type "B" give "A-B". Both are also sent separately
        // below.
        params.put("identifyWay", Sdk.getReaderVendor() + "-" + Sdk.getReaderType());
        params.put("channel", intent.getStringExtra(Constant.KEY_CHANNEL_ID));
        params.put("responseTime", responseTime);
        params.put("NfcVendor", Sdk.getReaderVendor());
        params.put("NfcWay", Sdk.getReaderType());
        params.put("mode", "3");
        params.put("errorInfo", intent.getStringExtra("errorInfo"));
        // The host is resolved at call time, so an earlier switchHost changes where this report
        // goes.
        Http.getPrimaryClient().post(context, Http.resolveUrl("/front/sdk/sdkrnca!nfcReadFeedback"), params, new TextHttpResponseHandler() {
            @Override
            public final void onSuccess(int statusCode, Header[] headers, String response) {
            }

            @Override
            public final void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
            }
        });
    }


    private Context context;
    private boolean success;
    private IdCard idCard;
    private Intent intent;
    private long responseTime;
}

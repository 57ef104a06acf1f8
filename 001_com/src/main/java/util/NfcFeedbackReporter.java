package util;

import a.a.a.a.e_2;

import android.content.Context;
import android.content.Intent;

import com.jalnovia.cm10085.Sdk;
import com.jalnovia.cm10085.bean.IdCard;
import com.c.a.a.f_2;
import com.c.a.a.g;
import com.c.a.a.p;

public final class NfcFeedbackReporter {
    public NfcFeedbackReporter(Context context, boolean ifSuccess, IdCard idCard, Intent intent, long responseTime) {
        this.context = context;
        this.success = ifSuccess;
        this.idCard = idCard;
        this.intent = intent;
        this.responseTime = responseTime;
    }


    public final void sendFeedback() {
        p params = new g();
        if (idCard != null) {
            params.a("CUST_CERT_NO", idCard.getCardNo());
            params.a("CUST_NAME", idCard.getName());
            params.a("CUST_CERT_ADDR", idCard.getAddress());
            params.a("GENDER", idCard.getSex());
            params.a("NATION", idCard.getEthnicity());
            params.a("BIRTHDAY", idCard.getBirth());
            params.a("ISSUING_AUTHORITY", idCard.getAuthority());
            params.a("PERIOD", idCard.getPeriod());
            params.a("DN", idCard.getDn());
            params.a("uuid", idCard.getUuid());
            params.a("timeTag", idCard.getTimeTag());
            params.a("signature", idCard.getSignStr());
        }
        params.a(Constant.KEY_USERNAME, intent.getStringExtra(Constant.KEY_USERNAME));
        params.a("PROV_CODE", intent.getStringExtra(Constant.KEY_APP_KEY));
        params.a("ifSuccess", success);
        params.a("transactionID", intent.getStringExtra(Constant.KEY_TRANSACTION_ID));
        params.a("identifyWay", Sdk.getReaderVendor() + "-" + Sdk.getReaderType());
        params.a("channel", intent.getStringExtra(Constant.KEY_CHANNEL_ID));
        params.a("responseTime", responseTime);
        params.a("NfcVendor", Sdk.getReaderVendor());
        params.a("NfcWay", Sdk.getReaderType());
        params.a("mode", "3");
        params.a("errorInfo", intent.getStringExtra("errorInfo"));
        Http.getPrimaryClient().a(context, Http.resolveUrl("/front/sdk/sdkrnca!nfcReadFeedback"), params, new f_2() {
            @Override
            public final void a(String response) {
            }

            @Override
            public final void a(int statusCode, e_2[] headers, String response, Throwable error) {
                super.a(statusCode, headers, response, error);
            }
        });
    }


    private Context context;
    private boolean success;
    private IdCard idCard;
    private Intent intent;
    private long responseTime;
}

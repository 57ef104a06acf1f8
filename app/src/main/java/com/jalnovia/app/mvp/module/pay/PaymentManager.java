/*
 * Process-wide payment entry point, held as a singleton created on first getInstance.
 * startCheckout records the caller's callback and clears the paid flag, then opens the checkout
 * page in a web view; notifyPayResult later forwards results to that callback. PayType maps
 * payment type codes to display text.
 */
package com.jalnovia.app.mvp.module.pay;

import android.content.Context;
import android.support.annotation.NonNull;

import app.framework.base.net.ServerConfig;
import app.framework.base.webview.WebViewLauncher;

import com.app.jaf.util.CryptoUtils;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.PayCallbackParams;

public class PaymentManager {

    /**
     * Shared across checkouts: reset by startCheckout and set by the first successful result.
     */
    private boolean paid = false;

    /**
     * Only the latest startCheckout caller is notified; an earlier callback is replaced.
     */
    private PaymentCallback callback;

    private static class SingletonHolder {
        private static final PaymentManager INSTANCE = new PaymentManager();
    }

    public static PaymentManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String encode(String data) {
        return CryptoUtils.encryptWithKey(data, CryptoUtils.key);
    }

    public void startCheckout(@NonNull Context context, @NonNull PayCallbackParams params, @NonNull PaymentCallback callback) {
        paid = false;
        this.callback = callback;

        String url = ServerConfig.buildUrl("/pay/orderPay/checkoutCounter.jsps?");
        // params.getUrl() is appended right after the trailing '?' of the checkout path, so it
        // must be a query string.
        url = ApiUrls.appendFromNative(url + params.getUrl());
        WebViewLauncher.openUrl(context, url);
    }

    public void notifyPayResult(boolean payResult, String orderId, String serviecNo) {
        // a successful payment is reported only once per checkout
        if (payResult) {
            // Example: after one startCheckout, success then success calls back once, while
            // failure then success calls back twice, since failures are always forwarded. With no
            // callback set the result is dropped, but paid still becomes true.
            if (paid) {
                return;
            }
            paid = true;
        }
        if (callback != null) {
            callback.onPayResult(payResult, orderId, serviecNo);
        }
    }


    public interface PaymentCallback {
        void onPayResult(boolean payResult, String orderId, String serviecNo);
    }

    public enum PayType {
        TYPE_0("0", "无"),
        TYPE_1("1", "现金"),
        TYPE_2("2", "POS"),
        TYPE_3("3", "移动支付（话费扣减）"),
        TYPE_4("4", "支付宝"),
        TYPE_5("5", "微信");

        private String code;
        private String description;

        PayType(String code, String description) {
            this.code = code;
            this.description = description;
        }

        /**
         * Linear scan over the six codes; an unknown or null code returns null.
         */
        public static String descriptionForCode(String code) {
            for (PayType payType : PayType.values()) {
                if (payType.code.equals(code)) {
                    return payType.description;
                }
            }
            return null;
        }
    }
}

package com.jalnovia.app.mvp.model.bean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * What the checkout page is opened with.
 */
public class PayCallbackParams {

    private final String orderId;
    private final String fee;
    private final String type;

    /**
     * @param orderId the order to pay
     * @param fee the amount in hundredths
     * @param type the business type of the order
     */
    public PayCallbackParams(String orderId, String fee, String type) {
        this.orderId = orderId;
        this.fee = fee;
        this.type = type;
    }

    /**
     * The query string of the checkout page: orderId, fee and type, URL-encoded.
     */
    public String getUrl() {
        return "orderId=" + encode(orderId) + "&fee=" + encode(fee) + "&type=" + encode(type);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.jalnovia.app.mvp.model.bean.gsonbean.wallet;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Reply of /store/currentPayment.jsps: the store's payment account, with the manager's phone the
 * wallet's SMS code goes to.
 */
public class WalletCurrentPaymentGsonBean extends HttpResponse {
    private PaymentBean payment;

    public PaymentBean getPayment() {
        return payment;
    }

    public static class PaymentBean {
        private String officetel;

        public String getOfficetel() {
            return officetel;
        }
    }
}

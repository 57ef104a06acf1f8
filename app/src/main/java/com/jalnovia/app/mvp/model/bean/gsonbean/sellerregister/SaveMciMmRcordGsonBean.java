/*
 * Holds the counts reported after a save (failed, succeeded and total) as ints that default to 0.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.sellerregister;

import com.app.jaf.nohttp.HttpResponse;

public class SaveMciMmRcordGsonBean extends HttpResponse {
    /**
     * failAmount : 1
     * sucAmount : 0
     * totleAmount : 1
     */

    private int failAmount;
    private int sucAmount;
    private int totleAmount;

    public int getFailAmount() {
        return failAmount;
    }

    public int getSucAmount() {
        return sucAmount;
    }

    public int getTotleAmount() {
        return totleAmount;
    }

    /**
     * Each setter stores its count alone, so nothing keeps failAmount plus sucAmount equal to
     * totleAmount.
     */
    public void setFailAmount(int failAmount) {
        this.failAmount = failAmount;
    }

    public void setSucAmount(int sucAmount) {
        this.sucAmount = sucAmount;
    }

    public void setTotleAmount(int totleAmount) {
        this.totleAmount = totleAmount;
    }
}

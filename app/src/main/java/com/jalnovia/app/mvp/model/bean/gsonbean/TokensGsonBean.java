/*
 * Response holding two string lists, displayTokens and enableTokens, each null until set. The
 * getters return the stored lists themselves, so nothing keeps a caller from changing this bean's
 * state through them.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class TokensGsonBean extends HttpResponse {

    private List<String> displayTokens;
    private List<String> enableTokens;

    public List<String> getDisplayTokens() {
        return displayTokens;
    }

    public List<String> getEnableTokens() {
        return enableTokens;
    }

    public void setDisplayTokens(List<String> displayTokens) {
        this.displayTokens = displayTokens;
    }

    public void setEnableTokens(List<String> enableTokens) {
        this.enableTokens = enableTokens;
    }
}

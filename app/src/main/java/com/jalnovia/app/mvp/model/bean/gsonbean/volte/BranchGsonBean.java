package com.jalnovia.app.mvp.model.bean.gsonbean.volte;

import com.app.jaf.nohttp.HttpResponse;

/**
 * Region (branch code) of a number for the VoLTE sign-up (/volte/generalizeRegister/queryBranch.jsps);
 * retCode "E000" marks a number found.
 */
public class BranchGsonBean extends HttpResponse {
    private String retCode;
    private String branch;

    public String getRetCode() {
        return retCode;
    }

    public String getBranch() {
        return branch;
    }
}

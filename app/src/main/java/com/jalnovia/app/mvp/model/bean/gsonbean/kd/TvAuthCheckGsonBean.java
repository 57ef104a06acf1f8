/*
 * A response holding a branch String and an int kdType. kdType reads 0 when never set, so a real 0
 * cannot be told apart from a missing value.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

/**
 * TV授权认证gsonbean
 *
 */

public class TvAuthCheckGsonBean extends HttpResponse {

    private String branch;
    private int kdType;

    public String getBranch() {
        return branch;
    }

    public int getKdType() {
        return kdType;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setKdType(int kdType) {
        this.kdType = kdType;
    }
}

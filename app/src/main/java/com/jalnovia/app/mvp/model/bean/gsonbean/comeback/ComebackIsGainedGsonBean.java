/*
 * Response model with one Integer flag, isGained; its getter reports 0 when the flag is null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.comeback;

import com.app.jaf.nohttp.HttpResponse;

public class ComebackIsGainedGsonBean extends HttpResponse {

    private Integer isGained;

    public Integer getIsGained() {
        return isGained == null ? 0 : isGained;
    }

    public void setIsGained(Integer isGained) {
        this.isGained = isGained;
    }
}

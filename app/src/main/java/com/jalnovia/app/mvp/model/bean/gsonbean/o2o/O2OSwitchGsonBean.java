/*
 * Carries a response with one nullable Integer, read through a getter that never returns null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

import com.app.jaf.nohttp.HttpResponse;

public class O2OSwitchGsonBean extends HttpResponse{

    private Integer isExist;

    public Integer getIsExist() {
        // Maps a missing value to 0, so an absent value and an explicit 0 look the same.
        return isExist==null?0:isExist;
    }

    public void setIsExist(Integer isExist) {
        this.isExist = isExist;
    }
}

/*
 * Response carrying one boolean, false until set, so an unfilled object reports no new message.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

public class MsgGsonBean extends HttpResponse {

    private boolean hasNewMsg;

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }
}

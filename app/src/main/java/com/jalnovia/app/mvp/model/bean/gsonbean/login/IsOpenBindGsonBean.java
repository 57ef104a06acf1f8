/*
 * Response extending HttpResponse with one boolean, isBindDevice, which defaults to false when
 * never set. Its setter is named setBindDevice, not setIsBindDevice.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.login;

import com.app.jaf.nohttp.HttpResponse;

public class IsOpenBindGsonBean extends HttpResponse {

    private boolean isBindDevice;

    public boolean isBindDevice() {
        return isBindDevice;
    }

    public void setBindDevice(boolean bindDevice) {
        isBindDevice = bindDevice;
    }
}

/*
 * Holds the list of IoT numbers read from the reply, each wrapped in its own entry.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/** Reply of getMobilenos: the free IoT numbers. */
public class IotNumberListGsonBean extends HttpResponse {

    private List<TocNoRes> mobilelist;

    public List<TocNoRes> getMobilelist() {
        return mobilelist;
    }

    /**
     * Wraps a single number string read from mobileno.
     */
    public static class TocNoRes {
        private String mobileno;

        public String getMobileno() {
            return mobileno;
        }
    }
}

/*
 * Holds address rows, each a text address with its id, read from the reply.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/** Address rows of the address search and the uncovered/covered address queries. */
public class AddressMarkGsonBean extends HttpResponse {
    /**
     * Starts as an empty list, so a reply without data still gives a list to iterate.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String addr;
        private String addrid;

        public String getAddr() {
            return addr;
        }

        public String getAddrid() {
            return addrid;
        }
    }
}

/*
 * Response type with no fields of its own; its constructor only calls the HttpResponse
 * constructor.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.consumer;

import com.app.jaf.nohttp.HttpResponse;

public class ConsumerModifyGsonBean extends HttpResponse {


    /**
     * 修改客户
     */


    public ConsumerModifyGsonBean() {
        super();
    }
}

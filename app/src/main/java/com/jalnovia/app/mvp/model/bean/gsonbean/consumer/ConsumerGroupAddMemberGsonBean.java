/*
 * Response type with no fields of its own; the constructor only calls the HttpResponse
 * constructor.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.consumer;

import com.app.jaf.nohttp.HttpResponse;

public class ConsumerGroupAddMemberGsonBean extends HttpResponse {

    /**
     * 添加标签组成员
     */

    public ConsumerGroupAddMemberGsonBean() {
        super();
    }

}

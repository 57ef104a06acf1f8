/*
 * Reads the customer groups, each a name with a member count, from the reply.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.consumer;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Customer groups with their member counts (/client/clientManage/getGroupAndCount.jsps).
 */
public class ConsumerGroupCountGsonBean extends HttpResponse {
    private List<GroupBean> group;

    public List<GroupBean> getGroup() {
        return group;
    }

    public static class GroupBean {
        private String GROUPNAME;
        /**
         * The count is a String, so parse it before adding counts or comparing them as numbers.
         */
        private String COUNT;

        public String getGROUPNAME() {
            return GROUPNAME;
        }

        public String getCOUNT() {
            return COUNT;
        }
    }
}

/*
 * Holds one row per state, each pairing a state value with how many returning customers are in it;
 * both are ints.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.comeback;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/** Reply of getCountGroupByState: the number of returning customers in each state. */
public class ComebackTotalGsonBean extends HttpResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Upper-case names are read from keys spelled the same way in the reply.
         */
        private int STATE;
        private int STATECOUNT;

        public int getSTATE() {
            return STATE;
        }

        public int getSTATECOUNT() {
            return STATECOUNT;
        }
    }
}

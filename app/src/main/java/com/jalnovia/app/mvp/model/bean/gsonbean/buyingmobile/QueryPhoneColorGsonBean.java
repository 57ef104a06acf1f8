/*
 * Reads a result flag, a return code and message, and the colours of one phone from the reply.
 * Each colour is an id and a display name, both strings, with only getters exposed.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Colours of one phone (/appserver/buyPhone/queryPhoneColor.jsps).
 */
public class QueryPhoneColorGsonBean extends HttpResponse {
    private boolean result;
    private String retCode;
    private String retMsg;
    private List<ColorInfoListBean> colorInfoList;

    public boolean isResult() {
        return result;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public List<ColorInfoListBean> getColorInfoList() {
        return colorInfoList;
    }

    /**
     * One colour entry; the id is a string, so compare it with equals rather than as a number.
     */
    public static class ColorInfoListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

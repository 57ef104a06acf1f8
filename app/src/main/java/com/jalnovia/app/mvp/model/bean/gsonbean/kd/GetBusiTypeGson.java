package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.ArrayList;
import java.util.List;

/** The business types an uncovered address can be registered for (getBusiType). */
public class GetBusiTypeGson extends HttpResponse {
    private List<BusiTypeListBean> busiTypeList = new ArrayList<>();

    public List<BusiTypeListBean> getBusiTypeList() {
        return busiTypeList;
    }

    public static class BusiTypeListBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}

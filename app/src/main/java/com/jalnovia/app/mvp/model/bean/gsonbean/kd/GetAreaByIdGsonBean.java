package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/** The areas under one area code (getAreaById); null when the server has none. */
public class GetAreaByIdGsonBean extends HttpResponse {
    private List<AreaInfoBean> areaList;

    public List<AreaInfoBean> getAreaList() {
        return areaList;
    }

    public static class AreaInfoBean {
        private String areaCode;
        private String areaName;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}

/*
 * Reads the store's accessory classes, each an id and a name, from the reply; no default list is
 * set, so the list is null when absent.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Accessory classes of the store (queryDeviceClass).
 */
public class QueryDeviceClassGsonBean extends HttpResponse {
    private List<DeviceClassResVOListBean> deviceClassResVOList;

    public List<DeviceClassResVOListBean> getDeviceClassResVOList() {
        return deviceClassResVOList;
    }

    /**
     * The class id is kept as a string, so compare it with equals.
     */
    public static class DeviceClassResVOListBean {
        private String classId;
        private String className;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }
    }
}

/*
 * Carries a sub-store reply on the shared HttpResponse fields: the store's own QR code and link,
 * plus a list of sub-stores. Each sub-store has its id, name, address, manager contact,
 * certificate id, property and its own QR pair. Both classes offer only getters, so nothing here
 * writes their fields.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.substore;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * The clerk's sub-stores (listOwnSubStore, searchSubStore), with the store's own QR code.
 */
public class SubStoreGsonBean extends HttpResponse {
    private String qrcode;
    private String qrurl;
    private List<SubStoreBean> subStore;

    public String getQrcode() {
        return qrcode;
    }

    public String getQrurl() {
        return qrurl;
    }

    public List<SubStoreBean> getSubStore() {
        return subStore;
    }

    public static class SubStoreBean {
        private String subStoreId;
        private String subStoreName;
        private String subStoreAddr;
        private String manager;
        private String phoneNum;
        private String certId;
        /**
         * Kept as a raw string. This class does not resolve it against any list of store types.
         */
        private String storeProperty;
        /**
         * Belongs to this sub-store and is separate from the outer store's qrcode and qrurl.
         */
        private String qrcode;
        private String qrurl;

        public String getSubStoreId() {
            return subStoreId;
        }

        public String getSubStoreName() {
            return subStoreName;
        }

        public String getSubStoreAddr() {
            return subStoreAddr;
        }

        public String getManager() {
            return manager;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getCertId() {
            return certId;
        }

        public String getStoreProperty() {
            return storeProperty;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getQrurl() {
            return qrurl;
        }
    }
}

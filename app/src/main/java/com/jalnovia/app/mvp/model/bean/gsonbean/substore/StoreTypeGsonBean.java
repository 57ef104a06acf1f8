/*
 * Wraps one nested type, an id and name pair for a single store type, and the outer class has no
 * fields of its own. Unlike the other replies here, it does not extend HttpResponse.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.substore;

/**
 * Store types (dictionary group STOREPROP) a sub-store can have.
 */
public class StoreTypeGsonBean {

    public static class StoreTypeBean {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}

/*
 * Carries a response with a list of ModelListBean rows, each holding brand id and name, model
 * number and id as strings, and an int ISCHOOSED flag. Rows have only the implicit constructor, so
 * the strings start null and ISCHOOSED starts at 0. The list itself is null until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryBrandHotModelGsonBean extends HttpResponse{

    private List<ModelListBean> modelList;

    public List<ModelListBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<ModelListBean> modelList) {
        this.modelList = modelList;
    }

    public static class ModelListBean {
        private String BRANDID;
        private String BRANDNAME;
        private String MODELNO;
        /**
         * Unset reads as 0. MciSaPhoneModelBean holds a similar isChoosed field, but nothing here
         * converts between the two types.
         */
        private int ISCHOOSED;
        private String MODELID;

        public String getBRANDID() {
            return BRANDID;
        }

        public String getBRANDNAME() {
            return BRANDNAME;
        }

        public int getISCHOOSED() {
            return ISCHOOSED;
        }

        public String getMODELID() {
            return MODELID;
        }

        public String getMODELNO() {
            return MODELNO;
        }

        public void setBRANDID(String BRANDID) {
            this.BRANDID = BRANDID;
        }

        public void setBRANDNAME(String BRANDNAME) {
            this.BRANDNAME = BRANDNAME;
        }

        public void setISCHOOSED(int ISCHOOSED) {
            this.ISCHOOSED = ISCHOOSED;
        }

        public void setMODELID(String MODELID) {
            this.MODELID = MODELID;
        }

        public void setMODELNO(String MODELNO) {
            this.MODELNO = MODELNO;
        }
    }
}

/*
 * Carries a response with a list of MciPcHotConfigListBean rows. Each row holds seven string
 * fields: ids, brand id and name, model number and id, and ROWNUM. All of them start null and have
 * plain getters and setters, and the list is null until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryPhoneHotConfigBean extends HttpResponse {

    private List<MciPcHotConfigListBean> mciPcHotConfigList;

    public List<MciPcHotConfigListBean> getMciPcHotConfigList() {
        return mciPcHotConfigList;
    }

    public void setMciPcHotConfigList(List<MciPcHotConfigListBean> mciPcHotConfigList) {
        this.mciPcHotConfigList = mciPcHotConfigList;
    }

    public static class MciPcHotConfigListBean {

        private String SID;
        private String STOREID;
        private String BRANDID;
        private String MODELNO;
        /**
         * A String like the other fields, so sorting rows by it compares text and "10" comes
         * before "2". Parse it to a number to get numeric order.
         */
        private String ROWNUM;
        private String BRAND;
        private String MODELID;

        public String getBRAND() {
            return BRAND;
        }

        public String getBRANDID() {
            return BRANDID;
        }

        public String getMODELID() {
            return MODELID;
        }

        public String getMODELNO() {
            return MODELNO;
        }

        public String getROWNUM() {
            return ROWNUM;
        }

        public String getSID() {
            return SID;
        }

        public String getSTOREID() {
            return STOREID;
        }

        public void setBRAND(String BRAND) {
            this.BRAND = BRAND;
        }

        public void setBRANDID(String BRANDID) {
            this.BRANDID = BRANDID;
        }

        public void setMODELID(String MODELID) {
            this.MODELID = MODELID;
        }

        public void setMODELNO(String MODELNO) {
            this.MODELNO = MODELNO;
        }

        public void setROWNUM(String ROWNUM) {
            this.ROWNUM = ROWNUM;
        }

        public void setSID(String SID) {
            this.SID = SID;
        }

        public void setSTOREID(String STOREID) {
            this.STOREID = STOREID;
        }
    }
}

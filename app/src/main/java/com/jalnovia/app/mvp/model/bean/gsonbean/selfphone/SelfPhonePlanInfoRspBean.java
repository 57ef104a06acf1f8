/*
 * Carries a plan-info response as HttpResponse plus a list of PlaninfoBean entries. Each entry
 * holds nine strings: planid, planname, planlabel and plancity, three image fields (bigimage,
 * midimage, smallimage), an icon and canHanldeState. Nothing here validates or converts values;
 * the outer getter hands out the stored list and each entry's getters return fields as stored.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.selfphone;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class SelfPhonePlanInfoRspBean extends HttpResponse {

    /**
     * Null when never set; a null list and an empty list are different states, and callers must
     * handle both before iterating.
     */
    private List<PlaninfoBean> planinfo;

    public List<PlaninfoBean> getPlaninfo() {
        return planinfo;
    }

    public void setPlaninfo(List<PlaninfoBean> planinfo) {
        this.planinfo = planinfo;
    }

    /**
     * Static nested, so entries can be built without an outer response instance.
     */
    public static class PlaninfoBean {
        private String bigimage;
        /**
         * The spelling canHanldeState is used as is in the field, getter and setter; renaming any
         * of them changes what callers must call.
         */
        private String canHanldeState;
        private String icon;
        private String midimage;
        private String plancity;
        private String planid;
        private String planlabel;
        private String planname;
        private String smallimage;

        public String getBigimage() {
            return bigimage;
        }

        public String getCanHanldeState() {
            return canHanldeState;
        }

        public String getIcon() {
            return icon;
        }

        public String getMidimage() {
            return midimage;
        }

        public String getPlancity() {
            return plancity;
        }

        public String getPlanid() {
            return planid;
        }

        public String getPlanlabel() {
            return planlabel;
        }

        public String getPlanname() {
            return planname;
        }

        public String getSmallimage() {
            return smallimage;
        }

        public void setBigimage(String bigimage) {
            this.bigimage = bigimage;
        }

        public void setCanHanldeState(String canHanldeState) {
            this.canHanldeState = canHanldeState;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMidimage(String midimage) {
            this.midimage = midimage;
        }

        public void setPlancity(String plancity) {
            this.plancity = plancity;
        }

        public void setPlanid(String planid) {
            this.planid = planid;
        }

        public void setPlanlabel(String planlabel) {
            this.planlabel = planlabel;
        }

        public void setPlanname(String planname) {
            this.planname = planname;
        }

        public void setSmallimage(String smallimage) {
            this.smallimage = smallimage;
        }
    }
}

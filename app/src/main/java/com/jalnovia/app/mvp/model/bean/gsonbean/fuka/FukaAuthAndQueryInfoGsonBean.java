/*
 * Adds an order flag, a mobile number and a member list to the inherited HttpResponse fields. The
 * list holds FuKa2InfoBean.SecMemberBean, the Parcelable type, so it can be handed to
 * FuKa2InfoBean.setSecMembers without conversion.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.fuka;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class FukaAuthAndQueryInfoGsonBean extends HttpResponse {

    /**
     * The accessors are isOrder and setOrder rather than getIsOrder, and the flag starts as false
     * when never set.
     */
    private boolean isOrder;
    private String mobile;
    private List<FuKa2InfoBean.SecMemberBean> secMembers;

    public boolean isOrder(){
        return isOrder;

    }


    public void setOrder(boolean isOrder) {
        this.isOrder = isOrder;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<FuKa2InfoBean.SecMemberBean> getSecMembers() {
        return secMembers;
    }

    public void setSecMembers(List<FuKa2InfoBean.SecMemberBean> secMembers) {
        this.secMembers = secMembers;
    }

    /**
     * A member shape with only fee, type and mobileNumber; the secMembers list above does not use
     * this type.
     */
    public static class SecMembersBean {

        private String fee;
        private String type;
        private String mobileNumber;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }
    }

}

/*
 * Response model for one comeback record: the outer object wraps a single DetailBean that holds
 * the subscriber, product, location and handling-history fields. DetailBean is plain data with
 * getters and setters, and its only logic is in four Integer getters that replace null with a
 * default. Times are kept as preformatted strings and coordinates as strings, so callers parse
 * them if they need numbers. Handling is grouped into gain, touch and finish steps, each with an
 * operator id, an operator name and a time string.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.comeback;

import com.app.jaf.nohttp.HttpResponse;

public class ComebackDetailGsonBean extends HttpResponse {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Detail for one record; phone and hidePhone are separate fields, so the masked form comes
     * from the response rather than being computed here.
     */
    public static class DetailBean {

        private String wayId;

        private String sid;

        private String phone;

        private String hidePhone;

        private String prodId;

        private String prodName;

        private String address;

        private String gainOperId;

        private String gainOperName;

        /**
         * The gain time is kept as the string that was sent; this class does no parsing or
         * time-zone handling.
         */
        private String gainTimeString;

        /**
         * state and touchState are boxed Integers, so a missing value stays null here; the getters
         * below turn that into -1.
         */
        private Integer state;

        private Integer touchState;

        private String touchOperId;

        private String touchOperName;

        private String touchTimeString;

        private String touchContent;

        private String cardRegion;

        private String region;

        private String company;

        private String entityState;

        /**
         * The three predict fields are strings, not numbers, and are passed through unchanged.
         */
        private String appuPredict;

        private String douPredict;

        private String mouPredict;

        private String newPhone;

        /**
         * Latitude and longitude are strings; converting them to numbers can fail on empty or
         * malformed values, so parse them defensively.
         */
        private String latitude;

        private String longitude;

        private String finishOperId;

        private String finishOperName;

        private String finishTimeString;

        /**
         * These flags are boxed as well, but their getters default to 0 instead of -1.
         */
        private Integer isPhoned;

        private Integer isMessaged;

        private String smsTimeString;

        public String getWayId() {
            return wayId;
        }

        public String getSid() {
            return sid;
        }

        public String getPhone() {
            return phone;
        }

        public String getHidePhone() {
            return hidePhone;
        }

        public String getProdId() {
            return prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public String getAddress() {
            return address;
        }

        public String getGainOperId() {
            return gainOperId;
        }

        public String getGainOperName() {
            return gainOperName;
        }

        public String getGainTimeString() {
            return gainTimeString;
        }

        /**
         * An unset state reads as -1, so callers can tell an absent state from a real value; for
         * example, a null state yields -1 and a state of 0 yields 0.
         */
        public Integer getState() {
            return state == null ? -1 : state;
        }

        /**
         * Same -1 default as getState, applied to the touch state.
         */
        public Integer getTouchState() {
            return touchState == null ? -1 : touchState;
        }

        public String getTouchOperName() {
            return touchOperName;
        }

        public String getTouchTimeString() {
            return touchTimeString;
        }

        public String getTouchContent() {
            return touchContent;
        }

        public String getCardRegion() {
            return cardRegion;
        }

        public String getRegion() {
            return region;
        }

        public String getCompany() {
            return company;
        }

        public String getEntityState() {
            return entityState;
        }

        public String getAppuPredict() {
            return appuPredict;
        }

        public String getDouPredict() {
            return douPredict;
        }

        public String getMouPredict() {
            return mouPredict;
        }

        public String getNewPhone() {
            return newPhone;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getFinishOperName() {
            return finishOperName;
        }

        public String getFinishTimeString() {
            return finishTimeString;
        }

        /**
         * Setters store values exactly as given, with no validation.
         */
        public void setWayId(String wayId) {
            this.wayId = wayId;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setHidePhone(String hidePhone) {
            this.hidePhone = hidePhone;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setGainOperId(String gainOperId) {
            this.gainOperId = gainOperId;
        }

        public void setGainOperName(String gainOperName) {
            this.gainOperName = gainOperName;
        }

        public void setGainTimeString(String gainTimeString) {
            this.gainTimeString = gainTimeString;
        }

        /**
         * Passing null here restores the -1 default seen through getState.
         */
        public void setState(Integer state) {
            this.state = state;
        }

        public void setTouchState(Integer touchState) {
            this.touchState = touchState;
        }

        public void setTouchOperName(String touchOperName) {
            this.touchOperName = touchOperName;
        }

        public void setTouchTimeString(String touchTimeString) {
            this.touchTimeString = touchTimeString;
        }

        public void setTouchContent(String touchContent) {
            this.touchContent = touchContent;
        }

        public void setCardRegion(String cardRegion) {
            this.cardRegion = cardRegion;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setAppuPredict(String appuPredict) {
            this.appuPredict = appuPredict;
        }

        public void setDouPredict(String douPredict) {
            this.douPredict = douPredict;
        }

        public void setMouPredict(String mouPredict) {
            this.mouPredict = mouPredict;
        }

        public void setNewPhone(String newPhone) {
            this.newPhone = newPhone;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setFinishOperName(String finishOperName) {
            this.finishOperName = finishOperName;
        }

        public void setFinishTimeString(String finishTimeString) {
            this.finishTimeString = finishTimeString;
        }

        /**
         * Operator-id accessors for the touch and finish steps; each step pairs this id with the
         * name and time string exposed above.
         */
        public String getTouchOperId() {
            return touchOperId;
        }

        public void setTouchOperId(String touchOperId) {
            this.touchOperId = touchOperId;
        }

        public String getFinishOperId() {
            return finishOperId;
        }

        public void setFinishOperId(String finishOperId) {
            this.finishOperId = finishOperId;
        }

        /**
         * Unlike state, a missing flag reads as 0, so callers see an absent isPhoned and an
         * explicit 0 the same way.
         */
        public Integer getIsPhoned() {
            return isPhoned == null ? 0 : isPhoned;
        }

        /**
         * Same null-to-0 rule as getIsPhoned, applied to the messaged flag.
         */
        public Integer getIsMessaged() {
            return isMessaged == null ? 0 : isMessaged;
        }

        /**
         * Setting null is allowed, and the getter then reports 0.
         */
        public void setIsPhoned(Integer isPhoned) {
            this.isPhoned = isPhoned;
        }

        public void setIsMessaged(Integer isMessaged) {
            this.isMessaged = isMessaged;
        }

        /**
         * The SMS time is also a preformatted string, like the gain, touch and finish times.
         */
        public String getSmsTimeString() {
            return smsTimeString;
        }

        public void setSmsTimeString(String smsTimeString) {
            this.smsTimeString = smsTimeString;
        }
    }
}

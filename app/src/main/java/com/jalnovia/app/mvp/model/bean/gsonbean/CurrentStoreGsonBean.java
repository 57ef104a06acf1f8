/*
 * Holds one response payload describing a store: a share block, a store record and a list of image
 * entries, each a nested static class with plain getters and setters. The outer class extends
 * HttpResponse, so this payload comes with whatever that base carries. No method validates or
 * copies anything. Every getter hands back the stored reference and every setter replaces it, so
 * until set the nested objects are null and storeid is 0.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class CurrentStoreGsonBean extends HttpResponse {

    /**
     * Null until setShare is called or the field is otherwise filled, so callers reading nested
     * values need to check it first.
     */
    private ShareBean share;
    private StoreBean store;
    /**
     * The getter returns this same list object, not a copy, so adding to or clearing the returned
     * list changes what this bean holds.
     */
    private List<ImgUrlsBean> imgUrls;

    public List<ImgUrlsBean> getImgUrls() {
        return imgUrls;
    }

    public ShareBean getShare() {
        return share;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setImgUrls(List<ImgUrlsBean> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    /**
     * Three string fields, all null by default; nothing here checks that shareurl or shareimg are
     * well-formed.
     */
    public static class ShareBean {

        private String shareimg;
        private String shareurl;
        private String systemname;

        public String getShareimg() {
            return shareimg;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getSystemname() {
            return systemname;
        }

        public void setShareimg(String shareimg) {
            this.shareimg = shareimg;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public void setSystemname(String systemname) {
            this.systemname = systemname;
        }
    }

    /**
     * Every field except storeid is a String, including storestate and storetype, so comparisons
     * against them are string comparisons.
     */
    public static class StoreBean {

        private String address;
        private String entityState;
        private String innernotice;
        private String introduce;
        private String region;
        /**
         * A primitive int, so a record without this value reads as 0 and cannot be told apart from
         * a real id of 0.
         */
        private int storeid;
        private String storemark;
        private String storename;
        private String storenotice;
        private String storestate;
        private String storestyle;
        private String storetype;
        private String telno;
        private String wayid;

        public String getAddress() {
            return address;
        }

        public String getEntityState() {
            return entityState;
        }

        public String getInnernotice() {
            return innernotice;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getRegion() {
            return region;
        }

        public int getStoreid() {
            return storeid;
        }

        public String getStoremark() {
            return storemark;
        }

        public String getStorename() {
            return storename;
        }

        public String getStorenotice() {
            return storenotice;
        }

        public String getStorestate() {
            return storestate;
        }

        public String getStorestyle() {
            return storestyle;
        }

        public String getStoretype() {
            return storetype;
        }

        public String getTelno() {
            return telno;
        }

        public String getWayid() {
            return wayid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        public void setInnernotice(String innernotice) {
            this.innernotice = innernotice;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        /**
         * Takes an int, so an id supplied as text must be parsed by the caller before it can be
         * stored here.
         */
        public void setStoreid(int storeid) {
            this.storeid = storeid;
        }

        public void setStoremark(String storemark) {
            this.storemark = storemark;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public void setStorenotice(String storenotice) {
            this.storenotice = storenotice;
        }

        public void setStorestate(String storestate) {
            this.storestate = storestate;
        }

        public void setStorestyle(String storestyle) {
            this.storestyle = storestyle;
        }

        public void setStoretype(String storetype) {
            this.storetype = storetype;
        }

        public void setTelno(String telno) {
            this.telno = telno;
        }

        public void setWayid(String wayid) {
            this.wayid = wayid;
        }
    }

    /**
     * Pairs an image string with a url string per entry; the two are independent fields and no
     * code here ties one to the other.
     */
    public static class ImgUrlsBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

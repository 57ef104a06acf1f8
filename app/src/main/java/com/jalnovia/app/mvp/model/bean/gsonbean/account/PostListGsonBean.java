/*
 * Holds a post list result nested one level down: the outer class only wraps one response object,
 * which carries region and way strings, a primitive success flag, and a wrapper around a list of
 * posts, each a postid and postname pair. Callers reach the posts through
 * getWayidCheckSynResponse, then getPostinfolist, then getPostinfo. Any step can return null when
 * that part was never set, so each level needs its own check. Nothing is copied; nested objects
 * and the list are handed out by reference.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.account;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class PostListGsonBean extends HttpResponse {

    private WayidCheckSynResponseBean WayidCheckSynResponse;

    public WayidCheckSynResponseBean getWayidCheckSynResponse() {
        return WayidCheckSynResponse;
    }

    public void setWayidCheckSynResponse(WayidCheckSynResponseBean WayidCheckSynResponse) {
        this.WayidCheckSynResponse = WayidCheckSynResponse;
    }

    public static class WayidCheckSynResponseBean {

        private PostinfolistBean postinfolist;
        private String region;
        /**
         * Primitive, so it reads as false when never set, unlike the nullable Boolean in the
         * account list bean; a false here cannot be told apart from a missing value.
         */
        private boolean result;
        private String wayid;
        private String waylevel;
        private String wayname;
        private String waytype;

        public PostinfolistBean getPostinfolist() {
            return postinfolist;
        }

        public void setPostinfolist(PostinfolistBean postinfolist) {
            this.postinfolist = postinfolist;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getWayid() {
            return wayid;
        }

        public void setWayid(String wayid) {
            this.wayid = wayid;
        }

        public String getWaylevel() {
            return waylevel;
        }

        public void setWaylevel(String waylevel) {
            this.waylevel = waylevel;
        }

        public String getWayname() {
            return wayname;
        }

        public void setWayname(String wayname) {
            this.wayname = wayname;
        }

        public String getWaytype() {
            return waytype;
        }

        public void setWaytype(String waytype) {
            this.waytype = waytype;
        }

        public static class PostinfolistBean {
            /**
             * Stored and returned by reference with no copy, so changes made to the list from
             * getPostinfo show in this bean; it is null, not empty, until set.
             */
            private List<PostinfoBean> postinfo;

            public List<PostinfoBean> getPostinfo() {
                return postinfo;
            }

            public void setPostinfo(List<PostinfoBean> postinfo) {
                this.postinfo = postinfo;
            }

            public static class PostinfoBean {

                /**
                 * Both post fields are plain strings with no default; a missing id or name reads
                 * as null.
                 */
                private String postid;
                private String postname;

                public String getPostid() {
                    return postid;
                }

                public void setPostid(String postid) {
                    this.postid = postid;
                }

                public String getPostname() {
                    return postname;
                }

                public void setPostname(String postname) {
                    this.postname = postname;
                }
            }
        }
    }
}

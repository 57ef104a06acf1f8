/*
 * Holds an account list result: a nullable success flag plus a nested wrapper whose list has one
 * entry per operator, each with an operid, postname and status string. Every field is read and
 * written through plain getters and setters, with no checks or copies, so nested objects and lists
 * are stored and returned by reference.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.account;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class AccountListGsonBean extends HttpResponse {

    private OperatorlistBean operatorlist;

    /**
     * Boxed Boolean, so it can hold null when never set; isResult decides how that reads.
     */
    private Boolean result;

    /**
     * Maps a null flag to false, so callers get a plain boolean instead of a NullPointerException
     * from unboxing null.
     */
    public boolean isResult() {
        return result == null ? false :result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public OperatorlistBean getOperatorlist() {
        return operatorlist;
    }

    public void setOperatorlist(OperatorlistBean operatorlist) {
        this.operatorlist = operatorlist;
    }

    public static class OperatorlistBean {
        /**
         * Null, not empty, until set; a caller should check it before iterating.
         */
        private List<OperatorinfoBean> operatorinfo;

        public List<OperatorinfoBean> getOperatorinfo() {
            return operatorinfo;
        }

        public void setOperatorinfo(List<OperatorinfoBean> operatorinfo) {
            this.operatorinfo = operatorinfo;
        }

        public static class OperatorinfoBean {

            private String operid;
            private String postname;
            private String status;

            public String getOperid() {
                return operid;
            }

            public void setOperid(String operid) {
                this.operid = operid;
            }

            public String getPostname() {
                return postname;
            }

            public void setPostname(String postname) {
                this.postname = postname;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}

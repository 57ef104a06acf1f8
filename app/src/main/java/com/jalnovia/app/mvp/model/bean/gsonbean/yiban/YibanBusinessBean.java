/*
 * Response model for a service list. The top-level object extends HttpResponse and carries a list
 * of parent service entries. Each parent entry has a name, a begin and end time kept as strings,
 * and its own list of child entries that hold only a name. The nesting is two levels deep and
 * every field is a plain property with no validation, so a list that was never set leaves its
 * getter returning null rather than an empty list.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.yiban;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class YibanBusinessBean extends HttpResponse {

    private List<ParentServInfoBean> commlist;

    public List<ParentServInfoBean> getCommlist() {
        return commlist;
    }

    public void setCommlist(List<ParentServInfoBean> commlist) {
        this.commlist = commlist;
    }

    public static class ParentServInfoBean {
        private String servname;
        private String beginime;
        private String endtime;
        private List<ChildServInfoBean> childlist;

        public String getBeginime() {
            return beginime;
        }

        public List<ChildServInfoBean> getChildlist() {
            return childlist;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getServname() {
            return servname;
        }

        public void setBeginime(String beginime) {
            this.beginime = beginime;
        }

        public void setChildlist(List<ChildServInfoBean> childlist) {
            this.childlist = childlist;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setServname(String servname) {
            this.servname = servname;
        }

        public static class ChildServInfoBean {

            private String childservname;

            public String getChildservname() {
                return childservname;
            }

            public void setChildservname(String childservname) {
                this.childservname = childservname;
            }
        }
    }
}

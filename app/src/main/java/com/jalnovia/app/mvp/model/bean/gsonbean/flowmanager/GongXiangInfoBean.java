/*
 * Holds a group record: seven String values about the group and a MeminfoListBean that wraps a
 * list of per-member entries. Reading one member runs getMeminfolist(), then getMeminfo(), then an
 * index into the list, and any of those steps may yield null or an empty list when that part was
 * never set. Values are stored as given, with no parsing, validation or copying, and this bean is
 * reached through ShareInfoBean rather than directly from FlowManagerBean.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

import java.util.List;

public class GongXiangInfoBean {

    /**
     * Kept as raw text; the date format is whatever was put in, and no parsing happens here.
     */
    private String enddate;
    private String groupid;
    /**
     * groupleft, grouptotal and groupused are independent Strings; nothing here checks that left
     * plus used equals total, so a caller must not assume it.
     */
    private String groupleft;
    private String groupnum;
    private String groupprodid;
    private String grouptotal;
    private String groupused;
    private MeminfoListBean meminfolist;

    public String getEnddate() {
        return enddate;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getGroupleft() {
        return groupleft;
    }

    public String getGroupnum() {
        return groupnum;
    }

    public String getGroupprodid() {
        return groupprodid;
    }

    public String getGrouptotal() {
        return grouptotal;
    }

    public String getGroupused() {
        return groupused;
    }

    public MeminfoListBean getMeminfolist() {
        return meminfolist;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setGroupleft(String groupleft) {
        this.groupleft = groupleft;
    }

    public void setGroupnum(String groupnum) {
        this.groupnum = groupnum;
    }

    public void setGroupprodid(String groupprodid) {
        this.groupprodid = groupprodid;
    }

    public void setGrouptotal(String grouptotal) {
        this.grouptotal = grouptotal;
    }

    public void setGroupused(String groupused) {
        this.groupused = groupused;
    }

    public void setMeminfolist(MeminfoListBean meminfolist) {
        this.meminfolist = meminfolist;
    }

    /**
     * A static nested class, so it can be created without an outer GongXiangInfoBean; its only
     * field is the member list.
     */
    public static class MeminfoListBean {

        private List<MeminfoBean> meminfo;

        public List<MeminfoBean> getMeminfo() {
            return meminfo;
        }

        public void setMeminfo(List<MeminfoBean> meminfo) {
            this.meminfo = meminfo;
        }

        /**
         * Holds one member's record as seven Strings with plain accessors. memmax and memused are
         * text, so a limit check needs numeric parsing, since as strings "100" sorts before "20".
         */
        public static class MeminfoBean {

            private String endtime;
            private String memmax;
            private String memtype;
            private String memused;
            private String starttime;
            private String usedmobile;
            private String usedtime;

            public String getEndtime() {
                return endtime;
            }

            public String getMemmax() {
                return memmax;
            }

            public String getMemtype() {
                return memtype;
            }

            public String getMemused() {
                return memused;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getUsedmobile() {
                return usedmobile;
            }

            public String getUsedtime() {
                return usedtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setMemmax(String memmax) {
                this.memmax = memmax;
            }

            public void setMemtype(String memtype) {
                this.memtype = memtype;
            }

            public void setMemused(String memused) {
                this.memused = memused;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public void setUsedmobile(String usedmobile) {
                this.usedmobile = usedmobile;
            }

            public void setUsedtime(String usedtime) {
                this.usedtime = usedtime;
            }
        }
    }
}

/*
 * Holds one group's record as plain strings: identifiers, name, totals, start and end times, and a
 * nested member list. Nothing here parses or checks values, so grouptotal, groupused and groupleft
 * are independent strings, and any sum or comparison among them is left to readers, who must parse
 * them and handle null or non-numeric text. Members sit two levels down: the record owns a
 * MeminfoListBean, which owns the List of MeminfoBean, so reaching one member means
 * getMeminfolist().getMeminfo().get(i), with a null check at each step.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

import java.util.List;

public class ZhuanZengInfoBean {

    private String groupid;
    private String servnumber;
    private String groupprodid;
    private String isMainMem;
    /**
     * Kept as a String rather than a boolean, so any test of it is a string comparison made by the
     * caller, and null means it was never set.
     */
    private String groupprodname;
    /**
     * grouptotal, groupleft and groupused stay as text. For example, a total of "100" and a used
     * value of "30" remain two strings, and no code here derives "70" from them.
     */
    private String grouptotal;
    private String groupleft;
    private String endtime;
    private String starttime;
    private String update;
    private String groupused;
    private String groupnum;
    private String usedtime;
    /**
     * An object that wraps the member list rather than the list itself, which adds one nesting
     * level between the group and its members. It is null when no member data was set.
     */
    private MeminfoListBean meminfolist;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getServnumber() {
        return servnumber;
    }

    public void setServnumber(String servnumber) {
        this.servnumber = servnumber;
    }

    public String getGroupprodid() {
        return groupprodid;
    }

    public void setGroupprodid(String groupprodid) {
        this.groupprodid = groupprodid;
    }

    public String getIsMainMem() {
        return isMainMem;
    }

    public void setIsMainMem(String isMainMem) {
        this.isMainMem = isMainMem;
    }

    public String getGroupprodname() {
        return groupprodname;
    }

    public void setGroupprodname(String groupprodname) {
        this.groupprodname = groupprodname;
    }

    public String getGrouptotal() {
        return grouptotal;
    }

    public void setGrouptotal(String grouptotal) {
        this.grouptotal = grouptotal;
    }

    public String getGroupleft() {
        return groupleft;
    }

    public void setGroupleft(String groupleft) {
        this.groupleft = groupleft;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getGroupused() {
        return groupused;
    }

    public void setGroupused(String groupused) {
        this.groupused = groupused;
    }

    public String getGroupnum() {
        return groupnum;
    }

    public void setGroupnum(String groupnum) {
        this.groupnum = groupnum;
    }

    public String getUsedtime() {
        return usedtime;
    }

    public void setUsedtime(String usedtime) {
        this.usedtime = usedtime;
    }

    public MeminfoListBean getMeminfolist() {
        return meminfolist;
    }

    public void setMeminfolist(MeminfoListBean meminfolist) {
        this.meminfolist = meminfolist;
    }

    /**
     * Only wraps the member list and adds no counts or lookups, so an empty or null list passes
     * through unchanged.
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
         * One member's entry. It repeats groupprodid, starttime, endtime and update from the group
         * level as its own fields, but nothing here copies them from or checks them against the
         * enclosing ZhuanZengInfoBean, so the two can differ.
         */
        public static class MeminfoBean {

            /**
             * memused and memmax are both text, so a remaining amount needs both parsed first. For
             * example, "20" used of "50" gives 30 left only after the caller converts them.
             */
            private String memused;
            private String memmax;
            private String groupprodid;
            private String endtime;
            private String usedmobile;
            private String starttime;
            private String update;

            public String getMemused() {
                return memused;
            }

            public void setMemused(String memused) {
                this.memused = memused;
            }

            public String getMemmax() {
                return memmax;
            }

            public void setMemmax(String memmax) {
                this.memmax = memmax;
            }

            public String getGroupprodid() {
                return groupprodid;
            }

            public void setGroupprodid(String groupprodid) {
                this.groupprodid = groupprodid;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getUsedmobile() {
                return usedmobile;
            }

            public void setUsedmobile(String usedmobile) {
                this.usedmobile = usedmobile;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getUpdate() {
                return update;
            }

            public void setUpdate(String update) {
                this.update = update;
            }
        }
    }

}

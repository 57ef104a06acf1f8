/*
 * Models a response whose single workinfolist object wraps a list of workinfo entries, each
 * holding six strings from dutycertaddr through workid. Callers reach the entries through
 * getWorkinfolist().getWorkinfo(). Either step can return null when that level was never set, so
 * both need a check before iterating. The nested static classes hold no behaviour beyond field
 * access.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gov;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class GovUserQueryGsonBean extends HttpResponse {

    /**
     * workinfolist : {"workinfo":[{"dutycertaddr":"","dutycertid":"","dutycerttype":"1","dutyuserfaceid":"","dutyusername":"","workid":"190205809290118653"}]}
     */

    private WorkinfolistBean workinfolist;

    public WorkinfolistBean getWorkinfolist() {
        return workinfolist;
    }

    public void setWorkinfolist(WorkinfolistBean workinfolist) {
        this.workinfolist = workinfolist;
    }

    /**
     * Intermediate wrapper that mirrors the nesting of the sample JSON, where the list sits one
     * level below workinfolist.
     */
    public static class WorkinfolistBean {
        private List<WorkinfoBean> workinfo;

        /**
         * Returns the stored list reference itself, so changes a caller makes to it are visible
         * through this wrapper.
         */
        public List<WorkinfoBean> getWorkinfo() {
            return workinfo;
        }

        public void setWorkinfo(List<WorkinfoBean> workinfo) {
            this.workinfo = workinfo;
        }

        /**
         * One list entry. All six fields are Strings, so values such as dutycerttype and the long
         * numeric-looking workid are kept as text and never parsed here.
         */
        public static class WorkinfoBean {
            /**
             * dutycertaddr :
             * dutycertid :
             * dutycerttype : 1
             * dutyuserfaceid :
             * dutyusername :
             * workid : 190205809290118653
             */

            private String dutycertaddr;
            private String dutycertid;
            private String dutycerttype;
            private String dutyuserfaceid;
            private String dutyusername;
            /**
             * Kept as text, so leading zeros and the exact digits are preserved; comparing ids
             * means comparing strings.
             */
            private String workid;

            public String getDutycertaddr() {
                return dutycertaddr;
            }

            public String getDutycertid() {
                return dutycertid;
            }

            public String getDutycerttype() {
                return dutycerttype;
            }

            public String getDutyuserfaceid() {
                return dutyuserfaceid;
            }

            public String getDutyusername() {
                return dutyusername;
            }

            public String getWorkid() {
                return workid;
            }

            public void setDutycertaddr(String dutycertaddr) {
                this.dutycertaddr = dutycertaddr;
            }

            public void setDutycertid(String dutycertid) {
                this.dutycertid = dutycertid;
            }

            public void setDutycerttype(String dutycerttype) {
                this.dutycerttype = dutycerttype;
            }

            public void setDutyuserfaceid(String dutyuserfaceid) {
                this.dutyuserfaceid = dutyuserfaceid;
            }

            public void setDutyusername(String dutyusername) {
                this.dutyusername = dutyusername;
            }

            public void setWorkid(String workid) {
                this.workid = workid;
            }
        }
    }
}

/*
 * Models a response in which one qrygrpExcluDiscountResp object wraps a
 * qrygrpExcluDiscountInfoList. Each entry holds group fields (groupid, groupname), solution fields
 * (solutionid, solutionname, solutiondes), plus qrcode and url strings. Reaching an entry takes
 * two getters, getQrygrpExcluDiscountResp() then getQrygrpExcluDiscountInfoList(), and each can
 * return null. The sample shows two entries with different groupid values, so one response can
 * span several groups.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.groupdiscount;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 实 体 类
 * 集团优惠活动选择
 */
public class QueryGroupDiscountGsonBean extends HttpResponse{

    /**
     * qrygrpExcluDiscountResp : {"qrygrpExcluDiscountInfoList":[{"groupid":"11279282","groupname":"测试 2","qrcode":"","solutiondes":"参加 XXXXXXXX 的优惠套餐，首次入网赠送流量礼包、可享受。","solutionid":"74849666","solutionname":"口碑营销","url":hfchianet://www.baidu.com/"},{"groupid":"12242007","groupname":"包月","qrcode":"","solutiondes":"参加XXXXXXXX的优惠","solutionid":"74917055","solutionname":"ceshi0611","url":hfchianet://www.baidu.com/"}]}
     */

    private QrygrpExcluDiscountRespBean qrygrpExcluDiscountResp;

    /**
     * Null until set or when absent from the response; check before reading the list.
     */
    public QrygrpExcluDiscountRespBean getQrygrpExcluDiscountResp() {
        return qrygrpExcluDiscountResp;
    }

    public void setQrygrpExcluDiscountResp(QrygrpExcluDiscountRespBean qrygrpExcluDiscountResp) {
        this.qrygrpExcluDiscountResp = qrygrpExcluDiscountResp;
    }

    /**
     * Wrapper object mirroring the JSON nesting; its only field is the entry list.
     */
    public static class QrygrpExcluDiscountRespBean {
        private List<QrygrpExcluDiscountInfoListBean> qrygrpExcluDiscountInfoList;

        /**
         * Returns the stored list itself rather than a copy. Null and empty both mean there are no
         * entries, but only null throws when iterated.
         */
        public List<QrygrpExcluDiscountInfoListBean> getQrygrpExcluDiscountInfoList() {
            return qrygrpExcluDiscountInfoList;
        }

        public void setQrygrpExcluDiscountInfoList(List<QrygrpExcluDiscountInfoListBean> qrygrpExcluDiscountInfoList) {
            this.qrygrpExcluDiscountInfoList = qrygrpExcluDiscountInfoList;
        }

        /**
         * One entry. All seven fields are Strings, so numeric-looking ids such as groupid and
         * solutionid keep their exact text, including any leading zeros.
         */
        public static class QrygrpExcluDiscountInfoListBean {
            /**
             * groupid : 11279282
             * groupname : 测试 2
             * qrcode :
             * solutiondes : 参加 XXXXXXXX 的优惠套餐，首次入网赠送流量礼包、可享受。
             * solutionid : 74849666
             * solutionname : 口碑营销
             * url : hfchianet://www.baidu.com/
             */

            private String groupid;
            private String groupname;
            /**
             * Empty in both sample entries, so callers should handle an empty value.
             */
            private String qrcode;
            /**
             * Free text that may hold non-ASCII characters, as the sample shows; it is stored
             * unchanged.
             */
            private String solutiondes;
            private String solutionid;
            private String solutionname;
            /**
             * Stored as text without parsing, so a value with an unusual scheme is kept exactly as
             * received.
             */
            private String url;

            public String getGroupid() {
                return groupid;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getQrcode() {
                return qrcode;
            }

            public String getSolutiondes() {
                return solutiondes;
            }

            public String getSolutionid() {
                return solutionid;
            }

            public String getSolutionname() {
                return solutionname;
            }

            /**
             * Returns the raw string; any link handling happens in callers.
             */
            public String getUrl() {
                return url;
            }

            public void setGroupid(String groupid) {
                this.groupid = groupid;
            }

            public void setGroupname(String groupname) {
                this.groupname = groupname;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public void setSolutiondes(String solutiondes) {
                this.solutiondes = solutiondes;
            }

            public void setSolutionid(String solutionid) {
                this.solutionid = solutionid;
            }

            public void setSolutionname(String solutionname) {
                this.solutionname = solutionname;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}

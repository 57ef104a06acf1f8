/*
 * Holds one page of a reply: the total page and record counts, and that page's records. Each
 * record is an IMEI, a service number and a record date, all kept as strings.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.volte;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * One page of VoLTE sign-ups (/volte/generalizeRegister/queryRegisterList.jsps).
 */
public class VolteRegisterQueryBean extends HttpResponse {
    /**
     * Both totals are ints and read 0 when never set.
     */
    private int totalPages;
    private int totalRecords;
    private List<RecordListBean> recordList;

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        private String imei;
        private String servnumber;
        private String recdate;

        public String getImei() {
            return imei;
        }

        public String getServnumber() {
            return servnumber;
        }

        public String getRecdate() {
            return recdate;
        }
    }
}

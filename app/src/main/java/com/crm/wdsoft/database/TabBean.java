/*
 * Models a reply on the CommonBean base whose data holds a set of string fields. It also holds a
 * USER_LEVEL list of Level entries, each with a LABEL_NAME.
 */
package com.crm.wdsoft.database;

import java.util.ArrayList;

public class TabBean extends CommonBean {

    public Data data;

    /**
     * Data is static, so it is created without a TabBean instance, unlike ResponseObject payloads.
     */
    public static class Data extends CommonData {
        @Override
        public String toString() {
            // Prints every field, including the inherited result, retMsg and retCode, and the list
            // prints through each Level's toString.
            return "Data [cleardate=" + cleardate + ", status=" + status + ", brand=" + brand + ", subsname=" + subsname + ", LTE_4G_TERM_IND=" + LTE_4G_TERM_IND + ", USE_USIM_IND=" + USE_USIM_IND + ", INNET_MO_CNT=" + INNET_MO_CNT + ", AVERAGE_FEE=" + AVERAGE_FEE + ", TER_USE_TIME=" + TER_USE_TIME + ", AVERAGE_FLUX=" + AVERAGE_FLUX + ", AVERAGE_TALK_TIME=" + AVERAGE_TALK_TIME + ", REAL_NAME_IND=" + REAL_NAME_IND + ", USER_LEVEL=" + USER_LEVEL + ", result=" + result + ", retMsg=" + retMsg + ", retCode=" + retCode + "]";
        }

        public String cleardate;
        public String status;
        public String brand;
        public String subsname;
        public String LTE_4G_TERM_IND;
        public String USE_USIM_IND;
        public String INNET_MO_CNT;
        public String AVERAGE_FEE;
        public String TER_USE_TIME;
        public String AVERAGE_FLUX;
        public String AVERAGE_TALK_TIME;
        public String REAL_NAME_IND;

        public static class Level {
            public String LABEL_NAME;

            @Override
            public String toString() {
                return "Level [LABEL_NAME=" + LABEL_NAME + "]";
            }
        }

        /**
         * Null until assigned.
         */
        public ArrayList<Level> USER_LEVEL;

    }

    /**
     * Returns the data field typed as CommonData, so callers going through CommonBean see only
     * result, retMsg and retCode.
     */
    @Override
    public CommonData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TabBean [data=" + data + ", errorMsg=" + errorMsg + ", resultCode=" + resultCode + "]";
    }

}

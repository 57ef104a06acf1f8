/*
 * Models an IMEI state reply. Data carries an orderNo and a Response, which itself extends
 * CommonData and lists each IMEI with its error code and description.
 */
package com.crm.wdsoft.database;

import java.util.List;

public class ImeiStateResultBean extends CommonBean{


    public Data data;
    @Override
    public CommonData getData() {
        return null;
    }

    public static class Data extends CommonData {
        public String orderNo;

        public Response response;
        public static class Response extends CommonData{
            public List<ImeiInfoListBean> imeiInfoList;

            public static class ImeiInfoListBean {
                public String imei;
                public String errCode;
                public String failtDesc;
            }
        }


    }
}

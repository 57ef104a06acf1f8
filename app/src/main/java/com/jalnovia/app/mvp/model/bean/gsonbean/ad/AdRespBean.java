/*
 * Holds the banner records read from the reply; each record keeps its id, image address, title,
 * type and link as strings. Only getters are exposed, so values come solely from deserialization.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ad;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Reply of /advise/mciOmAdvise/queryImgPath.jsps: the banner ads of the sale tab.
 */
public class AdRespBean extends HttpResponse {
    /**
     * No default list is set, so this is null when the reply omits recordList.
     */
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        private String sid;
        private String bannerImg;
        private String title;
        private String type;
        private String url;

        public String getSid() {
            return sid;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}

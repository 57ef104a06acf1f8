/*
 * Holds five string fields of a work-order response on top of HttpResponse: an end date, two link
 * fields, a verify code and a work id. Values come back exactly as set, with no parsing or
 * validation, so formatting enddate or checking verifycode is left to callers.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gov;

import com.app.jaf.nohttp.HttpResponse;

/**
 *      ******实 体 类******
 * 生成当日可受理的工单
 *
 */

public class GovWorkOrderBean extends HttpResponse {
/*
{
    "code": "0",
    "enddate": "2019-02-12 16:00:00",
    "infourl": "",
    "message": "",
    "urlqrcode": "",
    "verifycode": "b2f12c83733c42c8915c8473edf0a6fc",
    "workid": "5366"
}
*/

    /**
     * enddate : 2019-02-12 16:00:00
     * infourl :
     * urlqrcode :
     * verifycode : b2f12c83733c42c8915c8473edf0a6fc
     * workid : 5366
     */

    private String enddate;
    private String infourl;
    private String urlqrcode;
    private String verifycode;
    /**
     * Numeric in the sample but stored as text, so matching it against GovWorkInfoListGsonBean
     * entries is a string comparison.
     */
    private String workid;

    public String getEnddate() {
        return enddate;
    }

    public String getInfourl() {
        return infourl;
    }

    public String getUrlqrcode() {
        return urlqrcode;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public String getWorkid() {
        return workid;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setInfourl(String infourl) {
        this.infourl = infourl;
    }

    public void setUrlqrcode(String urlqrcode) {
        this.urlqrcode = urlqrcode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }
}

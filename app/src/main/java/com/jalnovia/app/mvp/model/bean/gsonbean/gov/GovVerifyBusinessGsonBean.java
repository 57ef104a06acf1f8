/*
 * Holds seven string fields ending in comp on a response extending HttpResponse, each set and read
 * only through its paired accessors. None are parsed, so the date-named fields stay as raw text in
 * whatever form they arrive, and any field the response omits stays null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gov;

import com.app.jaf.nohttp.HttpResponse;

/*
 *      ******实 体 类******
 * 根据营业执照照片识别营业执照上的相关信息
 *
 */

public class GovVerifyBusinessGsonBean extends HttpResponse {

    /**
     * artificialcomp :
     * certidcomp :
     * createdatecomp :
     * custnamecomp :
     * expiredatecomp :
     * orgtypecomp :
     * validdatecomp :
     */

    private String artificialcomp;
    /**
     * The sample shows every key as an empty string, so callers should expect empty text as well
     * as null.
     */
    private String certidcomp;
    private String createdatecomp;
    private String custnamecomp;
    private String expiredatecomp;
    private String orgtypecomp;
    private String validdatecomp;

    public String getArtificialcomp() {
        return artificialcomp;
    }

    public String getCertidcomp() {
        return certidcomp;
    }

    public String getCreatedatecomp() {
        return createdatecomp;
    }

    public String getCustnamecomp() {
        return custnamecomp;
    }

    public String getExpiredatecomp() {
        return expiredatecomp;
    }

    public String getOrgtypecomp() {
        return orgtypecomp;
    }

    /**
     * Returned unchanged; no check ties validdatecomp to createdatecomp or expiredatecomp.
     */
    public String getValiddatecomp() {
        return validdatecomp;
    }

    public void setArtificialcomp(String artificialcomp) {
        this.artificialcomp = artificialcomp;
    }

    public void setCertidcomp(String certidcomp) {
        this.certidcomp = certidcomp;
    }

    public void setCreatedatecomp(String createdatecomp) {
        this.createdatecomp = createdatecomp;
    }

    public void setCustnamecomp(String custnamecomp) {
        this.custnamecomp = custnamecomp;
    }

    public void setExpiredatecomp(String expiredatecomp) {
        this.expiredatecomp = expiredatecomp;
    }

    public void setOrgtypecomp(String orgtypecomp) {
        this.orgtypecomp = orgtypecomp;
    }

    public void setValiddatecomp(String validdatecomp) {
        this.validdatecomp = validdatecomp;
    }
}

/*
 * Carries customer and business values together with one timestamp, now, and formats that
 * timestamp into the text pieces its getters return. now starts as the construction time and is
 * replaced only when setBusinessDate parses its text. Every date getter formats that single Date,
 * so the year, month, day and accept-date strings always agree.
 */
package com.evledex.dzfs.entity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PDFFileData {
    private String busId;
    private String businessContext;
    private String customerName;
    private String imageId;
    private String mobile;
    /**
     * Construction time by default; overwritten only by a successful setBusinessDate.
     */
    private Date now;

    public PDFFileData(){
        now = new Date();
    }

    public String getAcceptDate() {
        return StringUtils.dateToString(now, "yyyy年MM月dd日 HH:mm");
    }

    public String getBusId() {
        return busId;
    }

    public String getBusinessContext() {
        return businessContext;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDay() {
        // Day of month and time joined by one space, so a day of 05 at 14:07 gives "05 14:07".
        return StringUtils.dateToString(now, "dd") + " " + StringUtils.dateToString(now, "HH:mm");
    }

    public String getImageId() {
        return imageId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMonth() {
        return StringUtils.dateToString(now, "MM");
    }

    public String getYear() {
        return StringUtils.dateToString(now, "yyyy");
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setBusinessContext(String businessContext) {
        this.businessContext = businessContext;
    }

    public void setBusinessDate(String businessDate) {
        // The input must follow yyyy-MM-dd HH:mm:ss. SimpleDateFormat is lenient by default and
        // parses from the start of the text, so trailing text after a valid prefix is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            this.now = sdf.parse(businessDate);
        } catch (Exception e) {
            // On any failure, including null input, now keeps its previous value, so the getters
            // fall back to the construction time or to the last date that parsed.
            ThrowableExtension.printStackTrace(e);
        }

    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

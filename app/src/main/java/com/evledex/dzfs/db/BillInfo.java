/*
 * Plain holder for one row of the bill table that BillTable reads and writes. It holds a local id,
 * bill id, customer name, upload code, creation and upload times, and the PDF's file name and MD5.
 * The constructor fills every field except uploadTime, which is set separately. BillTable leaves a
 * time null when its stored value is 0, and stores a null createTime as the current time.
 */
package com.evledex.dzfs.db;

import java.util.Date;

/**
 * 单据信息表
 */
public class BillInfo {

    private Long id;
    private String billId;
    private String customName;
    private Integer code; // 0：未上传 1：已上传
    private Date createTime;
    private String fileName;
    private String pdfMd5;
    /**
     * Stays null until an upload is recorded; BillTable.setUploadSuccess writes it to the table
     * together with code 1.
     */
    private Date uploadTime;

    public BillInfo() {
        super();
    }

    public BillInfo(Long id, String billId, String customName, Integer code,
            Date createTime, String fileName, String pdfMd5) {
        super();
        this.id = id;
        this.billId = billId;
        this.customName = customName;
        this.code = code;
        this.createTime = createTime;
        this.fileName = fileName;
        this.pdfMd5 = pdfMd5;
    }

    public String getBillId() {
        return billId;
    }

    public Integer getCode() {
        return code;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCustomName() {
        return customName;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getId() {
        return id;
    }

    public String getPdfMd5() {
        return pdfMd5;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPdfMd5(String pdfMd5) {
        this.pdfMd5 = pdfMd5;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

}

/*
 * Event carrying an optional file name, which stays null when none is set.
 */
package com.evledex.dzfs.entity;

/**
 * 事件：立即上传待上传的工单压缩包；带文件名时该文件优先上传
 */
public class NotifyUpload {
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}

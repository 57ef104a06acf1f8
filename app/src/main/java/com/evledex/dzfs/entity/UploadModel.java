/*
 * Tracks one upload's progress, state, message, file name and checksum. A new instance always
 * starts in UPLOADING with the given progress, and callers move it to SUCCESS or FAIL through
 * setState.
 */
package com.evledex.dzfs.entity;

public class UploadModel {
    public enum State {
        SUCCESS, FAIL, UPLOADING
    }

    private int progress;
    private State state;
    private String message;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private String fileName;

    private String pdfMD5;

    /**
     * message, fileName and pdfMD5 stay null until set, and progress is stored without any range
     * check.
     */
    public UploadModel(int progress) {
        this.state = State.UPLOADING;
        this.progress = progress;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPdfMD5() {
        return pdfMD5;
    }

    public void setPdfMD5(String pdfMD5) {
        this.pdfMD5 = pdfMD5;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}

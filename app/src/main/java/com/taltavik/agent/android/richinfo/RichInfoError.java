/*
 * Holds one failed page load of a web view: the numeric error code, its description and the URL
 * that failed. Fields start as 0 and null until set, and each setter simply replaces its value.
 */
package com.taltavik.agent.android.richinfo;

/** A page of a web view that failed to load. */
public class RichInfoError {
    private int errorCode;
    private String description;
    private String failingUrl;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFailingUrl() {
        return failingUrl;
    }

    public void setFailingUrl(String failingUrl) {
        this.failingUrl = failingUrl;
    }
}

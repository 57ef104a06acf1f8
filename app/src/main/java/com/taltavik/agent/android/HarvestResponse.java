package com.taltavik.agent.android;

/** The collector's answer to one send: status code, body and how long it took. */
public class HarvestResponse {
    private int statusCode;
    private String responseBody;
    private long responseTime;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    /** True for a 2xx status code. */
    public boolean isSuccessful(int code) {
        return code >= 200 && code < 300;
    }
}

/*
 * Holds the measurements of one AJAX request made from a web view, filled through setters, and
 * flattens them into a positional Gson JsonArray. asJsonArray writes eight entries in fixed order:
 * url, method, response time, start time, status code, bytes sent, bytes received and the header
 * string. webName is stored but is not written to the array.
 */
package com.taltavik.agent.android.webview;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

//ajax请求
public class AjaxInfo {
    /**
     * Starts as an empty string, while the other reference fields start null; it is read back only
     * through its getter.
     */
    private String webName = "";
    private String url;
    private String methodType;
    private Long responseTime;
    private Long startTime;
    private int statusCode;
    private Long byteSend;
    private Long byteReceive;
    private String sRichInfoAPMHeader;

    /**
     * The array is positional, so whoever reads it depends on this order, and reordering or
     * inserting an add call shifts every later index. Only the three String fields pass through
     * optional, so a null url, method or header becomes an empty string; the Long fields are
     * wrapped as they stand.
     */
    public JsonArray asJsonArray(){
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(new JsonPrimitive(optional(url)));
        jsonArray.add(new JsonPrimitive(optional(methodType)));
        jsonArray.add(new JsonPrimitive(responseTime));
        jsonArray.add(new JsonPrimitive(startTime));
        jsonArray.add(new JsonPrimitive(statusCode));
        jsonArray.add(new JsonPrimitive(byteSend));
        jsonArray.add(new JsonPrimitive(byteReceive));
        jsonArray.add(new JsonPrimitive(optional(sRichInfoAPMHeader)));
        return jsonArray;
    }

    private String optional(String string) {
        return string == null ? "" : string;
    }

    public Long getByteReceive() {
        return byteReceive;
    }

    public Long getByteSend() {
        return byteSend;
    }

    public String getMethodType() {
        return methodType;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public String getWebName() {
        return webName;
    }

    public String getsRichInfoAPMHeader(){return sRichInfoAPMHeader;}

    public void setByteReceive(Long byteReceive) {
        this.byteReceive = byteReceive;
    }

    public void setByteSend(Long byteSend) {
        this.byteSend = byteSend;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebName(String webName) {
        this.webName = webName;
    }

    public void setsRichInfoAPMHeader(String sRichInfoAPMHeader){this.sRichInfoAPMHeader = sRichInfoAPMHeader;}
}

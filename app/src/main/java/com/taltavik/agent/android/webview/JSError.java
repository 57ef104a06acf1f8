/*
 * Holds one JavaScript error reported from a web page and flattens it into a positional Gson
 * JsonArray. The array carries the page URL, the occurrence time, a line and a column parsed out
 * of the stack text by subLine and subColum, then the error name, message and full stack. The line
 * and column fields set through setters are not what the array carries, since both are re-derived
 * from stackMsg each time.
 */
package com.taltavik.agent.android.webview;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

//JS异常信息
public class JSError {
    private String Url;
    private String webName;

    private String ErrorMsg;
    private String ErrorName;
    private String language;
    private String versionInfo;

    private String column;
    private String line;
    private String stackMsg;
    private Long occurTime;

    //提取js错误列
    private String subColum(String stack){
        if(stack == null||stack.isEmpty()||stack.equals("undefined")){
            return null;
        }
        int open = stack.lastIndexOf('(');
        int close = stack.lastIndexOf(')');
        if(close < open + 1){
            return null;
        }
        String tmp = stack.substring(open+1,close);
        if(tmp == null || tmp.isEmpty()){
            return null;
        }
        tmp = tmp.substring(tmp.lastIndexOf(':')+1,tmp.length());
        if(tmp == null|| tmp.isEmpty()){
            return null;
        }
        return tmp;
    }

    //提取js错误行
    private String subLine(String stack){
        if(stack == null||stack.isEmpty()||stack.equals("undefined")){
            return null;
        }
        int open = stack.lastIndexOf('(');
        int close = stack.lastIndexOf(')');
        if(close < open + 1){
            return null;
        }
        String tmp = stack.substring(open+1,close);
        if(tmp == null || tmp.isEmpty()){
            return null;
        }
        if(tmp.lastIndexOf(':') < 0){
            return null;
        }
        tmp = tmp.substring(0,tmp.lastIndexOf(':'));
        tmp = tmp.substring(tmp.lastIndexOf(':')+1,tmp.length());
        if(tmp == null|| tmp.isEmpty()){
            return null;
        }
        return tmp;
    }

    /**
     * Seven entries in fixed order. The parsing helpers return null instead of throwing, and
     * optional turns that null into an empty string, so a missing or unparsable stack gives empty
     * line and column entries.
     */
    public JsonArray asJsonArray() {
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(new JsonPrimitive(optional(Url)));
        jsonArray.add(new JsonPrimitive(occurTime));
        jsonArray.add(new JsonPrimitive(optional(subLine(stackMsg))));
        jsonArray.add(new JsonPrimitive(optional(subColum(stackMsg))));
        jsonArray.add(new JsonPrimitive(optional(ErrorName)));
        jsonArray.add(new JsonPrimitive(optional(ErrorMsg)));
        jsonArray.add(new JsonPrimitive(optional(stackMsg)));
        return jsonArray;
    }

    private String optional(String string) {
        return string == null ? "" : string;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }
    public String getUrl() {
        return Url;
    }
    public String getErrorName() {
        return ErrorName;
    }

    public String getWebName() {
        return webName;
    }

    public void setErrorMsg(String errorMsg) {
        this.ErrorMsg = errorMsg;
    }
    public void setUrl(String url) {
        this.Url = url;
    }
    public void setErrorName(String errorName) {
        this.ErrorName = errorName;
    }
    public void setWebName(String webName) {
        this.webName = webName;
    }
    public String getColumn() {
        return column;
    }
    public Long getOccurTime() {
        return occurTime;
    }
    public String getLine() {
        return line;
    }
    public String getStackMsg() {
        return stackMsg;
    }
    public void setColumn(String column) {
        this.column = column;
    }
    public void setLine(String line) {
        this.line = line;
    }
    public void setOccurTime(Long occurTime) {
        this.occurTime = occurTime;
    }
    public void setStackMsg(String stackMsg) {
        this.stackMsg = stackMsg;
    }


}

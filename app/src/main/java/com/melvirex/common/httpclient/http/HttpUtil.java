/*
 * Pulls the charset parameter out of a Content-Type value by splitting on semicolons and matching
 * the prefix without regard to case.
 */
package com.melvirex.common.httpclient.http;

/**
 * Content-Type相关
 */
public class HttpUtil {
    /**
     * "text/html; charset=GBK" gives "GBK"; without a charset parameter gives null.
     */
    public static String getcharsetFromContenttype(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("charset=")) {
                // Quotes are removed, so charset="UTF-8" gives UTF-8, and the first charset part
                // found wins.
                return p.substring("charset=".length()).replace("\"", "").trim();
            }
        }
        return null;
    }
}

/*
 * Rewrites request URLs for the backend. It drops query parameters that have no '=', appends a
 * timestamp parameter unless one is already present, and can replace the whole query with a single
 * encrypted p1 parameter. buildUrl prepares URLs for RequestBuilder. processBusinessUrl applies
 * the same steps to URLs whose path contains /businessHsh, using a differently named timestamp.
 */
package com.app.jaf.nohttp;

import android.text.TextUtils;

import com.app.jaf.util.CryptoUtils;

import java.util.Date;
import java.util.Map;

public class UrlUtils {
    /**
     * The backend's RSA public key (X.509, Base64) that signs requests: the system property
     * app.publicKey, else the public half of the project's own key pair (stubs/backend holds the
     * private half).
     */
    public static String publicKey = System.getProperty("app.publicKey", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtBr3/qClgiY4fIdMI1gozT1l1zLWelzKIeH5LCRvdHAaVAtWycsXum8pw/V1ZCFlGeao1fCsdgidCRvO0y8UBqVngbYaw3FPEYrvrhpL5APSzSVGyUFLlfjLMvrufa+xi9YpcVMTSUGKtWsTgHUn+NTjsgze6r5tNFSb2qiLf1Wja97oL+W34KJb8kwc4vyLDSj4QIN8e7s+eoeg9PCtUgxLj3LyDgZQiujqLW1D0Qlp98054LDwfsoTXzOQZmRefHIeOJBUCPFcZSSwl0+X8NGHFTp3UYZzc6E/c57oC7SP8T3WsyogxGxTAuson1yJTlMapWRZp0lZwLxup76UcQIDAQAB");
    public static boolean enabled = true;

    public static String lastToken = "";
    public static String lastSession = "";
    public static String lastBaseUrl = "";

    /**
     * 参数加密
     */
    public static String encryptQueryParams(String url) {
        // A URL without both '?' and '=' is returned unchanged, so an empty or parameter-free URL
        // is never encrypted.
        if (TextUtils.isEmpty(url)
                || !(url.contains("?") && url.contains("=")))
            return url;
        // Example: a/b?x=1&y=2 becomes a/b?p1=<encrypted x=1&y=2>. Only the piece between the
        // first and second '?' is encrypted.
        String[] tmpArr = url.split("[?]");
        String queryStr = CryptoUtils.encryptWithKey(tmpArr[1], CryptoUtils.key);
        queryStr = "p1=" + queryStr;
        return tmpArr[0] + "?" + queryStr;
    }

    /**
     * 为url追加时间戳
     */
    private static String appendTimestamp(String url, String timestampConst) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // An existing parameter with this name is kept, so calling this twice adds only one
        // timestamp. Date().getTime() gives milliseconds since the epoch.
        boolean contains = url.contains(timestampConst + "=");
        if (!contains) {
            if (url.contains("?")) {
                url += "&" + timestampConst + "=" + new Date().getTime();
            } else {
                url += "?" + timestampConst + "=" + new Date().getTime();
            }
        }
        return url;
    }

    public static String buildUrl(String url, Map<String, String> bodyParams) {
        StringBuilder stringBuilder = new StringBuilder();
        url = appendTimestamp(stripUnsignedParams(url), "_randomNum");
        stringBuilder.append(url);
        // For an empty url both helpers return an empty string, so the result then starts with
        // '&'. Entries are appended in the map's iteration order without URL-encoding.
        if (bodyParams != null && bodyParams.size() > 0) {
            for (Map.Entry<String, String> entry : bodyParams
                    .entrySet()) {
                stringBuilder.append("&").append(entry.getKey())
                        .append("=").append(entry.getValue());
            }
        }
        return stringBuilder.toString();
    }

    public static String[] splitUrl(String url) {
        // Returns every '?'-separated piece when the URL has both '?' and '='. Otherwise it
        // returns the URL with an empty query, so callers can read index 1 either way.
        if (!TextUtils.isEmpty(url)
                && (url.contains("?") && url.contains("=")))
            return url.split("[?]");
        else
            return new String[]{url, ""};
    }

    public static String processBusinessUrl(String url) {
        // Other URLs pass through untouched. Business URLs get the _randomNum_wv timestamp instead
        // of _randomNum, then the encrypted query.
        if (isBusinessUrl(url)) {
            url = stripUnsignedParams(url); // 去掉不含“=”的参数
            url = UrlUtils.appendWvTimestamp(url); // 添加_randomNum_wv参数
            url = UrlUtils.encryptQueryParams(url);
        }
        return url;
    }

    public static boolean isBusinessUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("/businessHsh");
    }

    /**
     * 去掉不含“=”的参数
     *
     * @param url 原始URL
     * @return 处理后的URL
     */
    private static String stripUnsignedParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // A URL without '?' is returned as is. With '?' but no '=' anywhere, the whole query is
        // cut off, so a?b&c becomes a.
        if (url.contains("?")) {
            if (!url.contains("=")) {
                url = url.split("[?]")[0];
            } else {
                String[] urlParts = url.split("[?]");
                // Example: a?x=1&flag&y=2 keeps x=1 and y=2 and becomes a?x=1&y=2.
                String[] split = urlParts[1].split("&");
                StringBuilder newParams = new StringBuilder("");
                for (String s : split) {
                    if (s.contains("=")) {
                        newParams.append(s).append("&");
                    }
                }

                // Removes the trailing '&' left by the loop. The length check covers the case
                // where no part was kept.
                if (newParams.length() > 0) {
                    newParams = newParams.deleteCharAt(newParams.length() - 1);
                }
                return urlParts[0] + "?" + newParams.toString();
            }
        }

        return url;
    }

    /**
     * 为URL追加_randomNum_wv时间戳
     *
     * @param url 原始URL
     * @return 处理后的URL
     */
    private static String appendWvTimestamp(String url) {
        return appendTimestamp(url, "_randomNum_wv");
    }
}

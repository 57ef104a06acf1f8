/*
 * Builds a request signature from the four credentials. It formats them into a query-style string
 * in a fixed order, takes the MD5 via MD5Util, Base64-encodes the bytes of that MD5 string, and
 * upper-cases the result.
 */
package com.melvirex.common.sign;

import com.melvirex.util.Base64;
import com.melvirex.util.MD5Util;

public class JPushSign {
    public static String appSign(String appId, String appKey,
                          String nonceStr, String appSecret){

        String data = String.format("appId=%s&appKey=%s&nonceStr=%s&appSecret=%s",
                appId, appKey, nonceStr, appSecret);

        return base64Sign(md5Sign(data)).toUpperCase();

    }

    private static String md5Sign(String data){
        return MD5Util.strToMd5(data);
    }

    private static String base64Sign(String data){
        return Base64.encodeBytes(data.getBytes());
    }
}

/*
 * Serializable singleton holding a registration result: push server ip and port, a cid and a
 * token. No setters are shown, so a fresh instance has null strings and port 0.
 */
package com.melvirex.sled.model;

import java.io.Serializable;

/**
 * 设备注册结果：推送服务器地址(ip, port)、设备cid与连接token
 */
public class JPushInfoModel implements Serializable {
    /**
     * Deserializing gives a separate object, not this one, because no readResolve is defined.
     */
    private static JPushInfoModel instance;

    private String ip;
    private int port;
    private String cid;
    private String token;

    public static synchronized JPushInfoModel getInstance() {
        if (instance == null) {
            instance = new JPushInfoModel();
        }
        return instance;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getCid() {
        return cid;
    }

    public String getToken() {
        return token;
    }
}

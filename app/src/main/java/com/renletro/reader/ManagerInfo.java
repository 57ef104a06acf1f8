package com.renletro.reader;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.framework.base.net.ServerConfig;

/**
 * Account and device data sent to the SAM server, and where that server is: host() is the host of
 * the app's server setting (ServerConfig), preferServers() that host on the SAM port (system
 * property app.sam.port, default 6000) unless servers were set.
 */
public class ManagerInfo {
    private String accessAccount = "", accessPassword = "", key = "", appid, deviceSn, host;
    private boolean authorise;
    private int connectMethod;
    private List<ReaderServerInfo> preferServers;

    public ManagerInfo accessAccount(String v) { accessAccount = v; return this; }
    public String accessAccount() { return accessAccount; }
    public ManagerInfo accessPassword(String v) { accessPassword = v; return this; }
    public String accessPassword() { return accessPassword; }
    public ManagerInfo authorise(boolean v) { authorise = v; return this; }
    public boolean authorise() { return authorise; }
    public ManagerInfo key(String v) { key = v; return this; }
    public String key() { return key; }
    public ManagerInfo appid(String v) { appid = v; return this; }
    public String appid() { return appid; }
    public ManagerInfo deviceSn(String v) { deviceSn = v; return this; }
    public String deviceSn() { return deviceSn; }
    public void setConnectMethod(int v) { connectMethod = v; }
    public int connectMethod() { return connectMethod; }
    public ManagerInfo host(String v) { host = v; return this; }

    public String host() {
        return host != null ? host : URI.create(ServerConfig.getBaseUrl()).getHost();
    }

    public ManagerInfo preferServers(List<ReaderServerInfo> servers) { preferServers = servers; return this; }

    public List<ReaderServerInfo> preferServers() {
        if (preferServers != null) return preferServers;
        List<ReaderServerInfo> list = new ArrayList<ReaderServerInfo>();
        list.add(new ReaderServerInfo(host(), Integer.getInteger("app.sam.port", 6000)));
        return list;
    }
}

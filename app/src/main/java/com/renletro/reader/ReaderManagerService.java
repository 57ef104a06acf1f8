package com.renletro.reader;

import java.util.ArrayList;
import java.util.List;

/** Holds the shared ManagerInfo and the SAM server list; servers that fail go to the back. */
public class ReaderManagerService {
    private static final ReaderManagerService manager = new ReaderManagerService();
    private ManagerInfo managerInfo;
    private List<ReaderServerInfo> servers = new ArrayList<ReaderServerInfo>();

    public static ReaderManagerService getManager() { return manager; }

    public ManagerInfo getManagerInfo() { return managerInfo; }

    public ReaderManagerService setManagerInfo(ManagerInfo info) {
        managerInfo = info;
        return this;
    }

    public synchronized List<ReaderServerInfo> servers() { return servers; }

    public synchronized void setServers(List servers) {
        this.servers = servers == null ? new ArrayList<ReaderServerInfo>() : new ArrayList<ReaderServerInfo>(servers);
    }

    public synchronized void serverError(Object server, int code) {
        if (server instanceof ReaderServerInfo && servers.remove(server)) servers.add((ReaderServerInfo) server);
    }

    public void unRegisterReceiver() {
    }
}

package com.fenravo.dycardidauth.bluetooth;

import app.framework.base.net.ServerConfig;

/** Address of the server-resource service that answers "ip|port" of the decoding server. */
public class Constants {
    public static final String Server_Key = ServerConfig.withHost("/dycardidauth/serverResource");
}

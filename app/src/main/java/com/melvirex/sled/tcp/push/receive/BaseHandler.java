/*
 * Base type for handlers of received packets. Each subclass gets the client and the received
 * packet when it is constructed, then does all of its work in handle().
 */
package com.melvirex.sled.tcp.push.receive;

import com.melvirex.sled.tcp.push.MessageClient;
import com.melvirex.sled.tcp.receive.ReceivePackage;

public abstract class BaseHandler {
    protected MessageClient client;
    protected ReceivePackage pkg;
    public BaseHandler(MessageClient client, ReceivePackage pkg){
        this.client = client;
        this.pkg = pkg;
    }
    abstract public void handle() throws Exception;

}

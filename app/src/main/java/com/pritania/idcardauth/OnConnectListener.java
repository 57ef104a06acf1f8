/*
 * Callback pair a transport uses to report that the link is up or down, with a numeric code on
 * disconnect.
 */
package com.pritania.idcardauth;

public interface OnConnectListener {
    void onConnected();
    void onDisConnected(int errcode);//断开时候的提示
}

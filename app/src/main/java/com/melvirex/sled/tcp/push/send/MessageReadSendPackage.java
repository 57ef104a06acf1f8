/*
 * Builds a packet with type byte 0x0E from the given package id rather than from a JSON body.
 */
package com.melvirex.sled.tcp.push.send;

import com.melvirex.sled.tcp.send.SendPackage;

/**
 * Network Message Read Package
 */
public class MessageReadSendPackage extends SendPackage {
    public MessageReadSendPackage(String pkgID) {
        super((byte) 0x0E, (byte) 0, pkgID);
    }
}

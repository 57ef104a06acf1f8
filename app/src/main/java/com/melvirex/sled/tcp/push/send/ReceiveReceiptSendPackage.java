/*
 * Builds a packet with type byte 0x0D from the given package id rather than from a JSON body.
 */
package com.melvirex.sled.tcp.push.send;

import com.melvirex.sled.tcp.send.SendPackage;

/**
 * Network Message Receipt Package
 */
public class ReceiveReceiptSendPackage extends SendPackage {
    public ReceiveReceiptSendPackage(String pkgID) {
        super((byte) 0x0D, (byte) 0, pkgID);
    }
}

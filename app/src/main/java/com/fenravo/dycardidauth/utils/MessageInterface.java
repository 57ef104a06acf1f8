package com.fenravo.dycardidauth.utils;

/** Sends a command to the reader (over BLE in the activity that implements it). */
public interface MessageInterface {
    void WirteMessage(byte[] message);
}

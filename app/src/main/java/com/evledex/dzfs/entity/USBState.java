/*
 * Carries one public connected flag, false until assigned.
 */
package com.evledex.dzfs.entity;

/**
 * USB插拔状态
 */

public class USBState {

    public boolean connected;

}

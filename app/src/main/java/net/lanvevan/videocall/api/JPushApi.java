/*
 * Holds the registration service; registerApi stays null until something assigns it.
 */
package net.lanvevan.videocall.api;

/**
 * 推送接口集合
 */
public class JPushApi {
    public IJPushRegister registerApi;
}

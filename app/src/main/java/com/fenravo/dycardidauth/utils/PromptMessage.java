/*
 * Holds fixed prompt strings as public static final String constants. Because they are
 * compile-time constants, code that references them gets the text copied in when it is compiled.
 * Changing a value therefore takes effect only in callers that are recompiled.
 */
package com.fenravo.dycardidauth.utils;

/** Texts of the status broadcasts (type 13 progress, 16 failure). */
public class PromptMessage {
    public static final String startReadCard = "开始读卡";
    /**
     * Each constant is shown to the user as it stands, so an edit changes what appears on screen.
     */
    public static final String readingCardId = "正在读取身份证...";
    public static final String noCard = "未找到身份证，请将身份证放在阅读器上";
    public static final String readCardFail = "读卡失败，请重试";
    public static final String readCardOverTime = "读卡超时，请重试";
    public static final String noConnectionDevice = "未连接阅读器";
    public static final String noConnectionSocketServer = "无法连接服务器";
    public static final String getSoecketServer = "服务器资源获取中...";
    public static final String getSoecketServerFail = "获取服务器资源异常，请重试或检查网络是否正常";
    public static final String noSupportDriver = "本机不支持NFC功能";
    public static final String openNFC = "请打开NFC";
    public static final String initDriverError = "阅读器初始化失败";
}

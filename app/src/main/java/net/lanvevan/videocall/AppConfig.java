package net.lanvevan.videocall;

/**
 * 视频通话配置
 */
public class AppConfig {
    /** 视频SDK的应用ID */
    public static String appKey = "YOUR_AGORA_APP_ID";
    /** 当前视频工单号（token校验后写入） */
    public static String token;
}

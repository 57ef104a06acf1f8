package net.lanvevan.videocall.bean;

/**
 * 排队状态：result 为 "false" 时仍在排队(number 为前面的人数)，否则 channel 为分配的视频通道
 */
public class QueueStatus {
    public String result;
    public int number;
    public String channel;
}

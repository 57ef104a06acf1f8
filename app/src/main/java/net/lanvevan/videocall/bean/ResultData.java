/*
 * Holds a code and message from joining the queue, printable through toString.
 */
package net.lanvevan.videocall.bean;

/**
 * 加入排队的结果
 */
public class ResultData {
    public String code;
    public String msg;

    @Override
    public String toString() {
        return "ResultData{code=" + code + ", msg=" + msg + "}";
    }
}

/*
 * Carries a message text, an integer code and a tag, each fixed in the constructor and read back
 * through getters.
 */
package net.lanvevan.videocall.common;

/**
 * 带优先级编码和来源标签的提示信息
 */
public class CodedMessage {
    private final String message;
    private final int code;
    private final String tag;

    public CodedMessage(String message, int code, String tag) {
        this.message = message;
        this.code = code;
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }
}

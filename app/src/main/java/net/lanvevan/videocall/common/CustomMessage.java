/*
 * Subclasses CodedMessage without adding anything, passing all three values straight through.
 */
package net.lanvevan.videocall.common;

/**
 * 界面自己产生的提示信息
 */
public class CustomMessage extends CodedMessage {
    public CustomMessage(String message, int code, String tag) {
        super(message, code, tag);
    }
}

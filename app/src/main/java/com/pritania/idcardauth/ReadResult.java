/*
 * Callback set for one card read: progress text, the decoded card, or an error code.
 */
package com.pritania.idcardauth;

public interface ReadResult {
    void onMessage(String msg); //获取读取状态
    void onSuccess(IDCard idCard);
    void onFail(int errcode); //获取错误码
}

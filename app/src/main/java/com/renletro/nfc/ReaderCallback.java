package com.renletro.nfc;

import android.content.Context;

import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.reader.ManagerInfo;

/**
 * Implemented by the host. openId, authId and readInfo return raw card responses. The outcome
 * comes back through readIDSuccess or handlerError.
 */
public interface ReaderCallback {
    /**
     * 发送打开身份证指令
     */
    byte[] openId();

    /**
     * 发送认证指令
     *
     * @param data 指令
     * @return 返回字节数组
     */
    byte[] authId(byte[] data);

    /**
     * 发送读取身份证信息指令
     *
     * @param data 指令
     * @return 返回字节数组
     */
    byte[] readInfo(byte[] data);

    /**
     * 身份证读取成功
     *
     * @param son
     */
    void readIDSuccess(IdentityCardZ son);

    /**
     * 读卡异常
     * @param errCode
     */
    void handlerError(int errCode);


    ManagerInfo getManagerInfo();

    Context getmContext();

    /**
     *发送状态消息
     * @param what
     * @param object
     */
    void handlerMessage(int what, Object object);

    /**
     * 状态码
     * @return
     */
    int getFailCode();

    byte[] getmEncode();

}

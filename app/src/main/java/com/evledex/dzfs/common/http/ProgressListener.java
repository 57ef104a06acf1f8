package com.evledex.dzfs.common.http;

public interface ProgressListener {
    /**
     * 进度反馈
     *
     * @param writed  已写入字节数
     * @param content 内容字节数
     */
    void onPublishProgress(final long writed, final long content);

    /**
     * 执行结束，通知成功或失败
     *
     * @param status 执行状态
     * @param url    请求Url
     */
    void onComplete(final boolean status, String url);
}

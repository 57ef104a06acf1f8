/*
 * Signals a failed PDF download; both constructors put the TAG in front of the message, so the
 * text names the failing step.
 */
package com.evledex.dzfs.common.exception;

/**
 * 下载PDF异常
 */
public class DownloadPdfException extends BusinessException {
    private static final String TAG = "下载PDF ";

    public DownloadPdfException(String message) {
        super(TAG + message);
    }

    public DownloadPdfException(String message, Throwable cause) {
        super(TAG + message, cause);
    }
}

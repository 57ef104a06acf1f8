/*
 * Signals a failure to open a PDF; both constructors put the TAG in front of the message before
 * passing it up.
 */
package com.evledex.dzfs.common.exception;

/**
 * 打开PDF异常
 */
public class OpenPdfException extends BusinessException {
    private static final String TAG = "打开PDF ";

    public OpenPdfException(String message) {
        super(TAG + message);
    }

    public OpenPdfException(String message, Throwable cause) {
        super(TAG + message, cause);
    }
}

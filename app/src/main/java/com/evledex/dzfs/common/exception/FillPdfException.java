/*
 * Signals a failed PDF fill; both constructors put the TAG in front of the message before passing
 * it up.
 */
package com.evledex.dzfs.common.exception;

/**
 * 填充PDF异常
 */
public class FillPdfException extends BusinessException {
    private static final String TAG = "填充PDF ";

    public FillPdfException(String message) {
        super(TAG + message);
    }

    public FillPdfException(String message, Throwable cause) {
        super(TAG + message, cause);
    }
}

/*
 * Signals a failed PDF merge; both constructors put the TAG in front of the message before passing
 * it up.
 */
package com.evledex.dzfs.common.exception;

/**
 * 合并PDF异常
 */
public class MergePdfException extends BusinessException {
    private static final String TAG = "合并PDF ";

    public MergePdfException(String message) {
        super(TAG + message);
    }

    public MergePdfException(String message, Throwable cause) {
        super(TAG + message, cause);
    }
}

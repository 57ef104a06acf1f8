/*
 * Signals a failed template query; both constructors put the TAG in front of the message, so the
 * text names the step.
 */
package com.evledex.dzfs.common.exception;

/**
 * 查询模板异常
 */
public class QueryTemplateException extends BusinessException {
    private static final String TAG = "查询模板 ";

    public QueryTemplateException(String message) {
        super(TAG + message);
    }

    public QueryTemplateException(String message, Throwable cause) {
        super(TAG + message, cause);
    }
}

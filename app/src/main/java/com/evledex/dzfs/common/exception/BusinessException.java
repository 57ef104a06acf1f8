/*
 * A checked exception for business failures, with an optional cause.
 */
package com.evledex.dzfs.common.exception;

/**
 * 业务异常基类
 */
public class BusinessException extends Exception {
    public BusinessException(String message) {
        super(message);
    }

    public BusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}

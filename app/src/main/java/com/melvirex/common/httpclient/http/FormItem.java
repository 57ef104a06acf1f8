/*
 * Base of a form parameter, holding only its key; subclasses such as StringFormItem add the value.
 */
package com.melvirex.common.httpclient.http;

/**
 * 表单项
 */
public abstract class FormItem {
    protected String key;

    public FormItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

/*
 * Form parameter whose value is a plain string, paired with the key kept by FormItem.
 */
package com.melvirex.common.httpclient.http;

/**
 * 字符串表单项
 */
public class StringFormItem extends FormItem {
    protected String value;

    public StringFormItem(String key, String value) {
        super(key);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Maps JSON onto the class set through setDataType. The JSON can come either as a string or as the
 * body of an OkHttp response. One statically configured ObjectMapper is shared by all instances
 * and handed out by getObjectMapper. It skips unknown fields when reading and leaves out nulls
 * when writing. Both doParse overloads log a mapping failure and return null.
 */
package com.evledex.dzfs.common.http;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;

import okhttp3.Response;

/**
 * 使用Json框架Jackson 进行解析
 */
public class JacksonDataParse<T> extends AbsDataParse<T> {
    private static final String TAG = "JacksonDataParse";

    /**
     * 解析引擎，所有线程共享
     */
    private static ObjectMapper objectMapper = null;

    static {
        // Configured once, when the class loads, so every instance and every getObjectMapper
        // caller sees the same settings.
        objectMapper = new ObjectMapper(new JsonFactory());
        /**
         * 序列化时，忽略值为null
         */
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        /**
         * 序列化时，不写入null值（忽略为null）
         */
        objectMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false);
        /**
         * 反序列化时，自动忽略JSON中多余字段，不抛异常
         */
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        /**
         * 如果序列化对象类没有任何属性，不抛出异常
         */
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    }

    public static ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    /**
     * 将JSON转换为POJO
     *
     * @param json 字符串
     * @return 实例类
     */
    public T doParse(String json) {
        T result = null;

        try {
            // Only IOException is caught here, so unchecked exceptions from readValue reach the
            // caller, unlike in doParse(Response), which catches Exception.
            result = objectMapper.readValue(json, clazz);
        } catch (IOException e) {
            Log.e(TAG, "map JSON data error", e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 解析response
     *
     * @param response 请求响应
     * @return 实例类
     */
    @Override
    public T doParse(Response response) {
        T t = null;
        Class<T> clazz = getDateType();
        if (response == null) {
            Log.e(TAG, "response is null");
        } else {
            String value = "";
            try {
                // A body read failure leaves value empty, and that empty text goes on to the
                // mapping step. Any error there is caught, and t stays null.
                value = new String(response.body().bytes());
            } catch (Throwable e) {
                Log.e(TAG, "response to String error", e);
            }
            try {
                t = objectMapper.readValue(value, clazz);
            } catch (Exception e) {
                Log.e(TAG, "map JSON data error", e);
            }
        }

        return t;
    }
}

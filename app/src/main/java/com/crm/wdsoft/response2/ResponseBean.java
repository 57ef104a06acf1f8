/*
 * Base result holder that ResponseHandler fills: a top-level message and int code, plus a
 * ResultBean taken from the data object when one is present.
 */
package com.crm.wdsoft.response2;

/**
 * 接口返回数据的基类
 */
public class ResponseBean {

    // 接口处理结果内容
    public String message;

    // 接口处理结果
    public int code;

    public ResultBean result;

    public class ResultBean {
        // 接口处理结果编号
        public String code;

        // 接口处理结果内容
        public String message;

        // 错误号
        public String errorId;
    }
}

/*
 * Groups small nested types. GovCodeHolder wraps an int code that is fixed at construction, while
 * GovFlag and GovStub declare no members.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

/**
 * 政企业务数据类型
 */
public class GovTypes {
    public static class GovCodeHolder {
        private int code;

        public GovCodeHolder(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static class GovFlag {

    }

    public static class GovStub {

    }
}

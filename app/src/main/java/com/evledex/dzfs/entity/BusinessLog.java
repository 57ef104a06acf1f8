/*
 * Packages one business-operation log record: BusinessLog builds and holds a LogInfo, whose
 * constructor derives every field from the call outcome. LogInfo stamps the current time, tags the
 * entry with a fixed system id and a success code, and prefixes the remark with the app version
 * read through the Sdk's context, cutting it to 600 characters when long. The setters let each
 * field be overwritten without those steps, and toString renders all fields as one line.
 */
package com.evledex.dzfs.entity;

import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.common.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BusinessLog {

    private LogInfo logInfo;

    /**
     * Forwards all arguments unchanged to a new LogInfo, so the log time is the moment this
     * constructor runs.
     */
    public BusinessLog(boolean isSuccess, String optCode, String orderID, String mobile, String method, String result, String extra) {
        logInfo = new LogInfo(isSuccess, optCode, orderID, mobile, method, result, extra);
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    /**
     * 日志信息对象
     */
    public static class LogInfo {

        /**
         * Same constant in every record, and the first field printed by toString.
         */
        public final String systemId = "002";

        /**
         * 日志类型：操作成功为1，否则为2
         */
        private String logType;

        /**
         * 操作代码
         */
        private String optCode;

        /**
         * 执行单号 具体的操作流水号
         */
        private String orderId;

        /**
         * 联系号码
         */
        private String mobile;

        /**
         * 操作时间 格式：yyyy-MM-dd HH:mm:ss
         */
        private String optDate;

        /**
         * 操作执行方法描述
         */
        private String method;

        /**
         * 调用情况
         */
        private String invokeResult;

        /**
         * 备注 例如错误时的错误信息外部信息等需要记录的情况
         */
        private String remark;


        /**
         * Each LogInfo has its own formatter, since SimpleDateFormat is not thread-safe. With HH
         * the hour is 24-hour, so 14:05 prints as 14:05.
         */
        private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        /**
         * @param isSuccess 操作是否成功
         * @param orderID   调用唯一标识
         * @param method    操作方法
         * @param result    结果
         */
        public LogInfo(boolean isSuccess, String optCode, String orderID, String mobile, String method, String result, String extra) {
            // true gives log type "1", false gives "2".
            this.logType = (isSuccess) ? "1" : "2";
            this.optCode = optCode;
            this.orderId = orderID;
            this.mobile = mobile;
            // If formatting throws, the error is swallowed and optDate stays null.
            try {
                optDate = simpleDateFormat.format(new Date());
            } catch (Exception e) {

            }
            this.method = method;
            this.invokeResult = result;
            // Remark becomes "ver:" plus the app version, a space and extra; a null extra turns
            // into the text "null" by string concatenation, so remark is never null at the check
            // below.
            this.remark = "ver:" + CommonUtil.getSelfVersion(Sdk.getInstance().getContext()) + " " + extra;
            // The length test uses the trimmed text but the cut uses the untrimmed text: 650 plain
            // characters keep the first 600, while 605 characters of which 10 are trailing spaces
            // pass the test and stay whole.
            if (remark != null && remark.trim().length() > 600) {
                remark = remark.substring(0, 600);
            }
        }

        public String getInvokeResult() {
            return invokeResult;
        }

        public String getLogType() {
            return logType;
        }

        public String getMethod() {
            return method;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOptCode() {
            return optCode;
        }

        public String getOptDate() {
            return optDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRemark() {
            return remark;
        }

        public void setInvokeResult(String invokeResult) {
            this.invokeResult = invokeResult;
        }

        public void setLogType(String logType) {
            this.logType = logType;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOptCode(String optCode) {
            this.optCode = optCode;
        }

        public void setOptDate(String optDate) {
            this.optDate = optDate;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Assigns directly, so the 600-character cut from the constructor does not apply to values
         * set here.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        @Override
        public String toString() {
            // Labels the output BusinessLog although it runs on LogInfo, quoting each field; null
            // fields print as null.
            return "BusinessLog{" +
                    "systemId='" + systemId + '\'' +
                    ", logType='" + logType + '\'' +
                    ", optCode='" + optCode + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", optDate='" + optDate + '\'' +
                    ", method='" + method + '\'' +
                    ", invokeResult='" + invokeResult + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }
}

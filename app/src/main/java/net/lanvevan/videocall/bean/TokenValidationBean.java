/*
 * Groups the work-order fields returned after a token check in a nested class of public string
 * fields, all null until something assigns them.
 */
package net.lanvevan.videocall.bean;

/**
 * token校验结果
 */
public class TokenValidationBean {

    /**
     * token校验成功后返回的视频工单信息
     */
    public static class ValidationData {
        public String workOrderId;
        public String wayId;
        public String operId;
        public String region;
        public String serviceType;
        public String serviceNumber;
        public String idCard;
        public String idCardName;
    }
}

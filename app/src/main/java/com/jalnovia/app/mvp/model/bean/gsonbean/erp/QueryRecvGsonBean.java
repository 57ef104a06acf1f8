/*
 * Holds one ERP document response in three nested levels: a RecvBean header, its recvDetail
 * product lines, and each line's recvIMEI entries. The outer class wraps only a single RecvBean,
 * so callers reach an IMEI through getRecv(), then getRecvDetail(), then getRecvIMEI(), and any of
 * these levels may be null. recvCode and entityState are declared separately at more than one
 * level, and nothing here keeps those copies in step. All methods are plain accessors with no
 * validation, and the lists are stored and returned by reference.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * <p>描述：ERP单据详情 </p>
 */
public class QueryRecvGsonBean extends HttpResponse {

    /**
     * Unlike every other field, this name starts with a capital letter, and its accessors are
     * getRecv and setRecv. It is null until set, so check getRecv() before walking down into the
     * details.
     */
    private RecvBean Recv;

    public RecvBean getRecv() {
        return Recv;
    }

    public void setRecv(RecvBean Recv) {
        this.Recv = Recv;
    }

    /**
     * Document header: organisations, contact fields, codes, money amounts and states, plus the
     * list of lines. Every scalar here, including money and the date, is a String.
     */
    public static class RecvBean {

        private String fromOrg;
        private String id;
        private String linkAddr;
        private String linkMan;
        private String linkTel;
        private String orderCode;
        /**
         * orderMoney and payMoney are separate Strings, and neither is computed from the other or
         * from the line amounts. An outstanding balance, such as orderMoney "100" minus payMoney
         * "60" giving 40, must be parsed and worked out by the caller.
         */
        private String orderMoney;
        private String orderStatus;
        private String orderType;
        private String payMode;
        private String payMoney;
        private String recvCode;
        /**
         * Stored as a String with no date parsing or format check, so any comparison or sorting by
         * date needs a parse first.
         */
        private String recvDate;
        private String recvState;
        private String sendCode;
        private String supplier;
        private String supplierLeader;
        private String supplierLeaderMobile;
        private String toOrg;
        /**
         * Null until set, so a header with no lines and one whose lines were never filled in must
         * both be handled before iterating.
         */
        private List<RecvDetailBean> recvDetail;
        /**
         * The header's own entityState; it is separate from the entityState fields on each line
         * and on each IMEI entry.
         */
        private String entityState;

        public String getFromOrg() {
            return fromOrg;
        }

        public void setFromOrg(String fromOrg) {
            this.fromOrg = fromOrg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLinkAddr() {
            return linkAddr;
        }

        public void setLinkAddr(String linkAddr) {
            this.linkAddr = linkAddr;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getLinkTel() {
            return linkTel;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getRecvCode() {
            return recvCode;
        }

        public void setRecvCode(String recvCode) {
            this.recvCode = recvCode;
        }

        public String getRecvDate() {
            return recvDate;
        }

        public void setRecvDate(String recvDate) {
            this.recvDate = recvDate;
        }

        public String getRecvState() {
            return recvState;
        }

        public void setRecvState(String recvState) {
            this.recvState = recvState;
        }

        public String getSendCode() {
            return sendCode;
        }

        public void setSendCode(String sendCode) {
            this.sendCode = sendCode;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getSupplierLeader() {
            return supplierLeader;
        }

        public void setSupplierLeader(String supplierLeader) {
            this.supplierLeader = supplierLeader;
        }

        public String getSupplierLeaderMobile() {
            return supplierLeaderMobile;
        }

        public void setSupplierLeaderMobile(String supplierLeaderMobile) {
            this.supplierLeaderMobile = supplierLeaderMobile;
        }

        public String getToOrg() {
            return toOrg;
        }

        public void setToOrg(String toOrg) {
            this.toOrg = toOrg;
        }

        public List<RecvDetailBean> getRecvDetail() {
            // Returns the stored list itself, so edits to it change this header's lines.
            return recvDetail;
        }

        public void setRecvDetail(List<RecvDetailBean> recvDetail) {
            // Keeps the caller's list reference without copying it.
            this.recvDetail = recvDetail;
        }

        public String getEntityState() {
            return entityState;
        }

        public void setEntityState(String entityState) {
            this.entityState = entityState;
        }

        /**
         * One product line of the document. Its qualified name is
         * QueryRecvGsonBean.RecvBean.RecvDetailBean, and being static it can be created without a
         * header.
         */
        public static class RecvDetailBean {

            /**
             * amount and price are both Strings. No line total is computed here, so something like
             * price "5" times amount "2" giving 10 is left to the caller after parsing.
             */
            private String amount;
            private String brandCode;
            private String color;
            private String id;
            private String price;
            private String proCode;
            private String proModel;
            private String proModelCode;
            private String proName;
            /**
             * An int that defaults to 0 when unset, held next to proTypeName as a String. The two
             * are not derived from each other, so they can disagree.
             */
            private int proType;
            private String proTypeName;
            /**
             * Repeats the header's recvCode at line level, but no check ties it to the RecvBean
             * that holds this line.
             */
            private String recvCode;
            /**
             * Null until set; each entry is one RecvIMEIBean for this line.
             */
            private List<RecvIMEIBean> recvIMEI;
            private String entityState;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProCode() {
                return proCode;
            }

            public void setProCode(String proCode) {
                this.proCode = proCode;
            }

            public String getProModel() {
                return proModel;
            }

            public void setProModel(String proModel) {
                this.proModel = proModel;
            }

            public String getProModelCode() {
                return proModelCode;
            }

            public void setProModelCode(String proModelCode) {
                this.proModelCode = proModelCode;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public int getProType() {
                return proType;
            }

            public void setProType(int proType) {
                this.proType = proType;
            }

            public String getProTypeName() {
                return proTypeName;
            }

            public void setProTypeName(String proTypeName) {
                this.proTypeName = proTypeName;
            }

            public String getRecvCode() {
                return recvCode;
            }

            public void setRecvCode(String recvCode) {
                this.recvCode = recvCode;
            }

            public List<RecvIMEIBean> getRecvIMEI() {
                // Returns the stored list, not a copy.
                return recvIMEI;
            }

            public void setRecvIMEI(List<RecvIMEIBean> recvIMEI) {
                this.recvIMEI = recvIMEI;
            }

            public String getEntityState() {
                return entityState;
            }

            public void setEntityState(String entityState) {
                this.entityState = entityState;
            }

            /**
             * Deepest level: one IMEI entry under a product line. It is static, so it can be built
             * on its own.
             */
            public static class RecvIMEIBean {

                private String entityState;
                private String id;
                private String imei;
                /**
                 * proCode and recvCode repeat values from the line and header levels, and nothing
                 * here checks that they match their parents.
                 */
                private String proCode;
                private String recvCode;

                public String getEntityState() {
                    return entityState;
                }

                public void setEntityState(String entityState) {
                    this.entityState = entityState;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImei() {
                    return imei;
                }

                public void setImei(String imei) {
                    // Stores the IMEI as given, with no length or character check.
                    this.imei = imei;
                }

                public String getProCode() {
                    return proCode;
                }

                public void setProCode(String proCode) {
                    this.proCode = proCode;
                }

                public String getRecvCode() {
                    return recvCode;
                }

                public void setRecvCode(String recvCode) {
                    // Sets only this entry's recvCode; the line's and header's copies stay
                    // unchanged.
                    this.recvCode = recvCode;
                }
            }
        }
    }
}

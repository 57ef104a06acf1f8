/*
 * Same nested shape as CustomerExpandMainGsonBean: one TarnuminfolistBean wrapping a List of
 * TarnuminfoBean. Here each item carries operator and opertime in place of tarnumtype. The nested
 * classes share names with those in CustomerExpandMainGsonBean but are separate types, so an item
 * from one can't be put into the other's list.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class CustomerExpandRecordGsonBean extends HttpResponse {

    private TarnuminfolistBean tarnuminfolist;

    public TarnuminfolistBean getTarnuminfolist() {
        return tarnuminfolist;
    }

    public void setTarnuminfolist(TarnuminfolistBean tarnuminfolist) {
        this.tarnuminfolist = tarnuminfolist;
    }

    public class TarnuminfolistBean {
        private List<TarnuminfoBean> tarnuminfo;

        public List<TarnuminfoBean> getTarnuminfo() {
            return tarnuminfo;
        }

        public void setTarnuminfo(List<TarnuminfoBean> tarnuminfo) {
            this.tarnuminfo = tarnuminfo;
        }

        /**
         * A non-static inner class like its enclosing one, so creating one directly needs a
         * TarnuminfolistBean instance, as in list.new TarnuminfoBean().
         */
        public class TarnuminfoBean {

            private String operator;
            private String carrier;
            private String tarnum;
            private String hlocation;
            /**
             * Kept as a String, so ordering records by time means parsing it first.
             */
            private String opertime;

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public String getCarrier() {
                return carrier;
            }

            public void setCarrier(String carrier) {
                this.carrier = carrier;
            }

            public String getTarnum() {
                return tarnum;
            }

            public void setTarnum(String tarnum) {
                this.tarnum = tarnum;
            }

            public String getHlocation() {
                return hlocation;
            }

            public void setHlocation(String hlocation) {
                this.hlocation = hlocation;
            }

            public String getOpertime() {
                return opertime;
            }

            public void setOpertime(String opertime) {
                this.opertime = opertime;
            }
        }
    }
}

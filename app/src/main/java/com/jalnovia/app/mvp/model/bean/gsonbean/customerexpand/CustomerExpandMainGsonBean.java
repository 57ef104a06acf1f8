/*
 * Holds a list of number entries nested two levels deep: the response has one TarnuminfolistBean,
 * which holds a List of TarnuminfoBean items of four Strings each. Reaching an item takes
 * getTarnuminfolist().getTarnuminfo().get(i), and either getter returns null when nothing was set,
 * so each step needs a check.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class CustomerExpandMainGsonBean extends HttpResponse {

    private TarnuminfolistBean tarnuminfolist;

    public TarnuminfolistBean getTarnuminfolist() {
        return tarnuminfolist;
    }

    public void setTarnuminfolist(TarnuminfolistBean tarnuminfolist) {
        this.tarnuminfolist = tarnuminfolist;
    }

    /**
     * Declared without static, so each instance is tied to an enclosing object, and code outside
     * must write outer.new TarnuminfolistBean() to build one.
     */
    public class TarnuminfolistBean {
        private List<TarnuminfoBean> tarnuminfo;

        public List<TarnuminfoBean> getTarnuminfo() {
            return tarnuminfo;
        }

        public void setTarnuminfo(List<TarnuminfoBean> tarnuminfo) {
            this.tarnuminfo = tarnuminfo;
        }

        public class TarnuminfoBean {

            private String carrier;
            private String tarnum;
            private String hlocation;
            private String tarnumtype;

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

            public String getTarnumtype() {
                return tarnumtype;
            }

            public void setTarnumtype(String tarnumtype) {
                this.tarnumtype = tarnumtype;
            }
        }
    }
}

package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Reply of getTXFAList: the offers of a new account. type "0" is the one offer that comes with the
 * package (prestore_fee, is_follow), "1" to "3" are the offer lists the clerk picks from.
 */
public class GotoneTXFAListGsonBean extends HttpResponse {

    private List<TxfaBean> txfa;

    public List<TxfaBean> getTxfa() {
        return txfa;
    }

    public static class TxfaBean {
        private String type;
        private String prodId;
        private String prodName;
        private String prestore_fee;
        private String fee;
        private String is_follow;
        private String detailInfo;

        public String getType() {
            return type;
        }

        public String getProdId() {
            return prodId;
        }

        public String getProdName() {
            return prodName;
        }

        public String getPrestore_fee() {
            return prestore_fee;
        }

        public String getFee() {
            return fee;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getDetailInfo() {
            return detailInfo;
        }
    }
}

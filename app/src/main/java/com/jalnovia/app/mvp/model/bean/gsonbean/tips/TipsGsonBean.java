/*
 * Holds a reply's code-message list on the shared HttpResponse fields. Each entry pairs a code
 * with its code type, scene, service type and remind type, and with the remind and guide words to
 * show for it. Only getters exist.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.tips;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Reply of /retCodeConf/getAppCodeMsg.jsps: the remind and guide words for each of the app's
 * result codes, stored after login.
 */
public class TipsGsonBean extends HttpResponse {
    private List<CodeMsgBeanListBean> codeMsgBeanList;

    public List<CodeMsgBeanListBean> getCodeMsgBeanList() {
        return codeMsgBeanList;
    }

    public static class CodeMsgBeanListBean {
        private String hshcode;
        /**
         * codetype and remindtype are plain ints, so a value that is never set reads as 0 rather
         * than null.
         */
        private int codetype;
        private String scene;
        private String hshservtype;
        private int remindtype;
        private String remindword;
        private String guideword;

        public String getHshcode() {
            return hshcode;
        }

        public int getCodetype() {
            return codetype;
        }

        public String getScene() {
            return scene;
        }

        public String getHshservtype() {
            return hshservtype;
        }

        public int getRemindtype() {
            return remindtype;
        }

        public String getRemindword() {
            return remindword;
        }

        public String getGuideword() {
            return guideword;
        }
    }
}

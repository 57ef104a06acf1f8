/*
 * Sends external-authentication requests, each a single HttpHelper.request call that forwards the
 * caller's params and listener. Three methods use /commonAuth paths: SMS code, code check, and ID
 * card with validity date. The other two use /identification paths: whether a menu needs
 * authentication, and the authentication of an operation. Calls that return no data bind to
 * BaseNullGsonBean; the code check and the menu query use their own beans.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.AuthGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.auth.IdentityAuthGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;

import java.util.Map;

import app.framework.base.helper.HttpHelper;

/**
 * 外部鉴权
 */
public class CommonAuthRequests {
    /**
     * 发送鉴权验证码
     */
    public static void sendSms(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // Only triggers the code; the result is bound to BaseNullGsonBean, and auth below checks
        // the entered code.
        HttpHelper.request(activity, res, params, "/commonAuth/sendSms.jsps", new BaseNullGsonBean(), true, true);
    }

    /**
     * 校验鉴权验证码
     */
    public static void auth(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/commonAuth/auth.jsps", new AuthGsonBean(), true, true);
    }

    /**
     * 鉴权证件号及有效期
     */
    public static void authIdCardAndValidDate(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/commonAuth/authIdCardAndValidDate.jsps", new BaseNullGsonBean(),
                true, true);
    }

    /**
     * 查询菜单是否需要鉴权
     */
    public static void checkMenuIdIsAuth(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        // The path moves to /identification, and the answer binds to IdentityAuthGsonBean, which
        // callers read before deciding whether to start authentication.
        HttpHelper.request(activity, res, params, "/identification/checkMenuIdIsAuth.jsps",
                new IdentityAuthGsonBean(), true, true);
    }

    /**
     * 操作鉴权
     */
    public static void operAuthentication(AppActivity activity, HttpResponseListener res, Map<String, String> params) {
        HttpHelper.request(activity, res, params, "/identification/operAuthentication.jsps", new BaseNullGsonBean(),
                true, true);

    }


}

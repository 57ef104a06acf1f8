package com.app.jaf.nohttp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginCMOPGsonBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's signed requests (ApiRequest: p1/p0 with the project's public key, the reply decrypted
 * and parsed from data) against the backend replacement: the SMS-code login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestBackendTest extends com.jalnovia.app.mvp.module.erp.BackendCalls {

    @Test
    public void smsCodeLogin() throws Exception {
        HttpResponse sent = send("/appserver/login/sendCMOPSMS.jsps", new HttpResponse(), "busphonenumber", "13800000002", "smstype", "2");
        assertEquals(0, sent.responseId);
        assertEquals(0, sent.getRetcode());

        String login = "/appserver/login/operatorLoginCMOP.jsps";
        LoginCMOPGsonBean wrong = send(login, new LoginCMOPGsonBean(), "accountId", "13800000002", "password", "", "randompwd", "000000x");
        assertEquals(1, wrong.getRetcode());
        assertEquals("验证码错误或已失效，请重新获取", wrong.getRetmsg());

        String code = backend.store.smsCodes.get("13800000002");
        LoginCMOPGsonBean ok = send(login, new LoginCMOPGsonBean(), "accountId", "13800000002", "password", "", "randompwd", code);
        assertEquals(0, ok.getRetcode());
        List<LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean> entries = ok.getOperatorinfolist().getAuthentication();
        assertEquals(2, entries.size());
        assertEquals("SZ0002", entries.get(1).getOperid());
        assertEquals(true, entries.get(0).getEnableTokens().contains("WALLET_ENABLE"));
    }
}

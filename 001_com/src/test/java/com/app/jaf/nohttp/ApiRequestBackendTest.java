package com.app.jaf.nohttp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginCMOPGsonBean;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The app's signed requests (ApiRequest: p1/p0 with the project's public key, the reply decrypted
 * and parsed from data) against the backend replacement: the SMS-code login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestBackendTest {
    private Backend backend;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        NoHttp.initialize(InitializationConfig.newBuilder(RuntimeEnvironment.getApplication()).build());
    }

    @After
    public void down() {
        backend.stop();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T extends HttpResponse> T send(String path, T bean, String... params) throws Exception {
        ApiRequest<T> request = new ApiRequest<>(backend.baseUrl() + "/businessHsh" + path, bean);
        for (int i = 0; i < params.length; i += 2) {
            request.set(params[i], params[i + 1]);
        }
        List<Object> results = new ArrayList<>();
        NoHttp.getRequestQueueInstance().add(0, request, new SimpleResponseListener() {
            @Override
            public void onSucceed(int what, Response response) {
                results.add(response.get());
            }
        });
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (T) results.get(0);
    }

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

package com.jalnovia.app.mvp.module.erp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.HttpResponse;
import com.google.gson.JsonObject;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The backend replacement on a free port and the test clerk logged in; send() posts as the app's
 * signed requests do, with the clerk's token, and parses into the app's bean.
 */
public abstract class BackendCalls {
    protected Backend backend;
    private String token;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        NoHttp.initialize(InitializationConfig.newBuilder(RuntimeEnvironment.getApplication()).build());
        JsonObject entry = backend.store.clerk("13800000001").getAsJsonArray("entries").get(0).getAsJsonObject();
        token = backend.store.login(entry).get("operatorToken").getAsString();
    }

    @After
    public void down() {
        backend.stop();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected <T extends HttpResponse> T send(String path, T bean, String... params) throws Exception {
        ApiRequest<T> request = new ApiRequest<>(backend.baseUrl() + "/businessHsh" + path, bean);
        request.set("token", token);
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
}

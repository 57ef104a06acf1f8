/*
 * Each instance binds the token-validation endpoint to either the main or the secondary host.
 * token returns a Runnable, so the request runs only on whatever thread runs it, and its outcome
 * goes through VideoCallApi.deliver to the listener.
 */
package net.lanvevan.videocall.api;

import net.lanvevan.videocall.bean.TokenValidationBean;
import net.lanvevan.videocall.utils.JPUSHDataWrapper;
import net.lanvevan.videocall.utils.ResponseListener;
import net.lanvevan.videocall.utils.RetrofitUtil;

import app.framework.base.net.ServerConfig;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 视频令牌校验接口
 */
public class HshApi {

    interface Service {
        @FormUrlEncoded
        @POST("videoCall/token/validate")
        Call<JPUSHDataWrapper<TokenValidationBean.ValidationData>> token(@Field("token") String token);
    }

    private final Service service;

    /**
     * @param mainUrl true 使用主地址，false 使用备用地址
     */
    public HshApi(boolean mainUrl) {
        String host = mainUrl ? ServerConfig.mainHost() : ServerConfig.secondaryHost();
        // Retrofit needs a base URL ending in "/", so one is appended to the host.
        service = RetrofitUtil.createService(host + "/", Service.class);
    }

    /**
     * 校验（已加密的）token，成功时回调视频工单信息
     */
    public Runnable token(final String encryptedToken, final ResponseListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                // deliver takes a JPUSHDataWrapper<Object>, so onSuccess receives the validation
                // data as an Object.
                VideoCallApi.deliver(RetrofitUtil.<JPUSHDataWrapper<Object>>execute(service.token(encryptedToken)),
                        listener, "【令牌】");
            }
        };
    }
}

/*
 * A Retrofit interface for one form-encoded POST to jpush/device/register. The nine parameters
 * become form fields of the same names, and the answer is read as a JPUSHDataWrapper holding a
 * JPushInfoModel.
 */
package net.lanvevan.videocall.api;

import com.melvirex.sled.model.JPushInfoModel;

import net.lanvevan.videocall.utils.JPUSHDataWrapper;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 推送设备注册接口：返回推送服务器地址与设备cid、token
 */
public interface IJPushRegister {

    /**
     * Every field, timeStamp included, is sent as text; the caller builds nonceStr, sign and
     * timeStamp, since nothing here computes them.
     */
    @FormUrlEncoded
    @POST("jpush/device/register")
    Call<JPUSHDataWrapper<JPushInfoModel>> register(@Field("terminalType") String terminalType,
                                                    @Field("nonceStr") String nonceStr,
                                                    @Field("deviceName") String deviceName,
                                                    @Field("sign") String sign,
                                                    @Field("appId") String appId,
                                                    @Field("appKey") String appKey,
                                                    @Field("deviceUID") String deviceUID,
                                                    @Field("extJson") String extJson,
                                                    @Field("timeStamp") String timeStamp);
}

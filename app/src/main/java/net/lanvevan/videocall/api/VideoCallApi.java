/*
 * Binds the queue, offline-check and photo endpoints to the main host. Most methods return
 * Runnables that do nothing until run, so the caller picks the thread; checkOfflineStatus starts
 * its own thread, and offlineAnswer discards its result. Every other answer passes through
 * deliver, which hands the wrapper's data to onSuccess or otherwise calls onError with a
 * CodedMessage carrying a message, a code and the bracketed tag of the calling feature.
 */
package net.lanvevan.videocall.api;

import net.lanvevan.videocall.bean.QueueStatus;
import net.lanvevan.videocall.bean.ResultData;
import net.lanvevan.videocall.common.CodedMessage;
import net.lanvevan.videocall.utils.JPUSHDataWrapper;
import net.lanvevan.videocall.utils.ResponseListener;
import net.lanvevan.videocall.utils.RetrofitUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.framework.base.net.ServerConfig;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 视频排队、掉线检测、拍照上传接口
 */
public class VideoCallApi {

    /**
     * A ResponseListener fixed to Object, the type that deliver hands to onSuccess.
     */
    public interface ResultCallback extends ResponseListener<Object> {
    }

    interface Service {
        @FormUrlEncoded
        @POST("videoCall/lineup")
        Call<JPUSHDataWrapper<ResultData>> lineup(@Field("workOrderId") String workOrderId, @Field("wayId") String wayId,
                                                  @Field("operId") String operId, @Field("region") String region,
                                                  @Field("serviceType") String serviceType, @Field("serviceNumber") String serviceNumber,
                                                  @Field("idCard") String idCard, @Field("idCardName") String idCardName,
                                                  @Field("joinWorkNo") String joinWorkNo);

        @FormUrlEncoded
        @POST("videoCall/queueStatus")
        Call<JPUSHDataWrapper<QueueStatus>> queueStatus(@Field("workOrderId") String workOrderId);

        @FormUrlEncoded
        @POST("videoCall/offlineStatus")
        Call<JPUSHDataWrapper<Boolean>> offlineStatus(@Field("workOrderId") String workOrderId, @Field("uid") long uid,
                                                      @Field("channel") String channel, @Field("reason") int reason);

        @FormUrlEncoded
        @POST("videoCall/offlineAnswer")
        Call<JPUSHDataWrapper<Object>> offlineAnswer(@Field("workOrderId") String workOrderId, @Field("uid") long uid,
                                                     @Field("channel") String channel, @Field("status") int status);

        @Multipart
        @POST("videoCall/photo")
        Call<JPUSHDataWrapper<Object>> photo(@Part("workOrderId") RequestBody workOrderId, @Part MultipartBody.Part file);
    }

    /**
     * Built once per instance against the main host only, with no secondary-host choice as HshApi
     * offers.
     */
    private final Service service = RetrofitUtil.createService(ServerConfig.mainHost() + "/", Service.class);

    /**
     * 加入排队
     */
    public Runnable lineup(final String id, final String wayId, final String operId, final String region,
                           final String serviceType, final String serviceNumber, final String idCard,
                           final String idCardName, final String joinWorkNo, final ResponseListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                // id is sent as workOrderId, and the answer's ResultData reaches onSuccess as an
                // Object.
                deliver(RetrofitUtil.<JPUSHDataWrapper<Object>>execute(service.lineup(id, wayId, operId, region,
                        serviceType, serviceNumber, idCard, idCardName, joinWorkNo)), listener, "【排队】");
            }
        };
    }

    /**
     * 排队状态查询
     */
    public Runnable queueStatusCheck(final String id, final ResponseListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                // Uses the same 【排队】 tag as lineup, so an error's tag does not tell the two calls
                // apart.
                deliver(RetrofitUtil.<JPUSHDataWrapper<Object>>execute(service.queueStatus(id)), listener, "【排队】");
            }
        };
    }

    /**
     * 查询对方是否掉线后重连(后台线程执行)，成功回调 Boolean
     */
    public void checkOfflineStatus(final String id, final int uid, final String channel, final int reason,
                                   final ResultCallback callback) {
        // Each call runs on a new thread, so callback is invoked on that thread rather than the
        // caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The int uid is widened as unsigned: -1 is sent as 4294967295, and 5 is sent as
                // 5.
                deliver(RetrofitUtil.<JPUSHDataWrapper<Object>>execute(
                        service.offlineStatus(id, uid & 0xffffffffL, channel, reason)), callback, "【视频】");
            }
        }).start();
    }

    /**
     * 回复离线检测
     */
    public Runnable offlineAnswer(final String id, final long uid, final String channel, final int status) {
        return new Runnable() {
            @Override
            public void run() {
                // There is no listener, so the answer is discarded whether the call succeeds or
                // fails.
                RetrofitUtil.execute(service.offlineAnswer(id, uid, channel, status));
            }
        };
    }

    /**
     * 照片存入 imgPath 后上传
     */
    public Runnable takePhoto(final String imgPath, final byte[] bytes, final String id, final ResultCallback callback) {
        return new Runnable() {
            @Override
            public void run() {
                // The file is named <id>_<milliseconds>.jpg inside imgPath, which must be an
                // existing writable directory; otherwise opening it fails with an IOException.
                File file = new File(imgPath, id + "_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                } catch (IOException e) {
                    // callback is called directly here, so it must be non-null on this path,
                    // unlike in deliver, which skips a null listener.
                    callback.onError(new CodedMessage("照片保存失败", 10, "【拍照】"));
                    return;
                }
                RequestBody idBody = RequestBody.create(MediaType.parse("text/plain"), id);
                // Sent as the multipart part "file" with content type image/jpeg, alongside a
                // text/plain workOrderId part.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file));
                deliver(RetrofitUtil.<JPUSHDataWrapper<Object>>execute(service.photo(idBody, part)), callback, "【拍照】");
            }
        };
    }

    /**
     * 成功时把 object 交给 onSuccess，否则以服务端信息(或网络错误)回调 onError
     */
    static void deliver(JPUSHDataWrapper<Object> wrapper, ResponseListener listener, String tag) {
        // With no listener, the request has already been made and only its result is dropped.
        if (listener == null) {
            return;
        }
        if (wrapper == null) {
            // A null wrapper is reported as a network failure with code 10.
            listener.onError(new CodedMessage("网络不通，请稍候再试", 10, tag));
        } else if (wrapper.isSuccess()) {
            listener.onSuccess(wrapper.getData());
        } else {
            // A missing error code falls back to 10, the same code used for network and file
            // failures, so the code alone does not tell these cases apart.
            int code = wrapper.getErrCode() == null ? 10 : wrapper.getErrCode();
            listener.onError(new CodedMessage(wrapper.getMessage(), code, tag));
        }
    }
}

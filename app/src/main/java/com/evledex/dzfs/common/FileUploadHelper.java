/*
 * Uploads one zip file as a multipart form through a shared OkHttp client and parses the JSON
 * answer.
 */
package com.evledex.dzfs.common;

import com.evledex.dzfs.common.http.JacksonDataParse;
import com.evledex.dzfs.entity.UploadResultBean;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 工单压缩包上传
 */
public class FileUploadHelper {
    /**
     * One client serves all uploads and shares its connection pool; writes and reads may each take
     * up to 120 seconds for large archives.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build();

    /**
     * 在当前线程上传，文件放在表单项 upfile 中；返回服务端结果，服务端未答或答非成功状态时 iCode 为 0
     */
    public static UploadResultBean uploadZipFileForce(String url, File zip) throws IOException {
        // The call blocks the calling thread, and network failures throw an IOException rather
        // than returning a result.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("upfile", zip.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), zip))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        // try-with-resources closes the response on every path, including a parse failure.
        try (Response response = client.newCall(request).execute()) {
            UploadResultBean result = null;
            if (response.isSuccessful() && response.body() != null) {
                result = JacksonDataParse.getObjectMapper().readValue(response.body().string(), UploadResultBean.class);
            }
            // A failed status, an empty body or a null parse yields a new bean whose msg is the
            // status, for example "HTTP 500".
            if (result == null) {
                result = new UploadResultBean();
                result.msg = "HTTP " + response.code();
            }
            return result;
        }
    }
}

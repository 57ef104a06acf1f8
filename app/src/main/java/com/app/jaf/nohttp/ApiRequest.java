/*
 * Builds a POST request to the app's API and turns the reply into the HttpResponse subclass passed
 * to the constructor. The query part of the URL becomes request parameters. When signing is on,
 * onPreExecute sets file fields aside, serializes the other parameters, encrypts them under a
 * per-instance key into p1 and p0, and adds the files back afterwards. decodeResponse must decrypt
 * with the same key choice. It then hands the text to one of three parsers, each of which sets
 * responseId to report the outcome.
 */
package com.app.jaf.nohttp;

import android.text.TextUtils;

import com.app.jaf.log.Logger2;
import com.app.jaf.util.CryptoUtils;
import com.app.jaf.util.Md5Utils;
import com.app.jaf.util.RsaKeyUtils;
import com.app.jaf.util.RsaUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taltavik.agent.android.instrumentation.GsonInstrumentation;
import com.taltavik.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.nohttp.tools.LinkedMultiValueMap;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest<T extends HttpResponse> extends BaseRequest {

    /**
     * Keys whose first value gets an md5_ parameter during signing; each also appears in fileKeys,
     * so the MD5 is only added for fields kept out of the ciphertext.
     */
    public static final String[] imageKeys = new String[]{"imageA", "imageB", "imageC", "imageD"};

    /**
     * When signed, these fields are removed before serialization and added back unencrypted after
     * p1 and p0.
     */
    public static final String[] fileKeys = new String[]{"file", "imageA", "imageB", "imageC", "imageD", "imgUrl"};


    private boolean gsonParsing = true;
    private boolean signed = true;
    /**
     * With Gson parsing, true reads the model from the reply's data object and the status fields
     * from the top level; false maps the whole reply onto the model.
     */
    private boolean dataWrapped = true;
    private boolean cacheEnabled = true;
    /**
     * Both timeouts are in milliseconds and are applied in onPreExecute.
     */
    private int connectTimeout = 40000;
    private int readTimeout = 40000;
    /**
     * Each instance gets its own 8-character slice of a random UUID. onPreExecute encrypts with it
     * and decodeResponse decrypts with it. It is set to null when encryption throws, so both sides
     * then use CryptoUtils.key.
     */
    private String encryptKey = UUID.randomUUID().toString().substring(0, 8);
    private JsonResponseCallback parser;
    private HttpResponse response ;//每个实例对象，都有唯一的一个对象。

    /**
     * Element 0 of UrlUtils.splitUrl(url) becomes the request URL and element 1 is read again by
     * addQueryParams as the query.
     */
    public ApiRequest(String url, T response) {
        super(UrlUtils.splitUrl(url)[0], RequestMethod.POST);
        this.response = response;
        addQueryParams(url);
    }


    /**
     * Copies the top-level status fields onto response; a key that is missing or JSON null leaves
     * the field unchanged, and a value getInt can't coerce throws JSONException, which callers
     * turn into responseId -2.
     */
    private void parseFields(HttpResponse response, JSONObject data) throws JSONException {
        if (data.has("retmsg") && !data.isNull("retmsg")) {
            response.retmsg = data.getString("retmsg");
        }
        if (data.has("retcode") && !data.isNull("retcode")) {
            response.retcode = data.getInt("retcode");
        }
        if (data.has("rettype") && !data.isNull("rettype")) {
            response.rettype = data.getInt("rettype");
        }
        if (data.has("needAuth") && !data.isNull("needAuth")) {
            response.needAuth = data.getInt("needAuth");
        }
        if (data.has("remindWord") && !data.isNull("remindWord")) {
            response.remindWord = data.getString("remindWord");
        }
        if (data.has("guideWord") && !data.isNull("guideWord")) {
            response.guideWord = data.getString("guideWord");
        }
        if (data.has("remindType") && !data.isNull("remindType")) {
            response.remindType = data.getInt("remindType");
        }
        if (data.has("errRegLogId") && !data.isNull("errRegLogId")) {
            response.errRegLogId = data.getString("errRegLogId");
        }
    }

    /**
     * For a=1&b=&c: a gets 1, b gets an empty value, and c, having no =, is skipped while every
     * later pair is still read. x=1=2 keeps only 1.
     */
    private void addQueryParams(String url) {
        String query = UrlUtils.splitUrl(url)[1];
        if (!TextUtils.isEmpty(query)) {
            for (String p : query.split("&")) {
                if (TextUtils.isEmpty(p) || !p.contains("=")) {
                    continue;
                }
                // split drops trailing empty strings, so "b=" yields one element and takes the
                // else branch.
                String[] pps = p.split("=");
                if (pps.length >= 2) {//判断键值对是否是都存在的
                    this.add(pps[0], pps[1]);
                } else {
                    this.add(pps[0], "");
                }
            }
        }
    }

    /**
     * Hashes the string form of the first value only; set replaces any md5_ entry already present.
     */
    private void addImageMd5(String key, List<Object> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        for (String imageKey : imageKeys) {
            if (imageKey.equals(key)) {
                //add MD5
                String md5Hash = Md5Utils.md5(String.valueOf(values.get(0)));
                this.set("md5_" + imageKey, md5Hash);
            }
        }
    }

    /** Chained form: makes sure the cookie store holds fromAPP=1 and returns this request. */
    @Override
    public ApiRequest<T> addFromAppCookie() {
        super.addFromAppCookie();
        return this;
    }

    public ApiRequest useGson() {
        this.gsonParsing = true;
        return this;
    }

    /**
     * Zero or less is ignored, so withConnectTimeout(0) keeps 40000 ms.
     */
    public ApiRequest withConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeout = connectTimeout;
        }
        return this;
    }

    /**
     * With false, onPreExecute skips retries, cache mode and encryption, and decodeResponse reads
     * the reply without decrypting.
     */
    public ApiRequest withSignature(boolean signed) {
        this.signed = signed;
        return this;
    }

    public ApiRequest withReadTimeout(int readTimeout) {
        if (readTimeout > 0) {
            this.readTimeout = readTimeout;
        }
        return this;
    }

    /**
     * Reads needAuth from the argument but writes responseId to the field response; both callers
     * pass that same object. needAuth 1 gives -4 and 2 gives -5, which ApiResponseDispatcher
     * answers by cancelling all requests. Any other value returns false and leaves responseId to
     * the caller.
     */
    private boolean checkAuth(HttpResponse httpResponse) {
        boolean needAuth = false;
        if (httpResponse != null) {
            if (httpResponse.getNeedAuth() == 1) {
                needAuth = true;
                response.responseId = -4;
            } else if (httpResponse.getNeedAuth() == 2) {
                response.responseId = -5;
                needAuth = true;
            }

        }
        return needAuth;
    }

    /**
     * Fields filled before the failure stay on the returned object.
     */
    private HttpResponse parseErrorResponse() {
        response.responseId = -2;
        return response;
    }

    /**
     * Fills the status fields into the existing response. Unless checkAuth stops it, it passes the
     * data object to parser, using {} when data is missing or null, and then marks success. The
     * empty check is repeated here because the text is the decrypted result, not the raw body.
     */
    private HttpResponse parseJsonResponse(String result) {
        HttpResponse httpResponse;
        if (TextUtils.isEmpty(result)) {
            httpResponse = emptyResponse();
        } else {
            try {
                JSONObject json = JSONObjectInstrumentation.init(result);
                this.parseFields(response, json);
                if (checkAuth(response)) {
                    httpResponse = response;
                } else {
                    String data = "{}";
                    if (json.has("data") && !json.isNull("data")) {
                        data = json.get("data").toString();
                    }
                    parser.onJsonResponse(response, JSONObjectInstrumentation.init(data));
                    markSuccess();
                    httpResponse = response;
                }
            } catch (JSONException e) {
                httpResponse = parseErrorResponse();
            }
        }
        return httpResponse;
    }

    /**
     * Maps the data object onto the class of the current response, then copies the top-level
     * status fields onto it. A non-null Gson result replaces the field response, so the object
     * returned may differ from the one given to the constructor.
     */
    private HttpResponse parseGsonWrapped(String result) {
        HttpResponse httpResponse;
        if (TextUtils.isEmpty(result)) {
            httpResponse = emptyResponse();
        } else {
            try {
                JSONObject json = JSONObjectInstrumentation.init(result);
                Gson gson = new Gson();
                String data = "{}";
                if (json.has("data") && !json.isNull("data")) {
                    data = json.get("data").toString();
                }

                HttpResponse response = (HttpResponse) GsonInstrumentation.fromJson(gson, data, this.response.getClass());
                if (response != null) {
                    this.response = response;
                }
                // Applied after Gson, so top-level status values overwrite same-named fields taken
                // from data.
                parseFields(this.response, json);
                if (checkAuth(this.response)) {
                    httpResponse = this.response;
                } else {
                    markSuccess();
                    httpResponse = this.response;
                }
            } catch (JsonSyntaxException | JSONException e) {
                httpResponse = parseErrorResponse();
            }
        }
        return httpResponse;
    }

    /**
     * 0 only means parsing finished; retcode still carries the server's own result.
     */
    private void markSuccess() {
        response.responseId = 0;
    }

    private HttpResponse emptyResponse() {
        response.responseId = -1;
        return response;
    }

    /**
     * Maps the whole reply onto the response class with no data unwrapping, parseFields or
     * checkAuth, so needAuth in the reply never yields -4 or -5 on this path.
     */
    private HttpResponse parseGsonDirect(String result) {
        HttpResponse httpResponse;
        if (TextUtils.isEmpty(result)) {
            httpResponse = emptyResponse();
        } else {
            try {
                Gson gson = new Gson();
                HttpResponse response = (HttpResponse) GsonInstrumentation.fromJson(gson, result, this.response.getClass());
                if (response != null) {
                    this.response = response;
                }
                markSuccess();
                httpResponse = this.response;
            } catch (JsonSyntaxException e) {
                httpResponse = parseErrorResponse();
            }
        }
        return httpResponse;
    }

    /**
     * Order matters here. MD5 entries are set and file fields removed before serialization.
     * removeAll clears the plain parameters before p1 and p0 are added. Files are added back last,
     * so they stay outside the ciphertext.
     */
    @Override
    public void onPreExecute() {

        setReadTimeout(readTimeout);
        setConnectTimeout(connectTimeout);
        this.set("_randomNum", String.valueOf(new Date().getTime()));


        // These parameters carry UrlUtils.lastToken and UrlUtils.lastSession as read at send time.
        this.set("longitude", UrlUtils.lastToken);
        this.set("latitude", UrlUtils.lastSession);

        if (signed) {//加密算法
            this.setRetryCount(3);
            if(cacheEnabled) {
                this.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
            }

            MultiValueMap<String, Object> paramsMap = this.getParamKeyValues();
            MultiValueMap<String, Object> fileParamsMap = null;

            // fileParamsMap stays null when no file key is present.
            for (String fileKey : fileKeys) {
                if (paramsMap.containsKey(fileKey)) {
                    if (fileParamsMap == null) {
                        fileParamsMap = new LinkedMultiValueMap<>();
                    }
                    List<Object> values = paramsMap.getValues(fileKey);//获取指定文件的值。
                    fileParamsMap.add(fileKey, values);
                    addImageMd5(fileKey, values);//添加MD5值
                    this.remove(fileKey);
                }
            }

            String params = this.buildParams(paramsMap);
            Logger2.debug("--NoHttp Request PreParams--" + params, new Object[0]);
            this.removeAll();
            try {
                // p1 is the parameter string encrypted with encryptKey; p0 passes that ciphertext
                // and encryptKey to RsaUtils.encryptSigned with the public key from RsaKeyUtils.
                String cipherText = CryptoUtils.encryptWithKey(params, this.encryptKey);
                this.add("p1", cipherText);
                params = RsaUtils.encryptSigned(cipherText, this.encryptKey, RsaKeyUtils.getPublicKey());
                this.add("p0", params);
            } catch (Exception e) {
                encryptKey = null;
                ThrowableExtension.printStackTrace(e);
            }

            // Fallback: any partial p1 or p0 is removed and only p1 is sent, encrypted with
            // CryptoUtils.key. params still holds the plain string because the RSA step assigns it
            // only on success.
            if (this.encryptKey == null) {
                this.remove("p1");
                this.remove("p0");
                String cipherText = CryptoUtils.encryptWithKey(params, CryptoUtils.key);
                this.add("p1", cipherText);
            }

            // Files go back in fileKeys order; FileBinary values are added as files, anything else
            // as its string form.
            if (fileParamsMap != null && fileParamsMap.size() > 0) {
                for (String fileKey : fileKeys) {
                    List<Object> fileKeyValues = fileParamsMap.getValues(fileKey);
                    if (fileKeyValues != null && fileKeyValues.size() != 0) {
                        for (Object obj : fileKeyValues) {
                            if (obj instanceof FileBinary) {
                                this.add(fileKey, (FileBinary) obj);
                            } else {
                                this.add(fileKey, String.valueOf(obj));
                            }
                        }
                    }
                }
            }
            super.onPreExecute();
        }
    }

    /**
     * 解析服务器返回的数据
     */
    @Override
    public Object parseResponse(Headers responseHeaders, byte[] rawBody) throws Exception {
        return decodeResponse(responseHeaders, rawBody);
    }



    /**
     * 解析服务器返回数据。
     */
    public HttpResponse decodeResponse(Headers headers, byte[] rawBody) {
        // Set from the Date header before parsing, so error ids carry it too.
        response.setRetTime(headers.getDate());
        String result = StringRequest.parseResponseString(headers, rawBody);
        HttpResponse httpResponse = null;
        if (TextUtils.isEmpty(result)) {
            httpResponse = emptyResponse();
        } else if (result.startsWith("<?xml")) {
            // XML replies are neither decrypted nor parsed and get -2.
            Logger2.debug("===parseResponse pre result==" + result, new Object[0]);
            httpResponse = parseErrorResponse();
        } else {
            Logger2.debug("===parseResponse pre result==" + result, new Object[0]);
            if (signed) {//需要解密
                // Mirrors onPreExecute: the instance key, or CryptoUtils.key when encryption had
                // failed.
                String key = encryptKey == null ? CryptoUtils.key : encryptKey;
                result = CryptoUtils.decryptWithKey(result, key);
            }
            Logger2.debug(result, new Object[0]);
            String finalResponse = result;
            Logger2.print(finalResponse);
            if (gsonParsing) {
                if (dataWrapped) {
                    httpResponse = parseGsonWrapped(finalResponse);
                } else {
                    httpResponse = parseGsonDirect(finalResponse);
                }
            } else {
                httpResponse = parseJsonResponse(finalResponse);
            }
        }
        return httpResponse;
    }
}

/*
 * Base for the app's NoHttp requests. Before sending, it asks for JSON and makes sure NoHttp's
 * shared cookie store holds a fromAPP=1 cookie. It also exposes NoHttp's parameter serialization
 * to subclasses that encrypt it.
 */
package com.app.jaf.nohttp;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public abstract class BaseRequest<T> extends Request<T> {
    public BaseRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public void onPreExecute() {
        this.setAccept("application/json");
        addFromAppCookie();
    }

    /**
     * Matches by name across the whole store, whatever URI a cookie was stored under. A cookie is
     * added for this request's URL only when none exists, so repeated calls add no duplicates.
     */
    public synchronized BaseRequest<T> addFromAppCookie(){
        CookieStore store = NoHttp.getInitializeConfig().getCookieManager().getCookieStore();
        List<HttpCookie> cookies = store.getCookies();
        boolean exists = false;

        if(cookies != null && cookies.size() > 0){
            for (HttpCookie httpCookie : cookies){
                if(httpCookie.getName().equals("fromAPP")){
                    exists = true;
                    break;
                }
            }
        }

        if(!exists){//如果不存在该值则添加
            store.add(URI.create(url()), new HttpCookie("fromAPP", "1"));
        }
        return this;
    }

    public String buildParams(MultiValueMap<String, Object> params) {
        StringBuilder sb = buildCommonParams(params, getParamsEncoding());
        return sb.toString();
    }
}

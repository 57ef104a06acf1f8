package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import com.app.jaf.nohttp.HttpResponse;

/**
 * 释放IMSI
 */
public class GotoneReleaseIMSIGsonBean extends HttpResponse {
}

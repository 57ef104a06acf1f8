package com.jalnovia.app.mvp.model.bean.gsonbean.stopopenmobile;

import com.app.jaf.nohttp.HttpResponse;

/** The envelope of a CustomerApi answer; nothing reads a field of its data. */
public class CustomerLoginGsonBean extends HttpResponse {
}

package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import com.app.jaf.nohttp.HttpResponse;

/**
 * @Description:删除受注地址的bean
 */

public class DelectOrderAddressBean extends HttpResponse{
}

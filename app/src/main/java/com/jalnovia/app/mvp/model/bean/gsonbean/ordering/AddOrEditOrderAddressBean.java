package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import com.app.jaf.nohttp.HttpResponse;

/**
 * @Description:添加和修改受注地址的bean
 */

public class AddOrEditOrderAddressBean extends HttpResponse{
}

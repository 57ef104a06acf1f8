package com.jalnovia.app.mvp.module.substore;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.SubStoreGsonBean;
import com.jalnovia.app.mvp.module.erp.BackendCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sub-stores as SubStorePresenter sends them: added with the SMS code, listed, deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubStoreBackendTest extends BackendCalls {
    private static final String MOBILE = "13900000009";

    private HttpResponse add(String name, String vcode) throws Exception {
        return send("/storeinfo/subStore/addSubStore.jsps", new HttpResponse(), "name", name, "address", "1 Road",
                "leader", "Li", "idCard", "110101199003077777", "mobile", MOBILE, "vcode", vcode, "storeTypeId", "1");
    }

    @Test
    public void addListAndDelete() throws Exception {
        send("/storeinfo/subStore/sendSmsCode.jsps", new HttpResponse(), "mobile", MOBILE);
        assertEquals("短信验证码错误", add("Kiosk 1", "000000x").getRetmsg());
        assertEquals("请输入店铺名称", add("", backend.store.smsCodes.get("substore:" + MOBILE)).getRetmsg());
        assertEquals("添加成功", add("Kiosk 1", backend.store.smsCodes.get("substore:" + MOBILE)).getRetmsg());

        String list = "/storeinfo/subStore/listOwnSubStore.jsps";
        SubStoreGsonBean.SubStoreBean store = send(list, new SubStoreGsonBean()).getSubStore().get(0);
        assertEquals("Kiosk 1", store.getSubStoreName());
        assertEquals(MOBILE, store.getPhoneNum());
        assertEquals(1, send("/storeinfo/subStore/searchSubStore.jsps", new SubStoreGsonBean(), "keyword", "Kiosk").getSubStore().size());

        send("/storeinfo/subStore/deleteSubStore.jsps", new HttpResponse(), "subStoreId", store.getSubStoreId());
        assertEquals(0, send(list, new SubStoreGsonBean()).getSubStore().size());
    }
}

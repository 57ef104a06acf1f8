package com.jalnovia.app.mvp.presenter.iotopen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotTransactResultBean;
import com.jalnovia.app.mvp.presenter.BackendHarness;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * IoT package change: the owner's phone checked, its SMS code (a wrong one refused), the IoT
 * number with the SIM's last digits, the packages, then the order.
 */
public class IotPackageChangePresentersTest extends BackendHarness {

    @Test
    public void ownerAuthenticatesThenOrdersAPackage() throws Exception {
        SmsLoginPresenter login = new SmsLoginPresenter(host, view(StatusContract.StatusView.class));
        login.checkMobile("1380000");
        assertEquals(false, answer("showStatusWithTips"));
        login.sendSmsCode("13800000002");
        for (int i = 0; i < 250 && !backend.store.smsCodes.containsKey("13800000002"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        login.loginBySmsCode("13800000002", "x", "14400005005", "905005");
        assertEquals(false, answer("showStatus"));
        login.loginBySmsCode("13800000002", backend.store.smsCodes.get("13800000002"), "14400005005", "905005");
        assertEquals(true, answer("showStatus"));

        new PkgPresenter(host, view(PkgContract.PkgView.class)).loadPkgList("");
        assertEquals(2, ((List<?>) answer("showPkgList")).size());

        IotInfoBean.OpenPkgBean pkg = new IotInfoBean.OpenPkgBean();
        pkg.setProdId("99001002");
        pkg.setSysType("IOT");
        IotInfoBean info = new IotInfoBean();
        info.setSelectedNum("14400005005");
        info.setOpenPkgBeanList(Collections.singletonList(pkg));
        new TransactPresenter(host, view(TransactContract.TransactView.class)).commitIotOrder(info);
        assertEquals("IOT1001", ((IotTransactResultBean) answer("onIotResult")).getOrderSeq());
    }
}

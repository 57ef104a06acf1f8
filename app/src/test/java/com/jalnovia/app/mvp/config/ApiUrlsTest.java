package com.jalnovia.app.mvp.config;

import static org.junit.Assert.assertEquals;

import app.framework.base.net.ServerConfig;

import org.junit.After;
import org.junit.Test;

public class ApiUrlsTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void requestAddressesAreBasePlusBusinessContextPlusPath() {
        System.setProperty("app.server", "http://127.0.0.1:9911/");
        assertEquals("http://127.0.0.1:9911", ServerConfig.getBaseUrl());
        assertEquals("http://127.0.0.1:9911/businessHsh/appserver/login/operatorLoginCMOP.jsps",
                ApiUrls.getRawUrl("/appserver/login/operatorLoginCMOP.jsps"));
        assertEquals("http://127.0.0.1:9911/businessHsh/store/currentStore.jsps",
                ApiUrls.buildUrl("/store/currentStore.jsps"));
        assertEquals("http://127.0.0.1:9911/businessHsh/appserver/version/getqrcode.jsps",
                ApiUrls.getUrl("/appserver/version/getqrcode.jsps"));
        assertEquals("http://127.0.0.1:9911/businessHsh/hshShop/account/accountOpen/iccidDet.jsps",
                ApiUrls.getHostUrl("/hshShop/account/accountOpen/iccidDet.jsps"));
        // Both builders must give the same address for the same path.
        assertEquals(ApiUrls.getUrl("/appserver/kd/kdSearchIndex.jsps"),
                ServerConfig.buildUrl("/appserver/kd/kdSearchIndex.jsps"));
        assertEquals("http://127.0.0.1:9911/img/a.png", ApiUrls.getImageUrl("img/a.png"));
        // An address that is already absolute comes back unchanged.
        assertEquals("http://x/a.png", ApiUrls.getImageUrl("http://x/a.png"));
    }

    @Test
    public void defaultsToTheLocalBackend() {
        // Clearing it here as well keeps a property set before the run from changing the default.
        System.clearProperty("app.server");
        assertEquals("http://127.0.0.1:8080/businessHsh/appserver/sys/getSwitch.jsps",
                ApiUrls.getRawUrl("/appserver/sys/getSwitch.jsps"));
    }

    @Test
    public void pageHelpersMarkNativeOpening() {
        assertEquals("x.jsps?fromNative=1", ApiUrls.appendFromNative("x.jsps"));
        // The marker joins with "&" when the address already has a query and with "?" when it has
        // none.
        assertEquals("x.jsps?a=1&fromNative=1", ApiUrls.appendFromNative("x.jsps?a=1"));
    }
}

package com.jalnovia.app.mvp.presenter.iotopen;

import static org.junit.Assert.assertEquals;

import com.jalnovia.app.mvp.presenter.BackendHarness;

import org.junit.Test;

/**
 * IoT number opening: a SIM locked to another segment, released first (the opening itself runs
 * through the screens in IotOpenScreensTest).
 */
public class IotOpenPresentersTest extends BackendHarness {

    @Test
    public void simLockedToAnotherSegmentIsReleasedFirst() throws Exception {
        ImsiPresenter imsi = new ImsiPresenter(host, view(ImsiContract.ImsiView.class));
        imsi.fetchImsi("14400001001", "89860012345678901002");
        assertEquals(null, answer("showImsi"));
        imsi.queryCardInfo("89860012345678901002");
        assertEquals(true, answer("showImsiProgress"));
        imsi.fetchImsi("14400001001", "89860012345678901002");
        assertEquals("460040012301002", answer("showImsi"));
        // a number nobody holds is refused
        new NumberPresenter(host, view(NumberContract.NumberView.class)).checkNumber("19999999999");
        assertEquals(false, answer("showNumberValid"));
    }
}

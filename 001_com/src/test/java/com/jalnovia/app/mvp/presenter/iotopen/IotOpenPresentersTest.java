package com.jalnovia.app.mvp.presenter.iotopen;

import static org.junit.Assert.assertEquals;

import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.presenter.BackendHarness;

import org.junit.Test;

/**
 * IoT number opening as its screens drive it: random number, hold it, the SIM's IMSI, the main
 * order with its CRM order id; a SIM locked to another segment, released first.
 */
public class IotOpenPresentersTest extends BackendHarness {

    @Test
    public void randomNumberOpensOnItsSimWithACrmOrderId() throws Exception {
        NumberPresenter numbers = new NumberPresenter(host, view(NumberContract.NumberView.class));
        numbers.randomNumber();
        String n = (String) answer("showRandomNumber");
        numbers.checkNumber(n);
        assertEquals(true, answer("showNumberValid"));

        ImsiPresenter imsi = new ImsiPresenter(host, view(ImsiContract.ImsiView.class));
        imsi.fetchImsi(n, "89860012345678901001");
        IotInfoBean info = new IotInfoBean();
        info.setSelectedNum(n);
        info.setIccid("89860012345678901001");
        info.setImsi((String) answer("showImsi"));
        assertEquals("460040012301001", info.getImsi());

        new OrderPresenter(host, view(OrderContract.OrderView.class)).submitOrder(info);
        assertEquals("IOT1001", answer("showOrderId"));
    }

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

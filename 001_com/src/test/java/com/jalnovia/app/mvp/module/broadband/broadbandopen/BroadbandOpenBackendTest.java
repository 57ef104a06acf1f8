package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.jaf.nohttp.ApiRequest;
import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckStandardAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.DiscountPriceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdSbmitOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * The requests of opening broadband at an address (KdApi's paths and beans) against the backend
 * replacement: coverage, packages, an IMS number, check and submit; then the refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadbandOpenBackendTest {
    private Backend backend;
    private String token;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        NoHttp.initialize(InitializationConfig.newBuilder(RuntimeEnvironment.getApplication()).build());
        token = backend.store.login(backend.store.clerk("13800000002").getAsJsonArray("entries").get(0).getAsJsonObject())
                .get("operatorToken").getAsString();
    }

    @After
    public void down() {
        backend.stop();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T extends HttpResponse> T send(String path, T bean, String... params) throws Exception {
        ApiRequest<T> request = new ApiRequest<>(backend.baseUrl() + "/businessHsh" + path, bean);
        request.set("token", token);
        for (int i = 0; i < params.length; i += 2) {
            request.set(params[i], params[i + 1]);
        }
        List<Object> results = new ArrayList<>();
        NoHttp.getRequestQueueInstance().add(0, request, new SimpleResponseListener() {
            @Override
            public void onSucceed(int what, Response response) {
                results.add(response.get());
            }
        });
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (T) results.get(0);
    }

    @Test
    public void openAtCoveredAddress() throws Exception {
        QueryCoverResourceGsonBean cover = send("/appserver/kd/queryCoverResource.jsps", new QueryCoverResourceGsonBean(),
                "commonStrParam", "GZ", "commonStrParam2", "体育西路");
        assertEquals(2, cover.getKdResource().size());
        CheckStandardAddressGsonBean checked = send("/appserver/kd/checkStandardAddress.jsps", new CheckStandardAddressGsonBean(), "commonStrParam", "GZ0001");
        assertEquals("FTTH", checked.getBroadBandType());
        QueryMarketingSolutionsGsonBean2 packages = send("/appserver/kd/queryMarketingSolutions.jsps", new QueryMarketingSolutionsGsonBean2(), "region", "GZ");
        assertEquals("KD100", packages.getSolutionRespone().get(0).getData().get(0).getData().get(0).getSolutionList().get(0).getSolutionId());
        assertEquals("20", send("/appserver/kd/queryDiscountPrice.jsps", new DiscountPriceGsonBean(), "commonStrParam", "KD300").getDiscountPrice());
        String number = send("/appserver/kdStock/kdStockRadioNumber.jsps", new TvImsChooseNumGsonBean(), "servNumber", "13800000001").getNumberList().get(0);
        assertEquals(0, send("/appserver/kdStock/kdStockNumberLock.jsps", new HttpResponse(), "servNumber", "13800000001", "pickTelnum", number).getRetcode());
        KdCheckOrderGsonBean order = send("/appserver/kd/kdCheckOrder.jsps", new KdCheckOrderGsonBean(),
                "commonStrParam", "KD100", "commonStrParam9", "GZ0001", "commonStrParam6", "13800000001");
        KdSbmitOrderGsonBean submitted = send("/appserver/kd/kdSbmitOrder.jsps", new KdSbmitOrderGsonBean(), "commonStrParam", order.getOrderInfo().getOrderId());
        assertEquals(order.getOrderInfo().getOrderId(), submitted.getOrderNo());
    }

    @Test
    public void refusals() throws Exception {
        assertEquals("该地址暂无宽带资源覆盖", send("/appserver/kd/queryCoverResource.jsps", new QueryCoverResourceGsonBean(),
                "commonStrParam", "SZ", "commonStrParam2", "体育西路").getRetmsg());
        assertEquals(2, send("/appserver/kd/checkStandardAddress.jsps", new CheckStandardAddressGsonBean(), "commonStrParam", "GZ0002").getRetcode());
        send("/appserver/kdStock/kdStockNumberLock.jsps", new HttpResponse(), "servNumber", "13800000001", "pickTelnum", "02088880002");
        assertEquals(false, send("/appserver/kdStock/kdStockRadioNumber.jsps", new TvImsChooseNumGsonBean(), "servNumber", "13800000009").getNumberList().contains("02088880002"));
        assertEquals(1, send("/appserver/kdStock/kdStockNumberLock.jsps", new HttpResponse(), "servNumber", "13800000009", "pickTelnum", "02088880002").getRetcode());
        assertEquals(1, send("/appserver/kd/kdSbmitOrder.jsps", new KdSbmitOrderGsonBean(), "commonStrParam", "KDO0").getRetcode());
    }
}

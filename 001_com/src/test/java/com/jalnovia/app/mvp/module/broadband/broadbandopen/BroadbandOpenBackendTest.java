package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddressMarkGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckStandardAddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.GetBusiTypeGson;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.DiscountPriceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdAddedgxaddressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvAuthCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvSubOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdSbmitOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryCoverResourceGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryMarketingSolutionsGsonBean2;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.HeImsCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.ImsInstalledCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KdOrderProgressGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QueryOrdersGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkAuthGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkCheckOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkSubmitOrderGsonBean;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.jalnovia.app.mvp.module.erp.BackendCalls;

/**
 * The requests of opening broadband at an address (KdApi's paths and beans) against the backend
 * replacement: coverage, packages, an IMS number, check and submit, the order query; the
 * supplementary order; the
 * smart-networking add-on; the He-family IMS order;
 * registering an address without coverage; a mobile-broadband real-name;
 * TV for mobile broadband; then the refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadbandOpenBackendTest extends BackendCalls {
    @Test
    public void openAtCoveredAddress() throws Exception {
        QueryCoverResourceGsonBean cover = send("/appserver/kd/queryCoverResource.jsps", new QueryCoverResourceGsonBean(),
                "commonStrParam", "GZ", "commonStrParam2", "体育西路");
        assertEquals(3, cover.getKdResource().size());
        assertEquals(3, send("/hshShop/broadband/broadbandAddress/qrySearchAddress.jsps", new AddressMarkGsonBean(), "addrkey", "体育西路").getData().size());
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
        QueryOrdersGsonBean found = send("/appserver/kd/queryOrders.jsps", new QueryOrdersGsonBean(), "commonStrParam", "13800000001", "commonIntParam", "10", "commonIntParam1", "1");
        assertEquals(submitted.getOrderNo(), found.getOrderRespone().getOrderList().get(0).getOrderId());
        assertEquals(0, send("/appserver/kd/kdOrderProgress.jsps", new KdOrderProgressGsonBean(), "commonStrParam", submitted.getOrderNo()).getRetcode());
    }

    @Test
    public void supplementaryOrder() throws Exception {
        String biz = "/appserver/kdBiz/";
        assertEquals(3, send(biz + "queryCoverResource.jsps", new QueryCoverResourceGsonBean(), "cityname", "广州市", "areaname", "天河区", "address", "体育西路").getKdResource().size());
        assertEquals("FTTH", send(biz + "checkStandardAddress.jsps", new CheckStandardAddressGsonBean(), "addrcode", "GZ0001").getResultSet());
        assertEquals(0, send(biz + "checkKdBizCertification.jsps", new HttpResponse(), "mobile", "13800000001", "fiveaddrid", "5001").getRetcode());
        String check = biz + "kdBizCheckOrder.jsps";
        assertEquals("请输入联系人", send(check, new KdCheckOrderGsonBean(), "solutionId", "KD300", "mobile", "13800000001").getRetmsg());
        KdCheckOrderGsonBean order = send(check, new KdCheckOrderGsonBean(), "solutionId", "KD300", "mobile", "13800000001", "linkName", "李四");
        assertEquals(order.getOrderInfo().getOrderId(), send(biz + "kdBizSbmitOrder.jsps", new KdSbmitOrderGsonBean(), "orderid", order.getOrderInfo().getOrderId()).getOrderNo());
    }

    @Test
    public void smartNetworkingAddOn() throws Exception {
        send("/appserver/kdIntelbusi/kdbusiSendSms.jsps", new HttpResponse(), "servNumber", "13800000001");
        assertEquals(1, send("/appserver/kdIntelbusi/kdbusiValidate.jsps", new SmartNetworkAuthGsonBean(), "servNumber", "13800000001", "smsCode", "x").getRetcode());
        String code = backend.store.smsCodes.get("13800000001");
        SmartNetworkAuthGsonBean auth = send("/appserver/kdIntelbusi/kdbusiValidate.jsps", new SmartNetworkAuthGsonBean(), "servNumber", "13800000001", "smsCode", code);
        assertEquals("1", auth.getKdInfo().getIsopenstats());
        SmartNetworkCheckOrderGsonBean checked = send("/appserver/kdIntelbusi/kdintelligentCheckOrder.jsps", new SmartNetworkCheckOrderGsonBean(), "servNumber", "13800000001", "solutionId", "ZW1");
        assertEquals("20", checked.getFee());
        assertEquals(checked.getOrderId(), send("/appserver/kdIntelbusi/kdintelligentSubmitOrder.jsps", new SmartNetworkSubmitOrderGsonBean(), "orderId", checked.getOrderId()).getOrderNo());
    }

    @Test
    public void heFamilyIms() throws Exception {
        String check = "/kd/kdFamilyIms/orderCheck.jsps";
        assertEquals("固话号码未预占", send(check, new HeImsCheckOrderGsonBean(), "mobile", "13800000001", "commonStrParam", "IMS1", "commonStrParam1", "02088880003").getRetmsg());
        send("/appserver/kdStock/kdStockNumberLock.jsps", new HttpResponse(), "servNumber", "13800000001", "pickTelnum", "02088880003");
        HeImsCheckOrderGsonBean order = send(check, new HeImsCheckOrderGsonBean(), "mobile", "13800000001", "commonStrParam", "IMS1", "commonStrParam1", "02088880003");
        assertEquals(0, send("/kd/kdFamilyIms/submitOrder.jsps", new HttpResponse(), "mobile", "13800000001", "commonStrParam", order.getOrderInfo().getOrderId()).getRetcode());
        assertEquals("1", send("/kd/kdFamilyIms/imsInstalledCheck.jsps", new ImsInstalledCheckGsonBean(), "mobile", "13800000001").getIms());
    }

    @Test
    public void registerUncoveredAddress() throws Exception {
        assertEquals(3, send("/kd/kdBusiChance/getBusiType.jsps", new GetBusiTypeGson()).getBusiTypeList().size());
        AddressMarkGsonBean found = send("/kd/kdBusiChance/unCoverFiveAddressQuery.jsps", new AddressMarkGsonBean(), "cityId", "GZ", "grade", "5", "addrName", "新市", "offset", "0", "limit", "10");
        String addrId = found.getData().get(0).getAddrid();
        String submit = "/kd/kdBusiChance/busiChanceSubmit.jsps";
        assertEquals("请选择办理业务", send(submit, new HttpResponse(), "servnumber", "13800000001", "fiveaddrid", addrId).getRetmsg());
        assertEquals(0, send(submit, new HttpResponse(), "servnumber", "13800000001", "fiveaddrid", addrId, "wishinstallbusi", "宽带").getRetcode());
        String code = send("/appserver/kdBiz/addedgxaddress.jsps", new KdAddedgxaddressGsonBean(), "addrcode", addrId, "fiveaddrname", "新市镇", "addr6name", "1栋", "addr7name", "101", "region", "GZ").getCode();
        assertEquals(code, send("/appserver/kd/queryCoverResource.jsps", new QueryCoverResourceGsonBean(), "commonStrParam", "GZ", "commonStrParam2", "新市镇1栋").getKdResource().get(0).getCode());
    }

    @Test
    public void tvForMobileBroadband() throws Exception {
        String check = "/appserver/kdMobileAddTv/kdCheckOrder.jsps";
        assertEquals("请先验证手机宽带账号", send(check, new TvCheckOrderGsonBean(), "commonStrParam", "TV1", "commonStrParam11", "13800000001").getRetmsg());
        send("/appserver/kdMobileAddTv/getKdTvSms.jsps", new HttpResponse(), "mobile", "13800000001");
        send("/appserver/kdMobileAddTv/tvAuthCheck.jsps", new TvAuthCheckGsonBean(), "mobile", "13800000001", "smsCode", backend.store.smsCodes.get("13800000001"));
        TvCheckOrderGsonBean order = send(check, new TvCheckOrderGsonBean(), "commonStrParam", "TV1", "commonStrParam11", "13800000001");
        assertEquals("100", order.getOrderInfo().getOtherFee());
        assertEquals(0, send("/appserver/kdMobileAddTv/kdSbmitOrder.jsps", new TvSubOrderGsonBean(), "commonStrParam", order.getOrderInfo().getOrderId()).getRetcode());
    }

    @Test
    public void mobileBroadbandRealName() throws Exception {
        String commit = "/appserver/kdMobile/kdcomitorder.jsps";
        assertEquals("请先校验手机号码", send(commit, new HttpResponse(), "mobile", "13800000001", "userName", "张三", "certId", "440101199001010011").getRetmsg());
        send("/appserver/kdMobile/sendSms.jsps", new HttpResponse(), "mobile", "13800000001");
        String code = backend.store.smsCodes.get("13800000001");
        assertEquals(0, send("/appserver/kdMobile/verifyCodeCheck.jsps", new HttpResponse(), "mobile", "13800000001", "verifycode", code).getRetcode());
        assertEquals(0, send(commit, new HttpResponse(), "mobile", "13800000001", "userName", "张三", "certId", "440101199001010011").getRetcode());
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

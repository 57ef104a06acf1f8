package com.jalnovia.app.mvp.presenter.opencard.gov;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.jalnovia.app.mvp.presenter.BackendHarness;

import java.util.List;

import org.junit.Test;

/**
 * Government voice-card collection: the company certificate check, the order query, and the
 * members of an order (none yet; an unknown order refused).
 */
public class GovCollectionPresentersTest extends BackendHarness {

    @Test
    public void certificateCheckOrdersAndSmsCode() throws Exception {
        RealNamePresenter cert = new RealNamePresenter(host, view(RealNameContract.ConfirmCallback.class));
        cert.verifyCertificate("别的公司", "91440101MA5TEST01X", "BusinessLicence");
        assertEquals(false, answer("onCertVerified"));
        cert.verifyCertificate("测试科技有限公司", "91440101MA5TEST01X", "BusinessLicence");
        assertEquals(true, answer("onCertVerified"));

        WorkInfoListPresenter orders = new WorkInfoListPresenter(host, view(WorkInfoListContract.View2.class));
        orders.queryWorkInfo("GOV1001", "", "");
        assertEquals(null, answer("showWorkInfo"));
        JsonObject order = new JsonObject();
        order.addProperty("workid", "GOV1001");
        order.addProperty("enddate", "20991231235959");
        backend.store.data("gov").getAsJsonObject("orders").add("GOV1001", order);
        orders.queryWorkInfo("GOV1001", "", "");
        assertEquals(1, ((List<?>) answer("showWorkInfo")).size());

        UserListPresenter users = new UserListPresenter(host, view(UserListView.View2.class));
        users.deleteUser("GOV9999", "440101199001011234", 2);
        assertEquals(false, answer("onUserOperated"));
        users.queryUsers("GOV1001");
        assertEquals(null, answer("showUsers"));
    }
}

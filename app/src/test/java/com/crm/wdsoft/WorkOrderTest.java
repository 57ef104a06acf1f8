package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.opencard.ChainSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * A government/enterprise real-name work order from the gov screen's query page:
 * the company typed in, the agent's card and face taken through the real-name chain (its reader
 * and camera answering), submitted, the agent's identity checked, then found by the query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the form's nine rows on one screen
public class WorkOrderTest extends CrmTestBase {
    private static final String QUERY = CRM + "zhengqi.WorkOrderQueryActivity";
    private static final String CHAIN = "com.jalnovia.app.mvp.module.opencard.realname.";
    private static final Intent AGENT = ChainSteps.card("陈波", "440101199202023456", "1");

    /** Taps the form row, types the value in the edit screen it opens and hands its result back. */
    private static void edit(Activity form, int title, String value) throws InterruptedException {
        tapRow(form, form.getString(title));
        Intent asked = nextStarted(form);
        Activity edit = follow(form, CRM + "common.BaseOneEditActivity").get();
        inputs(edit.getWindow().getDecorView()).get(0).setText(value);
        click(edit, R.id.y1);
        shadowOf(form).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
    }

    /** The button of the person's row (R.string.a8v the agent, a8w the user), saying its word. */
    private static void tap(Activity form, int person, int id, int word) {
        layout(form);
        View row = find(form.getWindow().getDecorView(), form.getString(person));
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        assertEquals(form.getString(word), ((android.widget.TextView) row.findViewById(id)).getText().toString());
        row.findViewById(id).performClick();
        idle();
    }

    /** The person's card read by the real-name chain (its reader answering), which hands it back to the form. */
    private static void card(ActivityController<? extends Activity> add, int person, Intent card) throws InterruptedException {
        tap(add.get(), person, R.id.ahd, R.string.crm_read_card);
        Activity read = follow(add.get(), CHAIN + "RealNameReadCardActivity").get();
        ChainSteps.readCard(read, card);
        click(read, R.id.agy);
        add.newIntent(nextStarted(read));
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The person's photos taken in the chain, which hands the backend's photo number back to the form. */
    private static void face(ActivityController<? extends Activity> add, int person) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA); // the clerk allows the camera
        tap(add.get(), person, R.id.b7o, R.string.crm_face_check);
        ActivityController<? extends Activity> face = follow(add.get(), CHAIN + "RealNameFaceRecognitionActivity");
        ChainSteps.takePhotos(face.get());
        click(face.get(), R.id.agy);
        waitFor(() -> nextStarted(face.get()) != null);
        Activity auth = follow(face.get(), CHAIN + "RealNameAuthActivity").get();
        click(auth, R.id.agy); // the chain goes back to the photo screen with the photo number
        face.newIntent(nextStarted(auth));
        idle();
        add.newIntent(nextStarted(face.get()));
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private ActivityController<? extends Activity> form(Activity[] query) throws InterruptedException {
        atMain();
        Activity menu = launch("com.jalnovia.app.mvp.module.opencard.OpenCardActivity", null).get();
        clickText(menu, menu.getString(R.string.a03));
        Activity gov = follow(menu, "com.jalnovia.app.mvp.module.opencard.gov.GovActivity").get();
        clickText(gov, gov.getString(R.string.p1));
        query[0] = follow(gov, QUERY).get();
        click(query[0], R.id.y1);
        ActivityController<? extends Activity> add = follow(query[0], CRM + "zhengqi.WorkOrderAddActivity");
        Activity form = add.get();
        edit(form, R.string.a95, "Harbour Office lines");
        edit(form, R.string.a8x, "Harbour Trading Co");
        tapRow(form, form.getString(R.string.a91));
        Intent asked = nextStarted(form);
        Activity radio = follow(form, CRM + "common.BaseRadioActivity").get();
        layout(radio);
        clickText(radio, "营业执照");
        shadowOf(form).receiveResult(asked, shadowOf(radio).getResultCode(), shadowOf(radio).getResultIntent());
        edit(form, R.string.a8y, "91440101MA5XXXXX1A");
        edit(form, R.string.a8r, "8 Pier St");
        return add;
    }

    @Test
    public void workOrderSubmittedAndFound() throws Exception {
        Activity[] query = new Activity[1];
        ActivityController<? extends Activity> add = form(query);
        card(add, R.string.a8v, AGENT);
        face(add, R.string.a8v);
        click(add.get(), R.id.agy);
        waitFor(() -> nextStarted(add.get()) != null);
        Activity tip = follow(add.get(), CRM + "zhengqi.WorkOrderTipActivity").get();
        JsonObject order = backend.store.data("crm").getAsJsonArray("workOrders").get(0).getAsJsonObject();
        assertEquals("陈波", order.get("delegatename").getAsString());
        assertEquals("BusinessLicence", order.get("custcerttype").getAsString());
        clickText(tip, tip.getString(R.string.a8q)); // the agent's identity checked against the photos taken for the card
        waitFor(() -> nextStarted(tip) != null);
        Activity checked = follow(tip, CRM + "zhengqi.WorkOrderTipActivity").get();
        assertEquals("人脸对比一致", text(checked, R.id.aqu));
        assertEquals("4", order.get("delegatecheckresult").getAsString());
        assertEquals("1", order.get("state").getAsString()); // every person on it matched: 完成录入

        Activity q = query[0];
        click(q, R.id.aco);
        clickText(q, "确定"); // today, as the date picker opens at
        click(q, R.id.ac7);
        clickText(q, "确定");
        click(q, R.id.acp);
        waitFor(() -> nextStarted(q) != null);
        Activity result = follow(q, CRM + "zhengqi.WorkOrderResultActivity").get();
        assertTrue(shows(result, order.get("seqid").getAsString()) || shows(result, "Harbour Office lines"));
        tapRow(result, order.get("seqid").getAsString()); // the order's detail: its button checks the identity until a card or face is taken
        Activity detail = follow(result, CRM + "zhengqi.WorkOrderDetailActivity").get();
        assertEquals(detail.getString(R.string.a8q), text(detail, R.id.agy));
        click(detail, R.id.agy);
        waitFor(() -> nextStarted(detail) != null);
        assertEquals("人像信息未采集", text(follow(detail, CRM + "zhengqi.WorkOrderTipActivity").get(), R.id.aqv)); // the detail checks the user, who has no photos on this order
    }

    /** The user's photos were taken before another user's card was read: the user fails, the agent matches, the order stays open. */
    @Test
    public void orderWithFailedFaceStaysOpen() throws Exception {
        ActivityController<? extends Activity> add = form(new Activity[1]);
        card(add, R.string.a8w, ChainSteps.card("林静", "440101199303034567", "2"));
        face(add, R.string.a8w);
        card(add, R.string.a8w, ChainSteps.card("林青", "440101199404045678", "2"));
        card(add, R.string.a8v, AGENT);
        face(add, R.string.a8v);
        click(add.get(), R.id.agy);
        waitFor(() -> nextStarted(add.get()) != null);
        Activity tip = follow(add.get(), CRM + "zhengqi.WorkOrderTipActivity").get();
        clickText(tip, tip.getString(R.string.a8q)); // the user's check first
        waitFor(() -> nextStarted(tip) != null);
        Activity failed = follow(tip, CRM + "zhengqi.WorkOrderTipActivity").get();
        assertEquals("人脸对比不一致", text(failed, R.id.aqv));
        clickText(failed, failed.getString(R.string.a94)); // then the agent's
        waitFor(() -> nextStarted(failed) != null);
        assertEquals("人脸对比一致", text(follow(failed, CRM + "zhengqi.WorkOrderTipActivity").get(), R.id.aqu));
        JsonObject order = backend.store.data("crm").getAsJsonArray("workOrders").get(0).getAsJsonObject();
        assertEquals("5", order.get("dutycheckresult").getAsString());
        assertEquals("4", order.get("delegatecheckresult").getAsString());
        assertEquals("0", order.get("state").getAsString());
    }

    @Test
    public void workOrderNeedsAgentCardAndFace() throws Exception {
        Activity[] query = new Activity[1];
        ActivityController<? extends Activity> add = form(query);
        click(add.get(), R.id.agy);
        assertEquals(add.get().getString(R.string.a8s), toast());
        card(add, R.string.a8v, AGENT);
        click(add.get(), R.id.agy);
        assertEquals(add.get().getString(R.string.a8s), toast());
        assertTrue(!backend.store.data("crm").has("workOrders"));
    }
}

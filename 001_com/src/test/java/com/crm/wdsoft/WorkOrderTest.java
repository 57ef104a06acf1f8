package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 16 job 7: a government/enterprise real-name work order from the gov screen's query page:
 * the company typed in, the agent's card and face from the real-name chain (its result extras fed
 * as it returns them), submitted, then found by the query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the form's nine rows on one screen
public class WorkOrderTest extends CrmTestBase {
    private static final String QUERY = CRM + "zhengqi.WorkOrderQueryActivity";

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

    private ActivityController<? extends Activity> form(Activity[] query) throws InterruptedException {
        atMain();
        query[0] = launch(QUERY, new Intent().setClassName(RuntimeEnvironment.getApplication(), QUERY)).get();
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
        IdCard agent = new IdCard();
        agent.idName = "Chen Bo";
        agent.idCardNo = "440101199202023456";
        agent.idAddress = "9 Quay Rd";
        add.newIntent(new Intent().putExtra("startType", 1).putExtra("userType", 2).putExtra("idCard", agent));
        add.newIntent(new Intent().putExtra("startType", 2).putExtra("userType", 2).putExtra("imgNo", "IMG77"));
        idle();
        click(add.get(), R.id.agy);
        waitFor(() -> nextStarted(add.get()) != null);
        follow(add.get(), CRM + "zhengqi.WorkOrderTipActivity");
        JsonObject order = backend.store.data("crm").getAsJsonArray("workOrders").get(0).getAsJsonObject();
        assertEquals("Chen Bo", order.get("delegatename").getAsString());
        assertEquals("BusinessLicence", order.get("custcerttype").getAsString());

        Activity q = query[0];
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        ((android.widget.TextView) q.findViewById(R.id.aco)).setText(today);
        ((android.widget.TextView) q.findViewById(R.id.ac7)).setText(today);
        click(q, R.id.acp);
        waitFor(() -> nextStarted(q) != null);
        Activity result = follow(q, CRM + "zhengqi.WorkOrderResultActivity").get();
        assertTrue(shows(result, order.get("seqid").getAsString()) || shows(result, "Harbour Office lines"));
    }

    @Test
    public void workOrderNeedsAgentCardAndFace() throws Exception {
        Activity[] query = new Activity[1];
        ActivityController<? extends Activity> add = form(query);
        click(add.get(), R.id.agy);
        assertEquals(add.get().getString(R.string.a8s), toast());
        IdCard agent = new IdCard();
        agent.idName = "Chen Bo";
        agent.idCardNo = "440101199202023456";
        add.newIntent(new Intent().putExtra("startType", 1).putExtra("userType", 2).putExtra("idCard", agent));
        idle();
        click(add.get(), R.id.agy);
        assertEquals(add.get().getString(R.string.a8s), toast());
        assertTrue(!backend.store.data("crm").has("workOrders"));
    }
}

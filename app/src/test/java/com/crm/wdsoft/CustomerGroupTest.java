/*
 * Goes from the main screen's customer tab through the add, group, member-pick and modify screens,
 * checking the test backend's crm store after each step. The add form is laid out so that its
 * inputs are found in order. One test adds a customer and puts it in a new group, with a duplicate
 * group name refused; one checks the form's name and mobile rules; one renames a customer seeded
 * straight into the store.
 */
package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer added from the customer tab, then put in a new group of the group screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomerGroupTest extends CrmTestBase {

    private Activity addScreen() throws InterruptedException {
        Activity main = atMain();
        click(main, R.id.baz);
        click(main, R.id.a_e);
        Activity add = follow(main, CRM + "consumer.ConsumerAddActivity").get();
        layout(add);
        return add;
    }

    @Test
    public void customerAddedAndGrouped() throws Exception {
        Activity add = addScreen();
        // The first shown input takes the name, the second the mobile number.
        List<EditText> in = inputs(add.getWindow().getDecorView());
        in.get(0).setText("Lin Mei");
        in.get(1).setText("13912345678");
        click(add, R.id.y1);
        // A valid save finishes the add screen before the store is read.
        waitFor(add::isFinishing);
        JsonObject client = backend.store.data("crm").getAsJsonArray("clients").get(0).getAsJsonObject();
        assertEquals("13912345678", client.get("number").getAsString());
        assertTrue(!client.has("sex")); // no sex chosen

        click(mainController.get(), R.id.a6i); // the customer tab's groups
        // The groups screen is opened from the customer tab, still on the main screen held by
        // mainController.
        Activity groups = follow(mainController.get(), CRM + "consumer.ConsumerGroupActivity").get();
        settle();
        click(groups, R.id.ask);
        // The new group's name goes into the dialog's first shown input.
        inputs(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).setText("VIP");
        clickText(groups, groups.getString(R.string.bc));
        waitFor(() -> shows(groups, "VIP"));
        click(groups, R.id.ask); // the same name again is refused
        inputs(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).setText("VIP");
        clickText(groups, groups.getString(R.string.bc));
        // A duplicate group name is refused with a toast.
        assertToast(groups.getString(R.string.fc));
        tapRow(groups, "VIP");
        // Tapping a group opens the same activity class again, now for that group's members.
        Activity group = follow(groups, CRM + "consumer.ConsumerGroupActivity").get();
        settle();
        click(group, R.id.ask);
        Activity pick = follow(group, CRM + "consumer.ConsumerGroupAddMemberActivity").get();
        layout(pick);
        waitFor(() -> shows(pick, "Lin Mei"));
        // The row shows the name followed by a bracketed label.
        assertTrue(shows(pick, "Lin Mei（" + pick.getString(R.string.em) + "）"));
        pick.findViewById(R.id._item_tv_tv_check__check).performClick(); // the row's check box
        click(pick, R.id.ask);
        // Members are stored under the group's name as a list of client ids.
        waitFor(() -> backend.store.data("crm").getAsJsonObject("groups").getAsJsonArray("VIP").size() > 0);
        assertEquals(client.get("clientid").getAsString(), backend.store.data("crm").getAsJsonObject("groups").getAsJsonArray("VIP").get(0).getAsString());
    }

    @Test
    public void customerNeedsNameAndMobile() throws Exception {
        Activity add = addScreen();
        click(add, R.id.y1);
        // An empty form is refused with a toast.
        assertEquals(add.getString(R.string.f8), toast());
        List<EditText> in = inputs(add.getWindow().getDecorView());
        in.get(0).setText("Lin Mei");
        // Five digits fail the mobile check.
        in.get(1).setText("12345");
        click(add, R.id.y1);
        assertEquals(add.getString(R.string.f_), toast());
        // Neither refusal reached the backend: the clients list is absent or empty.
        assertTrue(!backend.store.data("crm").has("clients") || backend.store.data("crm").getAsJsonArray("clients").size() == 0);
    }

    @Test
    public void customerRenamedFromItsDetail() throws Exception {
        // Seeds one client straight into the store, so that the customer tab lists it without the
        // add screen.
        backend.store.data("crm").add("clients", com.google.gson.JsonParser.parseString(
                "[{clientid:41,name:'Wang Lei',number:'13911112222',sex:0,comment:'',isaccepre:0,ismobpre:0,isphopre:0,storeid:1,entityState:'1',picture:''}]"));
        Activity main = atMain();
        click(main, R.id.baz);
        waitFor(() -> shows(main, "Wang Lei"));
        tapRow(main, "Wang Lei");
        Activity detail = follow(main, CRM + "consumer.ConsumerDetailActivity").get();
        waitFor(() -> "Wang Lei".equals(text(detail, R.id.x3)));
        click(detail, R.id.a6g);
        Activity modify = follow(detail, CRM + "consumer.ConsumerModifyActivity").get();
        // An emptied name is refused with the same toast as on the add form.
        type(modify, R.id.hp, "");
        click(modify, R.id.y1);
        assertEquals(modify.getString(R.string.f8), toast());
        type(modify, R.id.hp, "Wang Leilei");
        click(modify, R.id.y1);
        JsonObject client = backend.store.data("crm").getAsJsonArray("clients").get(0).getAsJsonObject();
        // Polls until the backend's save has changed the stored name.
        waitFor(() -> "Wang Leilei".equals(client.get("name").getAsString()));
        assertEquals("Wang Leilei", client.get("name").getAsString());
    }
}

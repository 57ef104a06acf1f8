/*
 * Seeds reward rows in the backend store, opens the store tab's reward screen and picks months in
 * its date picker to check the listing. A row dated last month, formatted yyyyMM from the current
 * clock, lists 春季活动 and leads to its small-type detail. Rows for January and February 2010 check
 * the type headers and the line under each row, and picking the current month is refused with a
 * toast. pick() opens the picker, sets the month, confirms and settles.
 */
package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Last month's commission by type from the store tab's reward tile, picked in the month picker, down to a small type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CommissionTest extends MainTabTestBase {

    /** The clerk picks a month in the month picker. */
    private static void pick(Activity reward, Calendar month) throws InterruptedException {
        // The latest dialog is cast to DatePickerDialog, so this click must open the picker.
        reward.findViewById(R.id.ak7).performClick();
        idle();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The day is fixed at 1 and only the year and month matter; Calendar.MONTH is zero-based,
        // as updateDate expects.
        picker.updateDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void commissionByType() throws Exception {
        // last is one month back from now: a current month of 03 gives 02 of the same year, while
        // January rolls back to December of the year before.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // calcmonth is last month as yyyyMM, so this row shows only when the final pick selects
        // last month.
        backend.store.data("reward").getAsJsonArray("rows").add(JsonParser.parseString("{calcmonth:'"
                + new SimpleDateFormat("yyyyMM").format(last.getTime())
                + "',optype:奖励,ltype:春季活动,stype:开卡冲刺,productid:P1001,productname:'手机A1 64G 黑色',imei:'',paysum:12.5,paid:true}"));
        // Each string closes the calcmonth quote and adds optype and ltype: 201001 gets types 甲
        // and 乙, and 201002 gets three ltypes under the one optype 丙.
        for (String row : new String[]{"201001',optype:甲,ltype:甲类", "201001',optype:乙,ltype:乙类", "201002',optype:丙,ltype:丙一", "201002',optype:丙,ltype:丙二", "201002',optype:丙,ltype:丙三"}) {
            backend.store.data("reward").getAsJsonArray("rows").add(JsonParser.parseString("{calcmonth:'" + row + ",stype:x,paysum:1,paid:true}"));
        }
        Activity main = main();
        click(main, R.id.bay);
        main.findViewById(R.id.bai).performClick();
        Activity reward = open(main, StockInTest.ERP + "remuneration.RemunerationMainActivity");
        // Picking the current month gives the refusal toast.
        pick(reward, Calendar.getInstance());
        assertEquals("所选月份不能大于等于当前月份", toast()); // this month is not paid yet
        pick(reward, new GregorianCalendar(2010, 0, 1));
        waitFor(() -> find(reward.getWindow().getDecorView(), "乙类") != null);
        pick(reward, new GregorianCalendar(2010, 1, 1));
        waitFor(() -> find(reward.getWindow().getDecorView(), "丙一") != null);
        // 丙三 is the third row under the header 丙, not the one right under it, so its b5u line
        // stays visible.
        View row = find(reward.getWindow().getDecorView(), "丙三");
        // The loop climbs from the text view until it reaches the ancestor that holds b5u.
        while (row.findViewById(R.id.b5u) == null) {
            row = (View) row.getParent();
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.b5u).getVisibility()); // only the row right under a header drops its line
        pick(reward, last);
        waitFor(() -> find(reward.getWindow().getDecorView(), "春季活动") != null);
        clickText(reward, "春季活动");
        // Tapping the large type 春季活动 opens its small-type detail, which lists 开卡冲刺.
        Activity type = open(reward, StockInTest.ERP + "remuneration.RemunerationSmallTypeDetailActivity");
        waitFor(() -> find(type.getWindow().getDecorView(), "开卡冲刺") != null);
        assertNotNull(find(type.getWindow().getDecorView(), "开卡冲刺"));
    }
}

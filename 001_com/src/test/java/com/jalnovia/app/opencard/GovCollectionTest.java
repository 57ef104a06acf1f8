package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.module.opencard.gov.GovVoicePhotoFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Issue 9 job 5: a government/enterprise voice-card collection order, from the open-card menu's
 * government entry: the company form, the handler's card (the real-name chain's card-read answer,
 * type 4), the certificate photo, the stored order.
 */
@RunWith(RobolectricTestRunner.class)
public class GovCollectionTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.opencard.gov.";

    /** The add form filled for this company, the certificate type chosen from the dictionary. */
    private ActivityController<? extends Activity> form(String company) throws Exception {
        Activity gov = fromMenu(OPEN_CARD, R.string.a03, P + "GovActivity", "VOICECARDINFO_COLLECT_ENABLE");
        tap(gov, R.string.p2);
        Activity query = follow(gov, P + "GovVoiceQueryActivity").get();
        click(query, R.id.y1);
        ActivityController<? extends Activity> add = follow(query, P + "GovVoiceAddActivity");
        Activity a = add.get();
        type(a, R.id.et_order_name, "年度语音卡采集");
        click(a, R.id.tv_card_type); // the dictionary loads, the picker opens
        settle();
        drain(a);
        click(a, R.id.tv_card_type); // once loaded, one picker with the certificate types
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selected", 0)); // 营业执照
        drain(a);
        type(a, R.id.et_card_name, company);
        type(a, R.id.et_card_no, "91440101MA5TEST01X");
        type(a, R.id.et_card_address, "广州市天河区测试路1号");
        type(a, R.id.et_tel_num, "3");
        return add;
    }

    private static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivityForResult() != null || shadowOf(a).getNextStartedActivity() != null) {
            // screens already dealt with
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static void next(Activity a) throws InterruptedException {
        ViewGroup bottom = (ViewGroup) a.findViewById(R.id.ly_bottom);
        android.view.View right = bottom.getChildAt(bottom.getChildCount() - 1);
        if (right.getTag(com.app.jaf.Resources2.Ids.jaf_tag_click) != null) {
            Thread.sleep(510); // a second tap, after the debounce time
        }
        right.performClick();
        idle();
    }

    /** The handler's card read: the chain hands the card back to the form. */
    private static void handler(ActivityController<? extends Activity> add) throws Exception {
        click(add.get(), R.id.btn_manager);
        assertEquals("com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity", nextStarted(add.get()).getComponent().getClassName());
        IdCard card = new IdCard();
        card.idName = "李四";
        card.idCardNo = "440101198505051234";
        card.idAddress = "广州市越秀区测试街2号";
        add.newIntent(new Intent().putExtra("idCard", card));
        idle();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void orderIsStoredWithItsCertificatePhoto() throws Exception {
        ActivityController<? extends Activity> add = form("测试科技有限公司");
        next(add.get());
        assertEquals("经办人为空", toast());
        handler(add);
        next(add.get());
        waitFor(() -> nextStarted(add.get()) != null);
        Activity photo = follow(add.get(), P + "GovVoicePhotoActivity").get();
        click(photo, R.id.a3a);
        assertEquals("单位证件照不能为空", toast());
        click(photo, R.id.ack);
        ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        GovVoicePhotoFragment.photoPath = android.util.Base64.encodeToString("licence".getBytes(), android.util.Base64.NO_WRAP);
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        click(photo, R.id.a3a);
        waitFor(() -> nextStarted(photo) != null);
        assertEquals(P + "GovVoiceDetailActivity", nextStarted(photo).getComponent().getClassName());
        JsonObject order = backend.store.data("gov").getAsJsonObject("orders").getAsJsonObject("GOV1001");
        assertEquals("测试科技有限公司", order.get("custname").getAsString());
        assertEquals("李四", order.get("delegatename").getAsString());
    }

    @Test
    public void companyNotMatchingItsCertificateIsRefused() throws Exception {
        ActivityController<? extends Activity> add = form("另一家公司");
        handler(add);
        next(add.get());
        waitFor(() -> shown("单位名称与证件号码不一致"));
        assertEquals(true, shown("单位名称与证件号码不一致"));
        assertEquals(null, nextStarted(add.get()));
        assertEquals(0, backend.store.data("gov").getAsJsonObject("orders").size());
    }
}

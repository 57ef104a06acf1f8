/*
 * Drives a government/enterprise voice-card order under Robolectric, from the open-card menu's
 * government entry to its closing and lookup. The form helper fills the add form and picks the
 * certificate type from a dictionary picker. The handler helper runs the real-name card read,
 * whose result comes back to the same form instance through a new intent. Most steps are advanced
 * with the bottom-bar helper next, which taps the bar's rightmost child. The confirm screen is
 * launched by hand from the intent the close screen asked for, and its result is delivered back.
 * Refusals are checked on screen and in the backend store: no handler, no photo, a deleted photo,
 * a wrong SMS code, and a company not matching its certificate.
 */
package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.opencard.gov.GovVoicePhotoFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * A government/enterprise voice-card collection order, from the open-card menu's
 * government entry: the company form, the handler's card (the real-name chain's card-read answer,
 * type 4), the certificate photo, the stored order; then its member (the chain, type 5), the
 * confirmation captured from the confirm screen, and the close with the SMS code sent to a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class GovCollectionTest extends MenuTestBase {
    private static final String P = "com.jalnovia.app.mvp.module.opencard.gov.";
    private static final String RN = "com.jalnovia.app.mvp.module.opencard.realname.";

    /** The add form filled for this company, the certificate type chosen from the dictionary. */
    private ActivityController<? extends Activity> form(String company) throws Exception {
        // Goes from the government screen to the query screen, then on to the add form. The form's
        // controller is kept so the handler step can deliver its new intent to this same instance.
        Activity gov = fromMenu(OPEN_CARD, R.string.a03, P + "GovActivity");
        tap(gov, R.string.p2);
        Activity query = follow(gov, P + "GovVoiceQueryActivity").get();
        click(query, R.id.y1);
        ActivityController<? extends Activity> add = follow(query, P + "GovVoiceAddActivity");
        Activity a = add.get();
        type(a, R.id.et_order_name, "年度语音卡采集");
        click(a, R.id.tv_card_type); // the dictionary loads, the picker opens
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null); // the picker its answer opens
        drain(a);
        // drain has emptied the first tap's queued picker and any other starts, so the picker
        // taken next is the one this tap opens.
        click(a, R.id.tv_card_type); // once loaded, one picker with the certificate types
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker answers with index 0 of the dictionary's certificate types.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selected", 0)); // 营业执照
        drain(a);
        type(a, R.id.et_card_name, company);
        type(a, R.id.et_card_no, "91440101MA5TEST01X");
        type(a, R.id.et_card_address, "广州市天河区测试路1号");
        type(a, R.id.et_tel_num, "1");
        return add;
    }

    /**
     * Each getNext call removes one queued start, so the empty loop consumes every start queued on
     * the activity, for a result or not. The application's queue is cleared too.
     */
    private static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivityForResult() != null || shadowOf(a).getNextStartedActivity() != null) {
            // screens already dealt with
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Defaults to the bottom bar most screens of this flow use.
     */
    private static void next(Activity a) throws InterruptedException {
        next(a, R.id.ly_bottom);
    }

    /** Taps the right button of the screen's bottom bar (this id). */
    private static void next(Activity a, int bar) throws InterruptedException {
        ViewGroup bottom = (ViewGroup) a.findViewById(bar);
        android.view.View right = bottom.getChildAt(bottom.getChildCount() - 1);
        // A non-null click tag on the button is taken as an earlier tap, so the helper waits out
        // the debounce before tapping again.
        if (right.getTag(com.app.jaf.Resources2.Ids.jaf_tag_click) != null) {
            Thread.sleep(510); // a second tap, after the debounce time
        }
        right.performClick();
        idle();
    }

    /** The handler's card read: the chain (type 4) hands the card back to the form. */
    private static void handler(ActivityController<? extends Activity> add) throws Exception {
        // The handler button opens the card-read screen. After the card is read and its next
        // button tapped, that screen starts the form again, and the intent is handed to the
        // running form so the card fills it.
        click(add.get(), R.id.btn_manager);
        Activity read = follow(add.get(), RN + "RealNameReadCardActivity").get();
        ChainSteps.readCard(read, ChainSteps.card("李四", "440101198505051234", "1"));
        click(read, R.id.agy);
        add.newIntent(nextStarted(read));
        idle();
        // Clears the queued starts so later nextStarted checks on the form see only the form's own
        // starts.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @org.junit.Before
    public void grantCamera() {
        // The certificate photo step opens the camera, so its permission is granted before each
        // test.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @Test
    public void orderIsCollectedConfirmedAndClosedWithItsSmsCode() throws Exception {
        ActivityController<? extends Activity> add = form("测试科技有限公司");
        next(add.get());
        // Advancing before any handler card is read is refused with this toast.
        assertEquals("经办人为空", toast());
        handler(add);
        next(add.get());
        waitFor(() -> nextStarted(add.get()) != null);
        Activity photo = follow(add.get(), P + "GovVoicePhotoActivity").get();
        click(photo, R.id.a3a);
        assertEquals("单位证件照不能为空", toast());
        click(photo, R.id.ack);
        ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        // The fragment reads the picture from this static field, so it is set before the camera's
        // result arrives.
        GovVoicePhotoFragment.photoPath = android.util.Base64.encodeToString("licence".getBytes(), android.util.Base64.NO_WRAP);
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        click(photo, R.id.a3a);
        waitFor(() -> nextStarted(photo) != null);
        ActivityController<? extends Activity> details = follow(photo, P + "GovVoiceDetailActivity");
        Activity detail = details.get();
        // The backend numbers its first order GOV1001. The stored order keeps the form's company
        // name and the handler's name from the card.
        assertEquals("GOV1001", text(detail, R.id.ac5));
        JsonObject order = backend.store.data("gov").getAsJsonObject("orders").getAsJsonObject("GOV1001");
        assertEquals("测试科技有限公司", order.get("custname").getAsString());
        assertEquals("李四", order.get("delegatename").getAsString());
        click(detail, R.id.acf); // 二维码: a scan of the shown picture leads to the order's page
        // The picture shown in the popup must decode to the info URL held in the government
        // cache's bean.
        assertEquals(com.jalnovia.app.mvp.module.opencard.gov.GovCache.getInstance().getGovBean().getInfoUrl(),
                app.framework.base.webview.WebPage.scanned(app.framework.base.webview.WebPage.qrShown()));
        // The QR popup is closed before the next tap on the detail screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // The member goes through the same chain, with a contact number typed, and its tip button
        // returns to the detail screen instance held in details.
        click(detail, R.id.acg); // no member yet: the chain (type 5) reads the member's card, photos, submit
        Activity read = follow(detail, RN + "RealNameReadCardActivity").get();
        ChainSteps.readCard(read, ChainSteps.card("王五", "440101199202021111", "1"));
        type(read, R.id.qr, "13912340000");
        click(read, R.id.agy);
        returnTo(ChainSteps.photosAndSubmit(read), details);
        Activity users = follow(details.get(), P + "GovVoiceUserActivity").get();
        waitFor(() -> find(users.getWindow().getDecorView(), "王五") != null);
        assertEquals(true, find(users.getWindow().getDecorView(), "王五") != null);
        // The backend keeps members per order id, and the first one carries the certificate id
        // read from the card.
        assertEquals("440101199202021111", backend.store.data("gov").getAsJsonObject("members").getAsJsonArray("GOV1001")
                .get(0).getAsJsonObject().get("dutycertid").getAsString());

        // Taps the rightmost child of the detail screen's jv bar, which starts the close screen.
        next(detail, R.id.jv);
        Activity close = follow(details.get(), P + "GovVoiceCloseActivity").get();
        assertEquals(0, close.findViewById(R.id.hl).getTop()); // its 返回 | title bar at the top: no blank band above it
        click(close, R.id.tv_to_confirm);
        // The close screen asks for the confirm screen for a result, but Robolectric does not
        // start it, so it is launched here with that intent.
        ShadowActivity.IntentForResult asked = ChainSteps.askedFor(close, P + "GovVoiceConfirmActivity");
        Activity confirm = launch(P + "GovVoiceConfirmActivity", asked.intent).get();
        waitFor(() -> text(confirm, R.id.tv_confirm_content).contains("GOV1001"));
        click(confirm, R.id.rb_confirm);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11)); // the 10 s reading time
        click(confirm, R.id.tv_submit);
        waitFor(confirm::isFinishing);
        // The confirm screen's result intent is delivered as the close screen's activity result,
        // then the close screen's bottom bar advances.
        shadowOf(close).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        next(close);
        waitFor(() -> nextStarted(close) != null);
        Activity submit = follow(close, P + "GovVoiceSubmitActivity").get();
        // The order is marked signed by the time the submit screen opens.
        assertEquals(true, order.get("signed").getAsBoolean());

        type(submit, R.id.qr, "13912345678");
        click(submit, R.id.a3_);
        assertToast("验证短信发送成功");
        // The backend's SMS code map is keyed "gov:" plus the phone number, and the code is the
        // part before the first ":".
        String code = backend.store.smsCodes.get("gov:13912345678").split(":")[0];
        // A code that surely differs from the real one: 222222 when the real code is 111111,
        // otherwise 111111.
        type(submit, R.id.a39, "111111".equals(code) ? "222222" : "111111");
        click(submit, R.id.a3a);
        waitFor(() -> shown("验证码错误或已失效，请重新获取"));
        assertEquals(true, shown("验证码错误或已失效，请重新获取"));
        // A wrong code leaves the order's state at "0". The right code below moves it to "2".
        assertEquals("0", order.get("state").getAsString());
        type(submit, R.id.a39, code);
        click(submit, R.id.a3a);
        assertToast("工单关闭成功");
        assertEquals("2", order.get("state").getAsString());
        // After closing, the submit screen starts the query screen, where a search by order id
        // must list the order.
        Activity query = follow(submit, P + "GovVoiceQueryActivity").get();
        type(query, R.id.acn, "GOV1001");
        click(query, R.id.acp);
        Activity found = follow(query, P + "GovVoiceQueryResultActivity").get();
        waitFor(() -> find(found.getWindow().getDecorView(), "GOV1001") != null);
        assertEquals(true, find(found.getWindow().getDecorView(), "GOV1001") != null);
    }

    @Test
    public void deletedCertificatePhotoIsNotUploaded() throws Exception {
        ActivityController<? extends Activity> add = form("测试科技有限公司");
        handler(add);
        next(add.get());
        waitFor(() -> nextStarted(add.get()) != null);
        Activity photo = follow(add.get(), P + "GovVoicePhotoActivity").get();
        click(photo, R.id.ack);
        ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
        GovVoicePhotoFragment.photoPath = android.util.Base64.encodeToString("licence".getBytes(), android.util.Base64.NO_WRAP);
        shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Deleting the photo after taking it leaves the form with no photo, so submitting is
        // refused and nothing is started.
        click(photo, R.id.acm); // the photo deleted again
        click(photo, R.id.a3a);
        assertEquals("单位证件照不能为空", toast());
        assertEquals(null, nextStarted(photo));
    }

    @Test
    public void companyNotMatchingItsCertificateIsRefused() throws Exception {
        ActivityController<? extends Activity> add = form("另一家公司");
        handler(add);
        next(add.get());
        waitFor(() -> shown("单位名称与证件号码不一致"));
        assertEquals(true, shown("单位名称与证件号码不一致"));
        assertEquals(null, nextStarted(add.get()));
        // The refusal comes before any order is stored, so the backend's orders stay empty.
        assertEquals(0, backend.store.data("gov").getAsJsonObject("orders").size());
    }
}

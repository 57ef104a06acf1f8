/*
 * Covers the tools the page screen offers around a page: sharing from its menu, the file input's
 * pick-and-crop flow, the location prompt, and the screenshot guard of a real-name screen opened
 * from a page. A small ContentProvider registered under the media authority answers the app's
 * media-store queries with one chosen file as the newest image, and its call returns a fixed
 * content URI. Robolectric shadows supply the started intents, activity results and dialogs.
 */
package app.framework.base.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.framework.base.bean.ShareBean;
import app.framework.base.util.StoragePaths;

import com.jalnovia.app.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

/** Share a page, pick a file for a page, and the screenshot guard of the real-name screens. */
@RunWith(RobolectricTestRunner.class)
public class WebPageToolsTest extends WebTestBase {

    /** The system's media store as far as these screens use it: the newest image, and file scans. */
    static class MediaStoreStandIn extends ContentProvider {
        /**
         * The file every query reports as the newest image.
         */
        private final File newest;

        MediaStoreStandIn(File newest) {
            this.newest = newest;
        }

        /**
         * attachInfo gives the provider its authority, and registering it with the shadow resolver
         * routes the application's media URIs to it.
         */
        static void register(File newest) {
            android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
            info.authority = "media";
            MediaStoreStandIn media = new MediaStoreStandIn(newest);
            media.attachInfo(RuntimeEnvironment.getApplication(), info);
            ShadowContentResolver.registerProviderInternal("media", media);
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The row holds two values, path then seconds, so the caller's projection must have
            // exactly two columns or addRow throws.
            MatrixCursor c = new MatrixCursor(p);
            // Dividing milliseconds by 1000 gives seconds, so the image looks just taken at each
            // query.
            c.addRow(new Object[]{newest.getPath(), System.currentTimeMillis() / 1000});
            return c;
        }
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            // Every call answers with the same content URI under EXTRA_STREAM, whatever method is
            // asked.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void shareFromThePageMenuAsksForWeChat() throws Exception {
        Activity main = atMain();
        WebViewLauncher.openShareActivity(main, "/businessHsh/ctms/page/channel.jsps?type=9", "线上选号",
                new ShareBean().setTitle("线上选号专属特惠").setContent("足不出户，线上选靓号"));
        Activity web = follow(main, "app.framework.base.webview.X5ShareActivity").get();
        click(web, R.id.y1);
        clickText(web, "分享");
        // The test environment has no such messaging client installed, so choosing it ends in the
        // install-first toast.
        clickText(web, web.getString(R.string.xy));
        assertEquals("系统未检测到微信客户端，请先安装微信！", toast());
    }

    /** Logs in and opens the channel page from the main screen. */
    private Activity channelPage() throws Exception {
        Activity main = atMain();
        WebViewLauncher.openUrlWithTitle(main, "/businessHsh/ctms/page/channel.jsps?type=9", null);
        return follow(main, WebTestBase.WEB).get();
    }

    /** The page's file input: the chooser, the picked picture, its crop, and the cropped file back to the page. */
    @Test
    public void pickedPictureGoesToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity web = channelPage();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.jpg");
        MediaStoreStandIn.register(picked);
        // A one-slot array lets the callback lambda hand back the URIs the page receives.
        Uri[][] given = new Uri[1][];
        choose(web, given);
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picked file gets its five bytes only after the chooser started, just before its
        // result comes in.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked file is copied to store.jpg in the picture directory; its length of 5 matches
        // the bytes written.
        assertEquals(5, new File(StoragePaths.picDir, "store.jpg").length());
        Intent crop = shadowOf(web).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(web).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // After the crop, the page receives exactly the crop's output URI.
        assertArrayEquals(new Uri[]{crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, given[0]);

        choose(web, given); // picked nothing this time: the page hears an empty choice
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertArrayEquals(new Uri[0], given[0]);
    }

    /**
     * Drives onShowFileChooser as a page file input would: single file open, images only, no
     * capture, and no intent of its own, so the app builds the chooser itself.
     */
    private static void choose(Activity web, Uri[][] given) {
        WebView view = WebTestBase.inner(web);
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, (ValueCallback<Uri[]>) uris -> given[0] = uris,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
        // Runs posted work so the chooser intent is started before the caller looks for it.
        idle();
    }

    /** A page asking for the location gets it only when the clerk allows it, asked each time with the page's origin. */
    @Test
    public void pageGetsTheLocationOnlyWhenAllowed() throws Exception {
        Activity web = channelPage();
        WebView view = WebTestBase.inner(web);
        Uri page = Uri.parse(shadowOf(view).getLastLoadedUrl());
        // The origin is scheme, authority and a trailing slash, the form the prompt is expected to
        // show.
        String origin = page.getScheme() + "://" + page.getAuthority() + "/";
        Boolean[] allowed = new Boolean[1];
        // Denies in the first round and allows in the second, so both answers are checked with a
        // fresh prompt each time.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            shadowOf(view).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> allowed[0] = allow);
            idle();
            assertEquals(null, allowed[0]); // nothing granted before the answer
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(origin, String.valueOf(shadowOf(ask).getMessage()));
            ask.getButton(button).performClick();
            idle();
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, allowed[0]);
            // Cleared so the next round's null check is not fooled by this round's answer.
            allowed[0] = null;
        }
    }

    /** A screenshot taken on a real-name screen (opened from a page) is deleted at once, with a warning. */
    @Test
    public void screenshotOnTheRealNameScreenIsDestroyed() throws Exception {
        Activity web = channelPage();
        WebView view = WebTestBase.inner(web);
        // Full progress injects the bridge, which the callbackToActivity call below needs.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        WebBridgeTest.call(web, "callbackToActivity", "H5_TO_O2O_REALNAME",
                "{\"param1\":\"O2O7788\",\"param2\":\"13900001111\",\"param3\":\"440101199001011234\"}");
        follow(web, "com.jalnovia.app.mvp.module.opencard.sim.SimRealNameSimActivity");
        // An empty file is enough, as only its name, path and deletion matter here.
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshot_20261215.png");
        new FileOutputStream(shot).close();
        MediaStoreStandIn.register(shot);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        idle();
        assertEquals("温馨提醒：实名认证过程中不允许截屏行为！截屏图片自动销毁！", toast());
        assertFalse(shot.exists());
    }
}

package app.framework.base.webview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import backend.Backend;

import com.app.jaf.util.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The page the page screen opened: the query the app sealed into it, and the page as the web engine loads it. */
public final class WebPage {
    private WebPage() {
    }

    /** The query the app sealed into p1 with the shared key. */
    public static String opened(Activity web) {
        String url = shadowOf(WebTestBase.inner(web)).getLastLoadedUrl();
        return CryptoUtils.decryptWithKey(url.substring(url.indexOf("?p1=") + 4), CryptoUtils.key);
    }

    /** The picture of the QR popup showing (ImagePopup's). */
    public static android.graphics.drawable.Drawable qrShown() {
        android.view.View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((android.widget.ImageView) popup.findViewById(com.jalnovia.app.R.id.bdx)).getDrawable();
    }

    /** The address a customer's scanner reads from a QR picture the app shows. */
    public static String scanned(android.graphics.drawable.Drawable shown) throws Exception {
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) shown).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText(); // a bare code, as the app draws it
    }

    /**
     * Plays the web engine: the page starts (the client copies the session cookies), and the page
     * is fetched from the test's backend with the cookies the web view holds for it.
     */
    public static String load(Backend backend, Activity web) throws Exception {
        return load(backend, WebTestBase.inner(web));
    }

    /** The same for a web view a screen holds of its own (a page fragment's). */
    public static String load(Backend backend, WebView view) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        Uri u = Uri.parse(url);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + u.getEncodedPath()
                + (u.getEncodedQuery() == null ? "" : "?" + u.getEncodedQuery().replace(" ", "%20"))).openConnection();
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(backend.baseUrl() + "/"));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toString("UTF-8");
        }
    }
}

/*
 * Lazily created singleton that shows messages through one shared Toast built on the context from
 * AppContext. showByKey and its two aliases look the text up in StringConfig with a fallback and
 * show it long. Empty text is dropped without a toast.
 */
package app.framework.base.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import app.framework.base.util.AppContext;

import com.app.jaf.data.StringConfig;

public class ToastHelper {
    private static Context context;
    /**
     * Shared by showShort and showLong: whichever runs first creates it, and later calls only
     * change its text, so its duration stays the one it was created with.
     */
    private static Toast toast;
    private static ToastHelper instance;

    /**
     * Synchronized so concurrent first calls create one instance; the context is filled on the
     * first call and reused after.
     */
    public static synchronized ToastHelper getInstance() {
        if (context == null) {
            context = AppContext.getInstance().getContext();
        }

        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    private ToastHelper() {
    }

    /** Short Toast */
    public void showShort(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /** Long Toast */
    public void showLong(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    public void showByKey(@NonNull String key, @NonNull String defaultVal) {
        showLong(StringConfig.getInstance().getString(key, defaultVal));
    }

    /** The text under the key, as showByKey. */
    public void showWithCode(@NonNull String key, @NonNull String defaultVal) {
        showByKey(key, defaultVal);
    }

    /** The text under the key, as showByKey. */
    public void show(@NonNull String key, @NonNull String defaultVal) {
        showByKey(key, defaultVal);
    }
}

package com.jalnovia.app.start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app the way a user starts it and prints what each screen shows:
 * {@code mvn -q -pl app test -Dtest=RunApp [-Dapp.server=http://127.0.0.1:8080]}.
 * Without app.server the backend replacement starts in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends StartTestBase {

    @Override
    protected boolean ownBackend() {
        return System.getProperty("app.server") == null;
    }

    @Test
    public void run() throws Exception {
        Activity lunch = launch(LUNCH, null).get();
        print(lunch);
        print(follow(lunch, LOGIN).get());
    }

    private static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + " (server " + System.getProperty("app.server") + ")");
        print(a.getWindow().getDecorView());
    }

    private static void print(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && (((TextView) v).length() > 0 || ((TextView) v).getHint() != null)) {
            TextView t = (TextView) v;
            System.out.println("  [" + v.getClass().getSimpleName() + "] " + (t.length() > 0 ? t.getText() : "(" + t.getHint() + ")"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}

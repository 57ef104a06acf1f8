/*
 * Drives the gesture lock end to end. setLock reaches the set-lock screen from the main screen's
 * drawer, draws the same pattern twice on the lock screen and hands its OK result back. Each test
 * then launches the launcher fresh and answers the lock screen it opens. Cells follow draw's 0..8
 * numbering: 0,1,2,5 is the top row then the middle row's right cell, and 0,3,6,7 is the left
 * column then the bottom middle cell.
 */
package com.jalnovia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Set a gesture lock from the drawer's password management, then unlock with it at the next start. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest extends StartTestBase {
    private static final String SET_LOCK = "com.jalnovia.app.mvp.module.lockpattern.SetLockActivity";

    /** The gesture lock set from the drawer's password management: the pattern drawn twice, confirmed. */
    private void setLock() throws Exception {
        Activity main = atMain();
        click(main, R.id.bb5);
        Activity passwords = follow(main, "com.jalnovia.app.mvp.module.main.nav.PasswordManagerActivity").get();
        clickText(passwords, passwords.getString(R.string.yp));
        Activity setLock = follow(passwords, SET_LOCK).get();
        ((CheckBox) setLock.findViewById(R.id.og)).setChecked(true);
        click(setLock, R.id.oh);
        // The lock screen's start request is taken from the set-lock screen's own shadow, so the
        // same intent can be launched and later matched by receiveResult.
        Intent toLock = shadowOf(setLock).getNextStartedActivity();
        Activity lock = launch(LOCK, toLock).get();
        // The set-lock flow needs the pattern twice, once to enter it and once to confirm it;
        // RESULT_OK afterwards shows the two draws matched.
        draw(lock, R.id.ll, 0, 1, 2, 5);
        draw(lock, R.id.ll, 0, 1, 2, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        // Robolectric does not pass a finished activity's result back by itself, so the OK is
        // delivered to the set-lock screen by hand before the stored flag is checked.
        shadowOf(setLock).receiveResult(toLock, Activity.RESULT_OK, null);
        assertTrue(PreferenceStore.getInstance().get("lockpattern", "islock", false));
    }

    @Test
    public void setThenUnlockAtStart() throws Exception {
        setLock();
        Activity lunch = launch(LUNCH, null).get();
        Intent toVerify = shadowOf(lunch).getNextStartedActivity();
        assertEquals(LOCK, toVerify.getComponent().getClassName());
        Activity verify = launch(LOCK, toVerify).get();
        // A wrong pattern comes first, so the status line must count one failed try before the
        // right pattern is accepted.
        draw(verify, R.id.ll, 0, 3, 6, 7);
        assertTrue(text(verify, R.id.lk).startsWith("解锁图案错误1次"));
        draw(verify, R.id.ll, 0, 1, 2, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // The verify result is handed back to the launcher, after which its next start must be the
        // main screen.
        shadowOf(lunch).receiveResult(toVerify, Activity.RESULT_OK, null);
        assertEquals(MAIN, shadowOf(lunch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPatternsAtStartLogOut() throws Exception {
        setLock();
        Activity lunch = launch(LUNCH, null).get();
        Activity verify = launch(LOCK, shadowOf(lunch).getNextStartedActivity()).get();
        // Six wrong draws, one more than the five tries the toast names, must end at the login
        // screen.
        for (int i = 0; i < 6; i++) {
            draw(verify, R.id.ll, 0, 3, 6, 7);
        }
        assertEquals("尝试解锁超过5次，请重新登录", toast());
        assertEquals(LOGIN, shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.jalnovia.app.mvp.presenter.unbind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.framework.main.view.dialog.AlertDialogBuilder;

import com.jalnovia.app.mvp.presenter.BackendHarness;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Releasing a blank SIM's IMSI: a locked SIM is released and the screen told once the dialog is
 * confirmed; a SIM not locked (code 102) only gets the server's message.
 */
public class ImsiReleasePresenterTest extends BackendHarness {

    @Test
    public void lockedSimIsReleasedOnce() throws Exception {
        UnbindPresenter unbind = new UnbindPresenter(host, view(UnbindContract.UnbindView.class));
        unbind.unbindCard(" 89860012345678901002 ");
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialogBuilder.getInstance().onItemClick(null, 0);
        assertEquals(true, answer("showUnbindResult"));

        unbind.unbindCard("89860012345678901002");
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("该SIM卡IMSI未锁定，无需解锁", ShadowToast.getTextOfLatestToast());
    }
}

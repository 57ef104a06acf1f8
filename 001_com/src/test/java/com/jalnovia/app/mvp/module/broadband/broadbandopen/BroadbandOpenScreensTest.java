package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * Screens of opening broadband against the backend: the address picker, and the smart-networking
 * dialog (CommandFrame over ZwPackageDialogView), which lists the account's packages and hands the
 * checked one to the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadbandOpenScreensTest {
    public static class Host extends AppActivity {
        @Override
        public void init() {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        }
    }

    private Backend backend;

    @Before
    public void up() throws Exception {
        backend = Backend.start(0);
        System.setProperty("app.server", backend.baseUrl());
        NoHttp.initialize(InitializationConfig.newBuilder(RuntimeEnvironment.getApplication()).build());
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).put("kd_open_config", "kd_open_account_mobile", "13800000001");
    }

    @After
    public void down() {
        backend.stop();
    }

    /** The address picker of opening broadband (mode 421) returns the searched address's code. */
    @Test
    public void addressPicked() throws Exception {
        Host host = Robolectric.buildActivity(Host.class, new Intent().putExtra("code", 421)).setup().get();
        AddressMarkContentFragment picker = new AddressMarkContentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        picker.onSearch("体育西路2号");
        RecyclerView list = picker.getView().findViewById(R.id.xh);
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).performClick();
        assertEquals("GZ0002", shadowOf(host).getResultIntent().getStringExtra("addrid"));
    }

    @Test
    public void packageChosen() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AddTvImsBean[] chosen = new AddTvImsBean[1];
        CommandFrame dialog = new CommandFrame();
        dialog.setListener(new CommandFrame.ZwListener() {
            @Override
            public void onZwChosen(AddTvImsBean bean) {
                chosen[0] = bean;
            }

            @Override
            public void onZwDismissed() {
            }
        });
        dialog.show(host.getSupportFragmentManager(), "zw");
        RecyclerView list = null;
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = dialog.getView() == null ? null : dialog.getView().findViewById(R.id.afn);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                break;
            }
        }
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewById(R.id.b2h).performClick();
        dialog.getView().findViewById(R.id.afd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ZW1", chosen[0].getZwSolutionId());
    }
}

package com.syrirex.yishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalnovia.app.R;
import com.jalnovia.app.start.StartTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 17 job 7, as far as the screen goes: the Yishu reader's decoding-server addresses set from
 * its screen, and a read refused while no reader is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class YishuReaderTest extends StartTestBase {

    @Test
    public void serverAddressesAreKeptAndAReadNeedsAReader() throws Exception {
        Activity yishu = launch(interfaceActivity.class.getName(), new Intent()).get();
        clickText(yishu, "读卡");
        assertNotNull(find(yishu.getWindow().getDecorView(), "请先选择读卡设备"));

        clickText(yishu, "服务器设置");
        Activity settings = follow(yishu, SetServerIPActivity.class.getName()).get();
        type(settings, R.id.avx, "127.0.0.2");
        type(settings, R.id.avy, "127.0.0.3");
        click(settings, R.id.avz);
        SharedPreferences kept = yishu.getSharedPreferences("yishu", Context.MODE_PRIVATE);
        assertEquals("127.0.0.2", kept.getString("ip2", null));
        assertEquals("127.0.0.3", kept.getString("ip3", null));

        Activity again = launch(SetServerIPActivity.class.getName(), new Intent()).get();
        assertEquals("127.0.0.3", text(again, R.id.avy));
    }
}

/*
 * Robolectric tests for the server address screen. One checks that its three choices turn each
 * other off and that only the custom choice shows its input fields. The other saves a custom
 * server and H5 address, simulates a restart, and sends a real config request that must reach the
 * saved server.
 */
package com.by.yuquan.app.myselft.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.R;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingIpActivityTest extends AppTestSupport {

    @Test
    public void choicesSwitchEachOtherOff() {
        // A saved ip_state of 2 opens the screen with the ceshi choice checked.
        SharedPreferencesUtils.put(app, "ip_state", 2);
        SettingIpActivity screen = launch(SettingIpActivity.class);
        assertTrue(((CheckBox) screen.findViewById(R.id.ceshi)).isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.zidingyi_layout).getVisibility());
        // Choosing zidingyi unchecks the other two choices and shows the custom fields. Choosing
        // zhengshi unchecks zidingyi and hides the fields again.
        click(screen.findViewById(R.id.zidingyi));
        assertFalse(screen.ceshi.isChecked());
        assertFalse(screen.zhengshi.isChecked());
        assertEquals(View.VISIBLE, screen.zidingyi_layout.getVisibility());
        click(screen.zhengshi);
        assertFalse(screen.zidingyi.isChecked());
        assertEquals(View.GONE, screen.zidingyi_layout.getVisibility());
    }

    @Test
    public void savedCustomServerIsUsedAfterARestart() {
        SharedPreferencesUtils.put(app, "ip_state", 1);
        SettingIpActivity screen = launch(SettingIpActivity.class);
        click(screen.zidingyi);
        ((EditText) screen.findViewById(R.id.serviceUrl)).setText(server.baseUrl());
        screen.h5Url.setText("http://127.0.0.1/h5");
        click(screen.findViewById(R.id.submit));
        waitForToast("修改成功");
        // Saving a custom server stores ip_state 3 together with both addresses.
        assertEquals(3, SharedPreferencesUtils.get(app, "ip_state", 0));
        assertEquals(server.baseUrl(), SharedPreferencesUtils.get(app, "ip_zdy_url", ""));
        assertEquals("http://127.0.0.1/h5", SharedPreferencesUtils.get(app, "ip_h5_url", ""));

        // BASEURL is first pointed at a port that nothing answers on. After app.onCreate it must
        // hold the saved custom address again.
        Url.getInstance().BASEURL = "http://127.0.0.1:1";
        app.onCreate();
        assertEquals(server.baseUrl(), Url.getInstance().BASEURL);
        AtomicReference<HashMap> answer = new AtomicReference<>();
        // Both callbacks record the map, so the wait ends either way. Code 0 then shows the
        // request reached the saved server.
        ConfigService.getInstance(app).getAdInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                answer.set(map);
            }

            @Override
            public void fail(HashMap map) {
                answer.set(map);
            }
        });
        waitFor(() -> answer.get() != null);
        assertEquals(0, answer.get().get("code"));
    }
}

/*
 * Tests the 客服 tab. It waits for the WeChat id and service hours to arrive from the server. Both
 * copy buttons must then put the id on the clipboard and launch WeChat: fuzhi by its LauncherUI
 * component, btn_goAdd by its package. btn_goAdd and the close icon each hide the rl_partA panel.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFragmentTest extends AppTestSupport {

    /** The main screen on its 客服 tab (other tabs may come first). */
    @Test
    public void showsTheServersHoursAndCopiesTheWeChatId() {
        MainTabAcitivity main = openTab("客服");
        // The id arrives asynchronously from the server, so the test polls for it before checking
        // the hours that come with it.
        waitFor(() -> "yuquan_kefu".equals(text(main, R.id.service_weixin)));
        assertEquals("服务时间：周一至周五 9:00-18:00", text(main, R.id.service_time));

        click(main.findViewById(R.id.fuzhi));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("yuquan_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent weChat = nextStarted();
        assertEquals("com.tencent.mm.ui.LauncherUI", weChat.getComponent().getClassName());

        // The clipboard is cleared so the next assertion proves btn_goAdd copies the id itself,
        // rather than finding the copy fuzhi left.
        clipboard.setText("");
        click(main.findViewById(R.id.btn_goAdd));
        assertEquals("yuquan_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        assertEquals(View.GONE, main.findViewById(R.id.rl_partA).getVisibility());
    }

    @Test
    public void closeHidesThePanel() {
        MainTabAcitivity main = openTab("客服");
        click(main.findViewById(R.id.iv_closeWin));
        assertEquals(View.GONE, main.findViewById(R.id.rl_partA).getVisibility());
    }
}

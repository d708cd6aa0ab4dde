/*
 * Tests the 关于 tab of the main screen. The version label compares the server's app_version section
 * with the installed 1.0.0. The update row opens the server's download page only when a newer
 * version was seen while the tab loaded. The version row shows a single-button dialog with the app
 * and interface versions. The three agreement rows each open AboutAgreementActivity with their own
 * "type" extra.
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest extends SettingsTestSupport {

    /**
     * Checks the installed version before returning, so every test starts from the known 1.0.0
     * that the server version is compared with.
     */
    private MainTabAcitivity openAbout() {
        MainTabAcitivity main = openTab("关于");
        assertEquals("1.0.0", text(main, R.id.version));
        return main;
    }

    @Test
    public void newerServerVersionIsLabelledAndUpdateOpensItsDownloadPage() {
        // Raised before the tab opens, so the fragment's first version check finds 2 newer than
        // the installed build and labels it 发现新版本.
        server.section("app_version").put("version_code", 2);
        MainTabAcitivity main = openAbout();
        waitFor(() -> "发现新版本".equals(text(main, R.id.isupdate_app_txt)));
        click(main.findViewById(R.id.updateApp));
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "/static/download.html", download.getDataString());
    }

    @Test
    public void sameVersionIsNoUpdateAndUpdateRowThenWaitsForTheNextStart() throws Exception {
        MainTabAcitivity main = openAbout();
        waitFor(() -> "暂无更新".equals(text(main, R.id.isupdate_app_txt)));
        // Raised only after the label already reads 暂无更新. The update row must act on what was
        // fetched when the tab loaded, not on the server's current value, so no screen may start.
        server.section("app_version").put("version_code", 2);
        click(main.findViewById(R.id.updateApp));
        // The sleep lets any request the click might send come back before the test checks that
        // nothing was started.
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(nextStarted());
    }

    @Test
    public void versionRowShowsTheVersionsAndAgreementRowsOpenTheirType() {
        MainTabAcitivity main = openAbout();
        click(main.findViewById(R.id.rl_version));
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content).getRootView();
        assertEquals("App版本：1.0.0\n接口版本：1.0", text(dialog, R.id.dialog_content));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_cancel).getVisibility());
        confirm();
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        // The rows are listed in order, so index i must carry type i+1. For example, jiaoyixieyi
        // at index 2 must open with type "3".
        int[] rows = {R.id.yinsizhengce, R.id.userxieyi, R.id.jiaoyixieyi};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = assertOpens(main, rows[i], AboutAgreementActivity.class);
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("type"));
        }
    }
}

/*
 * Signs in, opens the 加权分红 entry from the main tab screen, checks the screen's title and its 规则
 * link, then follows that link to the rules screen.
 */
package com.by.yuquan.app.myselft.jiaquan;

import android.app.Activity;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JiaquanFenhongActivityTest extends AppTestSupport {

    @Test
    public void rulesLinkShowsTheServersRules() {
        signIn();
        clickEntry(launch(MainTabAcitivity.class), "加权分红");
        Activity jiaquan = launch(JiaquanFenhongActivity.class, nextStarted());
        assertEquals("加权分红", text(jiaquan, R.id.title_center));
        assertEquals("规则", text(jiaquan, R.id.right_text));

        click(jiaquan.findViewById(R.id.right_text_layout));
        Activity guize = launch(JiaquanGuizeActivity.class, nextStarted());
        // The rules text is polled for rather than read at once, because it is filled in from the
        // server's answer after the screen starts.
        waitFor(() -> text(guize, R.id.guize_content).startsWith("1.加权分红面向运营商等级的用户"));
    }
}

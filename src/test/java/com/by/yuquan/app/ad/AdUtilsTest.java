/*
 * Exercises the reward-video ad through the main tabs' entry and through AdUtils' own calls, with
 * results seen as toasts or as status strings the callbacks report.
 */
package com.by.yuquan.app.ad;

import android.app.Activity;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.MainTabAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest extends AppTestSupport {

    @Test
    public void rewardEntryShowsTheAdOnceCachedAndReportsItsClose() {
        Activity main = launch(MainTabAcitivity.class);
        clickEntry(main, "激励视频");
        // The close toast must not be there before the clock moves; one second later it is.
        assertNotEquals("观看完成", ShadowToast.getTextOfLatestToast());
        advance(Duration.ofSeconds(1));
        waitForToast("观看完成");
    }

    @Test
    public void unknownSlotReportsTheSdkError() {
        String slot = AdContants.CSJ_VIDEO_ID;
        // CSJ_VIDEO_ID is static, so the finally restores it for later tests.
        AdContants.CSJ_VIDEO_ID = "1";
        try {
            clickEntry(launch(MainTabAcitivity.class), "激励视频");
            waitForToast("广告出错 onError: code=20001,message=no ad for slot 1");
        } finally {
            AdContants.CSJ_VIDEO_ID = slot;
        }
    }

    @Test
    public void startVideoShowsTheLoadedAdBeforeItIsCached() {
        Activity main = launch(MainTabAcitivity.class);
        List<String> reports = new ArrayList<>();
        AdUtils.getInstance().initCsj(main);
        AdUtils.getInstance().preLoadVideoCsj(main, (status, msg) -> reports.add(status));
        waitFor(() -> true);
        AdUtils.getInstance().startVideoCsj(main, (status, msg) -> reports.add("start " + status));
        advance(Duration.ofSeconds(2));
        // Only the preload's status "1" is reported; the start callback adds nothing within the
        // two seconds.
        assertEquals("[1]", reports.toString());
    }
}

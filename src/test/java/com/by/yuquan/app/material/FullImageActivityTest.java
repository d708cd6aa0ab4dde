/*
 * Robolectric tests for the full-screen image screen. It is opened with a "url" extra that points
 * at the test server, and it loads that image into photoview. Tapping the download button saves
 * the image into the app's external Pictures directory, and tapping the image closes the screen. A
 * URL the server cannot serve must leave that directory empty.
 */
package com.by.yuquan.app.material;

import android.content.Intent;
import android.os.Environment;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest extends AppTestSupport {

    private FullImageActivity open(String path) {
        return launch(FullImageActivity.class, new Intent(app, FullImageActivity.class).putExtra("url", server.baseUrl() + path));
    }

    /**
     * Counts the files saved so far. list() gives null when the Pictures directory does not exist
     * yet, so that case counts as 0.
     */
    private int savedFiles() {
        String[] files = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list();
        return files == null ? 0 : files.length;
    }

    @Test
    public void showsTheImageSavesItAndClosesOnTap() {
        FullImageActivity full = open("/static/ad.png");
        waitFor(() -> full.photoview.getDrawable() != null);

        click(full.findViewById(R.id.down_img));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        waitForToast("图片下载成功");
        File saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        // The saved copy must match the stub file on disk byte for byte in length. This shows the
        // whole image was written, not just a file created.
        assertEquals(new File("stubs/server/static/ad.png").length(), saved.length());

        click(full.photoview);
        assertTrue(full.isFinishing());
    }

    @Test
    public void aBadUrlSavesNothing() throws Exception {
        FullImageActivity full = open("/static/missing.png");
        click(full.findViewById(R.id.down_img));
        // The fixed sleep gives a failing background download time to finish before the checks
        // run. A late success toast or saved file would then be caught.
        Thread.sleep(1000);
        waitFor(() -> true);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedFiles());
    }
}

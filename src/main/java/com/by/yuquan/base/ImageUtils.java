/*
 * Supplies the app's shared images. The no-data picture and the big backgrounds come straight from
 * resources. The loading animation is read as raw bytes from the app's private files folder, and
 * getLoading_img returns null when that file is absent, cut short or unreadable.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The app's shared images: no-data picture, loading animation and big backgrounds.
 */
public class ImageUtils {
    /** Where a loading animation configured for this app is kept; absent, the bundled one is used. */
    public static final String LOADING_IMG_FILE = "loading_img";

    public static Drawable getNodata_img(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static byte[] getLoading_img(Context context) {
        File file = new File(context.getFilesDir(), LOADING_IMG_FILE);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read may return fewer bytes than asked for, so the loop keeps reading until
            // the buffer is full. If the stream ends first, because the file is shorter than its
            // length at sizing, the method returns null.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    public static void setBigImgBackground(Context context, ImageView imageView, int resId) {
        imageView.setBackgroundResource(resId);
    }
}

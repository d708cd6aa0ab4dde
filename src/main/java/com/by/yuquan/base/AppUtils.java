/*
 * Reads the app's version name and code from the package manager, returns the fixed server
 * interface version, and measures or empties the internal and external cache folders. Both version
 * getters share packageInfo, which turns any lookup failure into null, so they fall back to "" and
 * 0. The size and clear methods walk both folder trees recursively; clearing deletes files and
 * subfolders bottom-up and leaves the two cache folders themselves in place.
 */
package com.by.yuquan.base;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.Locale;

/**
 * The app's version, and the size and clearing of its cache.
 */
public class AppUtils {
    /** The version of the server interface the app speaks. */
    private static final String API_VERSION = "1.0";

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVerCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion() {
        return API_VERSION;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** The size of the internal and external cache folders, e.g. "12.50KB" or "1.20MB". */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and size()
        // counts a null folder as 0.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Below 1 MiB the result is given in KB: 12800 bytes gives 12.50KB, and 1258291 bytes
        // gives 1.20MB. Locale.US keeps a dot as the decimal separator.
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a folder that can't be read, so that folder counts as 0.
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /** Deletes what the folder holds, not the folder itself. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A child folder is emptied before child.delete(), because File.delete fails on a
            // folder that isn't empty. For a plain file, delete(child) returns at once, since
            // listFiles gives null.
            delete(child);
            child.delete();
        }
    }
}

package com.talrato.util;

import android.content.Context;

import java.io.File;

/**
 * File and folder helpers.
 */
public class FileUtil {

    /** Total size in bytes of the file or of all files under the folder. */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** A folder under the app's internal cache dir, created when absent. */
    public static File getCacheDir(Context context, String subDir) {
        File dir = new File(context.getCacheDir(), subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

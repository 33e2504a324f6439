package com.melvetro.downloadlibrary;

import java.io.File;

public class FileUtil {
    /**
     * Deletes the directory with everything in it.
     */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
        dir.delete();
    }
}

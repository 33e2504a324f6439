/*
 * Reports the free bytes on the filesystem that holds a directory or file.
 */
package com.melvetro.downloadlibrary;

import android.os.Build;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    public static long getAvailableStorage(File dir) {
        File t = !dir.isDirectory() ? dir.getParentFile() : dir;
        StatFs statFs = new StatFs(t.getPath());
        long availableSize = 0L;
        if (Build.VERSION.SDK_INT >= 18) {
            availableSize = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } else {
            // Before API 18 only int getters exist; casting before multiplying avoids overflow:
            // 4096 × 1,000,000 blocks = 4,096,000,000, beyond 2,147,483,647.
            availableSize = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
        }

        return availableSize;
    }
}

/*
 * Stores small text files under one fixed directory on external storage, each file named by its
 * uniqueName. getCacheDir builds the root, and getCacheFile joins a name onto it. writeCacheFile
 * does not create directories, so createFile has to run before the first write. cacheFileExists
 * and readCacheFile then check and read the same paths.
 */
package com.market.bee.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileCacheUtils {

    // 缓存路径SDCARD/cacheDirName，cacheDirName可能是多级目录
    private static String cacheDirName = "com/platform/android/uuid";

    /**
     * 检查该uniqueName的缓存文件是否存在，存在则返回true
     *
     * @param uniqueName 该缓存文件的唯一名称，不可为null
     */
    public static boolean cacheFileExists(Context context, String uniqueName) {
        // Null and empty names both throw, so a blank name never resolves to the cache directory
        // itself.
        if (uniqueName == null || TextUtils.isEmpty(uniqueName)) {
            throw new RuntimeException("the uniqueName not be wallow null");
        }
        File file = getCacheFile(context, uniqueName);
        // A directory with the same name counts as absent.
        return file.exists() && file.isFile();
    }

    /**
     * 读取uniqueName缓存文件内容返回
     *
     * @param uniqueName 该缓存文件的唯一名称，不可为null
     */
    public static synchronized String readCacheFile(Context context, String uniqueName) {
        if (uniqueName == null || TextUtils.isEmpty(uniqueName)) {
            throw new RuntimeException("the uniqueName not be wallow null");
        }
        File file = getCacheFile(context, uniqueName);
        StringBuffer sb = null;
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line = null;
            sb = new StringBuffer();
            // readLine strips line breaks, so a multi-line file comes back joined into one line;
            // any failure, a missing file included, returns null.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();

    }

    /**
     * 创建缓存目录或者空缓存文件
     */
    public static boolean createFile(Context context, String uniqueName) {
        if (uniqueName == null || TextUtils.isEmpty(uniqueName)) {
            throw new RuntimeException("the uniqueName not be wallow null");
        }
        // An empty name resolves to the cache directory itself, since File drops the trailing
        // separator.
        File cacheDir = getCacheFile(context, "");
        //创建文件父目录
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        String filePath = cacheDir.getAbsolutePath() + File.separator + uniqueName;
        File file = new File(filePath);
        //没有文件，创建空文件
        if (!file.exists()) {
            try {
                // Returns true only when this call created the file; an existing file or an
                // IOException both give false.
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;

    }

    /**
     * 根据该缓存文件的唯一标识返回该文件在磁盘中的具体路径
     */
    public static File getCacheFile(Context context, String uniqueName) {
        String cacheDir = getCacheDir(context).getPath();
        return new File(cacheDir + File.separator + uniqueName);
    }

    /**
     * 缓存目录为SDCARD/cacheDirName
     */
    public static File getCacheDir(Context context) {
        String cachePath = "/" + cacheDirName;
        return new File(Environment.getExternalStorageDirectory().getPath() + cachePath);
    }

    @SuppressLint("NewApi")
    public static boolean isExternalStorageRemovable() {
        // Below API 9 the platform call does not exist, so storage is reported as removable.
        if (Build.VERSION.SDK_INT >= 9) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * 写缓存文件
     *
     * @param uniqueName 缓存文件的唯一名称
     * @param content 该文件的内容
     */
    public static void writeCacheFile(Context context, String uniqueName, final String content) {
        if (uniqueName == null || TextUtils.isEmpty(uniqueName)) {
            throw new RuntimeException("the uniqueName not be wallow null");
        }
        File file = getCacheFile(context, uniqueName);
        // Opens without append, so earlier content is replaced; a missing parent directory makes
        // the open throw, and the exception is only printed.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // getBytes uses the platform default charset, the same one FileReader uses in
            // readCacheFile.
            fos.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

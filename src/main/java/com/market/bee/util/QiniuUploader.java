/*
 * Uploads local files to Qiniu storage using the token, domain and upload URL that the caller
 * supplies in a QiNiuBean. It reports the file's public URL or an error message through
 * UploadCallback. Each upload builds its own UploadManager. GIF files get a key made from their
 * content digest plus extension; other files pass a null key.
 */
package com.market.bee.util;

import android.net.Uri;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import com.talrato.util.FileDigest;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.util2.FileUtils;

import java.io.File;

public class QiniuUploader {

    /** Uploads go to the host, and over the scheme, of the upload URL the server hands out with the token. */
    public static UploadManager createUploadManager(QiNiuBean qiNiuBean) {
        Uri uploadUri = Uri.parse(qiNiuBean.getUploadUrl());
        return new UploadManager(new Configuration.Builder().useHttps("https".equalsIgnoreCase(uploadUri.getScheme())).zone(new FixedZone(new String[]{uploadUri.getAuthority()})).build());
    }

    /**
     * 上传单个文件
     */
    public static void upload(String filePath, QiNiuBean qiNiuBean, UploadCallback callback) {
        String extension = FileUtils.getExtension(filePath);
        // Example: a.gif whose digest is D uploads under key D.gif, so identical GIF files map to
        // the same key.
        upload(filePath, qiNiuBean, callback, extension.equals("gif") ? (FileDigest.compute(new File(filePath)) + "." + extension) : null);
    }

    /**
     * 上传单个文件
     */
    public static void upload(String filePath, QiNiuBean qiNiuBean, UploadCallback callback, String key) {
        UploadManager uploadManager = createUploadManager(qiNiuBean);

        // The final null passes no extra upload options.
        uploadManager.put(filePath, key, qiNiuBean.getToken(), (key1, info, response) -> {
            if (info.isOK()) {
                try {
                    // The URL is the domain followed directly by the key the server returned, so
                    // the domain must end with its own separator. A response without a key throws,
                    // and the catch reports it as a failure.
                    String imageUrl = qiNiuBean.getDomain() + response.getString("key");
                    callback.onSuccess(imageUrl, qiNiuBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                }
            } else {
                callback.onFailure(info.error);
            }

        }, null);
    }

    /**
     * 七牛上传
     */
    public interface UploadCallback {
        void onSuccess(String url, QiNiuBean qiNiuBean);

        void onFailure(String error);
    }

}

/*
 * Holds application-wide state built once from the Application: device id, channel, audit status,
 * a 4G download switch and a marker of whether statistics were sent for the current channel. init
 * must run before getInstance, which otherwise returns null. Values are read from AppInitializer
 * storage in the constructor or lazily on first use. Setters write back through
 * AppInitializer.put. It also lazily builds one shared video proxy cache.
 */
package com.market.bee.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.talrato.util.FileUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.market.bee.util.AppInitializer;
import com.market.bee.util2.ChannelUtil;

public class AppContext {
    private static AppContext instance;
    private static Object lock = new Object();
    public static final String VIDEO_CACHE_DIR = "video-cache";

    private Application application;
    private String deviceId;
    public boolean ready = false;
    /**
     * Starts at 1 and is not read from storage here. setAuditStatus persists a new value, but a
     * new instance starts at 1 again.
     */
    private int auditStatus = 1;
    /**
     * -1 means not yet loaded; isDownload4gEnabled replaces it with the stored value, defaulting
     * to 0, on first call.
     */
    private int download4gFlag = -1;

    private String channel;
    private String statisticsVersion = "unknown";
    private String deviceModel;
    private static HttpProxyCacheServer videoCache;

    private AppContext(Application application) {
        this.application = application;
        statisticsVersion = AppInitializer.get("key_statistics_channel_version", "unknown");
        setChannel(ChannelUtil.getChannelId(application.getApplicationContext()));
        deviceId = AppInitializer.get("key_device_id", "");
    }

    public static void init(Application application) {
        // Only the first call creates the instance, so the Application passed first stays in use
        // and later arguments are ignored.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppContext(application);
                }
            }
        }
    }

    public static AppContext getInstance() {
        return instance;
    }

    public boolean isDownload4gEnabled() {
        if (download4gFlag == -1) {
            download4gFlag = AppInitializer.get("key_enable_download_4g", 0);
        }

        // Any stored value other than 1 reads as disabled.
        return download4gFlag == 1;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getChannel() {
        // Re-reads the channel when setChannel stored null or an empty string.
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtil.getChannelId(application.getApplicationContext());
        }
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            // Built once from brand and board joined by a space, so a brand "X" and board "Y" give
            // "X Y".
            deviceModel = Build.BRAND + " " + Build.BOARD;
        }

        return deviceModel;
    }

    public HttpProxyCacheServer getVideoCache() {
        if (videoCache == null) {
            // The cache is held in a static field, so it is built once and shared. It keeps at
            // most 20 cached files in the video-cache directory.
            videoCache = new HttpProxyCacheServer.Builder(application)
                    .cacheDirectory(FileUtil.getCacheDir(application, VIDEO_CACHE_DIR))
                    .maxCacheFilesCount(20)
                    .build();
        }
        return videoCache;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isStatisticsSent() {
        // True only when the stored marker was written for the current channel, so after a channel
        // change statistics count as unsent again.
        return statisticsVersion.equals("stat12_" + getChannel());
    }

    public void setDeviceId(String deviceId) {
        AppInitializer.put("key_device_id", deviceId);
        this.deviceId = deviceId;
    }

    public void setDownload4gEnabled(boolean download4gEnabled) {
        download4gFlag = download4gEnabled ? 1 : 0;
        AppInitializer.put("key_enable_download_4g", download4gFlag);
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
        AppInitializer.put("key_audit_status", auditStatus);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void markStatisticsSent() {
        statisticsVersion = "stat12_" + getChannel();
        AppInitializer.put("key_statistics_channel_version", statisticsVersion);
    }
}

package com.market.bee.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvetro.downloadlibrary.DownloadClient;

/**
 * On a package added, replaced or removed, drops the download task of that package (and its APK).
 * The library's delete notice then makes the game's buttons re-check the installed state.
 */
public class ApkStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null) {
            DownloadClient.getInstance().cancelByPackage(intent.getData().getSchemeSpecificPart());
        }
    }
}

package com.market.bee.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device id sent to the server as "mac": the phone's IMEI where READ_PHONE_STATE allows it,
 * else the ANDROID_ID.
 */
public class DeviceIdReader {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String read(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            if (!TextUtils.isEmpty(id)) return id;
        } catch (RuntimeException e) {
            // Android 10 and later refuse the IMEI to ordinary apps.
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

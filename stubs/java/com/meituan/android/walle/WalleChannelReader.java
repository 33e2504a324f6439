// Stand-in for Walle's WalleChannelReader (not served): channel data lives in a signed APK's signing block, which a build
// here doesn't have, so no channel is found.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}

/*
 * Returns the channel id stored in the APK's Walle channel block under the extra key "channelid".
 * It falls back to "146" when there is no channel info or when the value is empty or "0".
 */
package com.market.bee.util2;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import java.util.Map;

public class ChannelUtil {

	public static String getChannelId(Context context) {
		ChannelInfo v2Channel = WalleChannelReader.getChannelInfo(context);
		if(v2Channel != null) {
			Map<String, String> mapChannel = v2Channel.getExtraInfo();
			String channelId = mapChannel.get("channelid");
			// 渠道号为空或为 "0" 时使用默认渠道号
			if(TextUtils.isEmpty(channelId) || channelId.equals("0")) {
				return "146";
			}
			else {
				return channelId;
			}
		}
		return "146";
	}

}

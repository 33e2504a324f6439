package com.market.bee.util2;

/**
 * Holds application ids and keys for third-party services as public string constants for other
 * classes to read.
 */
public class ThirdPartyKeys {

	public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

	public static final String pushAppKey = "YOUR_PUSH_APP_KEY";
	public static final String analyticsKey = "YOUR_ANALYTICS_KEY";

	public static final String statsAppKey = "YOUR_STATS_APP_KEY";

	public static final String qqAppId = "YOUR_QQ_APP_ID";

    public static final String cloudAppId = "YOUR_CLOUD_APP_ID";

	public static final String secretKeyMd5 = "YOUR_SECRET_KEY";
}

/*
 * Key names for values the app keeps in its stored settings, such as environment, device id, the
 * logged-in user and search history. Keep each value unchanged, because data saved under an old
 * name is not found under a new one.
 */
package com.market.bee.bean.constant;

/**
 * SP键值
 */
public class SpKeys {

    public static final String ENV_VALUE = "env_value";
    public static final String VERSION_CODE = "version_code";

    public static final String SPLASH_DATA = "key_splash_data";

    public static final String PET_TIP_SHOWED = "key_pet_tip_showed";
    public static final String DEVICE_ID = "key_device_id";
    public static final String AUDIT_STATUS = "key_audit_status";
    /**
     * These three values end in an underscore and act as stems. A further part is appended to form
     * the full key, so several keys can share one stem.
     */
    public static final String GIF_TIME_PREFIX = "key_gif_time_";
    public static final String GAME_ACCOUNT_PREFIX = "key_game_account_";
    public static final String GAME_PASSWORD_PREFIX = "key_game_password_";

    /**
     * 当前登陆的用户
     */
    public static final String APP_USER = "key_app_user";

    public static final String ENABLE_DOWNLOAD_4G = "key_enable_download_4g";

    /**
     * 搜索历史
     */
    public static final String SEARCH_HISTORY = "key_search_history";

    public static final String STATISTICS_CHANNEL_VERSION = "key_statistics_channel_version";

    /**
     * JPush别名
     */
    public static final String JPUSH_ALIAS = "key_jpush_alias";

    public static final String APP_ACCOUNT = "key_app_account";

    public static final String SCAN_RESULT = "key_scan_result";

    public static final String APP_SAFE_CODE = "key_app_safe_code";

}

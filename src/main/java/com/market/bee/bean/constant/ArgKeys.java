/*
 * Shared key strings for passing values between screens. The sender and the receiver must both use
 * the same constant, because the string itself is what matches. Every value is distinct, so any
 * mix of these keys can sit in one set of arguments without one overwriting another.
 */
package com.market.bee.bean.constant;

/**
 * 数据传递参数的Key
 */
public class ArgKeys {

    /**
     * 用户未读的Datas
     */
    public static final String UNREAD_OFFICIAL_DATAS = "arg_unread_official_datas";

    public static final String GAME_SUB_ACCOUNT = "arg_game_sub_account";

    public static final String ARTICLE_PUBLISH_ENABLE = "arg_article_publish_enable";

    public static final String AUTH_INFO = "arg_auth_info";

    /**
     * 颜色Bean
     */
    public static final String COLOR_BEAN = "arg_color_bean";

    /**
     * 商品id
     */
    public static final String GOODS_ID = "arg_goods_id";

    public static final String GAME_NAME = "arg_game_name";
    public static final String PACKAGE_NAME = "arg_package_name";
    public static final String APK_ICON = "arg_apk_icon";
    public static final String GAME_TYPE = "arg_game_type";

    public static final String GAME_ID = "arg_game_id";
    public static final String PKG_ID = "arg_pkg_id";

    public static final String GAME_ICON = "arg_game_icon";

    /**
     * Unlike most keys here, FROM and SCAN_CODE have no arg_ prefix, and SCAN_CODE is in capitals.
     * Changing either value changes the key that is actually stored and looked up.
     */
    public static final String FROM = "from";
    public static final String SCAN_CODE = "SCAN_CODE";

    public static final String GOODS_CATE = "arg_goods_cate";

    public static final String PHONE = "arg_phone";
    public static final String QQ = "arg_qq";
    public static final String WECHAT = "arg_wechat";

    public static final String IMAGE_URLS = "arg_image_urls";

    public static final String IMAGE_POSITION = "arg_image_position";

    public static final String ACCOUNT_LAUNCH_TYPE = "arg_account_launch_type";

    public static final String REGISTER_PAGE_TYPE = "arg_register_page_type";

    /**
     * Its value differs from CATE_ID's, so the two keys never collide.
     */
    public static final String ARTICLE_CATE_ID = "arg_article_cate_idcate_id";

    public static final String SEARCH_KEYWORD = "arg_search_keyword";

    public static final String POST_LIST_FLAG = "arg_post_list_flag";
    public static final String ARTICLE_PUBLISH_CATE_ID = "arg_article_publish_cate_id";
    public static final String ARTICLE_PUBLISH_CATE_NAME = "arg_article_publish_cate_name";
    /**
     * The value is in upper case, unlike its neighbours, and matching is case-sensitive, so it
     * must be read back with this same constant.
     */
    public static final String SEARCH_FLAG = "ARG_SEARCH_FLAG";
    public static final String LAUNCH_TYPE = "arg_launch_type";

    public static final String NOTICE_TYPE = "arg_notice_type";
    public static final String NOTICE_UNREAD_COUNT = "arg_notice_unread_count";
    public static final String CATE_ID = "arg_cate_id";
    public static final String CATE_NAME = "arg_cate_name";
}

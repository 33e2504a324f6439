package com.market.bee.event;

/**
 * what codes for com.talrato.message.MessageDispatcher. Some messages are sent under one name and
 * listened for under another; each such alias takes the value of the name that is sent.
 */
public class MessageCodes {

    /** Sent by UserSession on login, logout and clearing of the user. */
    public static final int LOGIN_STATE_CHANGED = 1001;
    public static final int LOGIN_STATUS_CHANGED = LOGIN_STATE_CHANGED;
    /** MainActivity sets or removes the JPush alias when the login state changes. */
    public static final int MSG_JPUSH_ALIAS = LOGIN_STATE_CHANGED;
    /** The article web page and the goods detail show per-user content, so both reload on login. */
    public static final int RELOAD_WEB_PAGE = LOGIN_STATE_CHANGED;
    public static final int REFRESH_GOODS_DETAIL = LOGIN_STATE_CHANGED;

    /** Sent by UserSession.updateUserInfo. */
    public static final int USER_INFO_CHANGED = 1002;
    public static final int USER_INFO_UPDATED = USER_INFO_CHANGED;

    /** Sent by SearchFragment, obj = the keyword String. */
    public static final int SEARCH_KEYWORD = 1003;
    public static final int MSG_SEARCH_KEYWORD = SEARCH_KEYWORD;

    /** Sent by PostDetailActivity after a post is deleted. */
    public static final int POST_DELETED = 1004;
    public static final int ARTICLE_LIST_CHANGED = POST_DELETED;

    /** Sent for every download update, obj = DownloadInfo. */
    public static final int DOWNLOAD_STATUS_CHANGED = 1005;
    public static final int DOWNLOAD_STATUS = DOWNLOAD_STATUS_CHANGED;
    public static final int DOWNLOAD_UPDATE = DOWNLOAD_STATUS_CHANGED;
    public static final int DOWNLOAD_PROGRESS = DOWNLOAD_STATUS_CHANGED;

    /** Sent when a download starts, obj = DownloadStartInfo. */
    public static final int DOWNLOAD_STARTED = 1006;

    /** Sent when the download service has deleted all tasks and files, which the cache clean does. */
    public static final int DOWNLOAD_LIST_CHANGED = 1007;
    public static final int MSG_CACHE_CLEANED = DOWNLOAD_LIST_CHANGED;
}

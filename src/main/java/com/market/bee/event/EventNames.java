/*
 * Names for events or broadcasts. Senders and listeners must use the same constant, because
 * matching is by exact string.
 */
package com.market.bee.event;

/**
 * 事件/广播名称
 */
public class EventNames {

    /**
     * 切换协议的可见性
     */
    public static final String ACTION_SWITCH_PROTOCOL_VISIBILITY = "switch_protocol_visibility";

    /**
     * 清楚未读数
     */
    public static final String ACTION_CLEAR_UNREAD_COUNT = "clear_unread_count";

    /**
     * 检查是否勾选协议
     */
    public static final String ACTION_CHECK_PROTOCOL = "check_protocol";

    public static final String ACTION_REFRESH_OFFICIAL_UNREAD_COUNT = "refresh_official_unread_count";

    public static final String ACTION_ENABLE_PUBLISH = "enable_publish";

}

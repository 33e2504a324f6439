/*
 * Builds the JPush message permission name by appending a fixed suffix to the build's package
 * name.
 */
package com.market.bee;

/**
 * 系统权限定义
 *
 */
public final class PermissionConstants {

    /**
     * 极光通知权限
     */
    public static final class JPushPermission {
        public static final String PERMISSION = BuildConfig.LIBRARY_PACKAGE_NAME + ".permission.JPUSH_MESSAGE";
    }

}

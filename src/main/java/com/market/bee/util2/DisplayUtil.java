/*
 * Converts between dp, sp and px using the display density, and caches screen width, height and
 * status bar height in static fields that start at -1 to mean "not read yet". init must run first:
 * it stores the Application and its Resources, which the converters and screen getters read, and
 * fills all three caches. Each cached value is read once and never refreshed, so width and height
 * keep the orientation seen on the first read.
 */
package com.market.bee.util2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class DisplayUtil {


    private static Resources resources = null;
    /**
     * -1 marks these caches as unread. The getters only query the system while a cache still holds
     * -1.
     */
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    private static int statusBarHeight = -1;
    private static Application application;

    public static void init(Application application) {
        DisplayUtil.application = application;
        resources = application.getResources();
        getScreenHeight();
        getScreenWidth();
        getStatusBarHeight(application);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = resources.getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(float pxValue) {
        final float scale = resources.getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font size setting, so sp conversions follow it while
        // dp conversions do not.
        final float fontScale = resources.getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(float sp) {
        return (int) (sp * resources.getDisplayMetrics().scaledDensity + 0.5f);
    }


    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight() {
        // Needs init to have set application. Otherwise getSystemService is called on null.
        if (screenHeight == -1) {
            WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metric);
            screenHeight = metric.heightPixels;  //屏幕高度（px）
        }
        return screenHeight;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth() {
        if (screenWidth == -1) {
            WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metric);
            screenWidth = metric.widthPixels;  //屏幕宽度（px）
        }
        return screenWidth;
    }

    /**
     * 返回缓存的屏幕宽高中较短的一边
     */
    public static int getShortSide() {
        // Because width and height come from the same cached first read, the short and long sides
        // do not depend on the current orientation.
        return Math.min(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight());
    }

    /**
     * 返回缓存的屏幕宽高中较长的一边
     */
    public static int getLongSide() {
        return Math.max(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight());
    }


    /** Height of the system navigation bar in px, 0 when the system names none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the system defines no such dimen, and the method then
        // returns 0.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == -1) {
            try {
                // 通过反射读取系统内部的状态栏高度资源
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                // On any failure statusBarHeight stays -1, so the method returns -1 and tries
                // again on the next call.
                e.printStackTrace();
            }

        }
        return statusBarHeight;
    }


}

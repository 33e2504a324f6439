/*
 * Fixed list of 32 APK download addresses on one host and path, which differ only in the file name
 * at the end; no code here chooses between them.
 */
package com.market.bee.bean.constant;

public class ApkUrls {

    /**
     * The first 12 entries each have their own suffix, and the last 20 share one stem ending in a
     * number from 1 to 20. Any caller that picks an entry by index depends on this order, so
     * inserting an entry in the middle shifts every later index, while appending at the end keeps
     * the existing indexes.
     */
    public static final String[] APK_DOWNLOAD_URLS = {
            "http://land.apps.example/2019/1/31/app-360.apk",
            "http://land.apps.example/2019/1/31/app-vivo.apk",
            "http://land.apps.example/2019/1/31/app-yingyongbao.apk",
            "http://land.apps.example/2019/1/31/app-baidu.apk",
            "http://land.apps.example/2019/1/31/app-huawei.apk",
            "http://land.apps.example/2019/1/31/app-lenvo.apk",
            "http://land.apps.example/2019/1/31/app-ali.apk",
            "http://land.apps.example/2019/1/31/app-oppo.apk",
            "http://land.apps.example/2019/1/31/app-meizu.apk",
            "http://land.apps.example/2019/1/31/app-xiaomi.apk",
            "http://land.apps.example/2019/1/31/app-samsung.apk",
            "http://land.apps.example/2019/1/31/app-ysswz.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-1.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-2.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-3.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-4.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-5.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-6.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-7.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-8.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-9.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-10.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-11.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-12.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-13.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-14.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-15.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-16.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-17.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-18.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-19.apk",
            "http://land.apps.example/2019/1/31/app-baiduSEM1-20.apk"
    };
}

/*
 * Builds API and H5 page URLs for the environment reported by EnvConfig, plus the app id. API
 * lookups first use a base URL from a system property, then try prod, box and dev in that order,
 * and otherwise fall back to the test host. As EnvConfig is shown, isProd always returns true, so
 * the prod branches are taken unless the property is set.
 */
package com.market.bee.app;

public class UrlConfig {

    // frp服务器配置
    public final static String FRP_HOST = "frp.dev-tunnel.example";
    public final static String TEST_HOST = "test.api-host.example";

    public final static String PROVIEW_HOST = "proview.api-host.example";
    public final static String PROD_API_HOST = "api.prod-host.example";
    public final static String PROD_H5_HOST = "h5.prod-host.example";
    public static final String SI_H5_HOST = "h5.staging-host.example";
    public final static String TEST_H5_HOST = "test.h5-host.example";
    public final static String PROVIEW_H5_HOST = "proview.h5-host.example";

    /** A system property naming another API base URL (e.g. the local backend replacement), "http://127.0.0.1:8080/api/". */
    public static final String API_URL_PROPERTY = "bee.api.url";

    private static final String ALT_APP_ID = "YOUR_ALT_APP_ID";
    private static final String DEFAULT_APP_ID = "YOUR_APP_ID";

    public static String getAboutUrl() {
        // Only box gets its own about page; every other case uses the prod H5 host.
        if (EnvConfig.isBox()) {
            return "http://" + PROVIEW_H5_HOST + "/#/about";
        } else {
            return "http://" + PROD_H5_HOST + "/#/about";
        }
    }

    public static String getBbsUrl() {
        if (EnvConfig.isProd()) {
            return "http://" + PROD_H5_HOST + "/#/bbs";
        } else if (EnvConfig.isBox()) {
            return "http://" + PROVIEW_H5_HOST + "/#/bbs";
        } else if (EnvConfig.isDevInner()) {
            return "http://" + TEST_H5_HOST + "/#/bbs";
        } else { // dev
            return "http://" + SI_H5_HOST + "/#/bbs";
        }
    }

    public static String getApiUrl() {
        // The property value is returned unchanged, without the /api/ suffix that the built URLs
        // get.
        if (System.getProperty(API_URL_PROPERTY) != null) {
            return System.getProperty(API_URL_PROPERTY);
        } else if (EnvConfig.isProd()) {
            return "https://" + PROD_API_HOST + "/api/";
        } else if (EnvConfig.isBox()) {
            return "https://" + PROVIEW_HOST + "/api/";
        } else if (EnvConfig.isDev()) {
            // Dev points at the tunnel host, while dev_inner falls through to the test host.
            return "https://" + FRP_HOST + "/api/";
        } else {
            return "https://" + TEST_HOST + "/api/";
        }
    }

    /**
     * Follows the same branches as getApiUrl, so both return the same value for the same state.
     */
    public static String getHttpsApiUrl() {
        if (System.getProperty(API_URL_PROPERTY) != null) {
            return System.getProperty(API_URL_PROPERTY);
        } else if (EnvConfig.isProd()) {
            return "https://" + PROD_API_HOST + "/api/";
        } else if (EnvConfig.isBox()) {
            return "https://" + PROVIEW_HOST + "/api/";
        } else if (EnvConfig.isDev()) {
            return "https://" + FRP_HOST + "/api/";
        } else {
            return "https://" + TEST_HOST + "/api/";
        }
    }

    public static String getAppId() {
        // EnvConfig.isTestBuild returns false, so the default id is returned.
        if (EnvConfig.isTestBuild()) {
            return ALT_APP_ID;
        } else {
            return DEFAULT_APP_ID;
        }
    }

    public static String getPrivacyPolicyUrl() {
        // Dev uses the staging H5 host written out in full; every other environment uses the prod
        // H5 host.
        if (EnvConfig.isDev()) {
            return "http://h5.staging-host.example/#/privacyPolicy";
        } else
            return "http://" + PROD_H5_HOST + "/#/privacyPolicy";
    }

    public static String getServiceProtocolUrl() {
        if (EnvConfig.isDev()) {
            return "http://h5.staging-host.example/#/serviceProtocol";
        } else {
            return "http://" + PROD_H5_HOST + "/#/serviceProtocol";
        }
    }
}

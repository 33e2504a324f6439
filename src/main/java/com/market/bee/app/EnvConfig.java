/*
 * Selects a backend environment by numeric code and reports which one is active. Because isRelease
 * always returns true, isProd always returns true and isDev, isDevInner and isBox always return
 * false, whatever setEnv stores.
 */
package com.market.bee.app;

public class EnvConfig {
    public static final int ENV_DEV_CODE = 1;
    public static final String ENV_DEV_NAME = "dev";
    public static final int ENV_DEV_INNER_CODE = 2;
    public static final String ENV_DEV_INNER_NAME = "dev_inner";
    public static final int ENV_BOX_CODE = 3;
    public static final String ENV_BOX_NAME = "box";
    public static final int ENV_PROD_CODE = 4;
    public static final String ENV_PROD_NAME = "prod";

    /**
     * Defaults to the prod code. The checks consult it only when isRelease returns false.
     */
    public static int currentEnv = ENV_PROD_CODE;

    public static void setEnv(int env) {
        currentEnv = env;
    }

    public static final boolean isDev() {
        if (isRelease()) {
            return false;
        }

        return currentEnv == ENV_DEV_CODE;
    }

    public static final boolean isDevInner() {
        if (isRelease()) {
            return false;
        }
        return currentEnv == ENV_DEV_INNER_CODE;
    }

    public static final boolean isProd() {
        return isRelease() || currentEnv == ENV_PROD_CODE;
    }

    public static final boolean isBox() {
        if (isRelease()) {
            return false;
        }

        return currentEnv == ENV_BOX_CODE;
    }

    public static boolean isTestBuild() {
        return false;
    }

    public static boolean isRelease() {
        return true;
    }
}

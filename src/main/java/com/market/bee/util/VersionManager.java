/*
 * Compares a version code stored through AppInitializer with a built-in constant. A lazily created
 * singleton, guarded by double-checked locking, reads the code and writes the current one when
 * they differ.
 */
package com.market.bee.util;

public class VersionManager {
    private static final int CURRENT_VERSION_CODE = 12;
    private static final String KEY_VERSION_CODE = "version_code";

    private static Object lock = new Object();

    private static VersionManager instance;

    /**
     * Holds the value read before saving, so needsUpgrade and isFreshInstall describe the state at
     * creation even after saveVersion.
     */
    private int versionCode;
    
    public VersionManager() {
        // 0 is the default when nothing is stored.
        versionCode = AppInitializer.getInt(KEY_VERSION_CODE, 0);
        if (needsUpgrade()) {
            saveVersion();
        }
    }

    public static VersionManager getInstance() {
        if (instance == null) {
            ensureInstance();
        }
        return instance;
    }

    public static void ensureInstance() {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = new VersionManager();
                }
            }
        }
    }

    public boolean needsUpgrade() {
        return versionCode != CURRENT_VERSION_CODE;
    }

    public boolean isFreshInstall() {
        // Relies on 0 being the default for a missing key.
        return versionCode == 0;
    }

    public void saveVersion() {
        AppInitializer.putInt(KEY_VERSION_CODE, CURRENT_VERSION_CODE);
    }

}

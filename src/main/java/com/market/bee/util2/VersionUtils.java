/*
 * Compares dotted version names segment by segment as integers, and the first segment that differs
 * decides: "1.2" against "1.10" is true because 2 < 10.
 */
package com.market.bee.util2;

public class VersionUtils {

    /**
     * 如果版本号B大于版本号A，返回true，否则返回false
     */
    public static boolean isVersionLower(String versionNameA, String versionNameB) {
        String[] verA = versionNameA.split("[.]");
        String[] verB = versionNameB.split("[.]");
        int minLength = Math.min(verA.length, verB.length);

        try {
            for (int i = 0; i < minLength; i++) {
                int vA = Integer.parseInt(verA[i]);
                int vB = Integer.parseInt(verB[i]);

                if (vB == vA) {
                    continue;
                }
                return vA < vB;
            }
            // Equal up to the shorter length: B is newer only if it has more segments, so "1.2"
            // against "1.2.0" is true.
            return verA.length < verB.length;
        } catch (Exception ex) {
            return false;
        }
    }
}

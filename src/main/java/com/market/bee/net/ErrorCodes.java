/*
 * Codes 700 and 701 both mean the login is no longer valid; isLoginExpired checks for either one.
 */
package com.market.bee.net;

public class ErrorCodes {

    public static final int CODE_TOKEN_EXPIRED = 700;

    public static final int CODE_ACCOUNT_KICKED = 701;

    public static boolean isLoginExpired(int code) {
        return code == CODE_TOKEN_EXPIRED || code == CODE_ACCOUNT_KICKED;
    }
}

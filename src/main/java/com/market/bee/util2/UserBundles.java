/*
 * Packs the logged-in user's phone and a game token, plus a username where one is given, into
 * Bundles under the keys "phone", "game_token" and "username".
 */
package com.market.bee.util2;

import android.os.Bundle;

import com.market.bee.app.UserSession;
import com.market.bee.domain.bean.UserInfoBean;

public class UserBundles {

    public static Bundle buildUserBundle(String gameToken, String username) {
        // Returns null when no user is logged in; the token here comes from the caller, not the
        // session.
        if (UserSession.isLoggedIn()) {
            UserInfoBean userInfo = UserSession.getUserInfo();
            Bundle b = new Bundle();
            b.putString("phone", userInfo.getPhone());
            b.putString("game_token", gameToken);
            b.putString("username", username);
            return b;
        } else {
            return null;
        }
    }

    public static Bundle buildPhoneTokenBundle() {
        if (UserSession.isLoggedIn()) {
            UserInfoBean userInfo = UserSession.getUserInfo();
            Bundle b = new Bundle();
            b.putString("phone", userInfo.getPhone());
            // Uses the session's own token and adds no username key.
            b.putString("game_token", userInfo.getToken());
            return b;
        } else {
            return null;
        }
    }

    public static Bundle buildEmptyBundle() {
            Bundle b = new Bundle();
            b.putString("phone", "");
            b.putString("game_token", "");
            b.putString("username", "");
            return b;
    }
}

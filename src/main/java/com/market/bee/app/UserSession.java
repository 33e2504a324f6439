/*
 * Manages the current user for the whole process through static state: cached user info backed by
 * a JSON copy in SharedPref, a held token bean, red-dot switches, a device UUID and the last seen
 * app version. Login and profile updates go through cacheUserInfo, which keeps the in-memory copy
 * and the stored JSON in step. A message is then sent through MessageDispatcher so listeners can
 * refresh. A user counts as logged in when a non-empty token is present, and ensureLogin opens the
 * login page when it is not.
 */
package com.market.bee.app;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.talrato.message.MessageDispatcher;
import com.google.gson.Gson;
import com.market.bee.BeeApplication;
import com.market.bee.domain.bean.QiNiuBean;
import com.market.bee.domain.bean.UserInfoBean;
import com.market.bee.event.MessageCodes;
import com.market.bee.page.account.AccountActivity;
import com.market.bee.util.AppInitializer;
import com.market.bee.util2.ActivityNavigator;

import java.util.UUID;

public class UserSession {
    private static QiNiuBean qiNiuBean;

    private static UserInfoBean cachedUserInfo;
    private static final String SP_USER_INFO_KEY = "sp_user_info";

    public static boolean isLoginEnabled() {
        return true;
    }

    public static void setQiNiuBean(QiNiuBean qiNiuBean) {
        UserSession.qiNiuBean = qiNiuBean;
    }

    public static boolean isQiNiuTokenMissing() {
        // Returns false when no bean has been set; only a set bean with an empty token counts as
        // missing.
        if (qiNiuBean != null && TextUtils.isEmpty(qiNiuBean.getToken())) {
            return true;
        }

        return false;
    }

    public static void updateUserInfo(UserInfoBean info) {
        cacheUserInfo(info);
        MessageDispatcher.getInstance().send(MessageCodes.USER_INFO_CHANGED);
    }

    public static QiNiuBean getQiNiuBean() {
        return qiNiuBean;
    }

    public static boolean isGuestMode() {
        return false;
    }

    public static String getDeviceUuid() {
        String uuid = SharedPref.getInstance(BeeApplication.getInstance()).getString("uuid", null);
        // Generated once and stored under "uuid", so later calls return the same value.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            SharedPref.getInstance(BeeApplication.getInstance()).putString("uuid", uuid);
        }
        return uuid;
    }


    public static UserInfoBean getUserInfo() {
        // Reloads from SharedPref whenever the cache is empty or has no token. With nothing
        // stored, Gson returns null, so the result can be null.
        if (cachedUserInfo == null || TextUtils.isEmpty(cachedUserInfo.getToken())) {
            String last = SharedPref.getInstance(BeeApplication.getInstance()).getString(SP_USER_INFO_KEY, null);
            Gson gson = new Gson();
            cachedUserInfo = gson.fromJson(last, UserInfoBean.class);
        }

        return cachedUserInfo;
    }

    public static boolean isLoggedIn() {
        // Calls getUserInfo twice, and each call may reload from storage while the cached token is
        // empty.
        return getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getToken());
    }

    public static boolean checkAndUpdateAppVersion() {
        String lastVerion = getAppVersion();
        String version = Kits.Package.getVersionName(BeeApplication.getInstance());
        // A first run with no stored version and a changed version name both store the current
        // name and return true; an equal name returns false.
        if (Kits.Empty.check(lastVerion)) {
            setAppVersion(version);
            return true;
        } else if (!lastVerion.equals(version)) {
            setAppVersion(version);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMineRedDotEnabled() {
        return SharedPref.getInstance(BeeApplication.getInstance()).getBoolean("redMine", true);
    }

    public static boolean isWalletRedDotEnabled() {
        return SharedPref.getInstance(BeeApplication.getInstance()).getBoolean("redWallet", true);
    }

    public static void clearUserInfo() {
        cachedUserInfo = null;
        // Unlike logout, this leaves the account, safe code and user entries that onLogin wrote to
        // AppInitializer storage.
        SharedPref.getInstance(BeeApplication.getInstance()).remove(SP_USER_INFO_KEY);
        MessageDispatcher.getInstance().send(MessageCodes.LOGIN_STATE_CHANGED);
    }

    public static void onLogin(UserInfoBean info) {
        cacheUserInfo(info);
        // Besides the SharedPref copy, login stores the phone, safe code and full JSON through
        // AppInitializer. logout removes these three keys.
        AppInitializer.put("key_app_account", info.getPhone());
        AppInitializer.put("key_app_safe_code", info.getSafe_code());
        String body = new Gson().toJson(info);
        AppInitializer.put("key_app_user", body);
        MessageDispatcher.getInstance().send(MessageCodes.LOGIN_STATE_CHANGED);
    }

    public static void cacheUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) return;
        Gson gson = new Gson();

        // Only a null token triggers the carry-over, and an empty-string token is stored as given.
        // getUserInfo here may reload from SharedPref, so the old token comes from memory or from
        // storage.
        if (userInfo.getToken() == null) {
            // keep the token of the stored user when the new info has none
            UserInfoBean info = getUserInfo();
            if (info != null && info.getToken() != null) {
                userInfo.setToken(info.getToken());
            }
            SharedPref.getInstance(BeeApplication.getInstance())
                    .putString(SP_USER_INFO_KEY, gson.toJson(userInfo));
            cachedUserInfo = userInfo;
        } else {
            SharedPref.getInstance(BeeApplication.getInstance())
                    .putString(SP_USER_INFO_KEY, gson.toJson(userInfo));
            cachedUserInfo = userInfo;
        }
    }

    public static String getAppVersion() {
        return SharedPref.getInstance(BeeApplication.getInstance()).getString("appVersion", null);
    }

    public static void logout() {
        cachedUserInfo = null;
        SharedPref.getInstance(BeeApplication.getInstance()).remove(SP_USER_INFO_KEY);
        AppInitializer.remove("key_app_account");
        AppInitializer.remove("key_app_safe_code");
        AppInitializer.remove("key_app_user");
        MessageDispatcher.getInstance().send(MessageCodes.LOGIN_STATE_CHANGED);
    }

    public static void setWalletRedDot(boolean walletRedDot) {
        SharedPref.getInstance(BeeApplication.getInstance()).putBoolean("redWallet", walletRedDot);
    }

    private static void gotoLogin(Activity activity) {
        ActivityNavigator.start(activity, AccountActivity.class, AccountActivity.buildExtras(AccountActivity.PAGE_LOGIN));
    }

    public static void setAuthStatus(@IntRange(from = 0, to = 1) int status) {
        // Writes only when the status changes, passing the same cached object back to
        // cacheUserInfo, which stores its JSON. If nothing is cached in memory, nothing happens,
        // even when a user is stored.
        if (cachedUserInfo != null && cachedUserInfo.getIsAuthed() != status) {
            cachedUserInfo.setIsAuthed(status);
            cacheUserInfo(cachedUserInfo);
        }
    }

    public static void setAppVersion(String version) {
        SharedPref.getInstance(BeeApplication.getInstance()).putString("appVersion", version);
    }

    public static void setMineRedDot(boolean redMine) {
        SharedPref.getInstance(BeeApplication.getInstance()).putBoolean("redMine", redMine);
    }

    public static boolean ensureLogin(Activity activity) {
        // A false result means navigation to the login page has already been started from the
        // given activity.
        if (!isLoggedIn()) {
            gotoLogin(activity);
            return false;
        } else {
            return true;
        }
    }
}

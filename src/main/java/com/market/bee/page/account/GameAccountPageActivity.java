/*
 * Game account screen that picks its fragment from the launch intent. A bundle marked "SCAN_CODE"
 * yields the sub-accounts fragment. A bee-scheme URI with the auth action yields the result
 * fragment with its name and pid taken from URI parameters. Any other launch yields the plain
 * fragment built from bundle extras. createBundle and createSubAccountBundle write the same keys
 * that parseIntent reads, so changing a key requires changing both sides.
 */
package com.market.bee.page.account;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.market.bee.domain.bean.GameSubAccountsResult;
import com.market.bee.page.BaseTitleActivity;
import com.market.bee.util2.FileUtils;

import java.util.Map;

public class GameAccountPageActivity extends BaseTitleActivity {

    private static final String GAME_PID_PARAM = "gamePid";
    private static final String GAME_NAME_PARAM = "gameName";
    private static final String AUTH_PATH = "auth";

    private String pkgId;
    private String gameName;
    private String gameIcon;
    private GameAccountPageFragment accountFragment;
    private String from = "";
    private boolean isSchemeLaunch = false;
    private GameSubAccountsResult subAccountsResult;

    @Override
    protected Fragment createFragment() {
        // parseIntent must run first: it sets from, isSchemeLaunch, pkgId, gameName and gameIcon,
        // which the choice below depends on.
        parseIntent(getIntent());
        // from is only read from the bundle path, so a scheme launch never reaches this branch.
        if (!TextUtils.isEmpty(from) && from.equals("SCAN_CODE")) {
            accountFragment = GameAccountPageFragment.newInstanceForSubAccounts(pkgId, subAccountsResult);
            return accountFragment;
        }
        if (isSchemeLaunch) {
            // A scheme launch carries no icon, so only the pid and name from the URI are passed.
            accountFragment = GameAccountPageFragment.newInstanceForResult(pkgId, gameName);
        } else {
            accountFragment = GameAccountPageFragment.newInstance(pkgId, gameName, gameIcon);
        }
        return accountFragment;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment created in createFragment.
        accountFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bundle for the plain path. It carries no "from" key, so parseIntent defaults it to "" and
     * the plain fragment is chosen.
     */
    public static Bundle createBundle(String pkgId, String gameName, String gameIcon) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_pkg_id", pkgId);
        bundle.putString("arg_game_name", gameName);
        bundle.putString("arg_game_icon", gameIcon);
        return bundle;
    }

    /**
     * Passing "SCAN_CODE" as from makes createFragment build the sub-accounts fragment from the
     * serialized result.
     */
    public static Bundle createSubAccountBundle(String pkgId, GameSubAccountsResult subAccountsResult, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_pkg_id", pkgId);
        bundle.putString("from", from);
        bundle.putSerializable("arg_game_sub_account", subAccountsResult);
        return bundle;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    private void parseIntent(Intent intent) {
        String schemeType = intent.getScheme();
        // The scheme must be exactly "bee"; any other scheme, or none, reads the extras bundle
        // instead.
        isSchemeLaunch = !TextUtils.isEmpty(schemeType) && schemeType.equals("bee");
        if (isSchemeLaunch) {
            Uri uri = intent.getData();
            // With no URI data the method returns with pkgId and gameName null. The result
            // fragment is still chosen, because isSchemeLaunch is already true.
            if (uri == null) {
                return;
            }
            String target_url = uri.toString();
            String type = FileUtils.getUriAction(target_url);
            // A URI without an action closes the screen. The same happens below for any action
            // other than AUTH_PATH.
            if (TextUtils.isEmpty(type)) {
                finish();
                return;
            }
            Map<String, String> uriMap = FileUtils.getUriParams(target_url);
            switch (type) {
                case AUTH_PATH:
                    gameName = uriMap.get(GAME_NAME_PARAM);
                    if (TextUtils.isEmpty(gameName)) {
                        // A missing or empty name falls back to a default display name.
                        gameName = "游戏";
                    }
                    pkgId = uriMap.get(GAME_PID_PARAM);
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            // Precondition: a non-scheme launch must carry extras, because getExtras() returns
            // null when there are none.
            Bundle bundle = getIntent().getExtras();
            pkgId = bundle.getString("arg_pkg_id");
            gameName = bundle.getString("arg_game_name");
            gameIcon = bundle.getString("arg_game_icon");
            from = bundle.getString("from", "");
            if (!TextUtils.isEmpty(from) && from.equals("SCAN_CODE")) {
                // The sub-accounts result is read only for scan-code launches and stays null
                // otherwise.
                subAccountsResult = (GameSubAccountsResult) bundle.getSerializable("arg_game_sub_account");
            }
        }
    }

    @Override
    protected View createTitleBar(LayoutInflater inflater, ViewGroup parent) {
        // Locks the screen to portrait. Returning null leaves the screen without a title bar, and
        // getTitleText likewise returns null.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return null;
    }

}

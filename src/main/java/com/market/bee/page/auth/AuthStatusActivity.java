package com.market.bee.page.auth;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.market.bee.page.BaseTitleActivity;

/**
 * Hosts AuthStatusFragment, and the edit form it opens, under the real-name title. Camera and
 * album results come to this activity and are handed to the fragments.
 */
public class AuthStatusActivity extends BaseTitleActivity {

    @Override
    protected Fragment createFragment() {
        return new AuthStatusFragment();
    }

    @Override
    protected String getTitleText() {
        return "实名认证";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

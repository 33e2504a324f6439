/*
 * Titled user-info screen hosting a UserInfoFragment. It forwards activity results to that
 * fragment. It also saves the fragment's photoUri string to the instance-state bundle under
 * "photoUri" and reads it back on re-creation.
 */
package com.market.bee.page.userInfo;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.market.bee.page.BaseTitleActivity;

public class UserInfoActivity extends BaseTitleActivity {
    /**
     * Set only in createFragment; the casts below assume it holds a UserInfoFragment.
     */
    Fragment contentFragment;

    @Override
    protected Fragment createFragment() {
        contentFragment = UserInfoFragment.newInstance();
        return contentFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check skips forwarding if createFragment has not run yet.
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A re-created activity builds a new fragment, so the camera output URI it waits for is kept
     * here across re-creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ((UserInfoFragment) contentFragment).photoUri = savedInstanceState.getString("photoUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written after super so the bundle also keeps the parent's state; a null photoUri is
        // stored as null.
        outState.putString("photoUri", ((UserInfoFragment) contentFragment).photoUri);
    }

    @Override
    protected String getTitleText() {
        return "个人信息";
    }

}

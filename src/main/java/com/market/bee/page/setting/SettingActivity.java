/*
 * Titled settings screen whose body is a new SettingFragment and whose title is the fixed "设置".
 * onCreate adds nothing beyond the parent's setup.
 */
package com.market.bee.page.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.market.bee.page.BaseTitleActivity;

public class SettingActivity extends BaseTitleActivity {

    @Override
    protected Fragment createFragment() {
        return SettingFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }
}

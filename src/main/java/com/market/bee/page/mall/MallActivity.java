/*
 * Hosts MallFragment, with the mall title string from resources as the title bar text.
 */
package com.market.bee.page.mall;

import androidx.fragment.app.Fragment;

import com.market.bee.R;
import com.market.bee.page.BaseTitleActivity;

/**
 * 蜜蜂商城
 */
public class MallActivity extends BaseTitleActivity {
    @Override
    protected Fragment createFragment() {
        return new MallFragment();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.label_mall_bee);
    }
}

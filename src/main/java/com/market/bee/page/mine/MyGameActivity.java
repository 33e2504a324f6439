/*
 * Titled screen whose body is a MyGameFragment; it supplies a title from a string resource and a
 * new fragment to the titled base activity.
 */
package com.market.bee.page.mine;

import androidx.fragment.app.Fragment;

import com.market.bee.R;
import com.market.bee.page.BaseTitleActivity;
import com.market.bee.util2.ResourceUtils;

public class MyGameActivity extends BaseTitleActivity{

    @Override
    protected String getTitleText() {
        return ResourceUtils.getString(R.string.label_my_game);
    }

    @Override
    protected Fragment createFragment() {
        return MyGameFragment.newInstance();
    }

}

/*
 * Hosts the user's post list fragment under a fixed title, and gives a back press to the video
 * player first.
 */
package com.market.bee.page.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;

import com.market.bee.page.BaseTitleActivity;
import com.market.bee.page.home.CommonArticleListFragment;

/**
 * 我的发帖
 */

public class MinePostListActivity extends BaseTitleActivity {

    @Override
    protected Fragment createFragment() {
        return CommonArticleListFragment.newPostListInstance();
    }

    @Override
    protected String getTitleText() {
        return "我的帖子";
    }

    @Override
    public void onBackPressed() {
        // When the player reports it handled the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only delegates; all setup comes from the base class.
        super.onCreate(savedInstanceState);
    }
}

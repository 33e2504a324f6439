package com.market.bee.page.message;

import androidx.fragment.app.Fragment;

import com.market.bee.page.BaseTitleActivity;

/**
 * 我的消息: hosts the list of notice types with their unread counts.
 */
public class MyMessagesActivity extends BaseTitleActivity {

    @Override
    protected Fragment createFragment() {
        return new MyMessagesFragment();
    }

    @Override
    protected String getTitleText() {
        return "我的消息";
    }
}

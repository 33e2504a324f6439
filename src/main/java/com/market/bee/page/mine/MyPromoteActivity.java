/*
 * Promotion screen that sets its title text and supplies its layout and a MyPromotePresenter;
 * beyond the title it fills in no views of its own.
 */
package com.market.bee.page.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.presenter.MyPromotePresenter;

public class MyPromoteActivity extends BaseActivity<MyPromotePresenter> {
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The title comes from a literal string, not from a string resource.
        tvTitleMsg.setText("我的推广");

    }

    @Override
    public MyPromotePresenter newPresenter() {
        return new MyPromotePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_promote;
    }


}

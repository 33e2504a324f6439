/*
 * Base for pager fragments that read a tab id, an optional category name and a publish flag from
 * their arguments, and that can place a draggable image button on a root FrameLayout, which opens
 * ArticlePublishActivity for the current tab and category. Subclasses must assign rootView and
 * keep initData calling super, so that the arguments are read before anything uses them. The
 * button's click listener reads tabId and cateName when it is clicked, not when the button is
 * added.
 */
package com.market.bee.page.gamecenter;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.market.bee.R;
import com.market.bee.base.BasePagerFragment;
import com.market.bee.base.BasePresenter;
import com.market.bee.page.publish.ArticlePublishActivity;
import com.market.bee.util.DragHelper;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.LayoutParamsUtils;

public abstract class PublishEntranceFragment<T extends BasePresenter> extends BasePagerFragment<T> {

    protected FrameLayout rootView;
    private ImageView publishEntrance;
    private DragHelper floatingHelper;
    protected int tabId;
    protected String cateName;
    private boolean publishEnabled;

    // Adds a draggable publish button above the bottom bar at the right edge of the screen.
    private void addPublishEntrance(int bottomHeight) {
        // A second call returns here, so the button and its DragHelper are created at most once
        // per fragment instance.
        if (publishEntrance != null) {
            return;
        }
        publishEntrance = new ImageView(getContext());
        publishEntrance.setImageResource(R.drawable.ic_article_publish_entrance);
        int width = DisplayUtil.dp2px(74.0F);
        int padding = DisplayUtil.dp2px(4.0F);
        FrameLayout.LayoutParams params = LayoutParamsUtils.createLayoutParams(width, width);
        publishEntrance.setPadding(padding, padding, padding, padding);
        // Pinned to the right edge: with a screen 1080 px wide and a width of 222 px, x is 1080 -
        // 222 = 858.
        publishEntrance.setX(DisplayUtil.getScreenWidth() - width);
        // Sits 25 dp above the bottom bar: with a 1920 px screen, a 150 px bar, 75 px for the 25
        // dp and a width of 222 px, y is 1920 - 150 - 75 - 222 = 1473.
        publishEntrance.setY(DisplayUtil.getScreenHeight() - bottomHeight - DisplayUtil.dp2px(25.0F) - width);
        rootView.addView(publishEntrance, params);
        floatingHelper = DragHelper.create(publishEntrance, rootView);
        floatingHelper.setClickListener(v -> ActivityNavigator.start(PublishEntranceFragment.this, ArticlePublishActivity.class, ArticlePublishActivity.createArguments(tabId, cateName)));
    }

    protected void readArguments() {
        // getArguments() must be non-null here, so every instance needs arguments set before
        // initData runs.
        tabId = getArguments().getInt("tabId");
        publishEnabled = getArguments().getBoolean("arg_article_publish_enable", false);
        // cateName is read only when publishing is enabled, and otherwise stays null. With
        // publishing on but the key missing, it becomes an empty string.
        if (publishEnabled) {
            cateName = getArguments().getString("arg_cate_name", "");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        readArguments();
    }
}

/*
 * Base for game-zone screens that can show a floating, draggable publish button over their
 * content. setPublishEntranceVisible(true) creates the button once, places it at the bottom-right
 * of the content frame, and hands it to DragHelper to be moved. Calling it with false sets the
 * button to GONE. A click opens ArticlePublishActivity with the category id and name the subclass
 * supplies.
 */
package com.market.bee.page.gamecenter;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.mvp.IPresent;

import com.market.bee.R;
import com.market.bee.base.BaseActivity;
import com.market.bee.util.DragHelper;
import com.market.bee.util2.ActivityNavigator;
import com.market.bee.util2.DisplayUtil;
import com.market.bee.util2.LayoutParamsUtils;
import com.market.bee.page.publish.ArticlePublishActivity;

public abstract class BaseGameZoneActivity<P extends IPresent> extends BaseActivity<P> {
    private ImageView publishEntrance;
    private DragHelper floatingEntry;

    private void addPublishEntrance() {
        // Only one button per activity: later calls reuse the existing one.
        if (publishEntrance != null) {
            return;
        }

        ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
        // The drag area spans the full screen width and runs from below the status bar to the
        // bottom of the screen.
        Rect boundary = new Rect();
        boundary.left = 0;
        boundary.top = DisplayUtil.getStatusBarHeight(this);
        boundary.bottom = DisplayUtil.getScreenHeight();
        boundary.right = DisplayUtil.getScreenWidth();


        publishEntrance = new ImageView(this);
        publishEntrance.setImageResource(R.drawable.ic_article_publish_entrance);
        int width = DisplayUtil.dp2px(74);
        int pad = DisplayUtil.dp2px(4);
        // Square 74dp button with 4dp padding on every side, lifted 25dp from the bottom edge.
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createLayoutParams(width, width);
        publishEntrance.setPadding(pad, pad, pad, pad);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        layoutParams.bottomMargin = DisplayUtil.dp2px(25);

        decorView.addView(publishEntrance, layoutParams);


        floatingEntry = DragHelper.createWithBounds(publishEntrance, boundary);
        // The click goes through DragHelper, and the category id and name are read at click time,
        // so the current values are used.
        floatingEntry.setClickListener(v -> {
            ActivityNavigator.start(this, ArticlePublishActivity.class,
                    ArticlePublishActivity.createArguments(getCategoryId(), getCategoryName()));
        });
    }

    protected void setPublishEntranceVisible(boolean visible) {
        if (visible) {
            addPublishEntrance();
        }

        // When hiding before the button was ever created, nothing is created and nothing changes.
        if (publishEntrance != null) {
            publishEntrance.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected abstract int getCategoryId();

    protected abstract String getCategoryName();
}

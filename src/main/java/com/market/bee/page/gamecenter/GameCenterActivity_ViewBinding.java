/*
 * Binds GameCenterActivity's ten annotated views after the base binding has run. Each is looked up
 * in the supplied root, which defaults to the window's decor view, as a required view of the
 * expected type. unbind clears this class's fields and then calls the base unbind. A second call
 * throws IllegalStateException because target is already null. Fields declared in the base
 * activity are bound and cleared by BaseActivity_ViewBinding.
 */
package com.market.bee.page.gamecenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;
import com.market.bee.widget.ScaleImageView;
import com.market.bee.widget.header_viewpager.HeaderViewPager;
import com.market.bee.widget.tablayout.BeeTabLayout;

public class GameCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GameCenterActivity target;

    @UiThread
    public GameCenterActivity_ViewBinding(GameCenterActivity target) {
        // Searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameCenterActivity_ViewBinding(GameCenterActivity target, View source) {
        // The base fields are bound first, so a failure there stops binding before any of this
        // class's fields are set.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'imageHeader'", ScaleImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", BeeTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        target.titleBar_Bg = Utils.findRequiredView(source, R.id.bg, "field 'titleBar_Bg'");
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GameCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind throws instead of clearing the fields
        // twice.
        this.target = null;

        target.imageHeader = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.scrollableLayout = null;
        target.statusBarFix = null;
        target.titleBar_Bg = null;
        target.back = null;
        target.title = null;
        target.titleBar = null;
        target.rootLayout = null;

        // The base unbind runs last, after this class has released its own fields.
        super.unbind();
    }
}

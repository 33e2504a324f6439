/*
 * Wires MainActivity's bound fields and tab click handlers to views found under a root view, and
 * undoes that wiring in unbind. The constructor looks up each required view, stores it on the
 * activity and attaches a debouncing click listener that calls onTabChange. unbind nulls the same
 * fields, detaches the listeners and can run only once.
 */
package com.market.bee.page;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.market.bee.R;
import com.market.bee.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private MainActivity activityTarget;

  private View homeTabView;

  private View circleTabView;

  private View mineTabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // Uses the window's decor view as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    MainActivity target = this.activityTarget;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activityTarget = null;
    target.tabHome = null;
    target.tabCircle = null;
    target.tabMine = null;
    target.lottieHomePage = null;
    target.lottieCirclePage = null;
    target.lottieMinePage = null;

    // Removing the listeners drops their references to the activity before the views are released.
    this.homeTabView.setOnClickListener(null);
    this.homeTabView = null;
    this.circleTabView.setOnClickListener(null);
    this.circleTabView = null;
    this.mineTabView.setOnClickListener(null);
    this.mineTabView = null;
    super.unbind();
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.activityTarget = target;

    // findRequiredView fails with the given description if the id is missing from the layout.
    View homeView =
        Utils.findRequiredView(source, R.id.tb_main_tab_home, "field 'tabHome' and method 'onTabChange'");
    target.tabHome = Utils.castView(homeView, R.id.tb_main_tab_home, "field 'tabHome'", FrameLayout.class);
    this.homeTabView = homeView;
    // The debouncing listener suppresses rapid repeat clicks before calling onTabChange with the
    // clicked view.
    homeView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onTabChange(v);
          }
        });
    View circleView =
        Utils.findRequiredView(source, R.id.tb_main_tab_circle, "field 'tabCircle' and method 'onTabChange'");
    target.tabCircle = Utils.castView(circleView, R.id.tb_main_tab_circle, "field 'tabCircle'", FrameLayout.class);
    this.circleTabView = circleView;
    circleView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onTabChange(v);
          }
        });
    View mineView =
        Utils.findRequiredView(source, R.id.tb_main_tab_mine, "field 'tabMine' and method 'onTabChange'");
    target.tabMine = Utils.castView(mineView, R.id.tb_main_tab_mine, "field 'tabMine'", FrameLayout.class);
    this.mineTabView = mineView;
    mineView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onTabChange(v);
          }
        });
    // The animation views are bound without click handlers.
    target.lottieHomePage = Utils.findRequiredViewAsType(source, R.id.lottie_home_page, "field 'lottieHomePage'", LottieAnimationView.class);
    target.lottieCirclePage = Utils.findRequiredViewAsType(source, R.id.lottie_circle_page, "field 'lottieCirclePage'", LottieAnimationView.class);
    target.lottieMinePage = Utils.findRequiredViewAsType(source, R.id.lottie_mine_page, "field 'lottieMinePage'", LottieAnimationView.class);
  }
}

/*
 * Releases every video once a ViewPager swipe moves far enough away from the page whose player is
 * playing. attachToViewPager registers a page change listener. Its onPageScrolled compares
 * positionOffset with the previous call's lastOffset to find the drag direction and releases past
 * a 0.6 threshold. lastOffset and lastPosition persist across callbacks in this controller.
 */
package com.market.bee.components.player;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

/**
 * 用于管理ViewPager里面的多个Jzvd播放器的类，播放器被移出屏幕的时候停止播放
 */
public class ViewPagerPlayerController extends PagePlayerHelper {

  private static final String TAG = "HRcyPlayersSimpleController";

  private LinearLayoutManager layoutManager;

  private Context context;

  private float offsetDelta = 0;
  private float lastOffset = 0;
  private int lastPosition = -1;
  
  public ViewPagerPlayerController(Context context) {
    this.context = context;
  }

  /**
   * 依附于ViewPager，滑动页面时释放正在播放的视频
   *
   * @param viewPager ViewPager
   */
  public void attachToViewPager(ViewPager viewPager) {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 设置初次始值
        if (lastPosition == -1) {
          // lastPosition stays at -1 only until the first scroll callback.
          lastPosition = position;
        }
        if (JZVideoPlayerManager.getCurrentJzvd() == null) return;
        if (JZVideoPlayerManager.getCurrentJzvd() == JZVideoPlayerManager.getSecondFloor()) return;

        // findViewById searches all of the pager's attached children and returns the first view
        // that has playerViewId.
        JZVideoPlayer player = viewPager.findViewById(playerViewId);
        if (player != null && cn.jzvd.JZUtils.dataSourceObjectsContainsUri(player.dataSourceObjects, cn.jzvd.JZMediaManager.getCurrentDataSource())) {
          // An offset of 0, a settled page, skips the direction check.
          if (positionOffset > 0) {
            // For example, a rise from 0.3 to 0.65 gives a delta of 0.35, and 0.65 >= 0.6
            // releases. A fall from 0.5 to 0.35 gives a negative delta, and 1 - 0.35 = 0.65 >= 0.6
            // releases.
            offsetDelta = positionOffset - lastOffset;
            if (offsetDelta > 0) {
              if (positionOffset >= 0.6) {
                JZVideoPlayer.releaseAllVideos();
              }
            } else {
              //向左拖动
              if (1 - positionOffset >= 0.6) {
                JZVideoPlayer.releaseAllVideos();
              }
            }
          }
        }

        // Recorded even when no player matched, so the next delta is measured from the latest
        // offset.
        lastOffset = positionOffset;
        lastPosition = position;
      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

}

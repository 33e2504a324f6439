/*
 * Stops playback when the RecyclerView item holding the currently playing player is detached from
 * the window. attachToRecyclerView registers a child attach listener. On each detach, the listener
 * looks up the view with the inherited playerViewId and calls JZVideoPlayer.releaseAllVideos only
 * if that player's sources contain the media manager's current source.
 */
package com.market.bee.components.player;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

/**
 * 用于管理RecyclerView里面的多个Jzvd播放器的类，播放器被移出屏幕的时候停止播放
 */
public class RecyclerPlayerController extends PagePlayerHelper {

  private static final String TAG = "HRcyPlayersSimpleController";

  private LinearLayoutManager layoutManager;

  private Context context;

  /**
   * @param context 上下文
   */
  public RecyclerPlayerController(Context context) {
    this.context = context;
  }

  /**
   * 依附于RecyclerView，item 移出时释放正在播放的视频
   *
   * @param recyclerView RecyclerView
   */
  public void attachToRecyclerView(RecyclerView recyclerView) {
    // The cast requires the RecyclerView to already have a LinearLayoutManager or a subclass of
    // it.
    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    // 当视图item被回收并刷新的时候,释放掉视频播放器
    recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override
      public void onChildViewAttachedToWindow(View view) {

      }

      @Override
      public void onChildViewDetachedFromWindow(View view) {
        // Leaves playback alone when JZVideoPlayerManager.getCurrentJzvd() is null or equals JZVideoPlayerManager.getSecondFloor().
        if (JZVideoPlayerManager.getCurrentJzvd() == null) {
          return;
        }
        if (JZVideoPlayerManager.getCurrentJzvd() == JZVideoPlayerManager.getSecondFloor()) {
          return;
        }
        // playerViewId comes from PagePlayerHelper; detached items without a view of that id are
        // ignored.
        JZVideoPlayer player = view.findViewById(playerViewId);
        if (player == null) {
          return;
        }
        // Only the player matching cn.jzvd.JZMediaManager.getCurrentDataSource() is stopped; other items leaving the list do not
        // affect playback.
        if (cn.jzvd.JZUtils.dataSourceObjectsContainsUri(player.dataSourceObjects, cn.jzvd.JZMediaManager.getCurrentDataSource())) {
          // Releases every video, not only the detached one.
          JZVideoPlayer.releaseAllVideos();
        }
      }
    });
  }
  
}

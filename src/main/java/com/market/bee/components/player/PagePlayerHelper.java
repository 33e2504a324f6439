/*
 * Page-level helpers that act on the current JZ player only when a player view found under a given
 * root has data sources containing JZMediaManager's current data source. Context overloads resolve
 * the Activity with JZUtils.scanForActivity, and Activity overloads use the android.R.id.content
 * view. Both end in the ViewGroup versions, which pause, release, or pass on a back press.
 */
package com.market.bee.components.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;

import com.market.bee.R;

/**
 * 页面事件控制
 */

public class PagePlayerHelper {
    /**
     * Read only by releaseFromLayout. The ViewGroup methods look up R.id.jz_player directly, so
     * changing this field affects releaseFromLayout alone.
     */
    protected @IdRes
    int playerViewId = R.id.jz_player;//列表中视频布局控件id

    public void releaseFromLayout(SwipeRefreshLayout refreshLayout) {
        // Skipped when there is no current player or it is the getSecondFloor() player.
        // findViewById returns the first match, so only one player under the layout is checked.
        if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd() != JZVideoPlayerManager.getSecondFloor()) {
            JZVideoPlayer lazyFlowPlayer = refreshLayout.findViewById(playerViewId);
            if (lazyFlowPlayer != null && JZUtils.dataSourceObjectsContainsUri(lazyFlowPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                JZVideoPlayer.releaseAllVideos();
            }
        }
    }

    public void pauseOnPageStop(Context context) {
        pauseOnPageStop(JZUtils.scanForActivity(context));
    }

    public void releaseOnPageStop(Context context) {
        releaseOnPageStop(JZUtils.scanForActivity(context));
    }

    public void pauseOnPageStop(Activity activity) {
        pauseOnPageStop((ViewGroup) (activity.findViewById(android.R.id.content)));
    }

    public void releaseOnPageStop(Activity activity) {
        releaseOnPageStop((ViewGroup) (activity.findViewById(android.R.id.content)));
    }


    /**
     * Acts only when a player with the fixed id exists under root and passes the
     * JZUtils.dataSourceObjectsContainsUri match. It differs from releaseOnPageStop only in the
     * static call it makes.
     */
    public void pauseOnPageStop(ViewGroup root) {
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayer jzVideoPlayer = root.findViewById(R.id.jz_player);
            if (jzVideoPlayer != null) {
                if (JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer.goOnPlayOnPause();
                    Log.d("page", "onPageStop =====");
                }
            }
        }
    }


    public void releaseOnPageStop(ViewGroup root) {
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayer jzVideoPlayer = root.findViewById(R.id.jz_player);
            if (jzVideoPlayer != null) {
                if (JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer.releaseAllVideos();
                    Log.d("page", "onPageStop =====");
                }
            }
        }
    }


    public boolean isPlayingIn(Context context) {
        return isPlayingIn(JZUtils.scanForActivity(context));
    }

    public boolean isPlayingIn(Activity activity) {
        return isPlayingIn((ViewGroup) (activity.findViewById(android.R.id.content)));
    }

    /**
     * Acts only when the current player is in SCREEN_WINDOW_FULLSCREEN and matches the player
     * under root; it then returns JZVideoPlayer.backPress(), and otherwise returns false.
     */
    public boolean isPlayingIn(ViewGroup root) {
        if (JZVideoPlayerManager.getCurrentJzvd() != null
                && JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            JZVideoPlayer jzVideoPlayer = root.findViewById(R.id.jz_player);
            if (jzVideoPlayer != null) {
                if (JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    return JZVideoPlayer.backPress();
                }
            }
        }
        return false;
    }
}

package com.market.bee.components.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.d_2;
import cn.jzvd.h;
import cn.jzvd.i;

import com.market.bee.R;

/**
 * 页面事件控制
 */

public class PagePlayerHelper {
    /**
     * Only releaseFromLayout uses this field. The other methods look up R.id.jz_player directly.
     */
    protected @IdRes
    int playerViewId = R.id.jz_player;//列表中视频布局控件id

    public void releaseFromLayout(SwipeRefreshLayout refreshLayout) {
        if (i.b() != null && i.b() != i.d()) {
            // findViewById returns the first match in the tree, so only one player in the layout
            // is checked.
            JZVideoPlayer lazyFlowPlayer = refreshLayout.findViewById(playerViewId);
            if (lazyFlowPlayer != null && h.a(lazyFlowPlayer.o, d_2.c())) {
                JZVideoPlayer.U();
            }
        }
    }

    public void pauseOnPageStop(Context context) {
        // Resolves a root from the context and checks the player under it.
        pauseOnPageStop(h.d(context));
    }

    public void releaseOnPageStop(Context context) {
        releaseOnPageStop(h.d(context));
    }

    public void pauseOnPageStop(Activity activity) {
        // Searches only under the activity's content view.
        pauseOnPageStop((ViewGroup) (activity.findViewById(android.R.id.content)));
    }

    public void releaseOnPageStop(Activity activity) {
        releaseOnPageStop((ViewGroup) (activity.findViewById(android.R.id.content)));
    }


    /**
     * Acts only when a player with the fixed id exists under root and passes the h.a match. It
     * differs from releaseOnPageStop only in the static call it makes.
     */
    public void pauseOnPageStop(ViewGroup root) {
        if (i.b() != null) {
            JZVideoPlayer jzVideoPlayer = root.findViewById(R.id.jz_player);
            if (jzVideoPlayer != null) {
                if (h.a(jzVideoPlayer.o, d_2.c())) {
                    JZVideoPlayer.P();
                    Log.d("page", "onPageStop =====");
                }
            }
        }
    }


    public void releaseOnPageStop(ViewGroup root) {
        if (i.b() != null) {
            JZVideoPlayer jzVideoPlayer = root.findViewById(R.id.jz_player);
            if (jzVideoPlayer != null) {
                if (h.a(jzVideoPlayer.o, d_2.c())) {
                    JZVideoPlayer.U();
                    Log.d("page", "onPageStop =====");
                }
            }
        }
    }


    public boolean isPlayingIn(Context context) {
        return isPlayingIn(h.d(context));
    }

    public boolean isPlayingIn(Activity activity) {
        return isPlayingIn((ViewGroup) (activity.findViewById(android.R.id.content)));
    }

    /**
     * Returns false when there is no current player, no player under root, or no match.
     */
    public boolean isPlayingIn(ViewGroup root) {
        if (i.b() != null
                && i.b().a(2)) {
            JZVideoPlayer jzVideoPlayer = root.findViewById(R.id.jz_player);
            if (jzVideoPlayer != null) {
                if (h.a(jzVideoPlayer.o, d_2.c())) {
                    return JZVideoPlayer.O();
                }
            }
        }
        return false;
    }
}

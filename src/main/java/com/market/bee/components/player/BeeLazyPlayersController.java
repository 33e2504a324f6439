/*
 * Drives autoplay for the video players inside a RecyclerView or a NestedScrollView. Scroll,
 * attach and network callbacks decide when the current player is released and which fully visible
 * child plays next. attachRecyclerView keeps firstVisiblePosition, lastVisiblePosition and
 * visibleCount in step with the LinearLayoutManager. Each search in playCenteredItem walks
 * children from a start index and hands the first eligible BeeLazyFlowPlayer to schedulePlay,
 * which posts a delayed message whose handler records playingPosition and starts the player.
 * playingPosition, scrollState and pendingCheck are shared by the scroll listener, the
 * JZStateRegistry listener and the page lifecycle calls. Pages call onPageResume and onPageStop
 * (or onUserVisibilityChanged), then release to undo what the constructor and onPageResume
 * registered.
 */
package com.market.bee.components.player;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZStateRegistry;

import com.talrato.network.NetworkMonitor;
import com.talrato.util.NetworkUtils;
import com.talrato.util.ToastUtils;
import com.market.bee.R;
import com.market.bee.util2.DialogUtils;
import com.market.bee.widget.dialog.DoubleButtonDialog;

/**
 * RecyclerView 视频解绑与绑定控制
 */
public abstract class BeeLazyPlayersController {
    private static final String TAG = "RcyPlayersController";

    /**
     * MSG_PLAY is the only message type playHandler acts on.
     */
    private static final int MSG_PLAY = 1;
    /**
     * schedulePlay waits this long before the play runs, so a newer schedulePlay within 500 ms
     * replaces the pending one.
     */
    private static final int DELAY_MS = 500;

    /**
     * Read only by onPageResume. onPageStop rewrites it from the current player's state and
     * defaultAutoPlay, and callers may also set it directly.
     */
    public boolean enabled = true;

    private NetworkMonitor networkMonitor;
    /**
     * Tracks whether networkMonitor is registered with the context, so repeated onPageResume calls
     * register it once and stopNetworkMonitor unregisters it once.
     */
    private boolean registered = false;

    private RecyclerView recyclerView;//列表控件
    /**
     * Cast from the RecyclerView in attachRecyclerView; onScrolled asks it for the first and last
     * visible positions.
     */
    LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    private int firstVisiblePosition;

    /**
     * Equals lastVisiblePosition - firstVisiblePosition + 1 and bounds the child index loop in
     * playCenteredItem; it stays 0 until the first onScrolled.
     */
    private int visibleCount;
    /**
     * -1 means nothing recorded. schedulePlay records child index plus firstVisiblePosition when the
     * play is scheduled, and the handler copies it: child 2 with first visible 4 gives 6.
     */
    private int playingPosition = -1;
    /**
     * Last RecyclerView scroll state. The play-state listener only picks a next video while this
     * is 0 (RecyclerView.SCROLL_STATE_IDLE).
     */
    private int scrollState = 0;

    private @IdRes
    int playerViewId = R.id.bee_lazy_player;//列表中视频布局控件id
    /**
     * True until the first onScrolled, which runs the initial autoplay search.
     */
    private boolean firstLayout = true;
    private Rect visibleRect;
    /**
     * Set when onScrolled sees the visible range change and cleared on every idle state, so an
     * idle with no current player only searches again if the range moved.
     */
    private boolean pendingCheck;
    /**
     * Constructor choice; when false, playCenteredItem returns at once and nothing autoplays.
     */
    private boolean defaultAutoPlay;

    private JZStateRegistry.Listener playStateListener;

    /**
     * Bound to the looper of the thread that builds the controller, so construction needs a thread
     * with a Looper, and messages run on that thread.
     */
    private Handler playHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PLAY && msg.obj != null) {
                // The list position was recorded when the play was scheduled.
                playingPosition = msg.arg1;
                BeeLazyFlowPlayer player = (BeeLazyFlowPlayer) msg.obj;
                // playingPosition is already updated, but the player starts only if it is still
                // VISIBLE when the delay ends.
                if (player.getVisibility() == View.VISIBLE) {
                    player.startPlay();
                    // After the start, a non-null extra param is passed on to onExtraParam as a
                    // long.
                    if (player.getExtraParam() != null) {
                        onExtraParam((long) player.getExtraParam());
                    }
                }

            }
        }
    };

    private Context context;

    public BeeLazyPlayersController(Context context) {
        this(context, true);
    }

    public BeeLazyPlayersController(Context context, boolean autoPlay) {
        this.firstLayout = true;
        this.firstVisiblePosition = 0;
        this.visibleRect = new Rect();
        this.pendingCheck = true;

        this.defaultAutoPlay = autoPlay;
        this.context = context;
        // The listener is kept in playStateListener so that release can unregister it from the
        // shared registry.
        JZStateRegistry.getInstance().register(playStateListener = new JZStateRegistry.Listener() {
            @Override
            public void onStateChanged(int state) {
                // Moves on only while the list is idle and the new state is 6 or 7.
                if (scrollState == 0 && (state == 6 || state == 7)) {
                    //播放完成或者播放失败
                    if (playingPosition >= firstVisiblePosition && playingPosition < lastVisiblePosition) {
                        // The search starts at the child after the playing one: playingPosition 6
                        // with first visible 4 gives child index 3, which is list position 7. The
                        // guard keeps playingPosition below lastVisiblePosition, so at least one
                        // visible item follows it.
                        playCenteredItem(recyclerView, playingPosition - firstVisiblePosition + 1);
                    }
                }
            }
        });
    }

    //播放数据时，附带参数
    protected void onExtraParam(long extraParam) {

    }


    /**
     * onPageResume checks this twice, and a true result stops resume-time autoplay.
     */
    protected abstract boolean canPlay();


    private boolean isNetworkConnected() {
        return NetworkUtils.isConnected(context);
    }

    //开启网络监听
    private void startNetworkMonitor() {
        // The monitor and its listener are built once and reused across stop and start cycles.
        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor();
            networkMonitor.setOnNetworkChangeListener(new NetworkMonitor.OnNetworkChangeListener() {
                @Override
                public void onWifiConnected() {
                    if (recyclerView != null) {
                        // onWifiConnected searches from child 0 only when the list is idle and
                        // there is no current player, or the current player is in state 0.
                        if (recyclerView.getScrollState() == 0
                                && (JZVideoPlayerManager.getCurrentJzvd() == null || JZVideoPlayerManager.getCurrentJzvd().currentState == 0)) {
                            playCenteredItem(recyclerView, 0);
                        }
                    }

                }

                @Override
                public void onDisconnected() {
                    // The toast shows only while the static dialog flag is unset and a current
                    // player is in a state from 1 to 4.
                    if (!JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED && JZVideoPlayerManager.getCurrentJzvd() != null &&
                            JZVideoPlayerManager.getCurrentJzvd().currentState > 0 && JZVideoPlayerManager.getCurrentJzvd().currentState < 5) {//当前正在播放视频
                        ToastUtils.showToast(context, "请检查网络");
                    }
                }

                @Override
                public void onMobileConnected(int netWorkState) {
                    if (!JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED && JZVideoPlayerManager.getCurrentJzvd() != null &&
                            JZVideoPlayerManager.getCurrentJzvd().currentState > 0 && JZVideoPlayerManager.getCurrentJzvd().currentState < 5) {//当前正在播放视频
                        // The choice is stored in the static JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED
                        // flag, which playCenteredItem also reads. After confirm, searches run on
                        // network types other than 1; after cancel they do not.
                        DialogUtils.showWifiWarning(context, new DoubleButtonDialog.DoubleButtonListener() {
                            @Override
                            public void onCancel() {
                                JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
                                JZVideoPlayer.goOnPlayOnPause();
                            }

                            @Override
                            public void onConfirm() {
                                JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
                                JZVideoPlayer.goOnPlayOnResume();
                            }
                        });
                    }

                }
            });

        }
        if (!registered) {
            networkMonitor.register(context);
            registered = true;
        }
    }

    //关闭网络监听
    public void stopNetworkMonitor() {
        // Does nothing if the monitor was never created or is already unregistered.
        if (networkMonitor != null) {
            if (registered) {
                networkMonitor.unregister(context);
                registered = false;
            }
        }
    }

    // 回收监听器
    public void release() {
        //停止监听播放状态
        if (playStateListener != null) {
            // Nulling the field makes a second release skip this unregister.
            JZStateRegistry.getInstance().unregister(playStateListener);
            playStateListener = null;
        }

        //停止网络监听
        stopNetworkMonitor();
        // Drops a scheduled play so the handler cannot start a player after release.
        playHandler.removeMessages(MSG_PLAY);
    }

    //页面不可见时暂停播放
    public void onPageStop() {
        stopNetworkMonitor();
        // Cancels a play that is still waiting out its 500 ms delay.
        playHandler.removeMessages(MSG_PLAY);
        //页面stop时，根据当前播放状态决定是否自动播放
        if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentState == 5) {
            // A current player in state 5 turns resume-time autoplay off. Any other state, or no
            // current player, restores the constructor default.
            enabled = false;
        } else {
            enabled = defaultAutoPlay;
        }

        // enabled is decided before goOnPlayOnPause runs, so it reflects the player state from
        // before that call.
        JZVideoPlayer.clearSavedProgress(context, null);
        JZVideoPlayer.goOnPlayOnPause();
    }

    //页面可见时恢复播放
    public void onPageResume() {
        Log.e(TAG, "onPageResume");
        //重新开始监听网络
        startNetworkMonitor();
        // Restoring needs all of: enabled, a connection, canPlay() false and JZVideoPlayer.goOnPlayOnResume()
        // returning false. With playingPosition -1 the search starts at child 0.
        if (enabled && isNetworkConnected() && !canPlay() && !JZVideoPlayer.goOnPlayOnResume()) {
            //尝试恢复列表页的播放状态
            if (recyclerView != null && !canPlay()) {
                // Resumes the search after the last recorded position: playingPosition 6 with
                // first visible 4 starts at child 3.
                playCenteredItem(recyclerView, playingPosition - firstVisiblePosition + 1);
            }
        }
    }


    /**
     * True only when a current player exists and its state is between 1 and 4 inclusive.
     */
    public boolean isPlaying() {
        return JZVideoPlayerManager.getCurrentJzvd() != null
                && JZVideoPlayerManager.getCurrentJzvd().currentState > 0
                && JZVideoPlayerManager.getCurrentJzvd().currentState < 5;
    }

    private void schedulePlay(int pos, BeeLazyFlowPlayer videoPlayer) {
        // At most one play is pending: any earlier scheduled play is removed first, even when the
        // network check below fails.
        playHandler.removeMessages(MSG_PLAY);
        if (isNetworkConnected()) {
            Message message = playHandler.obtainMessage();
            message.what = MSG_PLAY;
            message.arg1 = pos + firstVisiblePosition;
            // msg.obj carries the player view itself, so the handler starts that view even if the
            // list has scrolled in the meantime.
            message.obj = videoPlayer;
            playHandler.sendMessageDelayed(message, DELAY_MS);
        }
    }

    public void setPlayerViewId(@IdRes int playerViewId) {
        // The id is read by the detach listener and by playCenteredItem, so set it before the list
        // is attached and searched.
        this.playerViewId = playerViewId;
    }

    /**
     * 滚动监听，控制视频切换逻辑
     *
     * @param nestedScrollView
     */
    public void attachNestedScrollView(NestedScrollView nestedScrollView) {
        // setOnScrollChangeListener replaces any listener already on the view. For a 200 px tall
        // player, a visible top of 61 (over 30%) or a visible bottom of 120 (at most 60%) releases
        // all videos. playingPosition is not touched here.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    JZVideoPlayerManager.getCurrentJzvd().getLocalVisibleRect(visibleRect);
                    int videoHeight = JZVideoPlayerManager.getCurrentJzvd().getHeight();
                    if (visibleRect.top < 0 || visibleRect.top > 0.3 * videoHeight) {
                        JZVideoPlayer.releaseAllVideos();
                    } else if (visibleRect.bottom <= videoHeight * 0.6) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * 绑定RecyclerView
     *
     * @param recyclerView RecyclerView
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        // The LayoutManager must already be set and be a LinearLayoutManager; otherwise the cast
        // fails, or onScrolled has nothing to query.
        this.recyclerView = recyclerView;
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //子项绑定与解绑监听
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Log.d(TAG, "onChildViewDetachedFromWindow");
                // Skipped while JZVideoPlayerManager.getSecondFloor() is non-null. Otherwise a
                // detached child whose player is the current one releases all videos and clears
                // playingPosition, so later searches stop skipping that position.
                if (JZVideoPlayerManager.getSecondFloor() == null) {
                    BeeLazyFlowPlayer lazyFlowPlayer = view.findViewById(playerViewId);
                    if (lazyFlowPlayer != null) {
                        if (lazyFlowPlayer.isCurrentPlayer()) {
                            JZVideoPlayer.releaseAllVideos();
                            playingPosition = -1;
                        }
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {
                Log.d(TAG, "onChildViewAttachedToWindow");
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged -- " + newState);
                // Saved for the play-state listener, which only advances while this is 0.
                scrollState = newState;
                if (newState == 0) {
                    //没有滚动了
                    JZVideoPlayerStandard videoPlayer = (JZVideoPlayerStandard) JZVideoPlayerManager.getCurrentJzvd();
                    // Searches from child 0 when nothing is recorded and autoplay is on, or when
                    // there is no current player, but only if pendingCheck shows the visible range
                    // moved since the last idle.
                    if ((playingPosition == -1 && defaultAutoPlay) || videoPlayer == null) {
                        if (pendingCheck) {
                            playCenteredItem(recyclerView, 0);
                        }
                    } else {
                        // The same thresholds as attachNestedScrollView (top above 30%, bottom at
                        // or below 60%) decide release. A player that passes both keeps playing,
                        // and no search runs.
                        videoPlayer.getLocalVisibleRect(visibleRect);
                        Log.i(TAG, "player , [top, bottom, videoHeight] : [" +
                                visibleRect.top + ", " + visibleRect.bottom + ", " + videoPlayer.getHeight());
                        int videoHeight = videoPlayer.getHeight();
                        if (visibleRect.top < 0 || visibleRect.top > 0.3 * videoHeight) {
                            //视频滑出屏幕范围太多，释放视频
                            JZVideoPlayer.releaseAllVideos();
                            playingPosition = -1;
                            playCenteredItem(recyclerView, (playingPosition - firstVisiblePosition + 1));
                        } else if (visibleRect.bottom <= videoHeight * 0.6) {
                            JZVideoPlayer.releaseAllVideos();
                            playingPosition = -1;
                            // After a release on the bottom threshold, the search restarts from
                            // child 0.
                            playCenteredItem(recyclerView, 0);
                        }
                    }
                    // Cleared on every idle, whichever branch ran.
                    pendingCheck = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "onScrolled -- " + dx + ", " + dy);
                // While a getSecondFloor() player exists the visible range is not updated, so
                // playCenteredItem keeps using the older range.
                if (JZVideoPlayerManager.getSecondFloor() == null) {
                    int i = layoutManager.findFirstVisibleItemPosition();
                    int j = layoutManager.findLastVisibleItemPosition();
                    // The range is recomputed on the first call or when either end changed; for
                    // example, first 4 and last 6 give visibleCount 3.
                    if (firstLayout || firstVisiblePosition != i || lastVisiblePosition != j) {
                        pendingCheck = true;
                        firstVisiblePosition = i;
                        lastVisiblePosition = j;
                        visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                    }
                }
                // The first onScrolled runs the initial search and clears pendingCheck, so the
                // following idle does not search again.
                if (firstLayout) {
                    playCenteredItem(recyclerView, 0);
                    firstLayout = false;
                    pendingCheck = false;
                }
            }
        });
    }

    /**
     * Walks child indexes from i to visibleCount - 1, treating child j as list position j +
     * firstVisiblePosition and skipping the one equal to playingPosition. A child counts only if
     * its player is fully on screen: top not negative, bottom positive, and visible height equal
     * to view height. The first such player decides the result. In state 0, 6 or 7 it is scheduled
     * and true is returned; in any other state the search stops with false. Example: first visible
     * 4, visibleCount 3, playingPosition 5 and i 0 check children 0 and 2.
     */
    private boolean playCenteredItem(RecyclerView recyclerView, int i) {
        if (!defaultAutoPlay) {
            return false;
        }
        int netType = NetworkUtils.getNetworkType(context);
        // A network type of 0 ends the search at once.
        if (netType == 0) {
            return false;
        }
        // The search runs on network type 1 or when the static dialog flag is set; every other
        // case falls through to false.
        if (netType == 1 || JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED) {
            for (int j = i; j < visibleCount; j++) {
                if (j + firstVisiblePosition != playingPosition && recyclerView != null) {
                    if (recyclerView.getChildAt(j) != null && recyclerView.getChildAt(j).findViewById(playerViewId) != null) {
                        BeeLazyFlowPlayer videoPlayer = recyclerView.getChildAt(j).findViewById(playerViewId);
                        Rect rect = new Rect();
                        videoPlayer.getLocalVisibleRect(rect);
                        int videoHeight = videoPlayer.getHeight();
                        Log.i(TAG, "checkMediaItem " + j + " [top, bottom, videoHeight] : [" + rect.top + ", " + rect.bottom + ", " + videoHeight);
                        if (rect.top < 0 || rect.bottom <= 0 || (rect.bottom - rect.top) != videoHeight) {
                        } else {
                            if (videoPlayer.getCurrentState() == 0
                                    || videoPlayer.getCurrentState() == 6
                                    || videoPlayer.getCurrentState() == 7) {
                                schedulePlay(j, videoPlayer);
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only the hidden case acts. Becoming visible does not call onPageResume, so callers must do
     * that themselves.
     */
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        Log.e(TAG, "onPageUserHintChange, " + isVisibleToUser);
        if (!isVisibleToUser) {
            onPageStop();
        }
    }


}

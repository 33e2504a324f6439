/*
 * Drives autoplay for JZVideoPlayerStandard players in a RecyclerView or a NestedScrollView. It
 * releases the current player when the player scrolls mostly out of view, then starts the next
 * fully visible one. attachRecyclerView tracks the visible range, and playCenteredItem picks a
 * child. schedulePlay then posts a delayed message whose handler records playingPosition and
 * clicks the player's start button. A JZStateRegistry listener moves on to the next item when a
 * play reaches state 6 or 7. onPageResume, onPageStop and release manage the network monitor and
 * the handler around the page lifecycle.
 */
package com.market.bee.components.player;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZStateRegistry;

import com.talrato.network.NetworkMonitor;
import com.talrato.util.NetworkUtils;
import com.talrato.util.ToastUtils;
import com.market.bee.R;
import com.market.bee.util2.DialogUtils;
import com.market.bee.widget.dialog.DoubleButtonDialog;

public abstract class JzPlayersController {
    private static final String TAG = "RcyPlayersController";

    /**
     * The only message type playHandler handles. schedulePlay removes any earlier one, so only the
     * last choice made within DELAY_MS runs.
     */
    private static final int MSG_PLAY = 1;
    private static final int DELAY_MS = 500;

    /**
     * Read by onPageResume; onPageStop recomputes it from the current player's state and
     * defaultAutoPlay.
     */
    public boolean enabled = true;

    private NetworkMonitor networkMonitor;
    /**
     * Prevents double registration when onPageResume is called repeatedly.
     */
    private boolean registered = false;

    private RecyclerView recyclerView;//列表控件
    LinearLayoutManager layoutManager;
    private int lastVisiblePosition;
    private int firstVisiblePosition;

    /**
     * Equals lastVisiblePosition - firstVisiblePosition + 1 and is the loop bound in
     * playCenteredItem; it is 0 until the first onScrolled.
     */
    private int visibleCount;
    /**
     * -1 when nothing is recorded; otherwise the list position the handler copied from the
     * scheduled message.
     */
    private int playingPosition = -1;
    /**
     * Last RecyclerView scroll state. The play-state listener only acts while it is 0
     * (RecyclerView.SCROLL_STATE_IDLE).
     */
    private int scrollState = 0;

    private @IdRes
    int playerViewId = R.id.jz_player;//列表中视频布局控件id
    private boolean firstLayout = true;
    private Rect visibleRect = new Rect();
    /**
     * Set when onScrolled sees the visible range change and cleared on every idle. It gates the
     * idle search when no player is recorded.
     */
    private boolean pendingCheck = true;
    private boolean defaultAutoPlay = true;

    /**
     * Created in the constructor and set to null by release, which is why schedulePlay and
     * onPageStop check it for null.
     */
    private Handler playHandler;

    private Context context;

    private JZStateRegistry.Listener playStateListener;

    public JzPlayersController(Context context) {
        this(context, true);
    }

    public JzPlayersController(Context context, boolean autoPlay) {
        this.defaultAutoPlay = autoPlay;
        this.context = context;
        JZStateRegistry.getInstance().register(playStateListener = new JZStateRegistry.Listener() {
            @Override
            public void onStateChanged(int state) {
                // Acts only while idle and only for states 6 or 7. With playingPosition 6 and
                // first visible 4, the search starts at child 3, the item after it.
                if (scrollState == 0 && (state == 6 || state == 7)) {
                    //播放完成或者播放失败
                    if (playingPosition >= firstVisiblePosition && playingPosition < lastVisiblePosition) {
                        playCenteredItem(recyclerView, playingPosition - firstVisiblePosition + 1);
                    }
                }
            }
        });
        // Built after the listener is registered, on the constructing thread's looper, which must
        // exist.
        playHandler = new Handler(Looper.myLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Play starts through a performClick on the stored player's startButton; unlike
                // the list search, no visibility check happens at this point.
                if (msg.what == MSG_PLAY && msg.obj != null) {
                    // The list position was recorded when the play was scheduled.
                    playingPosition = msg.arg1;
                    ((JZVideoPlayerStandard) msg.obj).startButton.performClick();
                }
            }
        };
    }


    protected abstract boolean canPlay();


    private boolean isNetworkConnected() {
        return NetworkUtils.isConnected(context);
    }

    //开启网络监听
    private void startNetworkMonitor() {
        // The monitor and its listener are created once and kept across stop and start.
        if (networkMonitor == null) {
            networkMonitor = new NetworkMonitor();
            networkMonitor.setOnNetworkChangeListener(new NetworkMonitor.OnNetworkChangeListener() {
                @Override
                public void onWifiConnected() {
                    // With no current player, or one in state 0, onWifiConnected searches from
                    // child 0. Unlike the scroll path, it does not check the scroll state.
                    if (JZVideoPlayerManager.getCurrentJzvd() == null
                            || JZVideoPlayerManager.getCurrentJzvd().currentState == 0) {
                        playCenteredItem(recyclerView, 0);
                    }
                }

                @Override
                public void onDisconnected() {
                    if (!JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED && JZVideoPlayerManager.getCurrentJzvd() != null &&
                            JZVideoPlayerManager.getCurrentJzvd().currentState > 0 && JZVideoPlayerManager.getCurrentJzvd().currentState < 5) {//当前正在播放视频
                        ToastUtils.showToast(context, "请检查网络");
                    }
                }

                @Override
                public void onMobileConnected(int netWorkState) {
                    // The dialog choice is stored in the static WIFI_TIP_DIALOG_SHOWED flag, which
                    // playCenteredItem also reads.
                    if (!JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED && JZVideoPlayerManager.getCurrentJzvd() != null &&
                            JZVideoPlayerManager.getCurrentJzvd().currentState > 0 && JZVideoPlayerManager.getCurrentJzvd().currentState < 5) {//当前正在播放视频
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
        if (networkMonitor != null) {
            if (registered) {
                networkMonitor.unregister(context);
                registered = false;
            }
        }
    }

    // 回收Handler
    public void release() {
        // Every pending message is removed before the handler is dropped, so no scheduled click
        // runs afterwards.
        playHandler.removeCallbacksAndMessages(null);
        playHandler = null;
        // Only the play-state listener is unregistered here; the network monitor is left to
        // stopNetworkMonitor or onPageStop.
        JZStateRegistry.getInstance().unregister(playStateListener);
    }

    //页面不可见时暂停播放
    public void onPageStop() {
        stopNetworkMonitor();
        // Cancels a play that is still in its delay.
        if (playHandler != null) playHandler.removeMessages(MSG_PLAY);
        //页面stop时，根据当前播放状态决定是否自动播放
        if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentState == 5) {
            // A current player in state 5 turns resume autoplay off. Otherwise enabled falls back
            // to the constructor default, decided before goOnPlayOnPause runs.
            enabled = false;
        } else {
            enabled = defaultAutoPlay;
        }

        JZVideoPlayer.clearSavedProgress(context, null);
        JZVideoPlayer.goOnPlayOnPause();
    }

    //页面可见时恢复播放
    public void onPageResume() {
        startNetworkMonitor();
        // Restoring needs all of: enabled, a connection, canPlay() false and JZVideoPlayer.goOnPlayOnResume()
        // returning false. With playingPosition -1 the search starts at child 0.
        if (enabled && isNetworkConnected() && !canPlay() && !JZVideoPlayer.goOnPlayOnResume()) {
            //尝试恢复列表页的播放状态
            if (recyclerView != null && !canPlay()) {
                // Starts after the last recorded position: playingPosition 6 with first visible 4
                // gives child 3.
                playCenteredItem(recyclerView, playingPosition - firstVisiblePosition + 1);
            }
        }
    }


    /**
     * True for a current player in states 1 to 4.
     */
    public boolean isPlaying() {
        return JZVideoPlayerManager.getCurrentJzvd() != null
                && JZVideoPlayerManager.getCurrentJzvd().currentState > 0
                && JZVideoPlayerManager.getCurrentJzvd().currentState < 5;
    }

    private void schedulePlay(int pos, JZVideoPlayerStandard videoPlayer) {
        // After release the handler is null and nothing gets scheduled.
        if (playHandler == null) {
            return;
        }
        playHandler.removeMessages(MSG_PLAY);
        // An earlier pending play has already been removed, even when this connection check fails.
        if (isNetworkConnected()) {
            Message message = playHandler.obtainMessage();
            message.what = MSG_PLAY;
            // Stores the list position, so child 2 with first visible 4 is recorded as 6 once the
            // handler runs.
            message.arg1 = pos + firstVisiblePosition;
            message.obj = videoPlayer;
            playHandler.sendMessageDelayed(message, DELAY_MS);
        }
    }

    public void setPlayerViewId(@IdRes int playerViewId) {
        this.playerViewId = playerViewId;
    }

    /**
     * 滚动监听，控制视频切换逻辑
     *
     * @param nestedScrollView
     */
    public void attachNestedScrollView(NestedScrollView nestedScrollView) {
        // Replaces any listener already on the view. For a 200 px player, a visible top above 60
        // or a visible bottom at or below 120 releases all videos. playingPosition is left as it
        // is.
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
        this.recyclerView = recyclerView;
        // Needs a LinearLayoutManager to be set on the list before this call.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //子项绑定与解绑监听
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached child releases all videos only under three conditions: a current
                // player exists, it is not the getSecondFloor() player, and the child's player
                // data sources contain JZMediaManager's current data source. playingPosition is
                // then cleared.
                if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd() != JZVideoPlayerManager.getSecondFloor()) {
                    JZVideoPlayer jzVideoPlayer = view.findViewById(playerViewId);
                    if (jzVideoPlayer != null) {
                        if (JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                            JZVideoPlayer.releaseAllVideos();
                            playingPosition = -1;
                        }
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Saved for the play-state listener.
                scrollState = newState;
                if (newState == 0) {
                    //没有滚动了
                    JZVideoPlayerStandard videoPlayer = (JZVideoPlayerStandard) JZVideoPlayerManager.getCurrentJzvd();
                    // With nothing recorded and autoplay on, or with no current player, a search
                    // from child 0 runs only if the visible range changed since the last idle.
                    if ((playingPosition == -1 && defaultAutoPlay) || videoPlayer == null) {
                        if (pendingCheck) {
                            playCenteredItem(recyclerView, 0);
                        }
                    } else {
                        // Otherwise the current player is measured against the 30% top and 60%
                        // bottom thresholds. A release clears playingPosition and searches again.
                        videoPlayer.getLocalVisibleRect(visibleRect);
                        int videoHeight = videoPlayer.getHeight();
                        if (visibleRect.top < 0 || visibleRect.top > 0.3 * videoHeight) {
                            //视频滑出屏幕范围太多，释放视频
                            JZVideoPlayer.releaseAllVideos();
                            playingPosition = -1;
                            playCenteredItem(recyclerView, (playingPosition - firstVisiblePosition + 1));
                        } else if (visibleRect.bottom <= videoHeight * 0.6) {
                            JZVideoPlayer.releaseAllVideos();
                            playingPosition = -1;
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
                int i = layoutManager.findFirstVisibleItemPosition();
                int j = layoutManager.findLastVisibleItemPosition();
                // The range is recomputed on the first call or when either end changed: first 4
                // and last 6 give visibleCount 3.
                if (firstLayout || firstVisiblePosition != i || lastVisiblePosition != j) {
                    //当第一个可见或者最后一个可见的视频位置改变时，标记一下
                    pendingCheck = true;
                    firstVisiblePosition = i;
                    lastVisiblePosition = j;
                    visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
                }
                // The first onScrolled runs the initial search and clears pendingCheck, so the
                // next idle does not repeat it.
                if (firstLayout) {
                    playCenteredItem(recyclerView, 0);
                    firstLayout = false;
                    pendingCheck = false;
                }
            }
        });
    }

    /**
     * Walks children from index i up to visibleCount - 1, where child j stands for list position j
     * + firstVisiblePosition, and skips playingPosition. The first child whose player rect runs
     * from top 0 to full height decides: states 0, 6 or 7 schedule it and return true, any other
     * state returns false. It also returns false when autoplay is off, the network type is 0, or
     * neither type 1 nor the dialog flag allows a search.
     */
    private boolean playCenteredItem(RecyclerView recyclerView, int i) {
        if (!defaultAutoPlay) {
            return false;
        }
        int netType = NetworkUtils.getNetworkType(context);
        if (netType == 0) {
            return false;
        }
        if (netType == 1 || JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED) {
            for (int j = i; j < visibleCount; j++) {
                if (j + firstVisiblePosition != playingPosition && recyclerView != null) {
                    if (recyclerView.getChildAt(j) != null && recyclerView.getChildAt(j).findViewById(playerViewId) != null) {
                        JZVideoPlayerStandard videoPlayer = recyclerView.getChildAt(j).findViewById(playerViewId);
                        Rect rect = new Rect();
                        videoPlayer.getLocalVisibleRect(rect);
                        int videoHeight = videoPlayer.getHeight();
                        // A player clipped by even one pixel at its top or bottom is passed over,
                        // and the loop tries the next child.
                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            if (videoPlayer.currentState == 0
                                    || videoPlayer.currentState == 6
                                    || videoPlayer.currentState == 7) {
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
     * Becoming visible does nothing here; callers must call onPageResume themselves.
     */
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            onPageStop();
        }

    }


}

/*
 * Customises the JZVideoPlayerStandard feed player. It hides the title and the battery/time area,
 * hides the top bar outside fullscreen, and shows or hides playerRoot by state and by whether the
 * screen is SCREEN_WINDOW_LIST. showWifiDialog and canPlayOnCurrentNetwork apply the same network
 * rule through NetworkUtils and the static WIFI_TIP_DIALOG_SHOWED flag. muteWhenIdle mutes the
 * media manager in onPrepared outside fullscreen and on event 8, and copySettingsTo passes it to
 * another player. Event 7 restores full volume and requests audio focus. playerRoot and
 * thumbLayout are looked up in init, and the visibility methods use them without null checks.
 */
package com.market.bee.components.player;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.talrato.util.NetworkUtils;
import com.talrato.util.ToastUtils;
import com.market.bee.R;
import com.market.bee.util2.DialogUtils;
import com.market.bee.widget.dialog.DoubleButtonDialog;

public class BeeFlowPlayer extends JZVideoPlayerStandard {

    /**
     * Static, so one value is shared by every BeeFlowPlayer in the process.
     */
    public static boolean sShowNetworkTip = true;
    public static boolean sAllowMobileData = true;
    /**
     * Found in init from R.id.rl_player_root; setPlayerVisible and the state callbacks toggle only
     * this view.
     */
    protected RelativeLayout playerRoot;
    /**
     * Mirrors the startButtonPlacehoder visibility passed to setAllControlsVisiblity.
     */
    private FrameLayout thumbLayout;

    /**
     * 是否静音播放
     */
    public boolean muteWhenIdle = true;

    public BeeFlowPlayer(Context context) {
        super(context);
    }

    public BeeFlowPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Hides the start button and shows the root, even if setUp or an earlier list-mode state
        // had hidden it.
        startButton.setVisibility(INVISIBLE);
        setPlayerVisible(VISIBLE);
    }

    /**
     * Confirming the dialog sets WIFI_TIP_DIALOG_SHOWED to true, so later calls go straight to
     * startVideo() without asking again; cancelling sets it back to false.
     */
    @Override
    public void showWifiDialog() {
        // 无网络时提示；移动网络下未允许播放时先弹窗确认
        int networkType = NetworkUtils.getNetworkType(getContext());
        if (networkType == 0) {
            // Network type 0 only shows this toast and never starts playback.
            ToastUtils.showToast(getContext(), "请检查网络");
        } else {
            // Keep this rule in step with canPlayOnCurrentNetwork(), which answers the same question without showing
            // anything.
            if (JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED || networkType == 1) {
                startVideo();
            } else {
                DialogUtils.showWifiWarning(getContext(), new DoubleButtonDialog.DoubleButtonListener() {
                    @Override
                    public void onConfirm() {
                        // The flag is a static on JZVideoPlayer, so one confirmation lets every
                        // player instance skip the dialog.
                        WIFI_TIP_DIALOG_SHOWED = true;
                        // Reports the user's choice through onAction before playback starts or
                        // stays stopped.
                        onAction(3);
                        startVideo();
                    }

                    @Override
                    public void onCancel() {
                        WIFI_TIP_DIALOG_SHOWED = false;
                        onAction(2);
                    }
                });
            }
        }
    }

    @Override
    public void updateStartImage() {
        // States are handled as follows: 4 shows the start button selected, 7 hides it, and 6
        // shows it unselected and sets the root by screen type. Any other state only clears the
        // selection and hides the replay text. State 6 does not touch replayTextView.
        if (currentState == 4) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setSelected(true);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == 7) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setSelected(false);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == 6) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setSelected(false);
            // List mode hides the root for state 6, the same rule setUp applies when an item is
            // bound in that state.
            if (currentScreen == SCREEN_WINDOW_LIST) {
                setPlayerVisible(INVISIBLE);
            } else {
                setPlayerVisible(VISIBLE);
            }
        } else {
            startButton.setSelected(false);
            replayTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        startButton.setVisibility(View.VISIBLE);
        // On completion in list mode the root is hidden and the start button is left visible; on
        // other screens the root stays shown.
        if (currentScreen == SCREEN_WINDOW_LIST) {
            playerRoot.setVisibility(INVISIBLE);
            setPlayerVisible(INVISIBLE);
        } else {
            playerRoot.setVisibility(VISIBLE);
            setPlayerVisible(VISIBLE);
        }
    }

    @Override
    protected boolean keepPlayingOnQuitFullscreen() {
        return true;
    }

    private void setPlayerVisible(int visible) {
        playerRoot.setVisibility(visible);
    }

    @Override
    protected boolean canPlayOnCurrentNetwork() {
        // Returns false for type 0, true for type 1 or once the shared flag is set, and false
        // otherwise.
        int networkType = NetworkUtils.getNetworkType(getContext());
        if (networkType == 0) {
            return false;
        } else {
            if (JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED || networkType == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_bee_flow_player;
    }

    /**
     * Left empty so the base class never refreshes the system time and battery views that init
     * hides.
     */
    @Override
    public void setSystemTimeAndBattery() {
    }

    /**
     * With the Android visibility values VISIBLE 0, INVISIBLE 4 and GONE 8, (top & 0xc) != 0 means
     * top is already hidden and passes through as is. A VISIBLE top gives 0 and is forced to
     * INVISIBLE unless currentScreen == SCREEN_WINDOW_FULLSCREEN holds.
     */
    @Override
    public void setAllControlsVisiblity(int top, int center, int bottom, int startButton, int startButtonPlacehoder, int loadingProgress, int thumbImg) {
        if ((top & 0xc) != 0) {
            super.setAllControlsVisiblity(top, center, bottom, startButton, startButtonPlacehoder, loadingProgress, thumbImg);
        } else {
            int controlTop = top;
            if (currentScreen != SCREEN_WINDOW_FULLSCREEN) {
                controlTop = INVISIBLE;
            }
            super.setAllControlsVisiblity(controlTop, center, bottom, startButton, startButtonPlacehoder, loadingProgress, thumbImg);
        }
        // Runs in both branches after super, so the thumbnail container always matches the
        // placeholder value.
        thumbLayout.setVisibility(startButtonPlacehoder);
    }

    @Override
    protected void copySettingsTo(JZVideoPlayer jzVideoPlayer) {
        ((BeeFlowPlayer) jzVideoPlayer).muteWhenIdle = muteWhenIdle;
        super.copySettingsTo(jzVideoPlayer);
    }

    @Override
    protected void updateBatteryTime(boolean setProgressAndTime) {
        // Keeps the battery/time area hidden whenever the base class asks to refresh it.
        batteryTimeLayout.setVisibility(View.GONE);
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int currentUrlIndex, int screen, Object... params) {
        super.setUp(dataSourceObjects, currentUrlIndex, screen, params);
        // When currentScreen == SCREEN_WINDOW_LIST holds, the root is hidden only in states 0, 7 and 6 and is left unchanged in
        // other states.
        if (currentScreen == SCREEN_WINDOW_LIST) {
            if (currentState == 0 || currentState == 7 || currentState == 6) {
                setPlayerVisible(INVISIBLE);
            }
        } else {
            // Every screen type other than the list shows the root on each setUp.
            setPlayerVisible(View.VISIBLE);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Muting here needs both muteWhenIdle and a false currentScreen == SCREEN_WINDOW_FULLSCREEN.
        if (currentScreen != SCREEN_WINDOW_FULLSCREEN && muteWhenIdle) {
            // Sets both channels to 0f, so a muted feed item stays silent from its first frame.
            cn.jzvd.JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
        }
    }

    @Override
    public void onEvent(int state) {
        super.onEvent(state);
        // Acts only when isCurrentPlay() holds and dataSourceObjects is set, so events for other
        // players are ignored.
        if (isCurrentPlay() && dataSourceObjects != null) {
            if (state == 8) {
                if (muteWhenIdle) {
                    cn.jzvd.JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
                }
                // Because keepPlayingOnQuitFullscreen() returns true in this class, release() is skipped.
                if (!keepPlayingOnQuitFullscreen()) {
                    release();
                }
            } else if (state == 7) {
                // Undoes any earlier mute by setting both channels to 1f, then requests transient
                // focus on the music stream.
                cn.jzvd.JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);
                mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Turns off SAVE_PROGRESS for this player.
        SAVE_PROGRESS = false;
        batteryTimeLayout.setVisibility(View.GONE);
        // Both views are looked up after super.init; later visibility calls dereference them
        // directly.
        playerRoot = (RelativeLayout) findViewById(R.id.rl_player_root);
        thumbLayout = (FrameLayout) findViewById(R.id.fl_thumb_bee_flow_player);
        titleTextView.setVisibility(View.GONE);
    }
}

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

    public static boolean sShowNetworkTip = true;
    public static boolean sAllowMobileData = true;
    protected RelativeLayout playerRoot;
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
    public void L() {
        super.L();
        e.setVisibility(INVISIBLE);
        setPlayerVisible(VISIBLE);
    }

    /**
     * Confirming the dialog sets K0 to true, so later calls go straight to C() without asking
     * again; cancelling sets it back to false.
     */
    @Override
    protected void c() {
        // 无网络时提示；移动网络下未允许播放时先弹窗确认
        int networkType = NetworkUtils.getNetworkType(getContext());
        if (networkType == 0) {
            ToastUtils.showToast(getContext(), "请检查网络");
        } else {
            // Keep this rule in step with r(), which answers the same question without showing
            // anything.
            if (JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED || networkType == 1) {
                C();
            } else {
                DialogUtils.showWifiWarning(getContext(), new DoubleButtonDialog.DoubleButtonListener() {
                    @Override
                    public void onConfirm() {
                        K0 = true;
                        b(3);
                        C();
                    }

                    @Override
                    public void onCancel() {
                        K0 = false;
                        b(2);
                    }
                });
            }
        }
    }

    @Override
    public void i0() {
        if (a == 4) {
            e.setVisibility(View.VISIBLE);
            e.setSelected(true);
            Y0.setVisibility(View.INVISIBLE);
        } else if (a == 7) {
            e.setVisibility(View.INVISIBLE);
            e.setSelected(false);
            Y0.setVisibility(View.INVISIBLE);
        } else if (a == 6) {
            e.setVisibility(View.VISIBLE);
            e.setSelected(false);
            if (a(1)) {
                setPlayerVisible(INVISIBLE);
            } else {
                setPlayerVisible(VISIBLE);
            }
        } else {
            e.setSelected(false);
            Y0.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void q() {
        super.q();
        e.setVisibility(View.VISIBLE);
        if (a(1)) {
            playerRoot.setVisibility(INVISIBLE);
            setPlayerVisible(INVISIBLE);
        } else {
            playerRoot.setVisibility(VISIBLE);
            setPlayerVisible(VISIBLE);
        }
    }

    @Override
    protected boolean o() {
        return true;
    }

    private void setPlayerVisible(int visible) {
        playerRoot.setVisibility(visible);
    }

    @Override
    protected boolean r() {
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

    @Override
    public void setSystemTimeAndBattery() {
    }

    /**
     * With the Android visibility values VISIBLE 0, INVISIBLE 4 and GONE 8, (top & 0xc) != 0 means
     * top is already hidden and passes through as is. A VISIBLE top gives 0 and is forced to
     * INVISIBLE unless a(2) holds.
     */
    @Override
    public void setAllControlsVisiblity(int top, int center, int bottom, int startButton, int startButtonPlacehoder, int loadingProgress, int thumbImg) {
        if ((top & 0xc) != 0) {
            super.setAllControlsVisiblity(top, center, bottom, startButton, startButtonPlacehoder, loadingProgress, thumbImg);
        } else {
            int controlTop = top;
            if (!a(2)) {
                controlTop = INVISIBLE;
            }
            super.setAllControlsVisiblity(controlTop, center, bottom, startButton, startButtonPlacehoder, loadingProgress, thumbImg);
        }
        // The thumbnail frame always follows the start button placeholder's visibility.
        thumbLayout.setVisibility(startButtonPlacehoder);
    }

    @Override
    protected void a(JZVideoPlayer jzVideoPlayer) {
        ((BeeFlowPlayer) jzVideoPlayer).muteWhenIdle = muteWhenIdle;
        super.a(jzVideoPlayer);
    }

    @Override
    protected void b(boolean setProgressAndTime) {
        V0.setVisibility(View.GONE);
    }

    @Override
    public void setUp(Object[] dataSourceObjects, int currentUrlIndex, int screen, Object... params) {
        super.setUp(dataSourceObjects, currentUrlIndex, screen, params);
        // When a(1) holds, the root is hidden only in states 0, 7 and 6 and is left unchanged in
        // other states.
        if (a(1)) {
            if (a == 0 || a == 7 || a == 6) {
                setPlayerVisible(INVISIBLE);
            }
        } else {
            setPlayerVisible(View.VISIBLE);
        }
    }

    @Override
    public void v() {
        super.v();
    }

    @Override
    public void y() {
        super.y();
        // Muting here needs both muteWhenIdle and a false a(2).
        if (!a(2) && muteWhenIdle) {
            cn.jzvd.JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
        }
    }

    @Override
    public void c(int state) {
        super.c(state);
        if (m() && o != null) {
            if (state == 8) {
                if (muteWhenIdle) {
                    cn.jzvd.JZMediaManager.instance().jzMediaInterface.setVolume(0f, 0f);
                }
                // Because o() returns true in this class, a() is skipped.
                if (!o()) {
                    a();
                }
            } else if (state == 7) {
                // Restores full volume and asks for transient audio focus on the music stream.
                cn.jzvd.JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);
                u.requestAudioFocus(N0,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
    }

    @Override
    public void a(Context context) {
        super.a(context);
        q1 = false;
        V0.setVisibility(View.GONE);
        playerRoot = (RelativeLayout) findViewById(R.id.rl_player_root);
        thumbLayout = (FrameLayout) findViewById(R.id.fl_thumb_bee_flow_player);
        S0.setVisibility(View.GONE);
    }
}

package cn.jzvd;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.market.bee.R;

/**
 * Stand-in for JiaoZiVideoPlayer 6.2's JZVideoPlayer as the app's fork has it (the served AAR is built on
 * the old support library). No renderer: a started source counts as prepared and playing at once; states,
 * data sources and fullscreen (same view, screen flag set) are plain state. The fork numbers playing 4.
 * Fork additions: the action callback (JZActionCallback), state broadcasts (JZStateRegistry),
 * canPlayOnCurrentNetwork(), releaseAllVideos(boolean) and goOnPlayOnResume() answering whether it resumed.
 */
public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int SCREEN_WINDOW_NORMAL = 0, SCREEN_WINDOW_LIST = 1, SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPARING = 1, CURRENT_STATE_PLAYING = 4,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    public static final int FULL_SCREEN_NORMAL_DELAY = 300;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    public static boolean SAVE_PROGRESS = true;
    public static long CLICK_QUIT_FULLSCREEN_TIME = 0;
    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> { };

    public int currentState = -1;
    public int currentScreen = -1;
    public Object[] dataSourceObjects;
    public int currentUrlMapIndex = 0;
    public ImageView startButton;
    public View fullscreenButton;
    public ViewGroup topContainer, bottomContainer;
    protected AudioManager mAudioManager;
    private int screenBeforeFullscreen;
    private JZActionCallback actionCallback;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setUp(String url, int screen, Object... objects) {
        setUp(new Object[]{url}, 0, screen, objects);
    }

    public void setUp(Object[] dataSourceObjects, int currentUrlMapIndex, int screen, Object... objects) {
        if (getCurrentUrl() != null && getCurrentUrl().equals(dataSourceObjects[currentUrlMapIndex])) return;
        if (isCurrentPlay()) JZVideoPlayerManager.completeAll();
        this.dataSourceObjects = dataSourceObjects;
        this.currentUrlMapIndex = currentUrlMapIndex;
        this.currentScreen = screen;
        onStateNormal();
    }

    public Object getCurrentUrl() {
        return dataSourceObjects == null ? null : dataSourceObjects[currentUrlMapIndex];
    }

    @Override
    public void onClick(View v) {
        if (v == fullscreenButton) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN) backPress(); else startWindowFullscreen();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            onStatePause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onStatePlaying();
        } else if (currentState != CURRENT_STATE_PREPARING) {
            if (canPlayOnCurrentNetwork()) startVideo(); else showWifiDialog();
        }
    }

    /** Fork hook: whether the start button may play at once; otherwise showWifiDialog() asks. */
    protected boolean canPlayOnCurrentNetwork() {
        return true;
    }

    public void showWifiDialog() {
    }

    public void startVideo() {
        JZVideoPlayerManager.completeAll();
        JZMediaManager.setCurrentDataSource(getCurrentUrl());
        JZVideoPlayerManager.setFirstFloor(this);
        onStatePreparing();
        onPrepared(); // no decoder: the source counts as prepared at once
    }

    public void onPrepared() {
        onStatePlaying();
    }

    public void onStateNormal() { changeState(CURRENT_STATE_NORMAL); }
    public void onStatePreparing() { changeState(CURRENT_STATE_PREPARING); }
    public void onStatePlaying() { changeState(CURRENT_STATE_PLAYING); }
    public void onStatePause() { changeState(CURRENT_STATE_PAUSE); }
    public void onStateError() { changeState(CURRENT_STATE_ERROR); }
    public void onStateAutoComplete() { changeState(CURRENT_STATE_AUTO_COMPLETE); }

    private void changeState(int state) {
        currentState = state;
        JZStateRegistry.getInstance().notifyStateChanged(state);
    }

    public void onCompletion() {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) currentScreen = screenBeforeFullscreen;
        onStateNormal();
    }

    public void release() {
        if (isCurrentPlay()) releaseAllVideos();
    }

    public boolean isCurrentPlay() {
        return JZVideoPlayerManager.getCurrentJzvd() == this
                && JZUtils.dataSourceObjectsContainsUri(dataSourceObjects, JZMediaManager.getCurrentDataSource());
    }

    /** JZUserAction events (7 fullscreen entered, 8 quit); no user-event listener here. */
    public void onEvent(int type) {
    }

    /** Whether quitting fullscreen keeps the video playing; this stand-in's own quit never releases it. */
    protected boolean keepPlayingOnQuitFullscreen() {
        return false;
    }

    /** Fullscreen here is the same view, so there is no fullscreen player to copy settings to. */
    protected void copySettingsTo(JZVideoPlayer jzVideoPlayer) {
    }

    public void startWindowFullscreen() {
        screenBeforeFullscreen = currentScreen;
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        JZVideoPlayerManager.setSecondFloor(this);
        onEvent(7);
        onAction(4);
    }

    public static boolean backPress() {
        JZVideoPlayer jzvd = JZVideoPlayerManager.getSecondFloor();
        if (jzvd == null) return false;
        CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        JZVideoPlayerManager.setSecondFloor(null);
        jzvd.currentScreen = jzvd.screenBeforeFullscreen;
        jzvd.onEvent(8);
        jzvd.onAction(5);
        return true;
    }

    public void setActionCallback(JZActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    protected void onAction(int action) {
        if (actionCallback != null) actionCallback.onAction(action);
    }

    public static void releaseAllVideos() {
        releaseAllVideos(false);
    }

    /** Fork addition: force releases even within FULL_SCREEN_NORMAL_DELAY ms of quitting fullscreen. */
    public static void releaseAllVideos(boolean force) {
        if (force || System.currentTimeMillis() - CLICK_QUIT_FULLSCREEN_TIME > FULL_SCREEN_NORMAL_DELAY) {
            JZVideoPlayerManager.completeAll();
            JZMediaManager.setCurrentDataSource(null);
        }
    }

    public static void goOnPlayOnPause() {
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd == null) return;
        if (jzvd.currentState == CURRENT_STATE_NORMAL || jzvd.currentState == CURRENT_STATE_AUTO_COMPLETE
                || jzvd.currentState == CURRENT_STATE_ERROR) {
            releaseAllVideos();
        } else {
            jzvd.onStatePause();
        }
    }

    /** As the fork has it: true when a paused player was resumed. */
    public static boolean goOnPlayOnResume() {
        JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
        if (jzvd == null || jzvd.currentState != CURRENT_STATE_PAUSE) return false;
        jzvd.onStatePlaying();
        return true;
    }

    /** No playback progress is saved by this stand-in. */
    public static void clearSavedProgress(Context context, String url) {
    }
}

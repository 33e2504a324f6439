/*
 * Each state hook stores the state, then applies one visibility pattern whatever the screen mode,
 * where the library picks per normal, list or fullscreen.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.market.bee.R;

/**
 * Stand-in for JiaoZiVideoPlayer 6.2's JZVideoPlayerStandard: thumb, title, start button, loading,
 * replay text and the top/bottom bars, shown per state. No progress bar, clock or battery.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView thumbImageView;
    public TextView titleTextView, replayTextView;
    public ProgressBar loadingProgressBar;
    public LinearLayout batteryTimeLayout;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The app's own flow layout, not the library's standard one.
        return R.layout.layout_bee_flow_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.thumb);
        titleTextView = findViewById(R.id.title);
        replayTextView = findViewById(R.id.replay_text);
        loadingProgressBar = findViewById(R.id.loading);
        batteryTimeLayout = findViewById(R.id.battery_time_layout);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUi(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUi(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUi(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUi(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUi(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUi(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    private void changeUi(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg) {
        setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    /** The last two (bottom progress, retry layout) have no view in this stand-in. */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                       int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
    }

    public void updateStartImage() {
        // Shows play or pause through the selected flag; the library swaps the button's image
        // resource.
        startButton.setSelected(currentState == CURRENT_STATE_PLAYING);
        replayTextView.setVisibility(currentState == CURRENT_STATE_AUTO_COMPLETE ? VISIBLE : INVISIBLE);
    }

    /** No clock or battery level in this stand-in. */
    public void setSystemTimeAndBattery() {
    }

    /** Nor a battery-and-time bar to update. */
    protected void updateBatteryTime(boolean setProgressAndTime) {
    }
}

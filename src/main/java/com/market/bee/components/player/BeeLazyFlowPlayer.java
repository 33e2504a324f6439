/*
 * Shows a cover image, a translucent rounded mask and a centred play button, and creates a
 * BeeFlowPlayer only when the view is clicked or startPlay is called. setUp only stores the URL,
 * screen type and arguments and clears dataSetSet. initPlayer then creates the player once, hands
 * its thumbnail view to the CoverListener and loads the video-cache proxy URL into it. The action
 * callback is stored and forwarded whenever a player exists, so it can be set before or after
 * creation. setUp must precede the first play, because initPlayer reads sourceUrl.
 */
package com.market.bee.components.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.market.bee.R;
import com.market.bee.app.AppContext;
import com.market.bee.util2.LayoutParamsUtils;
import com.market.bee.util2.ResourceUtils;
import com.market.bee.widget.ScaleFrameLayout;
import com.market.bee.widget.drawable.RoundedColorDrawable;

/**
 * 显示封面图、播放按钮和圆角遮罩，点击后才创建 BeeFlowPlayer 并开始播放
 */
public class BeeLazyFlowPlayer extends ScaleFrameLayout {

    private RoundedImageView coverImage;

    private ImageView coverPlaceHolder;

    private String sourceUrl;
    private Object[] urlArgs;
    /**
     * Used as the player's screen type when setUp has not supplied one.
     */
    private int screenType = 1;

    /**
     * False until initPlayer has loaded the current source into the player; setUp resets it, so
     * the next play reloads.
     */
    private boolean dataSetSet = false;
    /**
     * Read from the mute styleable attribute and copied into the player's muteWhenIdle when the
     * player is created.
     */
    private boolean keepMuted = false;

    private BeeFlowPlayer flowPlayer;

    public interface CoverListener {
        void onCoverReady(ImageView imageView);
    }

    private CoverListener coverListener;

    private cn.jzvd.JZActionCallback actionCallback;

    private ImageView playButton;

    private View maskView;

    private Object extraParam;

    public BeeLazyFlowPlayer(@NonNull Context context) {
        this(context, null);
    }

    public BeeLazyFlowPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeeLazyFlowPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(R.id.bee_lazy_player);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BeeLazyFlowPlayer);
        int viewWidth = LayoutParams.MATCH_PARENT;
        int viewHeight = LayoutParams.MATCH_PARENT;
        float cornerRadius = 0f;
        if (ta != null) {
            // Styleable indices 3, 1, 0 and 2 are read as width, height, corner radius and the
            // mute flag. Width and height are plain ints that default to MATCH_PARENT.
            viewWidth = ta.getInt(3, LayoutParams.MATCH_PARENT);
            viewHeight = ta.getInt(1, LayoutParams.MATCH_PARENT);
            cornerRadius = ta.getDimensionPixelSize(0, 0);
            keepMuted = ta.getBoolean(2, false);
            ta.recycle();
        }
        coverImage = new RoundedImageView(context);
        // CENTER_CROP is applied only when neither dimension is WRAP_CONTENT.
        if (viewWidth != LayoutParams.WRAP_CONTENT && viewHeight != LayoutParams.WRAP_CONTENT) {
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        coverImage.setCornerRadius(cornerRadius);
        addView(coverImage, new FrameLayout.LayoutParams(viewWidth, viewHeight));

        maskView = new View(getContext());
        // cornerRadius comes from getDimensionPixelSize, so it is already whole: 12 becomes 12.5,
        // which truncates back to 12.
        maskView.setBackground(new RoundedColorDrawable(0x66000000, (int) (cornerRadius + 0.5)));
        // Views are stacked in the order cover, mask, play button; a player created later is added
        // on top of all three.
        addView(maskView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        playButton = new ImageView(context);
        int size = ResourceUtils.getDimen(R.dimen.jz_start_button_w_h_normal);
        FrameLayout.LayoutParams playBtnLP = new FrameLayout.LayoutParams(size, size);
        playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        playButton.setImageResource(R.drawable.jz_click_play_selector);
        playBtnLP.gravity = Gravity.CENTER;
        playButton.setLayoutParams(playBtnLP);
        addView(playButton);
        // The callback receives onAction(0) before playback starts on every click.
        setOnClickListener(v -> {
            if (actionCallback != null) {
                actionCallback.onAction(0);
            }
            startPlay();
        });
    }

    public void startPlay() {
        initPlayer();
        // Starts playback by clicking the player's own start button, so the player's start-button
        // handling decides what happens. Repeat calls skip loading and only click again.
        flowPlayer.startButton.performClick();
    }

    public BeeLazyFlowPlayer setExtraParam(Object extraParam) {
        this.extraParam = extraParam;
        return this;
    }

    public BeeLazyFlowPlayer setActionCallback(cn.jzvd.JZActionCallback actionCallback) {
        this.actionCallback = actionCallback;
        // Forwarded immediately when the player already exists; otherwise initPlayer passes it on
        // at creation.
        if (flowPlayer != null) {
            flowPlayer.setActionCallback(this.actionCallback);
        }
        return this;
    }

    public Object getExtraParam() {
        return extraParam;
    }

    private void initPlayer() {
        if (!dataSetSet) {
            // The player is created once per view, and later setUp calls reuse it with new data.
            if (flowPlayer == null) {
                flowPlayer = new BeeFlowPlayer(getContext());
                flowPlayer.muteWhenIdle = keepMuted;
                flowPlayer.setActionCallback(this.actionCallback);
                addView(flowPlayer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            if (coverListener != null) {
                // Called on every reload, before the player's setUp, with the player's thumbnail
                // view.
                coverListener.onCoverReady(flowPlayer.thumbImageView);
            }
            // The URL is routed through the app's video cache proxy before reaching the player.
            flowPlayer.setUp(AppContext.getInstance().getVideoCache().getProxyUrl(sourceUrl), screenType, urlArgs);
            dataSetSet = true;
        }
    }

    public boolean isCurrentPlayer() {
        // Returns false until a player exists; otherwise it checks whether that player's sources
        // contain the media manager's current source.
        return flowPlayer != null && cn.jzvd.JZUtils.dataSourceObjectsContainsUri(flowPlayer.dataSourceObjects, cn.jzvd.JZMediaManager.getCurrentDataSource());
    }

    public int getCurrentState() {
        // Returns 0 while no player has been created.
        return flowPlayer != null ? flowPlayer.currentState : 0;
    }

    public BeeLazyFlowPlayer setUp(String sourceUrl, int screenType, Object... objects) {
        this.sourceUrl = sourceUrl;
        this.screenType = screenType;
        this.urlArgs = objects;
        dataSetSet = false;
        return this;
    }

    public BeeLazyFlowPlayer setCoverListener(CoverListener listener) {
        this.coverListener = listener;
        return this;
    }

    public ImageView getIVPlayerCover() {
        return coverImage;
    }

    public BeeFlowPlayer getPlayer() {
        return flowPlayer;
    }

    public ImageView getCoverPlaceHolder() {
        if (coverPlaceHolder == null) {
            coverPlaceHolder = new ImageView(getContext());
            // Created on first request at index 0, so it sits behind the cover and every other
            // child.
            addView(coverPlaceHolder, 0, LayoutParamsUtils.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return coverPlaceHolder;
    }
}

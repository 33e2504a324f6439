/*
 * Full-screen popup that shows a video cover and plays the video through an embedded player.
 * Callers set the cover and video URLs, usually through the Builder, then call show. show places
 * the window at the top of the anchor's window and runs a one-time setup of cover loading, player
 * source and action callback. The window closes on a click on the touch layout or through the
 * player's callback, and the playerDismissing flag decides whether dismiss also releases every
 * video.
 */
package com.market.bee.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.jzvd.JZVideoPlayer;

import com.talrato.util.NetworkUtils;
import com.market.bee.R;
import com.market.bee.common.imageloader.ImageLoader;
import com.market.bee.common.imageloader.ImageRequest;
import com.market.bee.components.player.BeeLazyFlowPlayer;

public class VideoPopupWindow extends PopupWindow {

    /**
     * Kept for image loading and for the network check in startPlayback.
     */
    private Context context;

    private BeeLazyFlowPlayer player;

    private ImageLoader imageLoader;

    /**
     * Guards prepareVideo so the cover, source and callback are set up only on the first show. URL
     * changes after that point do not reach the player.
     */
    private boolean coverLoaded;

    private String coverUrl;

    private String videoUrl;

    private boolean playerDismissing = false;

    public VideoPopupWindow(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.popup_window_video, null);
        player = view.findViewById(R.id.bee_lazy_player);
        // Must be assigned before bindDismissListener below, which attaches the click listener to
        // it.
        touchDismissLayout = view.findViewById(R.id.touchDismiss);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Neither focusable nor closed by outside touches; the window closes only through the
        // touch layout click or the player callback.
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.popup_window_anim_style);
        setContentView(view);
        bindDismissListener();
    }

    /**
     * bind dismiss method to listener
     */
    private void bindDismissListener() {
        touchDismissLayout.setOnClickListener(v -> dismiss());
    }


    /**
     * Setter method
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // JZVideoPlayer.releaseAllVideos() is skipped after the player's callback id 4 closed the window. The
        // flag stays set until id 5 clears it.
        if (!playerDismissing) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void showAsDropDown(View v) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            // From API 24 on, the height becomes the screen height minus the anchor's bottom, so
            // the window fills the space below the anchor: a 1920-pixel screen with an anchor
            // ending at 300 gives 1620.
            this.setHeight(v.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(v);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            this.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void show(View v) {
        this.showAtLocation(v, Gravity.TOP, 0, 0);
        //video should be loaded when the window showed
        startPlayback();
    }

    private void startPlayback() {
        prepareVideo();
        // Setup always runs, but playback starts only when a network is available.
        if (NetworkUtils.isNetworkAvailable(context)) {
            player.startPlay();
        }
    }


    private void prepareVideo() {
        if (coverLoaded) {
            return;
        }
        // Created on first setup and reused by the cover listener closure below.
        imageLoader = ImageLoader.with(context);
        // The player's cover listener reloads the cover into the view it passes, but only for a
        // non-empty coverUrl.
        player.setCoverListener(iv -> {
            if (!TextUtils.isEmpty(coverUrl)) {
                imageLoader.display(ImageRequest.of(coverUrl)
                        .placeholderColor(-3421237), iv);
            }
        });
        // Unlike the listener, this first load runs even when coverUrl is empty.
        imageLoader.display(ImageRequest.of(coverUrl)
                .placeholderColor(-3421237), player.getIVPlayerCover());
        player.setUp(videoUrl, 0, "");
        //set the full screen callback
        player.setActionCallback(new cn.jzvd.JZActionCallback() {
            @Override
            public void onAction(int id) {
                // Id 4 closes the window with the flag set. Id 5 clears the flag and calls
                // JZVideoPlayer.releaseAllVideos(true).
                if (id == 4) {
                    playerDismissing = true;
                    dismiss();
                } else if (id == 5) {
                    playerDismissing = false;
                    JZVideoPlayer.releaseAllVideos(true);
                }
            }
        });
        coverLoaded = true;
    }


    /**
     * Collects the two URLs and passes them, with the context, to a new window in build.
     */
    public static class Builder {

        private Context context;

        private String videoUrl;

        private String coverUrl;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder withCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public Builder withVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        /**
         * The URLs are applied after construction. They must be in place before the first show,
         * which is the only time they are read.
         */
        public VideoPopupWindow build() {
            VideoPopupWindow popupWindow = new VideoPopupWindow(context);
            popupWindow.setCoverUrl(coverUrl);
            popupWindow.setVideoUrl(videoUrl);
            return popupWindow;
        }
    }

    /**
     * callback for show and dismiss events
     */
    public interface PopupCallback {

        void onShow();

        void onDismiss();

    }


    //整个界面的的点击dismiss的布局
    LinearLayout touchDismissLayout;
}

/*
 * Holds one video's two values, read from the JSON keys video_token and video_image_token and
 * exposed as getVideoUrl and getVideoCover.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

public class VideoItemBean extends BaseBean {

    /**
     * Though named as a URL, the field is filled from video_token and holds whatever that key
     * carries.
     */
    @SerializedName("video_token")
    private String mVideoUrl;

    @SerializedName("video_image_token")
    private String mVideoCover;

    public String getVideoCover() {
        return mVideoCover;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoCover(String videoCover) {
        mVideoCover = videoCover;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }
}

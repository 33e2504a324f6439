/*
 * Pairs a media path with a flag telling whether that path is a video; both are set at
 * construction and can be changed afterwards.
 */
package com.market.bee.domain.bean;

/**
 * 游戏详情页Player播放数据封装
 */

public class GamedetailPlayerBean {
    /**
     * The getter isVideo() and setter setVideo() make this a bean property named "video", not
     * "isVideo".
     */
    private boolean isVideo;
    private String path;

    public GamedetailPlayerBean(boolean isVideo, String path) {
        this.isVideo = isVideo;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    @Override
    public String toString() {
        return "GamedetailPlayerBean{" +
                "isVideo=" + isVideo +
                ", path='" + path + '\'' +
                '}';
    }
}

/*
 * Holds one draft read back from the database: its content type, text, a video path and the image
 * paths split from a comma-joined string. It implements Serializable, and every field is a String,
 * a String array or a primitive, so default Java serialization covers all of them.
 */
package com.market.bee.domain.db;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 草稿类型实体
 */
public class ArticleDraftEntry implements Serializable {
    private int mContentType;
    private String mContent;
    private String mVideoPath;
    /**
     * Null until parseImagesPath receives a non-empty string; there is no setter, so that method
     * is its only writer.
     */
    private String[] mImgsPath;

    private long mCreateTime; //缓存的时间

    public String getContent() {
        return mContent;
    }

    public int getContentType() {
        return mContentType;
    }

    public long getCreateTime() {
        return mCreateTime;
    }



    public String[] getImgsPath() {
        return mImgsPath;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    /**
     * 解析图片地址。 当前是逗号隔开
     */
    public void parseImagesPath(String strimagesPath) {
        // Null or empty input leaves mImgsPath unchanged, which is null on a new entry. For
        // example, "a.jpg,b.jpg" gives two elements, and because split drops trailing empty
        // strings, "a.jpg," gives one.
        if (!TextUtils.isEmpty(strimagesPath)) {
            mImgsPath = strimagesPath.split(",");
        }
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setContentType(int contentType) {
        mContentType = contentType;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }
}

/*
 * Holds one notice item: ids for the user, the type, the system notice and the resource, a create
 * time and a read flag. It also holds display text and media: content, title, cover, name, avatar,
 * info and a list of images. Snake_case JSON keys are bound to camelCase or m-prefixed fields
 * through @SerializedName, and fields without the annotation use their own names as keys.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能：通知页面
 */

public class NoticeItemBean extends BaseBean {

    @SerializedName("user_id")
    private int userId;
    @SerializedName("type_id")
    private int typeId;
    private int type;
    @SerializedName("system_notice_id")
    private int systemNoticeId;
    /**
     * resource and resourceId are separate ints read from the keys "resource" and "resource_id",
     * and nothing here links one to the other.
     */
    private int resource;
    @SerializedName("resource_id")
    private int resourceId;
    @SerializedName("create_time")
    private String createTime;
    /**
     * The "is_read" value is held as an int, not a boolean, so checks must compare against
     * numbers; it is 0 when the key is missing.
     */
    @SerializedName("is_read")
    private int bRead;
    private String content;
    /**
     * The field is mImages but the accessors are getImages and setImages, so the bean property is
     * "images"; the field is null when the key is absent.
     */
    @SerializedName("images")
    private List<String> mImages;
    /**
     * An int from "content_mode" with no constants defined here; it stays 0 when the key is
     * absent.
     */
    @SerializedName("content_mode")
    private int mContentMode;
    private String title;
    private String cover;
    private String name;
    private String avatar;
    private String info;

    public int getUserId() {
        return userId;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getType() {
        return type;
    }

    public int getResource() {
        return resource;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getBRead() {
        return bRead;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInfo() {
        return info;
    }

    public int getSystemNoticeId() {
        return systemNoticeId;
    }

    public List<String> getImages() {
        return mImages;
    }

    public int getContentMode() {
        return mContentMode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setBRead(int bRead) {
        this.bRead = bRead;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setSystemNoticeId(int systemNoticeId) {
        this.systemNoticeId = systemNoticeId;
    }

    public void setImages(List<String> images) {
        mImages = images;
    }

    public void setContentMode(int contentMode) {
        mContentMode = contentMode;
    }
}

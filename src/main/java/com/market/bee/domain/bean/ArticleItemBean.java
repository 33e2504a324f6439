/*
 * One row of an article list. The getters rename the snake_case fields, for example zan to
 * getPraiseCount, is_zan to getPraiseStatus, state to getVerifyStatus and img_path to getCoverUrl.
 * Only images, the praise count and the praise status have setters, so only those can change on a
 * row after it is loaded.
 */
package com.market.bee.domain.bean;

import java.util.List;

/**
 * A row of an article list. content_mode 0 is an image/text post, else a video post; is_zan 1 = praised by the user.
 */
public class ArticleItemBean {

    private int id;
    /**
     * ArticleNavigator.openArticle opens mode 0 in ArticleDetailActivity and any other mode in
     * PostDetailActivity.
     */
    private int content_mode;
    private String video_path;
    private String img_path;
    private List<String> images;
    private String title;
    private String content;
    private String plain_content;
    private String name;
    private String avatar;
    private String create_time;
    private int comment_times;
    private int zan;
    private int is_zan;
    private int state;

    public int getId() { return id; }
    public int getContentMode() { return content_mode; }
    public String getVideoUrl() { return video_path; }
    public String getCoverUrl() { return img_path; }
    public List<String> getImages() { return images; }
    public void setImages(List<String> images) { this.images = images; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getPlainContent() { return plain_content; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getCreateTime() { return create_time; }
    public int getCommentCount() { return comment_times; }
    public int getPraiseCount() { return zan; }
    /**
     * The count and the status have separate setters, so a change to praise has to update both to
     * keep the row consistent.
     */
    public void setPraiseCount(int zan) { this.zan = zan; }
    public int getPraiseStatus() { return is_zan; }
    public void setPraiseStatus(int is_zan) { this.is_zan = is_zan; }
    /**
     * The raw state field is exposed under the name of a verification status.
     */
    public int getVerifyStatus() { return state; }
}

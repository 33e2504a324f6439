/*
 * Read-only holder for one post: title, text, author name and avatar, creation time, praise and
 * comment counts, image list, video path and share URL, plus two flag strings.
 */
package com.market.bee.domain.bean;

import java.util.List;

/**
 * One post as article/articleInfo returns it. user_is_zan is "1" when the user praised it, is_del "1" when the post is the user's own.
 */
public class ArticleDetail {

    private int id;
    private String title;
    private String content;
    private String name;
    private String avatar;
    private String create_time;
    private int zan;
    /**
     * This flag is a String, unlike the int is_zan in ArticleItemBean, so it is compared with "1"
     * and not as a number.
     */
    private String user_is_zan;
    private int comment_times;
    private List<String> images;
    private String video_path;
    private String share_url;
    /**
     * Also a String flag, tested against "1".
     */
    private String is_del;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getCreate_time() { return create_time; }
    public int getZan() { return zan; }
    public String getUser_is_zan() { return user_is_zan; }
    public int getComment_times() { return comment_times; }
    public List<String> getImages() { return images; }
    public String getVideo_path() { return video_path; }
    public String getShare_url() { return share_url; }
    public String getIs_del() { return is_del; }
}

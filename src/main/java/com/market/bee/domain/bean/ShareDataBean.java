package com.market.bee.domain.bean;

/**
 * What a share carries: web page title, description, link and thumbnail.
 */
public class ShareDataBean {

    private String title;
    private String content;
    private String url;
    private String imgPath;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }

    /** The text that goes with the shared link. */
    public String getEditContent() { return title + " " + url; }
}

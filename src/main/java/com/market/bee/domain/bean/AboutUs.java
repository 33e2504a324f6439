/*
 * Read-only holder for the about page: app version, introduction text, and phone, QQ and WeChat
 * contacts. There are no setters.
 */
package com.market.bee.domain.bean;

/**
 * user/about: app version, introduction and contact details.
 */
public class AboutUs {

    private String version;
    private String content;
    private String phone;
    private String qq;
    private String wechat;

    public String getVersion() { return version; }
    public String getContent() { return content; }
    public String getPhone() { return phone; }
    public String getQq() { return qq; }
    public String getWechat() { return wechat; }
}

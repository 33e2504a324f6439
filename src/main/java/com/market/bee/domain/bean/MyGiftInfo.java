/*
 * Read-only detail of a claimed gift; unlike MyGift it carries the gift code and a game icon
 * instead of an icon token, plus creation time, content and introduction text, all as strings.
 */
package com.market.bee.domain.bean;

/**
 * A claimed gift with its code.
 */
public class MyGiftInfo {

    private String gift_name;
    private String game_name;
    private String game_icon;
    private String gift_code;
    private String create_time;
    private String end_time;
    private String content;
    private String introduce;

    public String getGift_name() { return gift_name; }
    public String getGame_name() { return game_name; }
    public String getGame_icon() { return game_icon; }
    public String getGift_code() { return gift_code; }
    public String getCreate_time() { return create_time; }
    public String getEnd_time() { return end_time; }
    public String getContent() { return content; }
    public String getIntroduce() { return introduce; }
}

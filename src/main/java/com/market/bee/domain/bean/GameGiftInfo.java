/*
 * Read-only gift pack record parsed from a response, with text, icon and link strings and two
 * counters.
 */
package com.market.bee.domain.bean;

/**
 * A gift pack; num - use_num codes remain.
 */
public class GameGiftInfo {

    private int id;
    private String name;
    private String game_name;
    private String game_icon;
    private String content;
    private String introduce;
    private String share_url;
    /**
     * With use_num it gives the codes left as num - use_num, e.g. num 500 and use_num 120 leave
     * 380; both stay 0 when missing.
     */
    private int num;
    private int use_num;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getGame_name() { return game_name; }
    public String getGame_icon() { return game_icon; }
    public String getContent() { return content; }
    public String getIntroduce() { return introduce; }
    public String getShare_url() { return share_url; }
    public int getNum() { return num; }
    public int getUse_num() { return use_num; }
}

/*
 * Read-only row of a claimed gift, holding its id, names, icon token and end time as parsed, with
 * 0 or null for missing keys.
 */
package com.market.bee.domain.bean;

/**
 * A claimed gift row.
 */
public class MyGift {

    private int gift_id;
    private String gift_name;
    private String game_name;
    private String icon_token;
    private String end_time;

    public int getGift_id() { return gift_id; }
    public String getGift_name() { return gift_name; }
    public String getGame_name() { return game_name; }
    public String getIcon_token() { return icon_token; }
    public String getEnd_time() { return end_time; }
}

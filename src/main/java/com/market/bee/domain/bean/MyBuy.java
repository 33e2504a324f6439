/*
 * Read-only purchase record; price is a string, and status is an int code whose meaning is left to
 * the screen that shows it.
 */
package com.market.bee.domain.bean;

/**
 * A purchase; status 1/2/3.
 */
public class MyBuy {

    private String name;
    private String cover_token;
    private String price;
    private int status;
    private String complete_time;

    public String getName() { return name; }
    public String getCover_token() { return cover_token; }
    public String getPrice() { return price; }
    public int getStatus() { return status; }
    public String getComplete_time() { return complete_time; }
}

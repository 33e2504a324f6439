/*
 * Read-only coupon record; price and full_price are kept as strings, so callers must parse them
 * before doing arithmetic.
 */
package com.market.bee.domain.bean;

/**
 * A game coupon; is_get 1 = already taken, amount == get_amount = none left.
 */
public class Coupon {

    private int id;
    private int amount;
    /**
     * Compared with amount to tell whether the coupon is used up, e.g. amount 100 and get_amount
     * 100.
     */
    private int get_amount;
    private String price;
    private String full_price;
    private int time_limit;
    private String end_time;
    private String over_time;
    private String info;
    /**
     * 1 marks a coupon the user already took; it stays 0 when the key is missing.
     */
    private int is_get;

    public int getId() { return id; }
    public int getAmount() { return amount; }
    public int getGet_amount() { return get_amount; }
    public String getPrice() { return price; }
    public String getFull_price() { return full_price; }
    public int getTime_limit() { return time_limit; }
    public String getEnd_time() { return end_time; }
    public String getOver_time() { return over_time; }
    public String getInfo() { return info; }
    public int getIs_get() { return is_get; }
}

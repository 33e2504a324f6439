/*
 * Read-only income record with four fields and getters only, so amounts and text are whatever
 * parsing supplied, defaulting to 0.0 or null.
 */
package com.market.bee.domain.bean;

/**
 * An income record.
 */
public class ComeInList {

    private String title;
    private double total_fee;
    private String create_time;
    private String status_name;

    public String getTitle() { return title; }
    public double getTotal_fee() { return total_fee; }
    public String getCreate_time() { return create_time; }
    public String getStatus_name() { return status_name; }
}

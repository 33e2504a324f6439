/*
 * Read-only record of one cash-out: nothing in the class assigns its fields, so each getter
 * returns what parsing filled in, or 0, 0.0 or null when a key was absent.
 */
package com.market.bee.domain.bean;

/**
 * A cash-out record; status 2 shows the remark as the reason.
 */
public class CashOutList {

    private String title;
    private double total_fee;
    private String create_time;
    private int status;
    private String status_name;
    private String remark;
    private double service_fee;

    public String getTitle() { return title; }
    public double getTotal_fee() { return total_fee; }
    public String getCreate_time() { return create_time; }
    public int getStatus() { return status; }
    public String getStatus_name() { return status_name; }
    public String getRemark() { return remark; }
    public double getService_fee() { return service_fee; }
}

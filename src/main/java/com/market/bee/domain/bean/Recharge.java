/*
 * Read-only order record; total_fee is a string here, unlike the double amounts in the income and
 * cash-out records.
 */
package com.market.bee.domain.bean;

/**
 * pay/recharge: the order to pay.
 */
public class Recharge {

    private String order_num;
    private String total_fee;
    private String create_time;

    public String getOrder_num() { return order_num; }
    public String getTotal_fee() { return total_fee; }
    public String getCreate_time() { return create_time; }
}

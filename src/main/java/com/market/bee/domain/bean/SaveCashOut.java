/*
 * Holds the result shown after a cash-out request: the method, the amount received, a tip and the
 * request time, each with a plain getter and setter and no checks.
 */
package com.market.bee.domain.bean;

public class SaveCashOut {

    private String cash_out_type; //提现方式
    /**
     * Stored as a double, so decimal amounts such as 0.1 are not held exactly and need rounding
     * before display.
     */
    private double amount; //实际到账
    private String tip; //提现提示
    /**
     * Kept as text rather than a timestamp, so ordering by it is a string comparison.
     */
    private String create_time; //申请时间

    public double getAmount() {
        return amount;
    }

    public String getCash_out_type() {
        return cash_out_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTip() {
        return tip;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCash_out_type(String cash_out_type) {
        this.cash_out_type = cash_out_type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}

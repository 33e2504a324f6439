/*
 * Holds one record with ids for itself, a user and a pay order, plus a title, a type, an in_or_out
 * int, an int change_amount, an int balance, a create time string, a pay_type string and a
 * user_mobile string.
 */
package com.market.bee.domain.bean;

public class MyBList {

    private int id;
    private int user_id;
    private String title;
    private int type;
    /**
     * A plain int with no named constants here, so what each value means is set by the data
     * source; nothing ties it to the sign of change_amount.
     */
    private int in_or_out;
    /**
     * Ints only, so fractional amounts cannot be held here, whereas MyWallet keeps its balance as
     * a double.
     */
    private int change_amount;
    private int balance;
    private String create_time;
    private int pay_order_id;
    private String pay_type;
    private String user_mobile;

    public int getBalance() {
        return balance;
    }

    public int getChange_amount() {
        return change_amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getIn_or_out() {
        return in_or_out;
    }

    public int getPay_order_id() {
        return pay_order_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setChange_amount(int change_amount) {
        this.change_amount = change_amount;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIn_or_out(int in_or_out) {
        this.in_or_out = in_or_out;
    }

    public void setPay_order_id(int pay_order_id) {
        this.pay_order_id = pay_order_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }
}

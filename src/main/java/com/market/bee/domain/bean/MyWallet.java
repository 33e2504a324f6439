/*
 * Holds wallet data for a user_id: a balance and freeze amount, cash limits and rules, a service
 * rate, a B coin count with its rule and rate, and flags for binding, pay password and mobile
 * point. It can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move all 20 fields in one fixed order, and CREATOR calls that constructor when the
 * object is rebuilt. The accessors are plain pass-throughs, so nothing keeps values such as
 * cash_min and cash_max consistent.
 */
package com.market.bee.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyWallet implements Parcelable {

    private int user_id;
    /**
     * Monetary-looking values here are doubles while b_coin and b_coin_rate are ints; mixing them
     * in arithmetic promotes the ints to double.
     */
    private double balance;
    private double freeze;
    private int status;
    private String update_time;
    private String headimgurl;
    private String nickname;
    /**
     * is_bind, is_set_pay_password and show_mobile_point are int flags rather than booleans and
     * are parcelled with writeInt.
     */
    private int is_bind;
    private int is_set_pay_password;
    private double service_rate;
    private double cash_max;
    private double cash_min;
    private String cash_question;
    private String cash_rule;
    private int b_coin;
    private String b_coin_rule;
    private int b_coin_rate;
    private int show_mobile_point;

    private double b_coin_max;//购买B币最大额
    private double b_coin_min;//购买B币最小额

    public int getB_coin() {
        return b_coin;
    }

    public double getB_coin_max() {
        return b_coin_max;
    }

    public double getB_coin_min() {
        return b_coin_min;
    }

    public int getB_coin_rate() {
        return b_coin_rate;
    }

    public String getB_coin_rule() {
        return b_coin_rule;
    }

    public double getBalance() {
        return balance;
    }

    public double getCash_max() {
        return cash_max;
    }

    public double getCash_min() {
        return cash_min;
    }

    public String getCash_question() {
        return cash_question;
    }

    public String getCash_rule() {
        return cash_rule;
    }

    public double getFreeze() {
        return freeze;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public int getIs_set_pay_password() {
        return is_set_pay_password;
    }

    public String getNickname() {
        return nickname;
    }

    public double getService_rate() {
        return service_rate;
    }

    public int getShow_mobile_point() {
        return show_mobile_point;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setB_coin(int b_coin) {
        this.b_coin = b_coin;
    }

    public void setB_coin_max(double b_coin_max) {
        this.b_coin_max = b_coin_max;
    }

    public void setB_coin_min(double b_coin_min) {
        this.b_coin_min = b_coin_min;
    }

    public void setB_coin_rate(int b_coin_rate) {
        this.b_coin_rate = b_coin_rate;
    }

    public void setB_coin_rule(String b_coin_rule) {
        this.b_coin_rule = b_coin_rule;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCash_max(double cash_max) {
        this.cash_max = cash_max;
    }

    public void setCash_min(double cash_min) {
        this.cash_min = cash_min;
    }

    public void setCash_question(String cash_question) {
        this.cash_question = cash_question;
    }

    public void setCash_rule(String cash_rule) {
        this.cash_rule = cash_rule;
    }

    public void setFreeze(double freeze) {
        this.freeze = freeze;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }

    public void setIs_set_pay_password(int is_set_pay_password) {
        this.is_set_pay_password = is_set_pay_password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setService_rate(double service_rate) {
        this.service_rate = service_rate;
    }

    public void setShow_mobile_point(int show_mobile_point) {
        this.show_mobile_point = show_mobile_point;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Must be declared explicitly, because declaring the Parcel constructor removes Java's
     * implicit no-arg constructor; without it, new MyWallet() would not compile.
     */
    public MyWallet() {
    }

    /**
     * Returning 0 means the parcelled data holds no file descriptors, which matches the writes,
     * since only ints, doubles and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is a contract with the Parcel constructor, which must read the same
     * types in the same sequence. A new field must go at the same position in both. Writing an int
     * before b_coin_max without a matching read would make b_coin_max decode from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.user_id);
        dest.writeDouble(this.balance);
        dest.writeDouble(this.freeze);
        dest.writeInt(this.status);
        // writeString accepts null and readString then returns null, so absent strings survive the
        // round trip.
        dest.writeString(this.update_time);
        dest.writeString(this.headimgurl);
        dest.writeString(this.nickname);
        dest.writeInt(this.is_bind);
        dest.writeInt(this.is_set_pay_password);
        dest.writeDouble(this.service_rate);
        dest.writeDouble(this.cash_max);
        dest.writeDouble(this.cash_min);
        dest.writeString(this.cash_question);
        dest.writeString(this.cash_rule);
        dest.writeInt(this.b_coin);
        dest.writeString(this.b_coin_rule);
        dest.writeInt(this.b_coin_rate);
        dest.writeInt(this.show_mobile_point);
        dest.writeDouble(this.b_coin_max);
        dest.writeDouble(this.b_coin_min);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Being protected, it is
     * reachable only from the package and subclasses; other code rebuilds instances through
     * CREATOR.
     */
    protected MyWallet(Parcel in) {
        this.user_id = in.readInt();
        this.balance = in.readDouble();
        this.freeze = in.readDouble();
        this.status = in.readInt();
        this.update_time = in.readString();
        this.headimgurl = in.readString();
        this.nickname = in.readString();
        this.is_bind = in.readInt();
        this.is_set_pay_password = in.readInt();
        this.service_rate = in.readDouble();
        this.cash_max = in.readDouble();
        this.cash_min = in.readDouble();
        this.cash_question = in.readString();
        this.cash_rule = in.readString();
        this.b_coin = in.readInt();
        this.b_coin_rule = in.readString();
        this.b_coin_rate = in.readInt();
        this.show_mobile_point = in.readInt();
        this.b_coin_max = in.readDouble();
        this.b_coin_min = in.readDouble();
    }

    /**
     * Android looks up this public static field by name to rebuild MyWallet from a Parcel, so
     * removing or renaming it makes unmarshalling fail at runtime.
     */
    public static final Parcelable.Creator<MyWallet> CREATOR = new Parcelable.Creator<MyWallet>() {
        @Override
        public MyWallet createFromParcel(Parcel source) {
            return new MyWallet(source);
        }

        @Override
        public MyWallet[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new MyWallet[size];
        }
    };
}

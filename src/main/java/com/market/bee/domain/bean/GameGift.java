/*
 * Holds one gift-pack record as plain mutable state: seven private fields, each read and written
 * from outside only through its own getter and setter, with no checks or derived values. Nothing
 * here ties use_num to num or interprets last_rent, so any consistency between them is left to
 * whoever fills the object.
 */
package com.market.bee.domain.bean;

public class GameGift {
    /**
     * 礼包id
     */
    private int id;
    /**
     * 礼包名称
     */
    private String name;
    /**
     * 礼包内容
     */
    private String content;
    /**
     * 总数量
     */
    private int num;
    /**
     * 已使用数量
     */
    private int use_num;
    /**
     * 领取时间
     */
    private String last_rent;
    /**
     * 是否已领取
     */
    private int is_get;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    /**
     * The claimed flag is returned as the raw int; no value is mapped to true or false here.
     */
    public int getIs_get() {
        return is_get;
    }

    public String getLast_rent() {
        return last_rent;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getUse_num() {
        return use_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_get(int is_get) {
        this.is_get = is_get;
    }

    public void setLast_rent(String last_rent) {
        this.last_rent = last_rent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUse_num(int use_num) {
        this.use_num = use_num;
    }
}

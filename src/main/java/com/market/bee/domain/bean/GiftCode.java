/*
 * Holds one gift code record: the code text, its creation time as a string, a gift_id, its own id
 * and an int status.
 */
package com.market.bee.domain.bean;

public class GiftCode {

    private String code;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String create_time;
    private int gift_id;
    private int id;
    private int status;

    public String getCode() {
        return code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getGift_id() {
        return gift_id;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

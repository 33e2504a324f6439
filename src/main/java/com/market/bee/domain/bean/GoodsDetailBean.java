/*
 * Describes one goods item: sale, purchase and verification counts, price and amount as ints, text
 * content with a content type, a cover with its token, and a list of image strings. Fields whose
 * JSON keys are snake_case carry @SerializedName so Gson can bind them to camelCase names, and the
 * rest are matched by their own names. There is no logic beyond plain accessors, so every value is
 * exactly what was last deserialized or set.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsDetailBean extends BaseBean {


    private int amount;
    @SerializedName("buy_num")
    private int buyNum;
    @SerializedName("buy_type")
    private int buyType;
    /**
     * An int, not a boolean, so its meaning rests on the numbers the data source sends; it is 0
     * when "can_buy" is absent.
     */
    @SerializedName("can_buy")
    private int canBuy;
    private String content;
    @SerializedName("content_type")
    private int contentType;
    private String cover;
    @SerializedName("cover_token")
    private String coverToken;
    private int id;
    /**
     * Null if the JSON has no "images" key, whereas an empty JSON array gives an empty list.
     */
    private List<String> images;
    private String info;
    private String name;
    /**
     * Whole ints only; no unit or scale is applied to price or amount in this class.
     */
    private int price;
    @SerializedName("sale_num")
    private int saleNum;
    private int status;
    /**
     * Read from "total_sale_num", a key separate from "sale_num"; the two are stored independently
     * and nothing here keeps them consistent.
     */
    @SerializedName("total_sale_num")
    private int totalSaleNum;
    private int type;
    @SerializedName("verify_num")
    private int verifyNum;

    public int getAmount() {
        return amount;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getCanBuy() {
        return canBuy;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverToken() {
        return coverToken;
    }

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalSaleNum() {
        return totalSaleNum;
    }

    public int getType() {
        return type;
    }

    public int getVerifyNum() {
        return verifyNum;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setCanBuy(int canBuy) {
        this.canBuy = canBuy;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverToken(String coverToken) {
        this.coverToken = coverToken;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalSaleNum(int totalSaleNum) {
        this.totalSaleNum = totalSaleNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVerifyNum(int verifyNum) {
        this.verifyNum = verifyNum;
    }
}

/*
 * Read-only goods record; price and amount are ints here, and total_sale_num reaches mTotalSaleNum
 * through @SerializedName because the field name differs from the key.
 */
package com.market.bee.domain.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A mall goods row.
 */
public class GoodsBean {

    private int id;
    private String name;
    private String cover;
    private int price;
    private int amount;
    @SerializedName("total_sale_num")
    private int mTotalSaleNum;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getCover() { return cover; }
    public int getPrice() { return price; }
    public int getAmount() { return amount; }
    public int getTotalSaleNum() { return mTotalSaleNum; }
}

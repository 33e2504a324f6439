/*
 * Wraps one page of Coupon results with a count, a page number, a per-page size and a tip string.
 */
package com.market.bee.domain.bean;

import java.util.List;

public class MyCoupon {

    private int count;
    private int page;
    private int perpage;
    private String tip;
    /**
     * Null if the key is absent; count is a separate field and is not derived from this list's
     * size.
     */
    private List<Coupon> list;

    public int getCount() {
        return count;
    }

    public List<Coupon> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPerpage() {
        return perpage;
    }

    public String getTip() {
        return tip;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<Coupon> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerpage(int perpage) {
        this.perpage = perpage;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}

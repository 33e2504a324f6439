/*
 * Holds one page of a list response: the items, the total item count, the page number and the page
 * size. getTotalPage works out the number of pages from count and perpage.
 */
package com.market.bee.domain.result;

import java.util.List;

/**
 * 用于列表数据的集合
 */
public class ListResult<T>  extends BaseResult{
    private int count;

    private List<T> list;

    private int page;

    private int perpage;

    public int getCount() {
        return count;
    }

    public List<T> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPerpage() {
        return perpage;
    }

    /**
     * A zero count returns 1 before perpage is checked, so an empty list still reports one page.
     * Otherwise the result is the float ceiling of count / perpage, so a count of 25 with a
     * perpage of 10 gives 3.
     */
    public int getTotalPage() {
        if (count == 0) return 1;
        else if (perpage == 0) return 0;
        else {
            return (int) Math.ceil(count * 1.0f / perpage);
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerpage(int perpage) {
        this.perpage = perpage;
    }
}

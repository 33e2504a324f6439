/*
 * Holds one page of game results: a total count, the page number, the page size and that page's
 * GameBean entries. It is a plain holder with no checks, so list stays null until it is set.
 */
package com.market.bee.domain.bean;

import java.util.List;

public class GameCenter {

    private int count;
    private int page;
    private int perpage;
    private List<GameBean> list;

    public int getCount() {
        return count;
    }

    public List<GameBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPerpage() {
        return perpage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<GameBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerpage(int perpage) {
        this.perpage = perpage;
    }

}

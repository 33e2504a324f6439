package com.market.bee.domain.bean;

import java.util.List;

/**
 * shop/index: banner image and a page of goods.
 */
public class MallBean {

    private String banner;
    private List<GoodsBean> list;

    public String getBanner() { return banner; }
    public List<GoodsBean> getList() { return list; }
}

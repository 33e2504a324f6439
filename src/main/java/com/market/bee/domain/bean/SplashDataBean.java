package com.market.bee.domain.bean;

/**
 * index/startImg: the splash image (may be a gif).
 */
public class SplashDataBean {

    private String img;

    public String getImg() { return img; }
}

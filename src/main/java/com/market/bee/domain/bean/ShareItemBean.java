/*
 * Mutable share target built in code: set the label text and a drawable resource id, which stays 0
 * until set.
 */
package com.market.bee.domain.bean;

/**
 * A share target: label and icon.
 */
public class ShareItemBean {

    private String text;
    private int drawableRes;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getDrawableRes() { return drawableRes; }
    public void setDrawableRes(int drawableRes) { this.drawableRes = drawableRes; }
}

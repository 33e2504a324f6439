package com.market.bee.domain.bean;

/**
 * A payment channel row on the recharge screen (built locally); image is a drawable id.
 */
public class BbRecharge {

    private String title;
    private int type;
    private int image;
    private boolean select;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getImage() { return image; }
    public void setImage(int image) { this.image = image; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}

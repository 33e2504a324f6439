package com.market.bee.domain.bean;

/**
 * Event: switch the game detail pager to a page.
 */
public class GameDetailViewPageIndex {

    private int position;

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}

package com.market.bee.domain.bean;

/**
 * Event: switch the main tab.
 */
public class HomePageFragmentIndex {

    private int position;

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}

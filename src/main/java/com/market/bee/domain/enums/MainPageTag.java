/*
 * Maps each of three main page tags to a fixed lowercase string, which getValue returns unchanged.
 */
package com.market.bee.domain.enums;

/**
 * 主页各个按钮的点击对应的区分标识
 *
 */

public enum MainPageTag {
    MAIN_PAGE_HOME_TAG("main_home"),
    MAIN_PAGE_CIRCLE_TAG("main_circle"),
    MAIN_PAGE_MINE_TAG("main_mine");

    private String mValue;

    MainPageTag(String value){
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}

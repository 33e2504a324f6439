/*
 * Listener that receives a picked string together with its position index.
 */
package com.market.bee.event;

/**
 * 带位置的字符串选中得回调
 */
public interface IndexedStringCallback {

    void onItemPicked(int index, String result);

}

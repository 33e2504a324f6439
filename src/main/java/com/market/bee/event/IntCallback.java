/*
 * Listener that receives one selected integer value.
 */
package com.market.bee.event;

/**
 * 整数选中后的回调
 */
public interface IntCallback {

    void onSelected(int value);

}

/*
 * Listener that receives one selected or produced string result.
 */
package com.market.bee.event;

/**
 * 字符串选中后的回调
 */
public interface StringCallback {

    void onResult(String result);

}

/*
 * Listener told the new index whenever the position changes.
 */
package com.market.bee.event;

/**
 * 切换位置的回调
 */
public interface PositionCallback {

    void onIndexChanged(int index);

}

/*
 * Listener given a type, the target enabled state and an appearance flag.
 */
package com.market.bee.event;

/**
 * 切换开关回调
 */
public interface ToggleCallback {

    void onStateChanged(int type, boolean toEnable, boolean isAppear);

}

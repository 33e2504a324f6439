/*
 * Carries one boolean pay state, fixed at construction since there is no setter.
 */
package com.market.bee.domain.bean;

public class PayStateEvent {
    private boolean state;

    public PayStateEvent(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }


}

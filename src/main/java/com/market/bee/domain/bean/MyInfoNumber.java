/*
 * Holds a single int named unm, with a getter and a setter.
 */
package com.market.bee.domain.bean;

public class MyInfoNumber {
    private int unm;

    public int getUnm() {
        return unm;
    }

    public void setUnm(int unm) {
        this.unm = unm;
    }
}

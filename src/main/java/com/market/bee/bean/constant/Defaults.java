/*
 * Holds one private int constant that only this class can read.
 */
package com.market.bee.bean.constant;

public class Defaults {

    private static final int DEFAULT_VALUE = 1;
}

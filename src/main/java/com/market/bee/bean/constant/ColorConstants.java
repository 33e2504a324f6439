/*
 * A single brand colour, written as a #RRGGBB hex string.
 */
package com.market.bee.bean.constant;

public class ColorConstants {

    public static final String BRAND_COLOR = "#EA7F78";

}

/*
 * Integer article type codes 2, 3 and 7, which are not consecutive, plus two category display
 * names.
 */
package com.market.bee.bean.constant;

public class ArticleType {

    public static final int TYPE_FIRST = 2;
    public static final int TYPE_SECOND = 3;
    public static final int TYPE_THIRD = 7;

    public static final String CATEGORY_NAME_1 = "攻略";
    public static final String CATEGORY_NAME_2 = "灌水";

}

/*
 * Declares an empty class with no fields or methods.
 */
package com.market.bee.util2;

public class EmptyHolder {

}

package com.market.bee.domain.bean;

/**
 * Returned by user/about; no screen reads a field of it.
 */
public class AboutUs {


}

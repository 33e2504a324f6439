package com.market.bee.domain.bean;

/**
 * An empty result body.
 */
public class DataNullBean {


}
